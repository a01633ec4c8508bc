// Stand-in for the support library's notification builder, which the app calls under the short
// name ai. It hands every call on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class ai
{
	private final Notification.Builder builder;

	public ai( Context context )
	{
		builder = new Notification.Builder( context );
	}

	/** Small icon. */
	public ai a( int icon )
	{
		builder.setSmallIcon( icon );
		return this;
	}

	/** Title. */
	public ai a( CharSequence title )
	{
		builder.setContentTitle( title );
		return this;
	}

	/** Text. */
	public ai b( CharSequence text )
	{
		builder.setContentText( text );
		return this;
	}

	/** Whether a tap cancels the notification. */
	public ai a( boolean autoCancel )
	{
		builder.setAutoCancel( autoCancel );
		return this;
	}

	/** Defaults (sound, vibration, lights). */
	public ai b( int defaults )
	{
		builder.setDefaults( defaults );
		return this;
	}

	/** Style. */
	public ai a( ag style )
	{
		builder.setStyle( style.style );
		return this;
	}

	/** Content intent. */
	public ai a( PendingIntent intent )
	{
		builder.setContentIntent( intent );
		return this;
	}

	/** Action button. */
	public ai a( int icon, CharSequence title, PendingIntent intent )
	{
		builder.addAction( icon, title, intent );
		return this;
	}

	/** Builds the notification. */
	public Notification a()
	{
		return builder.build();
	}
}
