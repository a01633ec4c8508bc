// Stand-in for the game engine's particle system: an entity that keeps what it is given.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.c.c.b;
import org.andengine.opengl.vbo.VertexBufferManager;

public class a_2 extends org.andengine.c.a_2
{
	public final org.andengine.c.b.a.d emitter;
	public final float minRate;
	public final float maxRate;
	public final int maxCount;
	public final b region;
	public int blendSource;
	public int blendDestination;
	public final List<ParticleInitializer> initializers = new ArrayList<ParticleInitializer>();
	public final List<ParticleModifier> modifiers = new ArrayList<ParticleModifier>();

	/**
	 * This stub ignores the vertex buffer manager and never spawns particles, unlike AndEngine's
	 * particle system, which emits them on updates.
	 */
	public a_2( org.andengine.c.b.a.d emitter, float minRate, float maxRate, int maxCount, b region, VertexBufferManager vertexBufferManager )
	{
		this.emitter = emitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maxCount = maxCount;
		this.region = region;
	}

	/** Blend function. */
	public void a( int source, int destination )
	{
		blendSource = source;
		blendDestination = destination;
	}

	/** Adds an initializer. */
	public void a( ParticleInitializer initializer )
	{
		initializers.add( initializer );
	}

	/** Adds a modifier. */
	public void a( ParticleModifier modifier )
	{
		modifiers.add( modifier );
	}
}
