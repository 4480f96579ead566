/*
 * Holds the room settings form: text inputs, day/night and option checkboxes, and three mode
 * checkboxes. populate fills the form from existing settings by decoding the same options number
 * that RoomSettingsClickListener builds. On OK, the click listener reads the widgets and writes
 * deskId, password, level and options back into this object before sending. ModeCheckListener
 * keeps at most one mode checked.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

public class RoomSettingsDialog extends Dialog{
	/**
	 * Widgets and fields are package-visible so the two listeners can read and update them.
	 */
	EditText levelInput, nameInput, welcomeInput, passwordInput;
	CheckBox dayMode, nightMode, option1, option2, option3, modeOne, modeTwo, modeThree;

	/**
	 * deskId is set only by populate and is sent with every OK.
	 */
	int deskId, level, options;
	String password;
	
	private Context context;
	private GameClient client;
	
	public RoomSettingsDialog(Activity activity) {
		super(activity, R.style.dialog);
		context = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_room_set);
		
		client = GameClient.getInstance();
		passwordInput = (EditText)findViewById(R.id.input_passworsd_1);
		levelInput = (EditText)findViewById(R.id.input_room_level);
		nameInput = (EditText)findViewById(R.id.input_game_name);
		welcomeInput = (EditText)findViewById(R.id.input_game_wel);
		dayMode = (CheckBox)findViewById(R.id.turth_select);
		nightMode = (CheckBox)findViewById(R.id.adventure_select);
		option1 = (CheckBox)findViewById(R.id.level_normal);
		option2 = (CheckBox)findViewById(R.id.level_active);
		option3 = (CheckBox)findViewById(R.id.level_crazy);
		modeOne = (CheckBox)findViewById(R.id.game_mode1);
		modeTwo = (CheckBox)findViewById(R.id.game_mode2);
		modeThree = (CheckBox)findViewById(R.id.game_mode3);
		
		ModeCheckListener modeListener = new ModeCheckListener(this);
		modeOne.setOnCheckedChangeListener(modeListener);
		modeTwo.setOnCheckedChangeListener(modeListener);
		modeThree.setOnCheckedChangeListener(modeListener);

		RoomSettingsClickListener clickListener = new RoomSettingsClickListener(this);
		((Button)findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
		((Button)findViewById(R.id.button_ok)).setOnClickListener(clickListener);
	}
	
	/**
	 * Short toast centred on screen with the given string resource.
	 */
	void showMessage(int id){
		Toast t = Toast.makeText(context, id, Toast.LENGTH_SHORT);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	public void populate(int deskId, String password, int level, int options, 
			String roomName, String welcome, int mode){
		this.deskId = deskId;
		this.password = password;
		passwordInput.setText(this.password);
		nameInput.setText(roomName);
		welcomeInput.setText(welcome);
		this.level = level;
		levelInput.setText(String.valueOf(level));
		
		// tens digit: day/night flags, units digit: option bit flags
		if (options / 10 == 1){
			dayMode.setChecked(true);
			nightMode.setChecked(false);
		}else if (options / 10 == 2){
			dayMode.setChecked(false);
			nightMode.setChecked(true);
		}else if (options / 10 == 3){
			dayMode.setChecked(true);
			nightMode.setChecked(true);
		}else{
			dayMode.setChecked(false);
			nightMode.setChecked(false);
		}
		// Example: 16 checks day and leaves units 6, so option1 is off and option2 and option3 are
		// on; 11 checks day and option1.
		options = options % 10;
		option1.setChecked((options % 2) == 1);
		option2.setChecked((options == 2) || (options == 3) || (options == 6) || (options == 7));
		// For units 0 to 7 this is bit 2 of the value.
		option3.setChecked(options > 3);
		
		// Each setChecked(true) fires ModeCheckListener, which clears the other two; a mode
		// outside 0 to 2 leaves all three unchecked.
		modeOne.setChecked(mode == 0);
		modeTwo.setChecked(mode == 1);
		modeThree.setChecked(mode == 2);
	}
	
	/**
	 * Updates the stored password and the field together, without touching other settings.
	 */
	public void setPassword(String password){
		this.password = password;
		passwordInput.setText(this.password);
	}
}
