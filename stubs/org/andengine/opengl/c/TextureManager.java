// Stand-in for the game engine's texture manager: it keeps the atlases loaded into it.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class TextureManager
{
	public final List<org.andengine.opengl.c.a.a.a_2> loaded = new ArrayList<org.andengine.opengl.c.a.a.a_2>();

	public void load( org.andengine.opengl.c.a.a.a_2 atlas )
	{
		if( !loaded.contains( atlas ) )
			loaded.add( atlas );
	}
}
