/*
 * Dismisses the given dialog on any click. The activity reference is kept, but onClick does not
 * read it.
 */
package com.sylefen.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 点按钮关闭对话框
 */
class DialogDismissListener implements View.OnClickListener {
	final MyBaseActivity activity;
	final Dialog dialog;
	DialogDismissListener(MyBaseActivity ac,Dialog d){
		activity=ac;
		dialog=d;
	}
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
