package com.promo.apps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellalia.ramalivewallpaper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The latest apps of the promo feed, whose address is the latestAppsUrl string: a JSON object
 * whose "apps" hold a title, an image address (relative to the feed's) and a link each. The feed
 * and its images are kept on the device and fetched again only once the refresh period is over.
 */
public class LatestAppsLoader
{
	private static final String CACHE = "latest_apps";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public final List<String> titles = new ArrayList<String>();
	public final List<Bitmap> images = new ArrayList<Bitmap>();
	public final List<String> links = new ArrayList<String>();
	private final long refreshPeriodMillis;

	public LatestAppsLoader( Context context, int refreshPeriodInDays )
	{
		this.refreshPeriodMillis = refreshPeriodInDays * DAY_MILLIS;
	}

	/** Fills the lists; a bad address, a network failure or a bad feed throws. */
	public void load( Context context ) throws IOException, JSONException
	{
		SharedPreferences cache = context.getSharedPreferences( CACHE, Context.MODE_PRIVATE );
		File imageDir = new File( context.getCacheDir(), CACHE );
		URL feedUrl = new URL( context.getString( R.string.latestAppsUrl ) );
		String feed = cache.getString( "feed", null );
		long now = System.currentTimeMillis();
		boolean fresh = feed != null && now - cache.getLong( "time", 0 ) < refreshPeriodMillis;
		if( !fresh )
			feed = new String( fetch( feedUrl ), "UTF-8" );

		JSONArray apps = new JSONObject( feed ).getJSONArray( "apps" );
		imageDir.mkdirs();
		for( int i = 0; i < apps.length(); i++ )
		{
			JSONObject app = apps.getJSONObject( i );
			File imageFile = new File( imageDir, i + ".img" );
			if( !fresh )
			{
				try( OutputStream out = new FileOutputStream( imageFile ) )
				{
					out.write( fetch( new URL( feedUrl, app.getString( "image" ) ) ) );
				}
			}
			titles.add( app.getString( "title" ) );
			images.add( BitmapFactory.decodeFile( imageFile.getPath() ) );
			links.add( app.getString( "link" ) );
		}
		if( !fresh )
			cache.edit().putString( "feed", feed ).putLong( "time", now ).commit();
	}

	private static byte[] fetch( URL url ) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout( 10000 );
		connection.setReadTimeout( 10000 );
		try( InputStream in = connection.getInputStream() )
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for( int n; ( n = in.read( buffer ) ) > 0; )
				bytes.write( buffer, 0, n );
			return bytes.toByteArray();
		}
		finally
		{
			connection.disconnect();
		}
	}
}
