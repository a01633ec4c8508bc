// Stand-in for the game engine's update handler type: run by the engine on every frame.
package org.andengine.c.f;

public interface UpdateHandler
{
	void onUpdate( float secondsElapsed );
}
