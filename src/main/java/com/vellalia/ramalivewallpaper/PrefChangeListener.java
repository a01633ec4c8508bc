/*
 * On any preference change, calls settings.maybeShowInterstitial() and returns true, so the new
 * value is always accepted.
 */
package com.vellalia.ramalivewallpaper;

import android.preference.Preference;

class PrefChangeListener implements Preference.OnPreferenceChangeListener {
	
    final WallpaperSettings settings;

    PrefChangeListener(WallpaperSettings settings) {
        this.settings = settings;
    }

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.maybeShowInterstitial();
		return true;
	}
}
