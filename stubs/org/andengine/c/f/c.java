// Stand-in for the game engine's frames-per-second logger: it logs the frame rate once a second.
package org.andengine.c.f;

import android.util.Log;

public class c implements UpdateHandler
{
	private int frames;
	private float seconds;

	@Override
	public void onUpdate( float secondsElapsed )
	{
		frames++;
		seconds += secondsElapsed;
		if( seconds >= 1 )
		{
			Log.d( "FPS", String.format( "FPS: %.2f", frames / seconds ) );
			frames = 0;
			seconds = 0;
		}
	}
}
