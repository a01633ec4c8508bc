/*
 * Touch handler for the share button: press and release swap its background, and release offers a
 * plain-text share of this app's web store link through the system chooser.
 */
package com.vellalia.ramalivewallpaper;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class ShareTouchListener implements View.OnTouchListener {
	
    final MainActivity activity;

    ShareTouchListener(MainActivity activity) {
        this.activity = activity;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
		// Down and up are consumed; other actions return false.
		switch (event.getAction())  { 
			case MotionEvent.ACTION_DOWN:
				this.activity.shareButton.setBackgroundResource(R.drawable.btntap); 
				return true;
			case MotionEvent.ACTION_UP: 
				this.activity.shareButton.setBackgroundResource(R.drawable.btn);     		
        		Intent shareIntent = new Intent(Intent.ACTION_SEND);
        		shareIntent.setType("text/plain");
        		shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="+this.activity.getPackageName());
        		try {
        			// The chooser has no title, and any exception from launching it ends in the
        			// share_error toast.
        			this.activity.startActivity(Intent.createChooser(shareIntent, null));
        		}
        		catch(Exception ex) {
        			Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.share_error),Toast.LENGTH_SHORT).show();
        		}
        		return true;
		}
		return false;
	}
}
