/*
 * Starts each entry point the manifest declares, as the system would. These are the launch
 * activity found through the package's launch intent, the first wallpaper service with its engine,
 * the settings activity named in that wallpaper's metadata, and the boot broadcast. All class
 * names come from the manifest, so a renamed or undeclared class fails here.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The README's start command: each entry point of the manifest, started as the phone would. */
@RunWith( RobolectricTestRunner.class )
public class StartTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Loads the class the manifest names and prints it. The cast is unchecked because the type is
	 * only known at run time.
	 */
	@SuppressWarnings( "unchecked" )
	private <T> Class<T> declared( String className ) throws ClassNotFoundException
	{
		System.out.println( "started " + className );
		return (Class<T>) Class.forName( className );
	}

	@Test
	public void startsEachEntryPointOfTheManifest() throws Exception
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage( app.getPackageName() );
		Activity launcher = Robolectric.buildActivity( declared( launch.getComponent().getClassName() ), launch ).setup().get();
		assertEquals( MainActivity.class, launcher.getClass() );

		// Takes the first service answering the wallpaper interface, queried with metadata so that
		// WallpaperInfo can read its settings activity.
		ResolveInfo service = app.getPackageManager().queryIntentServices( new Intent( WallpaperService.SERVICE_INTERFACE ), PackageManager.GET_META_DATA ).get( 0 );
		WallpaperService wallpaper = (WallpaperService) Robolectric.buildService( declared( service.serviceInfo.name ) ).create().get();
		assertNotNull( wallpaper.onCreateEngine() );

		String settings = new WallpaperInfo( app, service ).getSettingsActivity();
		assertEquals( WallpaperSettings.class, Robolectric.buildActivity( declared( settings ) ).setup().get().getClass() );

		ShadowAlarmManager alarms = shadowOf( (AlarmManager) app.getSystemService( Context.ALARM_SERVICE ) );
		assertNotNull( alarms.peekNextScheduledAlarm() ); // the launcher's
		System.out.println( "broadcast " + Intent.ACTION_BOOT_COMPLETED );
		// After the boot broadcast an alarm must still be pending.
		app.sendBroadcast( new Intent( Intent.ACTION_BOOT_COMPLETED ) );
		shadowOf( Looper.getMainLooper() ).idle();
		assertNotNull( alarms.peekNextScheduledAlarm() );
	}
}
