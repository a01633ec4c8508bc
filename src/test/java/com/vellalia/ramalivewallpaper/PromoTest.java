/*
 * Robolectric tests of the promo list on the launcher and settings screens, run against a real
 * HTTP server on the feed's own host and port. Each request is counted and answered from an
 * in-memory map of paths to file bytes. A test can replace a file or stop the server to force a
 * failure. The counts show that the feed and its images are fetched once and then read from the
 * device cache within the refresh period.
 */
package com.vellalia.ramalivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The promo feed served on loopback, from the files in stubs/promo-feed, at the address the app is set to. */
@RunWith( RobolectricTestRunner.class )
public class PromoTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Keys are file names with a leading slash, so each image path the loader resolves against the
	 * feed address finds its bytes.
	 */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/**
	 * Atomic because the server's handler runs on the server's own thread while the test reads the
	 * count.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private HttpServer server;

	@Before
	public void serveTheFeed() throws IOException
	{
		ShadowPausedAsyncTask.overrideExecutor( Runnable::run );
		for( File file : new File( "stubs/promo-feed" ).listFiles() )
			files.put( "/" + file.getName(), Files.readAllBytes( file.toPath() ) );
		URL feed = new URL( app.getString( R.string.latestAppsUrl ) );
		// Binding to the host and port of the configured address lets the app reach this server
		// without change. A backlog of 0 means the system default.
		server = HttpServer.create( new InetSocketAddress( feed.getHost(), feed.getPort() ), 0 );
		server.createContext( "/", exchange -> {
			requests.incrementAndGet();
			byte[] body = files.get( exchange.getRequestURI().getPath() );
			// An unknown path gets a 404 with no body (length -1), and the connection's
			// getInputStream then throws.
			exchange.sendResponseHeaders( body == null ? 404 : 200, body == null ? -1 : body.length );
			if( body != null )
				exchange.getResponseBody().write( body );
			exchange.close();
		} );
		server.start();
	}

	@After
	public void stop()
	{
		server.stop( 0 );
	}

	/** Taps a row of the list and gives the address that opens. */
	private static String tap( Activity activity, ListView list, int row )
	{
		// The row view is built fresh and passed as the clicked view. Position and id are both the
		// row index, matching getItemId.
		list.performItemClick( list.getAdapter().getView( row, null, list ), row, row );
		return shadowOf( activity ).getNextStartedActivity().getDataString();
	}

	@Test
	public void launcherListsTheFeedOnceAPeriodAndATapOpensTheLink()
	{
		MainActivity activity = Robolectric.setupActivity( MainActivity.class );
		assertEquals( View.VISIBLE, activity.latestAppHolder.getVisibility() );
		assertEquals( 2, activity.latestAppList.getAdapter().getCount() );
		View row = activity.latestAppList.getAdapter().getView( 1, null, activity.latestAppList );
		assertEquals( "Sample Forest Live Wallpaper", ( (TextView) ( (android.view.ViewGroup) row ).getChildAt( 1 ) ).getText().toString() );
		assertEquals( "market://details?id=com.example.forestlivewallpaper", tap( activity, activity.latestAppList, 1 ) );
		assertEquals( 3, requests.get() ); // the feed and its two images

		// A second launch within the refresh period reads the cached feed and images, so the
		// request count stays at 3.
		activity = Robolectric.setupActivity( MainActivity.class );
		assertEquals( 2, activity.latestAppList.getAdapter().getCount() );
		assertEquals( 3, requests.get() );
	}

	@Test
	public void failedLoadIsLoggedAndTheListStaysHidden()
	{
		// A feed with no "apps" array makes getJSONArray throw. Its message is logged and the
		// holder stays hidden.
		files.put( "/latest_apps.json", "{\"games\": []}".getBytes() );
		MainActivity activity = Robolectric.setupActivity( MainActivity.class );
		assertEquals( View.GONE, activity.latestAppHolder.getVisibility() );
		assertEquals( "No value for apps", ShadowLog.getLogsForTag( "LWP_LOG" ).get( 0 ).msg );

		// The bad feed was never cached, because the feed is stored only after it parses. This
		// start therefore fetches again, the refused connection is logged, and the list stays
		// hidden.
		server.stop( 0 );
		activity = Robolectric.setupActivity( MainActivity.class );
		assertEquals( View.GONE, activity.latestAppHolder.getVisibility() );
		assertFalse( ShadowLog.getLogsForTag( "LWP_LOG" ).get( 1 ).msg.isEmpty() );
	}

	@Test
	public void settingsListTheFeedAndATapOpensTheLink()
	{
		// The settings screen shows the same two rows, and row 0 opens the first app's link.
		WallpaperSettings settings = Robolectric.setupActivity( WallpaperSettings.class );
		assertEquals( 2, settings.latestAppList.getAdapter().getCount() );
		assertEquals( "market://details?id=com.example.oceanlivewallpaper", tap( settings, settings.latestAppList, 0 ) );
	}
}
