// Stand-in for the ad SDK's interstitial ad. No ad service is reachable here, so every load
// reports "no fill" (code 3) to the listener, later and on the main thread, and no ad is ever
// loaded unless a test calls fill().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f
{
	public static final int NO_FILL = 3;

	private final Handler mainThread = new Handler( Looper.getMainLooper() );
	private a_2 listener;
	private boolean loaded;
	public String unitId;
	public int requests;
	public int shown;

	public f( Context context )
	{
	}

	/** Sets the ad unit id. */
	public void a( String unitId )
	{
		this.unitId = unitId;
	}

	/** Requests an ad: the failure reaches the listener that is set when it is reported. */
	public void a( b_2 request )
	{
		requests++;
		mainThread.post( () -> {
			if( listener != null )
				listener.a( NO_FILL );
		} );
	}

	/** Sets the listener. */
	public void a( a_2 listener )
	{
		this.listener = listener;
	}

	/** Whether an ad is loaded and not yet shown. */
	public boolean a()
	{
		return loaded;
	}

	/** Shows a loaded ad; it then counts as shown, and its closing reaches the listener. */
	public void b()
	{
		if( !loaded )
			return;
		loaded = false;
		shown++;
		mainThread.post( () -> {
			if( listener != null )
				listener.b();
		} );
	}

	/** For tests only: an ad arrives, as a fill from the service would. */
	public void fill()
	{
		loaded = true;
		if( listener != null )
			listener.a();
	}
}
