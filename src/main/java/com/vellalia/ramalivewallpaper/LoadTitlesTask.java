/*
 * Loads the latest-apps list off the main thread and shows it on the main thread. doInBackground
 * delegates to loadTitles, which stores a new LatestAppsLoader on the activity and returns 1 on
 * success or -1 after writing a description of the failure into activity.message. onPostExecute
 * passes that code to showTitles, which builds the adapter from the loader's titles, images and
 * links, attaches it and reveals the holder, or logs activity.message on failure. The two steps
 * share data only through the activity's fields and the integer code.
 */
package com.vellalia.ramalivewallpaper;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.promo.apps.LatestAppsAdapter;
import com.promo.apps.LatestAppsLoader;

import java.io.IOException;
import java.net.MalformedURLException;

class LoadTitlesTask extends AsyncTask<Integer, Void, Integer> {

    final MainActivity activity;

    LoadTitlesTask(MainActivity activity) {
        this.activity = activity;
    }
        
    protected Integer loadTitles(Integer... params) {
		// The refresh period comes from a string resource and is parsed as a decimal integer.
		this.activity.latestAppsData = new LatestAppsLoader(this.activity.getApplicationContext(), Integer.valueOf(this.activity.getString(R.string.latestAppRefreshPeriodInDays)));
		try {
			this.activity.latestAppsData.load(this.activity.getApplicationContext());
			return 1;
		} catch(Exception ex) {
			// An exception without a message is described by its type name; any other type becomes
			// "Exception".
			if (ex.getMessage() != null)
				this.activity.message = ex.getMessage();
			else if (ex instanceof NullPointerException)
				this.activity.message = "NullPointerException";
			else if (ex instanceof IOException)
				this.activity.message = "IOException";
			else if (ex instanceof MalformedURLException)
				this.activity.message = "MalformedURLException";
			else
				this.activity.message = "Exception";
		}
		return -1;
    }

    protected void showTitles(Integer result) {
		if (result == 1) {
	    	// A result of 1 does not guarantee a titles list, so the loader and its titles are
	    	// checked again before use.
	    	if (this.activity.latestAppsData != null && this.activity.latestAppsData.titles != null) {
	    		try {
	    	    	this.activity.latestAppsAdapter = new LatestAppsAdapter(this.activity.getApplicationContext(), this.activity.latestAppsData.titles, this.activity.latestAppsData.images, this.activity.latestAppsData.links);
					this.activity.latestAppList.setAdapter(this.activity.latestAppsAdapter);
					this.activity.latestAppHolder.setVisibility(View.VISIBLE);
			    	// Item clicks are wired only when there is at least one image. The
			    	// list itself is shown even when it is empty.
			    	if (this.activity.latestAppList != null && this.activity.latestAppsData != null && this.activity.latestAppsData.links != null && this.activity.latestAppsData.images.size() > 0)
			    		this.activity.latestAppList.setOnItemClickListener(new TitleClickListener(this));
				} catch(Exception ex){
					// Same failure description as in loadTitles, but logged here because nothing
					// else reports it.
					if (ex.getMessage() != null)
						this.activity.message = ex.getMessage();
					else if (ex instanceof NullPointerException)
						this.activity.message = "NullPointerException";
					else if (ex instanceof IOException)
						this.activity.message = "IOException";
					else if (ex instanceof MalformedURLException)
						this.activity.message = "MalformedURLException";
					else
						this.activity.message = "Exception";
					Log.e("LWP_LOG", activity.message);
				}
	    	}
	    	else Log.e("LWP_LOG", "Titles list null");
		}
		else Log.e("LWP_LOG", activity.message);
    }
    
    @Override
    protected Integer doInBackground(Integer... params) {
    	return loadTitles(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
    	showTitles(result);
    }
}
