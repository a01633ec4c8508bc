/*
 * Timer that finishes the activity once its full duration has elapsed; ticks do nothing, so
 * countDownInterval has no visible effect.
 */
package com.vellalia.ramalivewallpaper;

import android.os.CountDownTimer;

class ExitCountDownTimer extends CountDownTimer {
	
    final MainActivity activity;
    
	ExitCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		if (this.activity.interstitialAd != null && this.activity.interstitialAd.a()) {
			// exiting is already true when b() runs, and finish() follows whether or not this
			// branch was taken.
			this.activity.exiting = true;
			this.activity.interstitialAd.b();
		}
		this.activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
