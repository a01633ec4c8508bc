/*
 * Calls settings.maybeShowInterstitial() whenever its preference changes and returns true, so this
 * listener never rejects a change.
 */
package com.vellalia.ramalivewallpaper;

import android.preference.Preference;

class SelectionChangeListener implements Preference.OnPreferenceChangeListener {
	
    final WallpaperSettings settings;

    SelectionChangeListener(WallpaperSettings settings) {
        this.settings = settings;
    }

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.maybeShowInterstitial();
		return true;
	}
}
