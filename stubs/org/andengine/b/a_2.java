// Stand-in for the game engine's engine. It keeps the options, the scene and the update handlers,
// draws a frame by drawing the scene's background through a GL state stand-in, and hands
// acceleration updates on from Android's SensorManager (accelerometer).
package org.andengine.b;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.c.f.UpdateHandler;
import org.andengine.input.sensor.a.h;
import org.andengine.opengl.util.e;

public class a_2
{
	private final org.andengine.b.c.b options;
	private final List<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
	private org.andengine.c.c.e scene;
	private SensorEventListener accelerationListener;
	private boolean running;
	private long lastFrameNanos;
	/** The GL state of the last frame drawn. */
	public e lastFrame;

	public a_2( org.andengine.b.c.b options )
	{
		this.options = options;
	}

	/** The engine options. */
	public org.andengine.b.c.b d()
	{
		return options;
	}

	/** Adds an update handler, run on every frame while the engine runs. */
	public void a( UpdateHandler handler )
	{
		updateHandlers.add( handler );
	}

	public void setScene( org.andengine.c.c.e scene )
	{
		this.scene = scene;
	}

	/** Resumes the engine. */
	public void l()
	{
		running = true;
	}

	public void pause()
	{
		running = false;
	}

	/** Starts acceleration updates to the listener, in place of any running ones. */
	public boolean enableAccelerationSensor( Context context, final h listener )
	{
		a( context );
		SensorManager sensorManager = (SensorManager) context.getSystemService( Context.SENSOR_SERVICE );
		Sensor accelerometer = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
		if( accelerometer == null )
			return false;
		final org.andengine.input.sensor.a.a data = new org.andengine.input.sensor.a.a();
		accelerationListener = new SensorEventListener()
		{
			@Override
			public void onSensorChanged( SensorEvent event )
			{
				data.setValues( event.values );
				listener.b( data );
			}

			@Override
			public void onAccuracyChanged( Sensor sensor, int accuracy )
			{
				data.a( accuracy );
				listener.a( data );
			}
		};
		return sensorManager.registerListener( accelerationListener, accelerometer, SensorManager.SENSOR_DELAY_GAME );
	}

	/** Stops acceleration updates; true if they ran. */
	public boolean a( Context context )
	{
		if( accelerationListener == null )
			return false;
		( (SensorManager) context.getSystemService( Context.SENSOR_SERVICE ) ).unregisterListener( accelerationListener );
		accelerationListener = null;
		return true;
	}

	/** One frame: the update handlers run while the engine runs, then the scene's background is drawn. */
	public void onDrawFrame( e glState )
	{
		long now = System.nanoTime();
		float seconds = lastFrameNanos == 0 ? 0 : ( now - lastFrameNanos ) / 1e9f;
		lastFrameNanos = now;
		if( running )
			for( UpdateHandler handler : updateHandlers )
				handler.onUpdate( seconds );
		if( scene != null && scene.backgroundEnabled && scene.background != null )
			scene.background.a( glState, options.camera );
		lastFrame = glState;
	}
}
