/*
 * Lets the user change the password. onChangePassWord trims three fields and requires each to be 8
 * to 20 characters long. It also requires the new and confirmation values to be equal. It then
 * starts a ChangePassWordRunnable on a new thread with the old and new passwords. The
 * ChangePassWordHandler is created in onCreate, before any button press can start that thread.
 */
package com.i428.sylefen.activity.online;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.model.LocalUserData;

public class ChangePassWordActivity extends MyBaseActivity{
	
	private EditText oldPasswordField;
	private EditText newPasswordField;
	private EditText confirmPasswordField;
	protected Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		oldPasswordField = (EditText)findViewById(R.id.change_input_oldpass);
		newPasswordField = (EditText)findViewById(R.id.change_input_newwpass);
		confirmPasswordField = (EditText)findViewById(R.id.change_input_renewwpass);
		handler=new ChangePassWordHandler(this);
	}
	/**
	 * 修改密码
	 * @param view
	 */
	public void onChangePassWord(final View view){
		LocalUserData.getInstance();

		String oldPass = oldPasswordField.getText().toString().trim();
		String newPass = newPasswordField.getText().toString().trim();
		String confirmPass = confirmPasswordField.getText().toString().trim();
	
		// The checks run in order and stop at the first failure with a toast. For example, a
		// 7-character old password reports only that problem, even if the other fields are also
		// wrong.
		if(oldPass.length()<8||oldPass.length()>20){
			showShortToast(R.string.password_length);
			return;
		}
		
		if(newPass.length()<8||newPass.length()>20){
			showShortToast(R.string.new_password_length);
			return;
		}
		
		// The confirmation field reuses the message for the new password's length.
		if(confirmPass.length()<8||confirmPass.length()>20){
			showShortToast(R.string.new_password_length);
			return;
		}
		
		if(!newPass.equals(confirmPass)){
			showShortToast(R.string.password_equal);
			return;
		}
		// The work runs off the UI thread, and the runnable receives this activity along with both
		// trimmed passwords.
		new Thread(new ChangePassWordRunnable(this,oldPass,newPass)).start();

	}	
	

}
