// Stand-in for the game engine's engine options.
package org.andengine.b.c;

import org.andengine.b.c.a.ResolutionPolicy;

/**
 * Keeps no touch, audio or wake lock options, unlike the engine's own.
 */
public class b
{
	public final boolean fullscreen;
	public final e orientation;
	public final ResolutionPolicy resolutionPolicy;
	public final org.andengine.b.a.a_2 camera;
	private final RenderOptions renderOptions = new RenderOptions();

	public b( boolean fullscreen, e orientation, ResolutionPolicy resolutionPolicy, org.andengine.b.a.a_2 camera )
	{
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** The render options. */
	public RenderOptions e()
	{
		return renderOptions;
	}
}
