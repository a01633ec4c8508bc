/*
 * Contract for objects that take a raw MotionEvent through handleTouch.
 */
package com.vellalia.ramalivewallpaper;

import android.view.MotionEvent;

public interface TouchHandler
{
	public void handleTouch( MotionEvent event );
}
