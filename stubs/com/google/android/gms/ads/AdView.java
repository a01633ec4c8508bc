// Stand-in for the ad SDK's banner view (AdView). No ad service is reachable here: the view
// keeps only the state the app's calls give it and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public b_2 request;
	public boolean paused;
	public boolean destroyed;

	public AdView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}

	/** Loads a banner for the request. */
	public void a( b_2 request )
	{
		this.request = request;
	}

	/** Destroys the banner. */
	public void a()
	{
		destroyed = true;
	}

	/** Pauses the banner. */
	public void b()
	{
		paused = true;
	}

	/** Resumes the banner. */
	public void c()
	{
		paused = false;
	}
}
