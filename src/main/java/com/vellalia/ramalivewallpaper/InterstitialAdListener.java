/*
 * Callback subclass for an interstitial: a() calls b() on the settings' secondInterstitialAd,
 * a(int) logs the error code translated by settings.errorMessage, and b() does nothing.
 */
package com.vellalia.ramalivewallpaper;

import android.util.Log;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2{
	
    final WallpaperSettings settings;

    InterstitialAdListener(WallpaperSettings settings) {
        this.settings = settings;
    }

    @Override
    public void a() {
    	settings.secondInterstitialAd.b();
    }

    @Override
    public void a(int errno) {
        Log.e("INTERSTITIAL_ERROR", "interstitial not loaded - " + settings.errorMessage(errno));
    }
    
    @Override
    public void b() {
    }
}
