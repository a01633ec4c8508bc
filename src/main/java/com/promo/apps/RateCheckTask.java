package com.promo.apps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Checks off the main thread whether the device is online, so that the store can be reached, and
 * hands the answer to the callback on the main thread.
 */
public class RateCheckTask extends AsyncTask<Context, Void, Boolean>
{
	private final RateCheckCallback callback;

	public RateCheckTask( RateCheckCallback callback )
	{
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground( Context... contexts )
	{
		ConnectivityManager connectivity = (ConnectivityManager) contexts[0].getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	@Override
	protected void onPostExecute( Boolean online )
	{
		callback.onResult( online );
	}
}
