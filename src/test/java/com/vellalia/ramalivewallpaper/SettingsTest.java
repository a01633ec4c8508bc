/*
 * Robolectric tests of the settings screen. They check its background choices, sized by the stored
 * "Brojac" count, its particle and parallax preferences, and its banner. They also check that an
 * interstitial shows on the fifth preference change, counted through UIApplication.adCounter.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith( RobolectricTestRunner.class )
public class SettingsTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void settingsOfferTheModesChoicesAndAsManyBackgroundsAsTheCount()
	{
		// With "Brojac" at 7 the background list has seven entries, and the last value is bg7.
		app.getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE ).edit().putInt( "Brojac", 7 ).commit();
		WallpaperSettings settings = Robolectric.setupActivity( WallpaperSettings.class );
		ListPreference backgrounds = (ListPreference) settings.findPreference( "optionBackground" );
		assertEquals( 7, backgrounds.getEntries().length );
		assertEquals( "bg7", backgrounds.getEntryValues()[6] );
		ListPreference direction = (ListPreference) settings.findPreference( "optionParticleDirection" );
		assertTrue( Arrays.asList( direction.getEntryValues() ).contains( "random" ) );
		assertNotNull( settings.findPreference( "optionParallax" ) );
		assertNotNull( settings.adView.request );
	}

	@Test
	public void everyFifthChangeShowsTheInterstitial()
	{
		// adCounter is static and outlives earlier tests, so it is reset here to make the fifth
		// change below the fifth one counted.
		UIApplication.adCounter = 0;
		WallpaperSettings settings = Robolectric.setupActivity( WallpaperSettings.class );
		// Idling lets the interstitial's first load end. It fails with no fill and logs that
		// error.
		shadowOf( Looper.getMainLooper() ).idle();
		assertEquals( "interstitial not loaded - No fill", ShadowLog.getLogsForTag( "INTERSTITIAL_ERROR" ).get( 0 ).msg );

		// Once filled, the ad must stay hidden through four accepted changes and show on the
		// fifth.
		settings.interstitialAd.fill();
		String[] keys = { "optionBackground", "optionParticleType", "optionParticleSpeed", "optionParticleDensity", "optionParticleDirection" };
		for( int change = 0; change < 4; change++ )
		{
			Preference preference = settings.findPreference( keys[change] );
			assertTrue( preference.getOnPreferenceChangeListener().onPreferenceChange( preference, "x" ) );
		}
		assertEquals( 0, settings.interstitialAd.shown );
		Preference direction = settings.findPreference( keys[4] );
		direction.getOnPreferenceChangeListener().onPreferenceChange( direction, "up" );
		assertEquals( 1, settings.interstitialAd.shown );
	}
}
