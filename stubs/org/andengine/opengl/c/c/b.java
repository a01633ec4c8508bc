// Stand-in for the game engine's texture region: where an asset's image lies on its atlas.
package org.andengine.opengl.c.c;

public class b
{
	public final org.andengine.opengl.c.a.a.a_2 atlas;
	public final String assetPath;
	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public b( org.andengine.opengl.c.a.a.a_2 atlas, String assetPath, int x, int y, int width, int height )
	{
		this.atlas = atlas;
		this.assetPath = assetPath;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
