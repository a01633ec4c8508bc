// Stand-in for the game engine's alpha particle initializer (from min to max).
package org.andengine.c.b.b;

public class a implements org.andengine.c.b.ParticleInitializer
{
	public final float minAlpha;
	public final float maxAlpha;

	public a( float minAlpha, float maxAlpha )
	{
		this.minAlpha = minAlpha;
		this.maxAlpha = maxAlpha;
	}
}
