// Stand-in for the game engine's particle modifier of the alpha over a time span.
package org.andengine.c.b.c;

public class a implements org.andengine.c.b.ParticleModifier
{
	public final float fromTime;
	public final float toTime;
	public final float fromAlpha;
	public final float toAlpha;

	public a( float fromTime, float toTime, float fromAlpha, float toAlpha )
	{
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}
}
