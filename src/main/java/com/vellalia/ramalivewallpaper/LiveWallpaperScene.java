package com.vellalia.ramalivewallpaper;

import android.view.MotionEvent;

/**
 * Scene that passes the wallpaper's touch and offset events on to their handlers.
 */
public class LiveWallpaperScene extends org.andengine.d.a.e {

    final BaseLiveWallpaper wallpaper;
    private org.andengine.opengl.e.a background;
    private org.andengine.opengl.e.g spriteGroup;
    private TouchHandler touchHandler;

    public LiveWallpaperScene(BaseLiveWallpaper wallpaper, org.andengine.opengl.e.h callback, TouchHandler touchHandler) {
        super(wallpaper);
        this.wallpaper = wallpaper;
        if(this.background == null) {
            this.background = new org.andengine.opengl.e.a(wallpaper.engine.d().e().a());
        }

        this.a(this.background);
        this.spriteGroup = new org.andengine.opengl.e.g(wallpaper.engine, this.background, callback);
        this.a(this.spriteGroup);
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
        this.wallpaper.onPause();
    }

    /**
     * spriteGroup is cleared only after the base teardown has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.spriteGroup = null;
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // The offsets go to the wallpaper unchanged.
        this.wallpaper.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    	// The touch handler is optional. When it is null it is skipped, and the base class still
    	// receives every event.
    	if (this.touchHandler != null) {
    		touchHandler.handleTouch(event);
    	}
    	super.onTouchEvent(event);
    }
}
