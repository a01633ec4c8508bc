/*
 * Application holding process-wide statics: the preferences file name and the adCounter used by
 * WallpaperSettings.
 */
package com.vellalia.ramalivewallpaper;

import android.app.Application;

public class UIApplication extends Application {

	public static String prefsName = "shared_prefs";
	public static int adCounter = 0;
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
