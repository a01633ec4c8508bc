// Stand-in for the game engine's live wallpaper engine base: Android's visibility changes resume
// and pause it, and a redraw draws one frame through its renderer.
package org.andengine.d.a;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import org.andengine.opengl.e.g;

public class e extends WallpaperService.Engine
{
	public org.andengine.opengl.e.a configChooser;
	public g renderer;
	public int renderMode;
	public boolean resumed;

	public e( WallpaperService service )
	{
		service.super();
	}

	/** Sets the GL config chooser. */
	public void a( org.andengine.opengl.e.a configChooser )
	{
		this.configChooser = configChooser;
	}

	/** Sets the renderer. */
	public void a( g renderer )
	{
		this.renderer = renderer;
	}

	/** Sets the render mode. */
	public void a( int renderMode )
	{
		this.renderMode = renderMode;
	}

	/** Resumes. */
	public void a()
	{
		resumed = true;
	}

	/** Pauses. */
	public void b()
	{
		resumed = false;
	}

	@Override
	public void onVisibilityChanged( boolean visible )
	{
		if( visible )
			a();
		else
			b();
	}

	@Override
	public void onSurfaceRedrawNeeded( SurfaceHolder holder )
	{
		if( renderer != null )
			renderer.onDrawFrame();
	}
}
