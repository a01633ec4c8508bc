/*
 * Touch handler for the set-wallpaper button: press and release swap its background, and release
 * asks the system to let the user select this app's live wallpaper. From Jelly Bean on, it names
 * the wallpaper component directly; on older systems, it shows instructions and opens the generic
 * chooser. If no activity can handle the request, a short error toast is shown.
 */
package com.vellalia.ramalivewallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class SetWallpaperTouchListener implements View.OnTouchListener {
	
    final MainActivity activity;

    SetWallpaperTouchListener(MainActivity activity) {
        this.activity = activity;
    }
    
	public boolean onTouch(View v, MotionEvent event) {
		// Only down and up are consumed; other actions return false.
		switch (event.getAction())  { 
			case MotionEvent.ACTION_DOWN:
				this.activity.setLwpButton.setBackgroundResource(R.drawable.btntap); 
				return true;
			case MotionEvent.ACTION_UP: 
				this.activity.setLwpButton.setBackgroundResource(R.drawable.btn);     		
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
        			// open the preview of this wallpaper directly
        			ComponentName cn = new ComponentName(this.activity.getPackageName(), this.activity.getPackageName() + ".WallpaperActivity");
        			// The component in the extra is built from the package name plus
        			// ".WallpaperActivity", so renaming that class breaks this lookup.
        			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
        			try {
        				this.activity.startActivity(intent);
        			}
        			catch(ActivityNotFoundException e) {
        				Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.loading_lwp_error),Toast.LENGTH_SHORT).show();
        			}
        		}
        		else {
        			// older systems only offer the generic chooser, so tell the user what to pick
        			Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.message1) + "'" + this.activity.getString(R.string.app_name) + "'" + this.activity.getString(R.string.message2),Toast.LENGTH_LONG).show();
        			// The instruction toast uses LENGTH_LONG and is shown before the chooser
        			// launches, reading message1, the quoted app name, then message2.
        			Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        			try {
        				this.activity.startActivity(intent);
        			}
        			catch(ActivityNotFoundException e) {
        				Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.loading_lwp_error),Toast.LENGTH_SHORT).show();
        			}
        		}
				return true;
		}
		return false;
	}
}
