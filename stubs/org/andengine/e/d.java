// Stand-in for the game engine's callback: the scene is populated.
package org.andengine.e;

public interface d
{
	void a();
}
