// Stand-in for the game engine's sprite: a shape the size of its texture region.
package org.andengine.c.e;

import org.andengine.opengl.c.c.b;
import org.andengine.opengl.vbo.VertexBufferManager;

public class a_2 extends org.andengine.c.d.a
{
	public final b region;

	public a_2( float x, float y, b region, VertexBufferManager vertexBufferManager )
	{
		this.region = region;
		a_( x, y );
		width = region.width;
		height = region.height;
	}
}
