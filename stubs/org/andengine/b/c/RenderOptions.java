// Stand-in for the game engine's render options.
package org.andengine.b.c;

public class RenderOptions
{
	private boolean multiSampling;

	/** Sets multisampling. */
	public RenderOptions a( boolean multiSampling )
	{
		this.multiSampling = multiSampling;
		return this;
	}

	/** Whether multisampling is on. */
	public boolean a()
	{
		return multiSampling;
	}
}
