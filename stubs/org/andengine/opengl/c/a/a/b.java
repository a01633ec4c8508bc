// Stand-in for the game engine's texture region factory: it reads the asset through the
// context's AssetManager and places a region of the image's size on the atlas.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class b
{
	public static org.andengine.opengl.c.c.b a( a_2 atlas, Context context, String assetPath, int x, int y )
	{
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try( InputStream in = context.getAssets().open( assetPath ) )
		{
			BitmapFactory.decodeStream( in, null, bounds );
		}
		catch( IOException e )
		{
			throw new UncheckedIOException( e );
		}
		org.andengine.opengl.c.c.b region = new org.andengine.opengl.c.c.b( atlas, assetPath, x, y, bounds.outWidth, bounds.outHeight );
		atlas.sources.add( region );
		return region;
	}
}
