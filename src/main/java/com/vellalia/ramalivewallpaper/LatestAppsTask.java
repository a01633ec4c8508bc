/*
 * Loads the promoted-apps data off the main thread, then fills WallpaperSettings' latestAppList
 * with it. doInBackground builds a LatestAppsLoader, stores it straight into
 * settings.latestAppsData and calls load. It returns 1 on success, or -1 after recording a message
 * in settings.lastError. onPostExecute runs on the UI thread and passes that code to
 * showLatestApps, which builds the adapter, attaches it and installs the click listener.
 */
package com.vellalia.ramalivewallpaper;

import android.os.AsyncTask;
import android.util.Log;

import com.promo.apps.LatestAppsAdapter;
import com.promo.apps.LatestAppsLoader;

import java.io.IOException;
import java.net.MalformedURLException;

class LatestAppsTask extends AsyncTask<Integer, Void, Integer>
{
	final WallpaperSettings settings;

	LatestAppsTask( WallpaperSettings settings )
	{
		this.settings = settings;
	}

	// loads latest apps information
	@Override
	protected Integer doInBackground( Integer... params )
	{
		// The refresh period comes from a string resource parsed with Integer.valueOf. A
		// non-numeric value throws here, before the try below is reached.
		settings.latestAppsData = new LatestAppsLoader( settings.getApplicationContext(), Integer.valueOf( settings.getString( R.string.latestAppRefreshPeriodInDays ) ) );

		try
		{
			settings.latestAppsData.load( settings.getApplicationContext() );
		}
		catch( Exception ex )
		{
			// Prefers the exception's own message; when it has none, a fixed name for the
			// exception type is stored instead.
			if( ex.getMessage() != null )
				settings.lastError = ex.getMessage();
			else if( ex instanceof NullPointerException )
				settings.lastError = "NullPointerException";
			else if( ex instanceof IOException )
				settings.lastError = "IOException";
			else if( ex instanceof MalformedURLException )
				settings.lastError = "MalformedURLException";
			else
				settings.lastError = "Exception";
			return -1;
		}

		return 1;
	}

	@Override
	protected void onPostExecute( Integer result )
	{
		showLatestApps( result );
	}

	// initializes and displays latest app list
	protected void showLatestApps( Integer backgroundLoadResult )
	{
		// Any result other than 1 means the load failed, and only lastError is logged.
		if( backgroundLoadResult == 1 )
		{
			if( settings.latestAppsData != null && settings.latestAppsData.titles != null )
			{
				try
				{
					settings.latestAppsAdapter = new LatestAppsAdapter( settings.getApplicationContext(), settings.latestAppsData.titles, settings.latestAppsData.images, settings.latestAppsData.links );
					settings.latestAppList.setAdapter( settings.latestAppsAdapter );
					// The click listener is attached only when links is non-null and images holds
					// at least one entry.
					if( settings.latestAppList != null && settings.latestAppsData != null && settings.latestAppsData.links != null && settings.latestAppsData.images.size() > 0 )
						settings.latestAppList.setOnItemClickListener( new LatestAppClickListener(this) );
				}
				catch( Exception ex )
				{
					// Applies the same message fallback as doInBackground, but logs it because
					// nothing receives a return value here.
					if( ex.getMessage() != null )
						settings.lastError = ex.getMessage();
					else if( ex instanceof NullPointerException )
						settings.lastError = "NullPointerException";
					else if( ex instanceof IOException )
						settings.lastError = "IOException";
					else if( ex instanceof MalformedURLException )
						settings.lastError = "MalformedURLException";
					else
						settings.lastError = "Exception";
					Log.e( "LWP_LOG", settings.lastError );
				}
			}
			else
				Log.e( "LWP_LOG", "Titles list null" );
		}
		else
		{
			Log.e( "LWP_LOG", settings.lastError );
		}
	}
}
