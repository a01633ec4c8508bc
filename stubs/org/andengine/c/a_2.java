// Stand-in for the game engine's entity: it keeps its children, visibility, position and scales.
package org.andengine.c;

import java.util.ArrayList;
import java.util.List;

public class a_2
{
	public final List<a_2> children = new ArrayList<a_2>();
	public boolean visible = true;
	public float x;
	public float y;
	public float scaleX = 1;
	public float scaleY = 1;

	/** Attaches a child. */
	public void b( a_2 child )
	{
		children.add( child );
	}

	/** Detaches all children. */
	public void q()
	{
		children.clear();
	}

	/** Visibility. */
	public void a( boolean visible )
	{
		this.visible = visible;
	}

	/** Scale on both axes. */
	public void e( float scale )
	{
		scaleX = scale;
		scaleY = scale;
	}

	/** Scale on x. */
	public void d( float scale )
	{
		scaleX = scale;
	}

	/** Scale on y. */
	public void c( float scale )
	{
		scaleY = scale;
	}

	/** Position. */
	public void a_( float x, float y )
	{
		this.x = x;
		this.y = y;
	}
}
