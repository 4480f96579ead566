/*
 * Edits the nickname. The field is prefilled from LocalUserData. onSaveUserNick trims the input,
 * requires 1 to 8 characters and stores the text in nick. It then starts a ChangeUserNickRunnable
 * on a new thread with this activity, and a ChangeUserNickHandler is set as messageHandler.
 */
package com.i428.sylefen.activity.online;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.model.LocalUserData;

public class ChangeUserNickActivity extends MyBaseActivity{
	
	private EditText nickField;
	String nick;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updateusernick);
		nickField = (EditText)findViewById(R.id.change_input_nick);
		messageHandler=new ChangeUserNickHandler(this);
		nickField.setText(LocalUserData.getInstance().nick);
	}
	/**
	 * 修改昵称
	 * @param view
	 */
	public void onSaveUserNick(final View view){
		// The text is stored on the activity because the runnable is given only the activity, not
		// the text.
		nick = nickField.getText().toString().trim();

		if(nick.length()<1||nick.length()>8){
			showShortToast(R.string.update_nick_msg1);
			return;
		}
		
		new Thread(new ChangeUserNickRunnable(this)).start();

	}	
	

}
