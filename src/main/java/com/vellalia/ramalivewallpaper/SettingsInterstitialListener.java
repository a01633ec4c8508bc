/*
 * Listener whose a() callback calls b() on WallpaperSettings' interstitialAd;
 * maybeShowInterstitial attaches it.
 */
package com.vellalia.ramalivewallpaper;

import com.google.android.gms.ads.a_2;

class SettingsInterstitialListener extends a_2
{
	final WallpaperSettings settings;

	SettingsInterstitialListener( WallpaperSettings settings )
	{
		this.settings = settings;
	}

	@Override
	public void a()
	{
		settings.interstitialAd.b();
	}
}
