/*
 * Dialog button handler that cancels the dialog it was attached to, no matter which button id was
 * pressed.
 */
package com.vellalia.ramalivewallpaper;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	
    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }
    
	public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
	}
}
