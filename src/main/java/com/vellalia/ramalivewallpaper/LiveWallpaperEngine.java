/*
 * The constructor creates a chooser and a renderer object, hands both to the base, then enables
 * touch events; after that the class relays calls. Its a() and b() overrides run the base version
 * first and then resume or pause the wallpaper, offset changes pass straight to the wallpaper, and
 * touches reach the optional TouchHandler before the base class.
 */
package com.vellalia.ramalivewallpaper;

import android.view.MotionEvent;

/**
 * The wallpaper's engine: it draws through the game engine's renderer and passes the wallpaper's
 * touch and offset events on to their handlers.
 */
public class LiveWallpaperEngine extends org.andengine.d.a.e {

    final BaseLiveWallpaper wallpaper;
    private org.andengine.opengl.e.a configChooser;
    private org.andengine.opengl.e.g renderer;
    private TouchHandler touchHandler;

    public LiveWallpaperEngine(BaseLiveWallpaper wallpaper, org.andengine.opengl.e.h rendererListener, TouchHandler touchHandler) {
        super(wallpaper);
        this.wallpaper = wallpaper;
        if(this.configChooser == null) {
            this.configChooser = new org.andengine.opengl.e.a(wallpaper.engine.d().e().a());
        }

        // One chooser instance goes both to the base through a() and to the renderer, so both hold
        // the same object.
        this.a(this.configChooser);
        this.renderer = new org.andengine.opengl.e.g(wallpaper.engine, this.configChooser, rendererListener);
        this.a(this.renderer);
        super.a(1);
        this.setTouchEventsEnabled(true);
        this.touchHandler = touchHandler;
    }

    @Override
    public void a() {
        super.a();
        this.wallpaper.engine.l();
        this.wallpaper.onResume();
    }

    @Override
    public void b() {
        super.b();
        // The wallpaper is told to pause only after the base b() has returned.
        this.wallpaper.onPause();
    }

    /**
     * renderer is cleared only after the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.renderer = null;
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // All six values are forwarded unchanged.
        this.wallpaper.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    	// A null handler is allowed, and the event still reaches the base class either way.
    	if (this.touchHandler != null) {
    		touchHandler.handleTouch(event);
    	}
    	super.onTouchEvent(event);
    }
}
