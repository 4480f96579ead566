/*
 * Confirms logout from the menu. On the positive button it clears the stored auth, reloads the
 * user info with null, disconnects the game client and shows a hint. Any button dismisses the
 * dialog.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;

class MenuConfirmListener implements DialogInterface.OnClickListener{

	final MenuActivity menuActivity ;
	
	MenuConfirmListener(MenuActivity ma){
		menuActivity = ma;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			LocalUserData.getInstance().clearAuth(); 
			LocalUserData.getInstance().loadUserInfo(null,true);
			GameClient.getInstance().disconnect();	
			menuActivity.showShortToast(R.string.logout_hint);
		}
		dialog.dismiss();
		
	}
	
}
