// Stand-in for the ad SDK's ad listener. Each callback does nothing unless a listener overrides it.
package com.google.android.gms.ads;

public class a_2
{
	/** An ad was loaded. */
	public void a()
	{
	}

	/** A load failed with the given error code. */
	public void a( int errorCode )
	{
	}

	/** A shown ad was closed. */
	public void b()
	{
	}
}
