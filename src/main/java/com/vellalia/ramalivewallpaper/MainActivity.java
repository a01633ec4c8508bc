/*
 * Launcher screen that sets up the full-screen main layout, the banner and interstitialAd, the
 * rate prompt and four buttons. On the first launch it also starts the background-notification
 * alarm. onCreate reads the "PrviPut" flag from the preferences named by UIApplication.prefsName.
 * When the flag is true, onCreate schedules the first AlarmScheduler alarm and clears the flag, so
 * later launches skip it. interstitialAd is created in loadInterstitial and checked again on back
 * press and on resume. RateCallback reads and writes rateCounter and prefsEditor here and calls
 * showRateDialog.
 */
package com.vellalia.ramalivewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f;
import com.promo.apps.LatestAppsAdapter;
import com.promo.apps.LatestAppsLoader;
import com.promo.apps.RateCheckCallback;
import com.promo.apps.RateCheckTask;

public class MainActivity extends Activity
{
	/**
	 * 0 when the screen is taller than it is wide at creation, otherwise 1.
	 */
	int orientationIndex;
	TextView titleView;
	TextView suffixView;
	int backPressCount = 0;
	/**
	 * Copy of the "rateCounter" preference, loaded and incremented by RateCallback.
	 */
	int rateCounter;

	RelativeLayout setLwpButton;
	RelativeLayout moreLwpButton;
	RelativeLayout shareButton;
	RelativeLayout rateButton;
	ListView latestAppList;
	RelativeLayout latestAppHolder;
	LatestAppsLoader latestAppsData;

	LatestAppsAdapter latestAppsAdapter;
	SharedPreferences prefs;
	/**
	 * Created in onCreate; RateCallback replaces it with a fresh editor before each write.
	 */
	SharedPreferences.Editor prefsEditor;
	AdView adView;
	f interstitialAd;
	Intent launchIntent;
	
	public boolean firstRun;

	/**
	 * Builds interstitialAd from this activity and the interstitialNum string and passes it one
	 * adRequest. It then registers an InterstitialListener that keeps that same adRequest for
	 * reuse.
	 */
	void loadInterstitial()
	{
		interstitialAd = new f( this );
		interstitialAd.a( getString( R.string.interstitialNum ) );

		b_2 adRequest = new d_2().a();

		interstitialAd.a( adRequest );
		interstitialAd.a( new InterstitialListener( this, adRequest ) );
	}

	/**
	 * Handed to RateCheckTask in onCreate; its onResult decides whether showRateDialog runs.
	 */
	public RateCheckCallback rateCallback = new RateCallback( this );

	void showRateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( R.string.rta_dialog_title );
		builder.setMessage( R.string.rta_dialog_message );
		// The positive button gets a RateDialogListener and the neutral one a
		// CancelDialogListener, each built with this activity.
		builder.setPositiveButton( R.string.rta_dialog_ok, new RateDialogListener(this) );
		builder.setNeutralButton( R.string.rta_dialog_cancel, new CancelDialogListener(this) );
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	String message = "";

	@Override
	public void onBackPressed()
	{
		// Without interstitialAd the activity simply finishes. If interstitialAd.a() returns true,
		// exiting is set and b() is called before finishing. Otherwise a new request is passed and
		// an ExitCountDownTimer is started with 1000 and 500.
		if( interstitialAd != null )
		{
			if( interstitialAd.a() )
			{
				exiting = true;
				interstitialAd.b();
				finish();
			}
			else
			{
				interstitialAd.a( new d_2().a() );
				ExitCountDownTimer timer = new ExitCountDownTimer(this, 1000, 500);
				timer.start();
			}
		}
		else
		{
			finish();
		}
	}

	/**
	 * Set only in onBackPressed, just before finish.
	 */
	boolean exiting = false;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();
		// Gives the diagonal in inches as the pixel diagonal over densityDpi. Example: 1080×1920
		// at 480 dpi is sqrt(1166400+3686400) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 in, below 6.0,
		// so portrait is forced.
		double screenDiagonal = Math.sqrt( dm.widthPixels * dm.widthPixels + dm.heightPixels * dm.heightPixels ) / (double) dm.densityDpi;
		if( screenDiagonal < 6.0 )
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		if( screenWidth < screenHeight )
			orientationIndex = 0;
		else
			orientationIndex = 1;

		prefs = getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );
		prefsEditor = prefs.edit();

		// AlarmMngr
		firstRun = prefs.getBoolean( "PrviPut", true );

		// Only the first launch starts the alarm chain; from then on AlarmReceiver re-arms it
		// after each notification and on boot.
		if( firstRun )
		{
			AlarmScheduler notificationsAlarm = new AlarmScheduler( this );
			notificationsAlarm.scheduleAlarm();
			firstRun = false;
			prefsEditor.putBoolean( "PrviPut", false );
			prefsEditor.commit();
			prefsEditor.apply();
		}

		// requestWindowFeature must run before setContentView, or Android throws when the feature
		// is requested.
		requestWindowFeature( android.view.Window.FEATURE_NO_TITLE );
		getWindow().setFlags( android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView( R.layout.main );

		titleView = findViewById( R.id.txtAppTitle );
		titleView.setText( getString( R.string.main_title ).toUpperCase() );
		suffixView = findViewById( R.id.txtLWPSufix );
		if( suffixView != null )
			suffixView.setText( getString( R.string.lwp_sufix ).toUpperCase() );
		else
		{
			//If the layout doesn't have a suffix TextView
			//we'll display it on the same view, with the title
			titleView.setText( getString( R.string.main_title ).toUpperCase() + " " + getString( R.string.lwp_sufix ).toUpperCase() );
		}
		latestAppHolder = findViewById( R.id.rlLatestAppHolder );
		latestAppList = findViewById( R.id.latestAppList );

		adView = findViewById( R.id.adView );

		loadInterstitial();
		b_2 adRequest = new d_2().a();
		adView.a( adRequest );

		new LoadTitlesTask(this).execute( new Integer[0] );
		// RateCheckTask gets the application context and reports its Boolean result through
		// rateCallback.
		RateCheckTask rateThisApp = new RateCheckTask( rateCallback );

		rateThisApp.execute( new Context[] { getApplicationContext() } );

	
		shareButton = findViewById( R.id.btnShare );
		shareButton.setOnTouchListener( new ShareTouchListener(this) );

		rateButton = findViewById( R.id.btnRate );
		rateButton.setOnTouchListener( new RateTouchListener(this) );

		moreLwpButton = findViewById( R.id.btnMoreLWP );
		moreLwpButton.setOnTouchListener( new MoreAppsTouchListener(this) );

		setLwpButton = findViewById( R.id.btnSetLWP );
		setLwpButton.setOnTouchListener( new SetWallpaperTouchListener(this) );

	}
	
	
	

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// adView.a, b and c are called from onDestroy, onPause and onResume, following the
		// activity lifecycle.
		if( adView != null )
			adView.a();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if( adView != null )
			adView.b();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if( adView != null )
			adView.c();
		if( interstitialAd != null )
		{
			// Mirrors onBackPressed: when interstitialAd.a() returns false, a fresh request is
			// passed on resume.
			if( !interstitialAd.a() )
			{
				interstitialAd.a( new d_2().a() );
			}
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
}
