/*
 * Preference change listener that calls settings.maybeShowInterstitial() and returns true, so
 * every toggle is accepted.
 */
package com.vellalia.ramalivewallpaper;

import android.preference.Preference;

class ToggleChangeListener implements Preference.OnPreferenceChangeListener {
	
    final WallpaperSettings settings;

    ToggleChangeListener(WallpaperSettings settings) {
        this.settings = settings;
    }

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.maybeShowInterstitial();
		return true;
	}
}
