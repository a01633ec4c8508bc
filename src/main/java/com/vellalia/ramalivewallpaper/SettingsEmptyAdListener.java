/*
 * Listener for WallpaperSettings whose only override, a(), does nothing; onResume attaches it to
 * interstitialAd.
 */
package com.vellalia.ramalivewallpaper;

import com.google.android.gms.ads.a_2;

class SettingsEmptyAdListener extends a_2
{
	final WallpaperSettings settings;

	SettingsEmptyAdListener( WallpaperSettings settings )
	{
		this.settings = settings;
	}

	@Override
	public void a()
	{
	}
}
