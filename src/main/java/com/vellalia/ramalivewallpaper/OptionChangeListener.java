/*
 * Preference change listener that lets settings decide whether to show an interstitial, then
 * accepts every new value by returning true.
 */
package com.vellalia.ramalivewallpaper;

import android.preference.Preference;

class OptionChangeListener implements Preference.OnPreferenceChangeListener {
	
    final WallpaperSettings settings;

    OptionChangeListener(WallpaperSettings settings) {
        this.settings = settings;
    }

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.maybeShowInterstitial();
		return true;
	}
}
