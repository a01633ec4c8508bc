/*
 * Dialog button handler that opens this app's store page, first through the market scheme and then
 * through the web URL, and records the outcome in the activity's rateCounter preference.
 */
package com.vellalia.ramalivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class RateDialogListener implements DialogInterface.OnClickListener {
	
    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(DialogInterface dialog, int id) {
        try { 
        	// The intent is kept in activity.launchIntent, so the last attempted one stays
        	// reachable from the activity.
        	this.activity.launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.activity.getPackageName()));
        	this.activity.startActivity(this.activity.launchIntent);
        	// 100 is written only after startActivity returns, so a failed launch never stores it.
        	this.activity.prefsEditor.putInt("rateCounter", 100);
    		this.activity.prefsEditor.commit();
        }
        catch(ActivityNotFoundException anfex) {
        	// no market app installed, fall back to the web store
        	try {
        		this.activity.launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+this.activity.getPackageName()));
        		this.activity.startActivity(this.activity.launchIntent);
            	this.activity.prefsEditor.putInt("rateCounter", 100);
        		this.activity.prefsEditor.commit();
        	}
        	catch(Exception ex) {
        		Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.rating_error),Toast.LENGTH_SHORT).show();
        		// Both launches failed, so the counter is set to 1 instead.
        		this.activity.prefsEditor.putInt("rateCounter", 1);
        		this.activity.prefsEditor.commit();
        	}
        }
    }
}
