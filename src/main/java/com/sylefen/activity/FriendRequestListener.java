/*
 * Answers a friend request from a dialog. The positive button sends code 102 with res 1 for the
 * uid, and any other button sends res 0, for example {"res":0,"uid":42}. The dialog is dismissed
 * either way.
 */
package com.sylefen.activity;

import android.content.DialogInterface;

import com.i428.sylefen.core.client.GameClient;

class FriendRequestListener implements DialogInterface.OnClickListener {
	final MyBaseActivity activity;
	final int uid;
	FriendRequestListener(MyBaseActivity ac,int id){
		activity=ac;
		uid = id;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_POSITIVE){
			GameClient.getInstance().sendMessage(102, "{\"res\":1,\"uid\":"+uid+"}");			
		}else{
			GameClient.getInstance().sendMessage(102, "{\"res\":0,\"uid\":"+uid+"}");
		}
		dialog.dismiss();
	}
	
	
}
