/*
 * Listener for MainActivity's interstitialAd whose a() and a(int) callbacks do nothing, while b()
 * passes the stored adRequest back to interstitialAd.a.
 */
package com.vellalia.ramalivewallpaper;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;

class InterstitialListener extends a_2
{
	final MainActivity activity;
	private final b_2 adRequest;

	InterstitialListener( MainActivity activity, b_2 adRequest )
	{
		this.activity = activity;
		this.adRequest = adRequest;
	}

	@Override
	public void a()
	{

	}

	@Override
	public void a( int errorCode )
	{

	}

	@Override
	public void b()
	{
		activity.interstitialAd.a( adRequest );
	}
}
