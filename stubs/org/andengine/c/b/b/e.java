// Stand-in for the game engine's scale particle initializer (from min to max).
package org.andengine.c.b.b;

public class e implements org.andengine.c.b.ParticleInitializer
{
	public final float minScale;
	public final float maxScale;

	public e( float minScale, float maxScale )
	{
		this.minScale = minScale;
		this.maxScale = maxScale;
	}
}
