// Stand-in for the game engine's GL state: with no GL here it keeps the translation, and each
// draw keeps where it landed.
package org.andengine.opengl.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class e
{
	private float x;
	private float y;
	private float z;
	private final Deque<float[]> saved = new ArrayDeque<float[]>();
	/** The translation (x, y) of each draw, in order. */
	public final List<float[]> drawn = new ArrayList<float[]>();

	/** Pushes the translation. */
	public void j()
	{
		saved.push( new float[] { x, y, z } );
	}

	/** Pops the translation. */
	public void k()
	{
		float[] top = saved.pop();
		x = top[0];
		y = top[1];
		z = top[2];
	}

	/** Translates. */
	public void a( float dx, float dy, float dz )
	{
		x += dx;
		y += dy;
		z += dz;
	}

	public void draw()
	{
		drawn.add( new float[] { x, y } );
	}
}
