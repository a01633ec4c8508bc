/*
 * Touch handler for the more-wallpapers button: press and release swap its background, and release
 * opens a store search for the publisher named in moreLWPsChannelName.
 */
package com.vellalia.ramalivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class MoreAppsTouchListener implements View.OnTouchListener {
	
    final MainActivity activity;
    Intent intent;

    
    MoreAppsTouchListener(MainActivity activity) {
        this.activity = activity;
        this.intent = null;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
		// Only down and up are consumed; every other action returns false and leaves the
		// background as it is.
		switch (event.getAction())  { 
			case MotionEvent.ACTION_DOWN:
				this.activity.moreLwpButton.setBackgroundResource(R.drawable.btntap); 
				return true;
			case MotionEvent.ACTION_UP: 
				this.activity.moreLwpButton.setBackgroundResource(R.drawable.btn);
				// The same intent object is reused for the web fallback, with only its data
				// replaced.
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://search?q=pub:" + this.activity.getString(R.string.moreLWPsChannelName)));
				try {
					this.activity.startActivity(intent);
				}
				catch(Exception ex) {
					// no market app installed, fall back to the web store
					try {
						intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:" + this.activity.getString(R.string.moreLWPsChannelName))); 
						this.activity.startActivity(intent);
					}
					catch(Exception ex2) {
						Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.gp_error),Toast.LENGTH_SHORT).show();
					}		
				}
				return true;
		}
		return false;
	}
}
