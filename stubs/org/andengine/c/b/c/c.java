// Stand-in for the game engine's lifetime particle initializer (seconds).
package org.andengine.c.b.c;

public class c implements org.andengine.c.b.ParticleInitializer
{
	public final float lifetime;

	public c( float lifetime )
	{
		this.lifetime = lifetime;
	}
}
