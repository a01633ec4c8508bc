// Stand-in for the game engine's background: a plain colour, which the stand-in has no GL to clear with.
package org.andengine.c.c.a;

public class a
{
	public final float red;
	public final float green;
	public final float blue;

	public a( float red, float green, float blue )
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Draws the background. */
	public void a( org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera )
	{
	}
}
