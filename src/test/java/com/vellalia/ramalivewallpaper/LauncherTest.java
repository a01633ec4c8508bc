/*
 * Robolectric tests of the launcher activity. They cover its first-start work, and the share,
 * rate, more-wallpapers and set-wallpaper buttons with their store, web and error fallbacks. They
 * also cover the rating prompt on online starts and the back key's interstitial. Async tasks run
 * inline and each activity is set up through Robolectric, so all of its setup has run before the
 * asserts. onlyOpens turns on strict activity resolution to force each fallback path.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith( RobolectricTestRunner.class )
public class LauncherTest
{
	/**
	 * The store page that a successful rate, from the button or from the prompt, is expected to
	 * open.
	 */
	private static final String STORE_PAGE = "market://details?id=com.vellalia.ramalivewallpaper";
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences( UIApplication.prefsName, Context.MODE_PRIVATE );

	@Before
	public void runTasksAtOnce()
	{
		// Runs every AsyncTask on the calling thread, so background work started by the activity
		// finishes inside start().
		ShadowPausedAsyncTask.overrideExecutor( Runnable::run );
	}

	private MainActivity start()
	{
		return Robolectric.setupActivity( MainActivity.class );
	}

	private static void tap( View button )
	{
		// A down event followed by an up event lets the button's own touch handling produce the
		// click, as a real tap would.
		button.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0 ) );
		button.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_UP, 0, 0, 0 ) );
	}

	/** Clicks a dialog button; the dialog hands the click on through the main looper. */
	private static void click( AlertDialog dialog, int button )
	{
		dialog.getButton( button ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
	}

	private Uri nextStarted( MainActivity activity )
	{
		return shadowOf( activity ).getNextStartedActivity().getData();
	}

	/** From now on only the given address opens; any other start fails as with no app for it. */
	private void onlyOpens( String uri )
	{
		// With strict checking, a start that nothing resolves throws ActivityNotFoundException,
		// which the activity is expected to turn into its error toast. Passing null leaves every
		// address unresolved.
		shadowOf( app ).checkActivities( true );
		if( uri == null )
			return;
		// Registers one viewer activity for exactly this VIEW address, so it is the only start
		// that resolves.
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "com.example.browser.Browser";
		shadowOf( app.getPackageManager() ).addResolveInfoForIntent( new Intent( Intent.ACTION_VIEW, Uri.parse( uri ) ), browser );
	}

	@Test
	public void firstStartShowsTheTitleAndSchedulesTheAlarmOnce()
	{
		MainActivity activity = start();
		assertEquals( "RAMA", ( (TextView) activity.findViewById( R.id.txtAppTitle ) ).getText().toString() );
		assertEquals( "LIVE WALLPAPER", ( (TextView) activity.findViewById( R.id.txtLWPSufix ) ).getText().toString() );
		// After the first start the "PrviPut" flag reads false, the banner has been given a
		// request, and an alarm whose action is the package name is pending.
		assertFalse( prefs.getBoolean( "PrviPut", true ) );
		assertNotNull( activity.adView.request );
		AlarmManager alarms = (AlarmManager) app.getSystemService( Context.ALARM_SERVICE );
		assertEquals( app.getPackageName(), shadowOf( shadowOf( alarms ).getNextScheduledAlarm().operation ).getSavedIntent().getAction() );

		// The alarm was taken off the queue above, so a null peek shows that the second start set
		// no alarm.
		start();
		assertNull( shadowOf( alarms ).peekNextScheduledAlarm() );
	}

	@Test
	public void shareOffersTheStoreLinkOrShowsItsError()
	{
		MainActivity activity = start();
		tap( activity.shareButton );
		// Sharing goes through a chooser that wraps a plain-text send of the web store address.
		Intent chooser = shadowOf( activity ).getNextStartedActivity();
		assertEquals( Intent.ACTION_CHOOSER, chooser.getAction() );
		Intent share = chooser.getParcelableExtra( Intent.EXTRA_INTENT );
		assertEquals( "text/plain", share.getType() );
		assertEquals( "http://play.google.com/store/apps/details?id=com.vellalia.ramalivewallpaper", share.getStringExtra( Intent.EXTRA_TEXT ) );

		// With nothing resolvable, starting the chooser fails and the share error toast shows.
		onlyOpens( null );
		tap( activity.shareButton );
		assertEquals( app.getString( R.string.share_error ), ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void rateOpensTheStoreThenTheWebPageElseShowsItsError()
	{
		MainActivity activity = start();
		tap( activity.rateButton );
		assertEquals( STORE_PAGE, nextStarted( activity ).toString() );
		// Opening the store page leaves rateCounter at 100. The counter is set back to 0 before
		// the next case.
		assertEquals( 100, prefs.getInt( "rateCounter", 0 ) );

		prefs.edit().putInt( "rateCounter", 0 ).commit();
		String web = "http://play.google.com/store/apps/details?id=com.vellalia.ramalivewallpaper";
		// Only the web address resolves, so the market start fails and the web page opens in its
		// place.
		onlyOpens( web );
		tap( activity.rateButton );
		assertEquals( web, nextStarted( activity ).toString() );
		assertEquals( 100, prefs.getInt( "rateCounter", 0 ) );

		// With the browser removed nothing resolves: the rating error shows and rateCounter ends
		// at 1, not 100.
		shadowOf( app.getPackageManager() ).removeResolveInfosForIntent( new Intent( Intent.ACTION_VIEW, Uri.parse( web ) ), "com.example.browser" );
		tap( activity.rateButton );
		assertEquals( app.getString( R.string.rating_error ), ShadowToast.getTextOfLatestToast() );
		assertEquals( 1, prefs.getInt( "rateCounter", 0 ) );
	}

	@Test
	public void moreWallpapersSearchesTheStoreThenTheWebElseShowsItsError()
	{
		MainActivity activity = start();
		tap( activity.moreLwpButton );
		// The store search is tried first, then the same search on the web, then the error toast.
		assertEquals( "market://search?q=pub:Vellalia", nextStarted( activity ).toString() );

		String web = "http://play.google.com/store/search?q=pub:Vellalia";
		onlyOpens( web );
		tap( activity.moreLwpButton );
		assertEquals( web, nextStarted( activity ).toString() );

		shadowOf( app.getPackageManager() ).removeResolveInfosForIntent( new Intent( Intent.ACTION_VIEW, Uri.parse( web ) ), "com.example.browser" );
		tap( activity.moreLwpButton );
		assertEquals( app.getString( R.string.gp_error ), ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void setWallpaperOpensThePreviewOrShowsItsError()
	{
		MainActivity activity = start();
		tap( activity.setLwpButton );
		Intent preview = shadowOf( activity ).getNextStartedActivity();
		// The button asks the system to preview this package's wallpaper component.
		assertEquals( WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction() );
		assertEquals( new ComponentName( app, WallpaperActivity.class ), preview.getParcelableExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT ) );

		onlyOpens( null );
		tap( activity.setLwpButton );
		assertEquals( app.getString( R.string.loading_lwp_error ), ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void ratingPromptShowsOnTheSecondAndFourthOnlineStart()
	{
		MainActivity activity = null;
		// Four online starts: the shown-dialog count must grow by one only on starts 2 and 4, each
		// measured against the count before that start.
		for( int startNumber = 1; startNumber <= 4; startNumber++ )
		{
			int shown = ShadowDialog.getShownDialogs().size();
			activity = start();
			assertEquals( "start " + startNumber, startNumber % 2 == 0 ? shown + 1 : shown, ShadowDialog.getShownDialogs().size() );
		}
		// Accepting the latest prompt opens the store page and stores 100.
		click( (AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE );
		assertEquals( STORE_PAGE, nextStarted( activity ).toString() );
		assertEquals( 100, prefs.getInt( "rateCounter", 0 ) );

		prefs.edit().putInt( "rateCounter", 1 ).commit();
		activity = start();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The latest dialog is taken as this start's prompt. The neutral button only dismisses it
		// and starts nothing.
		click( dialog, DialogInterface.BUTTON_NEUTRAL );
		assertFalse( dialog.isShowing() );
		assertNull( shadowOf( activity ).getNextStartedActivity() );

		prefs.edit().putInt( "rateCounter", 1 ).commit();
		start();
		// Strict resolution is turned on after the prompt is already shown, so only the positive
		// button's store start fails. That gives the rating error and leaves rateCounter at 1.
		onlyOpens( null );
		click( (AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE );
		assertEquals( app.getString( R.string.rating_error ), ShadowToast.getTextOfLatestToast() );
		assertEquals( 1, prefs.getInt( "rateCounter", 0 ) );
	}

	@Test
	public void ratingPromptNeverShowsOffline()
	{
		// With no active network the device counts as offline, so no dialog appears and
		// rateCounter stays 1.
		shadowOf( (ConnectivityManager) app.getSystemService( Context.CONNECTIVITY_SERVICE ) ).setActiveNetworkInfo( null );
		prefs.edit().putInt( "rateCounter", 1 ).commit();
		start();
		assertTrue( ShadowDialog.getShownDialogs().isEmpty() );
		assertEquals( 1, prefs.getInt( "rateCounter", 0 ) );
	}

	@Test
	public void backShowsALoadedInterstitialAndClosesElseClosesASecondLater()
	{
		MainActivity activity = start();
		int requests = activity.interstitialAd.requests;
		// With no interstitial loaded, back requests one more ad and does not finish. The activity
		// finishes only once the main looper has advanced one second.
		activity.onBackPressed();
		assertEquals( requests + 1, activity.interstitialAd.requests );
		assertFalse( activity.isFinishing() );
		shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 1 ) );
		assertTrue( activity.isFinishing() );

		activity = start();
		// A filled interstitial is shown exactly once on back, and the activity finishes right
		// away.
		activity.interstitialAd.fill();
		activity.onBackPressed();
		assertEquals( 1, activity.interstitialAd.shown );
		assertTrue( activity.isFinishing() );
	}
}
