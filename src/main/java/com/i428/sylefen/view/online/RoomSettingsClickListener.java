/*
 * Validates the room settings form of a RoomSettingsDialog. When every field passes, it sends the
 * settings as one JSON message of type 154 and hides the dialog; cancel just hides it. The first
 * invalid field shows a toast and stops the send, but password, level and options already written
 * back to the dialog stay there.
 */
package com.i428.sylefen.view.online;

import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class RoomSettingsClickListener implements View.OnClickListener{
	final RoomSettingsDialog dialog;
	
	RoomSettingsClickListener(RoomSettingsDialog dialog){
		this.dialog = dialog;
	}
	
	// escapes text placed inside a JSON string literal
	private static String escapeJson(String text){
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled.
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancel){
			dialog.hide();
		}else{
			dialog.password = dialog.passwordInput.getText().toString().trim();
			// An empty password is allowed; otherwise it must be 1 to 4 digits.
			if (dialog.password != null && !dialog.password.isEmpty()){
				if (dialog.password.length() > 4){
					dialog.showMessage(R.string.wrong_password);
					return;
				}
				
				if (!dialog.password.matches("\\d*")){
					dialog.showMessage(R.string.wrong_password);
					return;
				}
			}
			
			String levelString = dialog.levelInput.getText().toString().trim();
			dialog.level = 0;
			if (levelString != null && !levelString.isEmpty()){
				if (!levelString.matches("\\d*")){
					dialog.showMessage(R.string.wrong_level);
					return;
				}
				// Digit strings too long for an int, such as "99999999999", fail here; the
				// accepted range is 0 to 100.
				try {
					dialog.level = Integer.parseInt(levelString);
				} catch (NumberFormatException tooLong) {
					dialog.showMessage(R.string.wrong_level);
					return;
				}
				if (dialog.level > 100){
					dialog.showMessage(R.string.wrong_level);
					return;
				}
			}
			
			dialog.options = 0;
			// Example: day, option2 and option3 checked gives 10+2+4=16. The option bits count
			// only when day or night is checked, and a zero units digit becomes 1, so day alone
			// gives 11 and nothing checked gives 1.
			if (dialog.dayMode.isChecked())dialog.options += 10;
			if (dialog.nightMode.isChecked())dialog.options += 20;
			if (dialog.options > 0){
				if (dialog.option1.isChecked())dialog.options += 1;
				if (dialog.option2.isChecked())dialog.options += 2;
				if (dialog.option3.isChecked())dialog.options += 4;
			}
			if (dialog.options % 10 == 0)dialog.options ++;
			
			int mode = 0;
			if (dialog.modeTwo.isChecked()){
				mode = 1;
			}else if (dialog.modeThree.isChecked())mode = 2;
			
			// Name and welcome are not trimmed, and an empty one is left out of the JSON.
			String name = dialog.nameInput.getText().toString();
			if (name != null && !name.isEmpty()){
				if (name.length() > 15){
					dialog.showMessage(R.string.room_name_too_long);
					return;
				}
			}else name = null;

			String welcome = dialog.welcomeInput.getText().toString();
			if (welcome != null && !welcome.isEmpty()){
				if (welcome.length() > 30){
					dialog.showMessage(R.string.room_welcome_too_long);
					return;
				}
			}else welcome = null;
			
			GameClient.getInstance().sendMessage(
					154,
					String.format("{\"pass\":\"%s\",\"did\":%d,\"level\":%d,\"tod\":%d,\"type\":%d%s%s}",
							dialog.password == null ? "" : dialog.password, dialog.deskId, 
							dialog.level, dialog.options, mode,
							name == null ? "" : (",\"name\":\"" + escapeJson(name) + "\""),
							welcome == null ? "" : (",\"wel\":\"" + escapeJson(welcome) + "\"")));
			
			dialog.hide();
		}
	}			
}
