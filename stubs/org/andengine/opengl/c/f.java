// Stand-in for the game engine's texture options (filtering): f bilinear, b nearest.
package org.andengine.opengl.c;

public final class f
{
	public static final f f = new f( true );
	public static final f b = new f( false );

	public final boolean bilinear;

	private f( boolean bilinear )
	{
		this.bilinear = bilinear;
	}
}
