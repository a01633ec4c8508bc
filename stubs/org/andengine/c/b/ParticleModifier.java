// Stand-in for the game engine's particle modifier type.
package org.andengine.c.b;

public interface ParticleModifier
{
}
