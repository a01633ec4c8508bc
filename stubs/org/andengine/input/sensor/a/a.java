// Stand-in for the game engine's acceleration data, filled from Android's sensor events.
package org.andengine.input.sensor.a;

public class a
{
	private final float[] values = new float[3];
	public int accuracy;

	public void setValues( float[] values )
	{
		System.arraycopy( values, 0, this.values, 0, Math.min( values.length, 3 ) );
	}

	/** Sets the accuracy. */
	public void a( int accuracy )
	{
		this.accuracy = accuracy;
	}

	/** Acceleration on x. */
	public float a()
	{
		return values[0];
	}

	/** Acceleration on y. */
	public float b()
	{
		return values[1];
	}
}
