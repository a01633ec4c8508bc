// Stand-in for the game engine's velocity particle initializer.
package org.andengine.c.b.b;

/**
 * Only stores the ranges; the engine's initializer sets each particle's velocity.
 */
public class f implements org.andengine.c.b.ParticleInitializer
{
	public final float minVelocityX;
	public final float maxVelocityX;
	public final float minVelocityY;
	public final float maxVelocityY;

	public f( float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY )
	{
		this.minVelocityX = minVelocityX;
		this.maxVelocityX = maxVelocityX;
		this.minVelocityY = minVelocityY;
		this.maxVelocityY = maxVelocityY;
	}
}
