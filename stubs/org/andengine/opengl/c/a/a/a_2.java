// Stand-in for the game engine's bitmap texture atlas: it keeps the regions placed on it.
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.c.c.b;

public class a_2
{
	private final TextureManager textureManager;
	public final int width;
	public final int height;
	public final org.andengine.opengl.c.f options;
	public final List<b> sources = new ArrayList<b>();

	public a_2( TextureManager textureManager, int width, int height, org.andengine.opengl.c.f options )
	{
		this.textureManager = textureManager;
		this.width = width;
		this.height = height;
		this.options = options;
	}

	/** Loads the atlas into the texture manager. */
	public void i()
	{
		textureManager.load( this );
	}

	/** Clears its sources. */
	public void l()
	{
		sources.clear();
	}
}
