// Stand-in for the game engine's callback: the resources are made.
package org.andengine.e;

public interface b
{
	void a();
}
