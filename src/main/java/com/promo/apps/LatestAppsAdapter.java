/*
 * Shows three parallel lists as list rows, each a horizontal row with an image beside a title.
 * getItem returns the row's link, so a click handler can open it. The row count comes from the
 * titles alone, so the image and link lists must hold at least as many entries, in the same order.
 */
package com.promo.apps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The promo list's rows: each app's image beside its title.
 */
public class LatestAppsAdapter extends BaseAdapter
{
	/**
	 * The three lists are stored by reference as given, so the caller keeps ownership of their
	 * contents.
	 */
	private final Context context;
	private final List<String> titles;
	private final List<Bitmap> images;
	private final List<String> links;

	public LatestAppsAdapter( Context context, List<String> titles, List<Bitmap> images, List<String> links )
	{
		this.context = context;
		this.titles = titles;
		this.images = images;
		this.links = links;
	}

	@Override
	public int getCount()
	{
		return titles.size();
	}

	@Override
	public Object getItem( int position )
	{
		return links.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// A recycled row is reused as it is. Only a new row gets its two children, the image at
		// index 0 and the title at index 1, and the two lines after this block rely on that order.
		LinearLayout row = (LinearLayout) convertView;
		if( row == null )
		{
			row = new LinearLayout( context );
			row.setPadding( 8, 8, 8, 8 );
			ImageView image = new ImageView( context );
			// The 96 by 96 size and the paddings are raw pixels and are not scaled for screen
			// density.
			row.addView( image, new LinearLayout.LayoutParams( 96, 96 ) );
			TextView title = new TextView( context );
			title.setPadding( 16, 0, 0, 0 );
			row.addView( title );
		}
		( (ImageView) row.getChildAt( 0 ) ).setImageBitmap( images.get( position ) );
		( (TextView) row.getChildAt( 1 ) ).setText( titles.get( position ) );
		return row;
	}
}
