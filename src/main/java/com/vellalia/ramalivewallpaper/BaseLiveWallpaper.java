package com.vellalia.ramalivewallpaper;

import android.service.wallpaper.WallpaperService;

import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.vbo.VertexBufferManager;

/**
 * Live wallpaper service drawn by the game engine. onCreate builds the engine from the engine
 * options and starts the game at once: the resources, then the scene, then its population.
 */
public abstract class BaseLiveWallpaper extends WallpaperService
{
	protected org.andengine.b.a_2 engine;
	private final TextureManager textureManager = new TextureManager();
	private final VertexBufferManager vertexBufferManager = new VertexBufferManager();

	public abstract org.andengine.b.c.b createEngineOptions();

	public abstract org.andengine.b.a_2 createEngine( org.andengine.b.c.b options );

	public abstract void onCreateResources( org.andengine.e.b onCreateResourcesCallback );

	public abstract void onCreateScene( org.andengine.e.c onCreateSceneCallback );

	public abstract void onPopulateScene( org.andengine.c.c.e scene, org.andengine.e.d onPopulateSceneCallback );

	@Override
	public void onCreate()
	{
		super.onCreate();
		engine = createEngine( createEngineOptions() );
		onCreateResources( () -> onCreateScene( scene -> {
			engine.setScene( scene );
			onPopulateScene( scene, () -> {} );
		} ) );
	}

	@Override
	public Engine onCreateEngine()
	{
		return new LiveWallpaperEngine( this, new org.andengine.opengl.e.h() {}, this instanceof TouchHandler ? (TouchHandler) this : null );
	}

	public void onResume()
	{
		engine.l();
	}

	public void onPause()
	{
		engine.pause();
	}

	/** A hook for the wallpaper's scrolling offsets; none is needed where parallax comes from tilt. */
	public void onOffsetsChanged( float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset )
	{
	}

	public boolean enableAccelerationSensor( org.andengine.input.sensor.a.h listener )
	{
		return engine.enableAccelerationSensor( this, listener );
	}

	public TextureManager getTextureManager()
	{
		return textureManager;
	}

	public VertexBufferManager getVertexBufferManager()
	{
		return vertexBufferManager;
	}
}
