/*
 * Receives RateCheckTask's result and, when true, steps the saved "rateCounter" while it is at
 * most 3. It calls MainActivity's showRateDialog only at counts 1 and 3, so the dialog appears on
 * the second and fourth positive results and never after.
 */
package com.vellalia.ramalivewallpaper;

import com.promo.apps.RateCheckCallback;

class RateCallback implements RateCheckCallback
{
	final MainActivity activity;

	RateCallback( MainActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onResult( Boolean result )
	{
		if( result )
		{
			activity.rateCounter = activity.prefs.getInt( "rateCounter", 0 );
			if( activity.rateCounter <= 3 )
			{
				if( activity.rateCounter == 1 || activity.rateCounter == 3 )
					activity.showRateDialog();
				activity.prefsEditor = activity.prefs.edit();
				activity.rateCounter++;
				activity.prefsEditor.putInt( "rateCounter", activity.rateCounter );
				activity.prefsEditor.commit();
			}
		}
	}
}
