// Stand-in for the game engine's resolution policy type.
package org.andengine.b.c.a;

public interface ResolutionPolicy
{
}
