/*
 * Touch handler for the rate button: press and release swap its background, and release opens this
 * app's store page, falling back from the market scheme to the web URL. The rateCounter preference
 * becomes 100 after a successful launch and 1 when both launches fail.
 */
package com.vellalia.ramalivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class RateTouchListener implements View.OnTouchListener {
	
    final MainActivity activity;

    RateTouchListener(MainActivity activity) {
        this.activity = activity;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
		// Down and up are consumed; other actions return false without touching the background.
		switch (event.getAction())  { 
			case MotionEvent.ACTION_DOWN:
				this.activity.rateButton.setBackgroundResource(R.drawable.btntap); 
				return true;
			case MotionEvent.ACTION_UP: 
				this.activity.rateButton.setBackgroundResource(R.drawable.btn);
	        try { 
	        	this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+this.activity.getPackageName())));
	        	// Reached only if startActivity returned, so a failed market launch writes nothing
	        	// here.
	        	this.activity.prefsEditor.putInt("rateCounter", 100);
	    		this.activity.prefsEditor.commit();
	        }
	        catch(ActivityNotFoundException anfe) {
	        	// no market app installed, fall back to the web store
	        	try {
	        		// Any exception from this second attempt, not just ActivityNotFoundException,
	        		// leads to the error toast.
	        		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+this.activity.getPackageName()));
	        		this.activity.startActivity(intent);
	            	this.activity.prefsEditor.putInt("rateCounter", 100);
	        		this.activity.prefsEditor.commit();
	        	}
	        	catch(Exception ex) {
	        		Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.rating_error), Toast.LENGTH_SHORT).show();
	        		this.activity.prefsEditor.putInt("rateCounter", 1);
	        		this.activity.prefsEditor.commit();
	        	}
	        }
			return true;
		}
		return false;
	}
}
