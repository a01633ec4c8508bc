// Stand-in for the game engine's rectangle particle emitter.
package org.andengine.c.b.a;

public class d
{
	public final float centerX;
	public final float centerY;
	public final float width;
	public final float height;

	public d( float centerX, float centerY, float width, float height )
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}
}
