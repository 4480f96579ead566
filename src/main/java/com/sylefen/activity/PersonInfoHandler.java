/*
 * Handler that passes every message it receives to PersonInfoActivity.onHandlerMessage.
 */
package com.sylefen.activity;

import android.os.Handler;
import android.os.Message;

class PersonInfoHandler extends Handler{
	final PersonInfoActivity activity;
	
	PersonInfoHandler(PersonInfoActivity ac){
		activity=ac;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.onHandlerMessage(msg);

	}
	
	
}
