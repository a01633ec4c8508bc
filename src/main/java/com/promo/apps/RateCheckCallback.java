package com.promo.apps;

/**
 * Receives the answer of a RateCheckTask on the main thread.
 */
public interface RateCheckCallback
{
	public void onResult( Boolean result );
}
