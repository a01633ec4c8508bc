// Stand-in for the game engine's resolution policy that keeps a width to height ratio.
package org.andengine.b.c.a;

public class d implements ResolutionPolicy
{
	public final float ratio;

	public d( float width, float height )
	{
		this.ratio = width / height;
	}
}
