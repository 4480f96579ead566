/*
 * Forwards every click from the profile dialog's buttons to PlayerInfoDialog.onViewClick.
 */
package com.i428.sylefen.view.online;

import android.view.View;

class PlayerInfoClickListener implements View.OnClickListener{
	final PlayerInfoDialog dialog;
	
	PlayerInfoClickListener(PlayerInfoDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.onViewClick(view);
	}
}
