package com.vellalia.ramalivewallpaper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

public class AlarmScheduler
{
	public AlarmManager alarmManager;
	public PendingIntent alarmIntent;
	public Context context;

	// Alarm scheduler component constructor
	public AlarmScheduler( Context context )
	{
		this.context = context;
	}

	/**
	 * Schedules one alarm on this instance and keeps its PendingIntent in alarmIntent for
	 * cancelAlarm.
	 */
	public void scheduleAlarm()
	{
		Calendar calendar = Calendar.getInstance();

		// The hour is read after adding one minute, so at 09:59 the hour is 10 and the delay is 24
		// h.
		calendar.add( Calendar.MINUTE, 1 );

		Intent alarmReceiverIntent = new Intent( context, AlarmReceiver.class );
		alarmReceiverIntent.setAction( context.getPackageName() );
		alarmIntent = PendingIntent.getBroadcast( context, 0, alarmReceiverIntent, 0 );

		// Schedule one-time alarm with given alarm intent
		alarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
		// Trigger 34, 24 or 14 hours from now depending on the current hour
		int hourNow = calendar.get( Calendar.HOUR_OF_DAY );
		// Examples: 08:00 gives +34 h, 15:00 gives +24 h, 21:00 gives +14 h.
		int timeToTrigger = 14;
		if (hourNow < 10){
			timeToTrigger = 34;
		}else if (hourNow < 20){
			timeToTrigger = 24;
		}
		// Elapsed time since boot. At most 34 * 3600000 = 122400000 ms, which fits in an int.
		alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (timeToTrigger * 60 * 60 * 1000), alarmIntent );
	}

	public void cancelAlarm()
	{
		// Cancel alarm with given cancel intent
		alarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
		// A new instance holds no alarmIntent yet: scheduleAlarm's intent finds the pending one.
		if( alarmIntent == null )
		{
			Intent alarmReceiverIntent = new Intent( context, AlarmReceiver.class );
			alarmReceiverIntent.setAction( context.getPackageName() );
			alarmIntent = PendingIntent.getBroadcast( context, 0, alarmReceiverIntent, 0 );
		}
		alarmManager.cancel( alarmIntent );
		alarmIntent = null;
		alarmManager = null;
	}
}
