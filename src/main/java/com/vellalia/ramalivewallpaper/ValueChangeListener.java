/*
 * Calls settings.maybeShowInterstitial() on each value change and returns true, so the new value
 * is always accepted.
 */
package com.vellalia.ramalivewallpaper;

import android.preference.Preference;

class ValueChangeListener implements Preference.OnPreferenceChangeListener {
	
    final WallpaperSettings settings;

    ValueChangeListener(WallpaperSettings settings) {
        this.settings = settings;
    }

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.maybeShowInterstitial();
		return true;
	}
}
