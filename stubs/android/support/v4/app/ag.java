// Stand-in for the support library's big-picture notification style, which the app calls under
// the short name ag. It hands on to android.app.Notification.BigPictureStyle.
package android.support.v4.app;

import android.app.Notification;
import android.graphics.Bitmap;

public class ag
{
	final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

	/** The picture. */
	public ag a( Bitmap picture )
	{
		style.bigPicture( picture );
		return this;
	}
}
