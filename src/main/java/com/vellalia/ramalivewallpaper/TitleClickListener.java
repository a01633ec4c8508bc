/*
 * Opens the link of a tapped latest-apps row, reading links by row position through the loader's
 * activity.
 */
package com.vellalia.ramalivewallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class TitleClickListener implements AdapterView.OnItemClickListener {
	
    final LoadTitlesTask loader;

    TitleClickListener(LoadTitlesTask loader) {
        this.loader = loader;
    }

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Rows whose link is null do nothing, and the position is used directly as the index into
		// links.
		if (loader.activity.latestAppsData.links.get(position) != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(loader.activity.latestAppsData.links.get(position)));
			// Only ActivityNotFoundException is caught; that error is shown as a toast and logged.
			try {
				loader.activity.startActivity(intent);
			}
			catch(ActivityNotFoundException e) {
				Toast.makeText(loader.activity.getApplicationContext(), loader.activity.getString(R.string.gp_error), Toast.LENGTH_SHORT).show();
				Log.e("LWP_LOG", loader.activity.getString(R.string.gp_error));
			}
		}
	}
}
