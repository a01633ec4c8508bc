// Stand-in for the game engine's renderer listener; nothing in the app listens to the renderer.
package org.andengine.opengl.e;

public interface h
{
}
