/*
 * Preference screen for the live wallpaper, which also hosts a banner, two interstitial ad objects
 * and the promoted-apps list. onCreate points the PreferenceManager at the UIApplication.prefsName
 * file and inflates one of three preference XML files chosen by the lwp_directions_mode string. It
 * then trims the background list to the count unlocked so far, read from the "Brojac" counter that
 * AlarmReceiver advances after each notification. LatestAppsTask writes latestAppsData,
 * latestAppsAdapter and lastError back into this activity and fills latestAppList.
 */
package com.vellalia.ramalivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.promo.apps.LatestAppsAdapter;
import com.promo.apps.LatestAppsLoader;

public class WallpaperSettings extends PreferenceActivity implements android.content.SharedPreferences.OnSharedPreferenceChangeListener
{
	SharedPreferences prefs;
	/**
	 * Parsed from lwp_directions_mode: 0, 1 and 2 select the random, rest and all XML files, and
	 * any other value inflates none of them.
	 */
	int directionMode = 0;
	/**
	 * Found by the key optionBackground; onCreate narrows its entries to the unlocked backgrounds.
	 */
	ListPreference backgroundPreference;
	ListPreference particleTypePreference;
	ListPreference particleDirectionPreference;
	ListPreference particleSpeedPreference;
	ListPreference particleDensityPreference;
	/**
	 * Read once in onCreate with a default of 5, so a counter AlarmReceiver raises later shows up
	 * only when the screen is created again.
	 */
	int backgroundCount;
	AdView adView;
	f interstitialAd;
	/**
	 * Gets its own request and an InterstitialAdListener in onCreate; no other method here uses
	 * it.
	 */
	f secondInterstitialAd;
	
	/**
	 * Holds the most recently created instance until onDestroy clears it.
	 */
	public static Activity activity;
	
	
	/**
	 * Assigned by LatestAppsTask on its background thread and read afterwards in its
	 * onPostExecute.
	 */
	LatestAppsLoader latestAppsData;
	LatestAppsAdapter latestAppsAdapter;
	ListView latestAppList;
	/**
	 * Starts empty; LatestAppsTask stores a failure message here and logs it.
	 */
	String lastError = "";
	
	// Maps an ad error code to a readable message
	final String errorMessage( int code )
	{
		// Codes 0 through 3 map to fixed texts, and any other code yields an empty string.
		switch( code )
		{
			case 0:
				return "Internal error";
			case 1:
				return "Invalid request";
			case 2:
				return "Network Error";
			case 3:
				return "No fill";
		}
		return "";
	}

	void maybeShowInterstitial()
	{
		// adCounter is static in UIApplication, so it keeps counting across settings screens in
		// one process. Example: calls 1 to 4 only increment it; the fifth reaches 5, 5 % 5 == 0,
		// and it resets to 0.
		UIApplication.adCounter++;
		if( UIApplication.adCounter % 5 == 0 ) //every 5th time
		{
			UIApplication.adCounter = 0;
			if( interstitialAd != null )
			{
				// When interstitialAd.a() returns false, a new request is passed and
				// SettingsInterstitialListener is attached, so its a() callback calls b() later;
				// otherwise b() is called at once.
				if( !interstitialAd.a() )
				{
					interstitialAd.a( new d_2().a() );
					interstitialAd.a( new SettingsInterstitialListener( this ) );
				}
				else
				{
					interstitialAd.b();
				}
			}
	
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );
		getPreferenceManager().getSharedPreferences().edit().apply();
		//We apply the preferences when the user hits back
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// A custom layout for a PreferenceActivity needs a ListView with id android.R.id.list to
		// host the preferences, next to the adView and latestAppList looked up below.
		setContentView(R.layout.settings);
		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();	
		

		activity = this;
		
		// Same inch test as MainActivity. Example: 720×1280 at 320 dpi is 1468.6 / 320 ≈ 4.59 in,
		// so portrait is forced. 1600×2560 at 240 dpi is 3018.9 / 240 ≈ 12.6 in, so the
		// orientation stays free.
		double screenDiagonal = Math.sqrt( dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels ) / (double) dm.densityDpi;
		if( screenDiagonal < 6.0 )
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		
		prefs = getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );
		prefs.registerOnSharedPreferenceChangeListener( this );
		backgroundCount =  prefs.getInt( "Brojac", 5 ); 
		
		// The file name must be set before addPreferencesFromResource, so that the inflated
		// preferences read and write the prefsName file rather than the default one.
		getPreferenceManager().setSharedPreferencesName( UIApplication.prefsName );
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener( this );
		// Integer.valueOf throws if this resource is not a plain integer string.
		directionMode = Integer.valueOf( getString( R.string.lwp_directions_mode ) );


		switch( directionMode )
		{
			case 0:
				addPreferencesFromResource( R.xml.wp_settings_random );
				break;
			case 1:
				addPreferencesFromResource( R.xml.wp_settings_rest );
				break;
			case 2:
				addPreferencesFromResource( R.xml.wp_settings_all );
				break;
		}

	
		// Each lookup returns null when the chosen XML lacks that key.
		this.backgroundPreference = (ListPreference) findPreference( "optionBackground" );
		
		this.particleTypePreference = (ListPreference) findPreference( "optionParticleType" );
		this.particleSpeedPreference = (ListPreference) findPreference( "optionParticleSpeed" );
		this.particleDensityPreference = (ListPreference) findPreference( "optionParticleDensity" );
		this.particleDirectionPreference = (ListPreference) findPreference( "optionParticleDirection" );

		adView = findViewById( R.id.adView );
		b_2 adRequest = new d_2().a();
		adView.a( adRequest );

		// Both interstitial objects get the same interstitialNum string and a request of their
		// own.
		interstitialAd = new f( this );
		interstitialAd.a( getString( R.string.interstitialNum ) );
		b_2 interstitialRequest = new d_2().a();
		interstitialAd.a( interstitialRequest );

		secondInterstitialAd = new f( this );
		secondInterstitialAd.a(  getString( R.string.interstitialNum ) );
		b_2 interstitialRequest2 = new d_2().a();
		secondInterstitialAd.a( interstitialRequest2 );
		secondInterstitialAd.a( new InterstitialAdListener( this ) );

		latestAppList = findViewById( R.id.latestAppList );
		// latestAppList has to be assigned before the task starts, because showLatestApps sets its
		// adapter.
		new LatestAppsTask(this).execute( new Integer[0] );

		// Keeps only the first backgroundCount entries of the names and values arrays: a count of
		// 5 keeps indexes 0 to 4, and each step up to 9 adds one, so both arrays need at least
		// that many items.
		if (backgroundCount == 5){
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			// Names become the visible entries and values the stored entry values; both lists are
			// built from the same positions, so they stay aligned.
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2] ,bgs[3] ,bgs[4]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1], bgsPrevod[2] ,bgsPrevod[3] , bgsPrevod[4]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionOneTitleAddBg ) );

		}else if (backgroundCount == 6) {
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2] ,bgs[3] ,bgs[4] ,bgs[5]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1],bgsPrevod[2] ,bgsPrevod[3], bgsPrevod[4], bgsPrevod[5]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionOneTitleAddBg ) );
			
		}else if(backgroundCount == 7){
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2] ,bgs[3] ,bgs[4] ,bgs[5],bgs[6]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1], bgsPrevod[2],bgsPrevod[3], bgsPrevod[4], bgsPrevod[5] , bgsPrevod[6]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionOneTitleAddBg ) );
			
		}else if(backgroundCount == 8){
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2],bgs[3] ,bgs[4] ,bgs[5],bgs[6] ,bgs[7]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1], bgsPrevod[2],bgsPrevod[3], bgsPrevod[4], bgsPrevod[5] , bgsPrevod[6] , bgsPrevod[7]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionOneTitleAddBg ) );			

		}else if(backgroundCount == 9){
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2],bgs[3] ,bgs[4] ,bgs[5],bgs[6] ,bgs[7] ,bgs[8]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1], bgsPrevod[2],bgsPrevod[3], bgsPrevod[4], bgsPrevod[5] , bgsPrevod[6] , bgsPrevod[7] , bgsPrevod[8]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionOneTitleAddBg ) );			
		}else if(backgroundCount <= 10){
			String[] bgs = this.getResources().getStringArray( R.array.optionBackground_names );
			String[] bgsPrevod = this.getResources().getStringArray( R.array.optionBackground_values );
			CharSequence[] novi = new CharSequence[] { bgs[0], bgs[1], bgs[2],bgs[3] ,bgs[4] ,bgs[5],bgs[6] ,bgs[7] ,bgs[8] ,bgs[9]};
			CharSequence[] noviPrevod = new CharSequence[] { bgsPrevod[0], bgsPrevod[1], bgsPrevod[2],bgsPrevod[3], bgsPrevod[4], bgsPrevod[5] , bgsPrevod[6] , bgsPrevod[7] , bgsPrevod[8] , bgsPrevod[9]};
			ListPreference bgPrefs = (ListPreference) findPreference("optionBackground");
			bgPrefs.setEntries(novi);
			bgPrefs.setEntryValues(noviPrevod);	
			bgPrefs.setTitle( this.getResources().getString( R.string.optionBackground ) );
			bgPrefs.setDialogTitle( this.getResources().getString( R.string.optionBackground ) );			
		}
		
		// These preferences get listeners without a null check, so every XML chosen above must
		// declare their keys; only the direction preference may be absent.
		this.backgroundPreference.setOnPreferenceChangeListener( new OptionChangeListener(this) );
		this.particleTypePreference.setOnPreferenceChangeListener( new ValueChangeListener(this) );
		if( this.particleDirectionPreference != null )
			this.particleDirectionPreference.setOnPreferenceChangeListener( new ToggleChangeListener(this) );
		this.particleSpeedPreference.setOnPreferenceChangeListener( new SelectionChangeListener(this) );
		this.particleDensityPreference.setOnPreferenceChangeListener( new PrefChangeListener(this) );

	
	}

	@Override
	protected void onDestroy()
	{
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener( this );
		if( adView != null )
			adView.a();
		// Clears the static only while it still points at this instance, so a newer settings
		// screen created before this one is destroyed stays reachable.
		if( activity == this )
			activity = null;
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if( adView != null )
			adView.b();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if( adView != null )
			adView.c();

		// Relies on onCreate having assigned interstitialAd. When its a() returns false, a fresh
		// request is passed and SettingsEmptyAdListener is attached.
		if( !interstitialAd.a() )
		{
			interstitialAd.a( new d_2().a() );
			interstitialAd.a( new SettingsEmptyAdListener(this) );
		}
	}

	/**
	 * Registered on the shared preferences in onCreate, but takes no action for any key.
	 */
	@Override
	public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key )
	{

	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
