/*
 * Click handler that dismisses its dialog. The stored activity is never read by onClick.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final MyBaseActivity activity;
	final Dialog dialog;
	DialogCloseListener(MyBaseActivity ac,Dialog d){
		activity=ac;
		dialog=d;
	}
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
