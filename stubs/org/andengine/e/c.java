// Stand-in for the game engine's callback: the scene is made.
package org.andengine.e;

public interface c
{
	void a( org.andengine.c.c.e scene );
}
