/*
 * Closes the VIP game's result dialog when its button is tapped, keeping the activity's
 * resultShown flag in step with the screen.
 */
package com.i428.sylefen.activity.online;

import android.view.View;

class ResultDialogListener implements View.OnClickListener
{
	final VIPOnlineGameActivity activity;

	ResultDialogListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// hide() keeps the dialog instance for reuse. resultShown is cleared with it so the flag
		// matches what is on screen.
		this.activity.resultDialog.hide();
		this.activity.resultShown = false;
	}
}
