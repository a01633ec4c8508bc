/*
 * Posts a notification showing the next background and tracks how many backgrounds are unlocked.
 * It handles two broadcasts. On boot it re-arms the notification alarm. On the app's own alarm
 * action it posts a big-picture notification, advances the "Brojac" counter in the shared
 * preferences and re-arms the alarm. The counter starts at 5 and picks the asset: 5 gives
 * gfx/bg6.jpg, up to 9 giving gfx/bg10.jpg. Re-arming stops once the counter passes 9, so the
 * alarm chain ends after the notification shown at 9.
 */
package com.vellalia.ramalivewallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;

public class AlarmReceiver extends BroadcastReceiver
{
	/**
	 * Only the stream for the current counter is opened; the others stay null and the close loop
	 * skips them.
	 */
	InputStream background6Stream;
	InputStream background7Stream;
	InputStream background8Stream;
	InputStream background9Stream;
	InputStream background10Stream;
	
	/**
	 * Becomes the notification's big picture; it is assigned only when the counter is 5 to 9.
	 */
	public Bitmap backgroundBitmap;
	
	
	// Populates and shows notification
	@Override
	public void onReceive( final Context context, Intent intent )
	{
		SharedPreferences prefs = context.getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );
		// Holds the count from before this notification, so a stored n shows gfx/bg(n+1).jpg;
		// WallpaperSettings reads the same key to size its background list.
		int backgroundCount =  prefs.getInt( "Brojac", 5 );
		
		
		AssetManager am = context.getAssets();
		if (backgroundCount == 5){

			try {
				background6Stream = am.open( "gfx/bg6.jpg" );
			} catch (IOException e) {
				e.printStackTrace();
			}

			backgroundBitmap = BitmapFactory.decodeStream(background6Stream);
		}else if (backgroundCount == 6) {

			try {
				background7Stream = am.open( "gfx/bg7.jpg" );
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			backgroundBitmap = BitmapFactory.decodeStream(background7Stream);
		}else if (backgroundCount == 7) {

			try {
				background8Stream = am.open( "gfx/bg8.jpg" );
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			backgroundBitmap = BitmapFactory.decodeStream(background8Stream);
		}else if (backgroundCount == 8) {

			try {
				background9Stream = am.open( "gfx/bg9.jpg" );
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			backgroundBitmap = BitmapFactory.decodeStream(background9Stream);
		}else if (backgroundCount == 9) {

			try {
				background10Stream = am.open( "gfx/bg10.jpg" );
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			backgroundBitmap = BitmapFactory.decodeStream(background10Stream);
		}
		// The decoded stream is closed here.
		for( InputStream stream : new InputStream[] { background6Stream, background7Stream, background8Stream, background9Stream, background10Stream } )
		{
			if( stream != null )
			{
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Alarms set with AlarmManager do not survive a reboot, and the trigger time is based on
		// elapsed realtime, which restarts at boot. So the alarm is set again here, without
		// advancing the counter.
		if( intent.getAction().equalsIgnoreCase( Intent.ACTION_BOOT_COMPLETED ) )
		{
			// Reschedule alarm on device boot
			if (backgroundCount <= 9){
				AlarmScheduler alarm = new AlarmScheduler( context );
				// Clears any alarm still pending for the same broadcast, then sets a new one 14,
				// 24 or 34 hours ahead depending on the current hour.
				alarm.cancelAlarm();
				alarm.scheduleAlarm();
			}
		}
		else if( intent.getAction().equalsIgnoreCase( context.getPackageName() ) )
		{
			// Build notification intent
			Intent notificationIntent = new Intent( context, MainActivity.class );
			// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
			// together they open MainActivity in a fresh task.
			notificationIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
			PendingIntent intentSend = PendingIntent.getActivity( context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT );

			NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder( context ).setSmallIcon( R.drawable.ic_launcher )
					.setContentTitle( context.getString( R.string.notification_from ) ).setContentText( context.getString( R.string.notification_main_text ) )
					.setAutoCancel( true ).setDefaults( Notification.DEFAULT_ALL )
					.setStyle( new NotificationCompat.BigPictureStyle().bigPicture( backgroundBitmap ) );
			// The same PendingIntent serves both the notification tap and the action button added
			// next.
			notificationBuilder.setContentIntent( intentSend );
			notificationBuilder.addAction( R.drawable.ic_launcher, context.getString( R.string.notification_icon_text ), intentSend );
			// Post notification to status notification bar
			notificationManager.notify( 1250, notificationBuilder.build() );
			// The notification above uses the fixed id 1250, so a newer one replaces an older one
			// still showing.
			AlarmScheduler alarm = new AlarmScheduler( context );
			// Example: a stored 9 shows gfx/bg10.jpg, becomes 10 and is saved without re-arming,
			// so no further alarm follows.
			backgroundCount++;
			//Reschedule alarm
			if (backgroundCount <= 9){
				alarm.cancelAlarm();
				alarm.scheduleAlarm();
			}

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt( "Brojac", backgroundCount );
			editor.commit();
			editor.apply();
		}
	}
}
