// Stand-in for the game engine's acceleration listener.
package org.andengine.input.sensor.a;

public interface h
{
	/** The accuracy changed. */
	void a( a data );

	/** New acceleration values. */
	void b( a data );
}
