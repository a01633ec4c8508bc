/*
 * Robolectric tests of the alarm flow. A broadcast whose action is the package name posts
 * notification 1250 with the next background picture and raises the "Brojac" count. The alarm sets
 * itself again until the count reaches ten, and boot broadcasts set it again only below ten. A
 * second test pins the delay chosen for each band of the local hour by moving the default time
 * zone.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith( RobolectricTestRunner.class )
public class AlarmTest
{
	private static final long HOUR = 3600000L;
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );
	private final ShadowAlarmManager alarms = shadowOf( (AlarmManager) app.getSystemService( Context.ALARM_SERVICE ) );

	/**
	 * Sends the broadcast and drains the main looper, so the receivers have run before the
	 * asserts.
	 */
	private void broadcast( String action )
	{
		app.sendBroadcast( new Intent( action ) );
		shadowOf( Looper.getMainLooper() ).idle();
	}

	@Test
	public void alarmPostsTheNextPictureAndSetsItselfAgainUpToTheTenth() throws IOException
	{
		// With the count at 5 the alarm is expected to show bg6 and store 6. The picture's centre
		// pixel is compared with the asset's corner pixel.
		prefs.edit().putInt( "Brojac", 5 ).commit();
		broadcast( app.getPackageName() );
		Notification notification = shadowOf( (NotificationManager) app.getSystemService( Context.NOTIFICATION_SERVICE ) ).getNotification( 1250 );
		assertEquals( app.getString( R.string.notification_from ), notification.extras.getCharSequence( Notification.EXTRA_TITLE ).toString() );
		assertEquals( app.getString( R.string.notification_main_text ), notification.extras.getCharSequence( Notification.EXTRA_TEXT ).toString() );
		Bitmap picture = notification.extras.getParcelable( Notification.EXTRA_PICTURE );
		Bitmap bg6 = BitmapFactory.decodeStream( app.getAssets().open( "gfx/bg6.jpg" ) );
		assertEquals( bg6.getPixel( 0, 0 ), picture.getPixel( picture.getWidth() / 2, picture.getHeight() / 2 ) );
		assertEquals( new ComponentName( app, MainActivity.class ), shadowOf( notification.contentIntent ).getSavedIntent().getComponent() );
		assertEquals( app.getString( R.string.notification_icon_text ), notification.actions[0].title.toString() );
		assertEquals( 6, prefs.getInt( "Brojac", 0 ) );
		// getNextScheduledAlarm removes the alarm it returns from the shadow's queue, so later
		// peeks see only alarms set after this line.
		assertEquals( app.getPackageName(), shadowOf( alarms.getNextScheduledAlarm().operation ).getSavedIntent().getAction() );

		// At 9 the alarm raises the count to 10 and leaves nothing pending, so ten is the last
		// picture.
		prefs.edit().putInt( "Brojac", 9 ).commit();
		broadcast( app.getPackageName() );
		assertEquals( 10, prefs.getInt( "Brojac", 0 ) );
		assertNull( alarms.peekNextScheduledAlarm() );

		// At 10 a boot sets nothing. After the count drops to 7, two boots in a row must still
		// leave exactly one pending alarm.
		broadcast( Intent.ACTION_BOOT_COMPLETED );
		assertNull( alarms.peekNextScheduledAlarm() );
		prefs.edit().putInt( "Brojac", 7 ).commit();
		broadcast( Intent.ACTION_BOOT_COMPLETED );
		// a new scheduler cancels the pending alarm before setting it again
		broadcast( Intent.ACTION_BOOT_COMPLETED );
		assertEquals( 1, alarms.getScheduledAlarms().size() );
		assertEquals( app.getPackageName(), shadowOf( alarms.getNextScheduledAlarm().operation ).getSavedIntent().getAction() );
	}

	@Test
	public void alarmDelayFollowsTheHourOfTheDay()
	{
		TimeZone saved = TimeZone.getDefault();
		try
		{
			// Each pair is a local hour and the delay in hours expected for it. For example, a
			// start at 8:30 expects a trigger 34 hours later.
			int[][] hourAndDelay = { { 8, 34 }, { 15, 24 }, { 21, 14 } };
			for( int[] band : hourAndDelay )
			{
				// a zone in which it is now half past the band's hour
				long sinceMidnight = System.currentTimeMillis() % ( 24 * HOUR );
				// sinceMidnight is the UTC time of day, so the offset lands the local clock on the
				// band's hour plus thirty minutes. For example, at 02:00 UTC band 8 gets an offset
				// of 8 + 0.5 − 2 = 6.5 hours.
				TimeZone.setDefault( new SimpleTimeZone( (int) ( band[0] * HOUR + HOUR / 2 - sinceMidnight ), "test" ) );
				new AlarmScheduler( app ).scheduleAlarm();
				// The exact match depends on Robolectric's clock staying still between scheduling
				// and this check.
				assertEquals( "hour " + band[0], SystemClock.elapsedRealtime() + band[1] * HOUR, alarms.getNextScheduledAlarm().triggerAtTime );
			}
		}
		finally
		{
			// The default zone is shared by the whole process, so it is restored even when an
			// assert fails.
			TimeZone.setDefault( saved );
		}
	}
}
