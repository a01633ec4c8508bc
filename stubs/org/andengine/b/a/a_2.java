// Stand-in for the game engine's camera: a rectangle of the scene.
package org.andengine.b.a;

public class a_2
{
	public final float x;
	public final float y;
	private final float width;
	private final float height;

	public a_2( float x, float y, float width, float height )
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width. */
	public float e()
	{
		return width;
	}

	/** Height. */
	public float f()
	{
		return height;
	}
}
