// Stand-in for the game engine's shape: an entity with a size, whose draw is kept by the GL state.
package org.andengine.c.d;

public class a extends org.andengine.c.a_2
{
	protected float width;
	protected float height;

	/** Width. */
	public float n_()
	{
		return width;
	}

	/** Height. */
	public float o_()
	{
		return height;
	}

	/** Draws the shape at the GL state's translation. */
	public void a( org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera )
	{
		glState.draw();
	}
}
