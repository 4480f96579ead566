/*
 * Handles the two buttons of a PasswordDialog: cancel closes it, and the other button sends the
 * typed password for the client's current desk and then closes it.
 */
package com.i428.sylefen.view.online;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class PasswordClickListener implements View.OnClickListener{
	final PasswordDialog dialog;
	final Context context;
	
	PasswordClickListener(PasswordDialog dialog, Context context){
		this.dialog = dialog;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancel){
			dialog.dismiss();
		}else{
			String string = dialog.passwordField.getText().toString().trim();
			// Only a trimmed, non-empty, all-digit entry is sent; for example "0042" goes out as
			// {"deskid":<deskId>,"pass":"0042"} under message type 31.
			if (string == null || string.isEmpty() || !string.matches("\\d*")){
				Toast.makeText(context, "请输入正确的密码", Toast.LENGTH_LONG).show();
			}else{
				GameClient client = GameClient.getInstance();
				client.sendMessage(31,
						"{\"deskid\":"+client.deskId + ",\"pass\":\""+string+"\"}");
				dialog.dismiss();
			}
		}
	}
}
