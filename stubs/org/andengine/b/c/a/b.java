// Stand-in for the game engine's resolution policy that fills the screen.
package org.andengine.b.c.a;

public class b implements ResolutionPolicy
{
}
