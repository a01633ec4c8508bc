// Stand-in for the game engine's renderer: each frame draws through the engine on a new GL state.
package org.andengine.opengl.e;

public class g
{
	private final org.andengine.b.a_2 engine;
	public final a configChooser;
	public final h listener;

	public g( org.andengine.b.a_2 engine, a configChooser, h listener )
	{
		this.engine = engine;
		this.configChooser = configChooser;
		this.listener = listener;
	}

	public void onDrawFrame()
	{
		engine.onDrawFrame( new org.andengine.opengl.util.e() );
	}
}
