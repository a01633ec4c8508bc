/*
 * Robolectric tests that drive the live wallpaper service through stored preferences, a shadowed
 * accelerometer and visibility and configuration changes, then read back the scene, emitters and
 * drawn frame it builds. Each scenario begins with start, which creates a fresh service and makes
 * its engine visible. Preferences written by one start stay stored for the next start in the same
 * test.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith( RobolectricTestRunner.class )
public class WallpaperTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) context.getSystemService( Context.SENSOR_SERVICE );
	private LiveWallpaperEngine wallpaperEngine;

	/** Stores the settings ("key", value pairs), then starts the service and shows its engine. */
	private WallpaperActivity start( Object... settings )
	{
		SharedPreferences.Editor editor = context.getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE ).edit();
		// Settings come as key, value pairs: a Boolean is stored with putBoolean and any other
		// value is cast to String, so start("optionParallax", true) stores a boolean, and an odd
		// argument count throws on the missing value.
		for( int i = 0; i < settings.length; i += 2 )
			if( settings[i + 1] instanceof Boolean )
				editor.putBoolean( (String) settings[i], (Boolean) settings[i + 1] );
			else
				editor.putString( (String) settings[i], (String) settings[i + 1] );
		// commit writes synchronously, so the values are stored before the service below is
		// created.
		editor.commit();
		// Without an accelerometer the engine's enableAccelerationSensor finds none and returns
		// false without registering a listener.
		shadowOf( sensors ).addSensor( ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER ) );
		WallpaperActivity wallpaper = Robolectric.setupService( WallpaperActivity.class );
		wallpaperEngine = (LiveWallpaperEngine) wallpaper.onCreateEngine();
		wallpaperEngine.onVisibilityChanged( true );
		return wallpaper;
	}

	private void tilt( float x, float y )
	{
		// The event carries x and y with a fixed z of 9.8 and reaches only the listeners
		// registered at that moment.
		shadowOf( sensors ).sendSensorEventToListeners( SensorEventBuilder.newBuilder()
				.setSensor( sensors.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ) ).setValues( new float[] { x, y, 9.8f } ).build() );
	}

	@Test
	public void storedSettingsBuildTheSceneAndEmitters()
	{
		WallpaperActivity wallpaper = start( "optionBackground", "bg3", "optionParticleDirection", "left",
				"optionParticleSpeed", "slow", "optionParticleDensity", "low", "optionParticleType", "type2" );
		// The camera is expected to be 560 wide and 1000 high, read through its e and f getters.
		assertEquals( 560, wallpaper.engine.d().camera.e(), 0 );
		assertEquals( 1000, wallpaper.engine.d().camera.f(), 0 );
		assertEquals( "gfx/bg3.jpg", wallpaper.parallaxBackground.region.assetPath );
		assertEquals( 1000, wallpaper.parallaxBackground.n_(), 0 );
		assertSame( wallpaper.spawnAreaRight, wallpaper.emitterA.emitter );
		assertEquals( 3, wallpaper.emitterC.maxCount );
		assertEquals( "gfx/e21.png", wallpaper.emitterA.region.assetPath );
		assertEquals( 32, wallpaper.emitterA.region.width );
		// The cast only holds if the app adds its velocity initializer fourth, so reordering the
		// initializers breaks this line.
		org.andengine.c.b.b.f velocity = (org.andengine.c.b.b.f) wallpaper.emitterA.initializers.get( 3 );
		assertEquals( -60, velocity.minVelocityX, 0 );
		assertEquals( -100, velocity.maxVelocityX, 0 );
		assertTrue( wallpaper.particleLayerB.visible );
		assertEquals( 2, wallpaper.particleLayerB.children.size() );

		// A new service is created; bg3 and low density from the first start remain stored, since
		// only these three keys are rewritten.
		wallpaper = start( "optionParticleDirection", "up", "optionParticleSpeed", "fast", "optionParticleType", "none" );
		assertSame( wallpaper.spawnAreaBottom, wallpaper.emitterC.emitter );
		velocity = (org.andengine.c.b.b.f) wallpaper.emitterC.initializers.get( 3 );
		assertEquals( -320, velocity.minVelocityY, 0 );
		assertFalse( wallpaper.particleLayerB.visible );
		assertFalse( wallpaper.particleLayerC.visible );

		wallpaper = start( "optionParticleDirection", "sideways" );
		assertTrue( wallpaper.particleLayerB.children.isEmpty() );
		assertTrue( wallpaper.particleLayerC.children.isEmpty() );
	}

	@Test
	public void tiltMovesTheBackgroundWhileParallaxIsOn()
	{
		WallpaperActivity wallpaper = start( "optionParallax", true, "optionParallaxEffect", "small" );
		tilt( 0.2f, 0.3f );
		tilt( 0.4f, -0.2f );
		// Offsets add up across tilts: x is (0.2 + 0.4) * 12 = 7.2 and y is (0.3 - 0.2) * 12 =
		// 1.2.
		assertEquals( ( 0.2f + 0.4f ) * 12, wallpaper.background.offsetX, 1e-4 );
		assertEquals( ( 0.3f - 0.2f ) * 12, wallpaper.background.offsetY, 1e-4 );
		// A third tilt with x 0.5 must leave offsetX at 7.2.
		tilt( 0.5f, 0.05f );
		assertEquals( ( 0.2f + 0.4f ) * 12, wallpaper.background.offsetX, 1e-4 );

		// The redraw draws one frame through the renderer, and engine.lastFrame then holds that
		// frame's GL state.
		wallpaperEngine.onSurfaceRedrawNeeded( null );
		// RepeatingTile starts one 1000 px tile before 0.1 * offset, and fills each column downwards
		java.util.List<float[]> drawn = wallpaper.engine.lastFrame.drawn;
		// The first draw lands at x 0.72 - 1000 = -999.28 and y 0.12 - 1000 = -999.88.
		assertEquals( 0.1f * 7.2f - 1000, drawn.get( 0 )[0], 1e-3 );
		assertEquals( 0.1f * 1.2f - 1000, drawn.get( 0 )[1], 1e-3 );
		assertEquals( 0.1f * 1.2f, drawn.get( 1 )[1], 1e-3 );
		assertEquals( 6, drawn.size() );

		wallpaperEngine.onVisibilityChanged( false );
		assertTrue( shadowOf( sensors ).getListeners().isEmpty() );

		start( "optionParallax", false );
		assertTrue( shadowOf( sensors ).getListeners().isEmpty() );
	}

	@Test
	public void orientationChangeRescalesTheLayers()
	{
		WallpaperActivity wallpaper = start();
		Configuration landscape = new Configuration();
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		wallpaper.onConfigurationChanged( landscape );
		// The factors 1.79 and 0.56 are close to 1000 / 560 and 560 / 1000, and the zero delta
		// demands exactly these float values.
		assertEquals( 1.79f, wallpaper.particleLayerA.scaleX, 0 );
		assertEquals( 0.56f, wallpaper.particleLayerA.scaleY, 0 );
		assertEquals( -340, wallpaper.particleLayerC.y, 0 );
		assertEquals( 0.56f, wallpaper.parallaxBackground.scaleY, 0 );

		Configuration portrait = new Configuration();
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		wallpaper.onConfigurationChanged( portrait );
		assertEquals( 1, wallpaper.particleLayerA.scaleX, 0 );
		assertEquals( 0, wallpaper.particleLayerC.y, 0 );
	}

	private static void choose( WallpaperSettings settings, String key, String value )
	{
		// The cast fails unless the key belongs to a ListPreference, and a preference with no
		// change listener throws on the next line.
		ListPreference preference = (ListPreference) settings.findPreference( key );
		// As on the settings screen, the value is stored only when the listener accepts it.
		if( preference.getOnPreferenceChangeListener().onPreferenceChange( preference, value ) )
			preference.setValue( value );
	}

	@Test
	public void settingsChosenOnTheSettingsScreenApplyOnTheNextResume()
	{
		WallpaperActivity wallpaper = start();
		WallpaperSettings settings = Robolectric.setupActivity( WallpaperSettings.class );
		choose( settings, "optionParticleDirection", "right" );
		choose( settings, "optionBackground", "bg4" );
		// Hiding and showing again is the resume that must pick up the changed settings.
		wallpaperEngine.onVisibilityChanged( false );
		wallpaperEngine.onVisibilityChanged( true );
		assertSame( wallpaper.spawnAreaLeft, wallpaper.emitterB.emitter );
		// the background's region now shows bg4, loaded in place of bg1 on the shared atlas
		assertEquals( "gfx/bg4.jpg", wallpaper.parallaxBackground.region.atlas.sources.get( 0 ).assetPath );
	}
}
