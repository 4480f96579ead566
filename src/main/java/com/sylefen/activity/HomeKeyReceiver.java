/*
 * Broadcast receiver that stops the music when ACTION_CLOSE_SYSTEM_DIALOGS arrives with the
 * home-key or recent-apps reason. Other reasons and other actions are ignored.
 */
package com.sylefen.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.i428.sylefen.core.SoundManager;

class HomeKeyReceiver extends BroadcastReceiver {
	final MyBaseActivity activity;
	String reasonExtraKey = "reason";
	String homeKeyValue = "homekey";
	String recentAppsValue = "recentapps";
	
	HomeKeyReceiver(MyBaseActivity ac){
		activity = ac;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        	String reason = intent.getStringExtra(reasonExtraKey);
        	// TextUtils.equals accepts a missing reason extra, which then matches neither value.
        	if (TextUtils.equals(reason, homeKeyValue)) {
        		SoundManager.getInstance().stopMusic();
            } else if (TextUtils.equals(reason, recentAppsValue)) {
            	SoundManager.getInstance().stopMusic();
            }
        }
	}

}
