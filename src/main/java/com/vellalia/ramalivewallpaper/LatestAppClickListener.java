/*
 * Opens the link at the tapped list position through an ACTION_VIEW intent, started from the
 * WallpaperSettings screen held by the owning LatestAppsTask. A position whose link is null is
 * ignored. If no activity can handle the link, a short toast and a log entry show the gp_error
 * string instead.
 */
package com.vellalia.ramalivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class LatestAppClickListener implements AdapterView.OnItemClickListener
{
	final LatestAppsTask task;

	LatestAppClickListener( LatestAppsTask task )
	{
		this.task = task;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		if( task.settings.latestAppsData.links.get( position ) != null )
		{
			Intent viewIntent = new Intent( Intent.ACTION_VIEW );
			viewIntent.setData( Uri.parse( task.settings.latestAppsData.links.get( position ) ) );
			try
			{
				task.settings.startActivity( viewIntent );
			}
			catch( ActivityNotFoundException ex )
			{
				Toast.makeText( task.settings.getApplicationContext(), task.settings.getString( R.string.gp_error ), Toast.LENGTH_SHORT ).show();
				Log.e( "LWP_LOG", task.settings.getString( R.string.gp_error ) );
			}
		}
	}
}
