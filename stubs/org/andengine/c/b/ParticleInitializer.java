// Stand-in for the game engine's particle initializer type.
package org.andengine.c.b;

public interface ParticleInitializer
{
}
