/*
 * Signs the user in with a user name and password, through a Weibo authorization screen, or
 * through registration, and closes with RESULT_OK once signed in. Password login and OAuth login
 * run LoginTask or LoginRequestTask on a new thread. handleLoginResult then reads the server's
 * JSON answer on the UI thread through handler. loginType records which path started the attempt
 * and is saved with the token, so it must be set before the task starts.
 */
package com.i428.sylefen.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.sylefen.activity.RegisterActivity;
import com.sylefen.activity.WeiboAuthActivity;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.view.online.AvatarImageView;

import org.json.JSONObject;

/**
 * Login activity.
 */
public class LoginActivity extends MyBaseActivity {

	private EditText usernameInput;
	private EditText passwordInput;
	private Button loginButton;
	String username;
	String password;
	private AvatarImageView avatarView;
	private boolean passwordVisible;

	// Handler, from non-UI thread to UI thread, handling login result callback
	Handler handler;
	/**
	 * 1 for password login, and 2 or 3 for the two Weibo kinds. The OAuth path overwrites it with
	 * the auth_type that comes back.
	 */
	int loginType;

	/**
	 * Acts only on messages whose what is 1 and whose obj is the server reply as a string or null.
	 * The login button is re-enabled first, so every outcome, including a parse error, leaves it
	 * usable. ret 0 means success: token, key and expire are saved with loginType and the screen
	 * closes. Any other ret shows msg, and a reply without ret shows the generic failure text.
	 */
	void handleLoginResult(Message msg) {
		try {
			if (msg.what == 1) {
				loginButton.setEnabled(true);
				String result = (String) msg.obj;
				if (result == null) {
					showShortToast(R.string.login_msg3);
				} else {
					JSONObject obj = new JSONObject(result);
					if (obj.has("ret")) {
						if (obj.getInt("ret") == 0) {
							String token = obj.getString("token");
							String uid = obj.getString("key");
							int expiredAt = obj.getInt("expire");
							// save login data
							LocalUserData.getInstance().saveAuth(loginType, token,
									uid, expiredAt);
							setResult(RESULT_OK);
							finish();
							overridePendingTransition(
									R.anim.silent_translate_in,
									R.anim.slide_out_bottom_payment);
						} else {
							showShortToast(obj.getString("msg"));
						}
					} else {
						// wrong format
						showShortToast(R.string.login_msg3);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showShortToast(R.string.login_msg3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the register screen. Its RESULT_OK is passed straight through, and this
		// screen closes as it does after a login.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
				overridePendingTransition(R.anim.silent_translate_in,
						R.anim.slide_out_bottom_payment);
			}
		} else if (requestCode == 2) {
			// weibo authorize result
			if (resultCode == RESULT_OK) {
				// Missing extras fall back to auth type 3 and an expiry of 864000.
				int authType = data.getIntExtra("auth_type", 3);
				String openid = data.getStringExtra("openid");
				String accessToken = data.getStringExtra("token");
				int expireIn = data.getIntExtra("expire", 864000);
				loginType = authType;
				showShortToast(R.string.login_oauth_succ);
				// post and login
				new Thread(new LoginRequestTask(this,
						authType, openid, accessToken, expireIn)).start();
			}
		}
	}

	@Override
	public void onBackToParent(View view) {
		setResult(RESULT_CANCELED);
		finish();
		overridePendingTransition(R.anim.silent_translate_in,
				R.anim.slide_out_bottom_payment);
	}

	public void onChangePassWordShowType(View view) {
		if (passwordVisible) {
			passwordVisible = false;
			((ImageButton) view).setImageResource(R.drawable.eyegray);
			passwordInput
					.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
							| InputType.TYPE_CLASS_TEXT);
		} else {
			passwordVisible = true;
			((ImageButton) view).setImageResource(R.drawable.eyegreen);
			passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.login_button);
		avatarView = (AvatarImageView) findViewById(R.id.login_avatar);
		passwordVisible = false;

		// create handler
		handler = new LoginHandler(this);

		// restore user name from preference setting
		LocalUserData ubd = LocalUserData.getInstance();
		// When no name is cached, the stored account is looked up first and the field is then
		// checked again. With no saved account, the name box starts empty.
		if (ubd.lingxiName == null) {
			ubd.getUsedLingxiAccount();
		}
		if (ubd.lingxiName != null) {
			usernameInput.setText(ubd.lingxiName);
		}
		if (ubd.lingxiAvatar != null) {
			avatarView.loadImage(ubd.lingxiAvatar,
					false);
		}
	}

	public void onFreeRegister(View view) {
		// goto register page
		Intent intent = new Intent(this, RegisterActivity.class);
		startActivityForResult(intent, 1);
	}

	public void onLoginStart(View view) {
		// The button stays disabled while a request runs, and each early return below re-enables
		// it.
		view.setEnabled(false);

		loginType = 1;
		username = usernameInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		if (username == null || username.isEmpty()) {
			showShortToast(R.string.login_msg1);
			view.setEnabled(true);
			return;
		}
		// The password must have at least 8 characters after trimming.
		if (password == null || password.isEmpty() || password.length() < 8) {
			showShortToast(R.string.login_msg2);
			view.setEnabled(true);
			return;
		}
		loginType = 1;
		// submit data to server
		new Thread(new LoginTask(this)).start();
	}

	public void onLoginWithSinaWeibo(View view) {
		loginType = 2;
		// go to weibo authorization
		Intent intent = new Intent(this, WeiboAuthActivity.class);
		intent.putExtra("authType", 2);
		// Both Weibo buttons use request code 2, so onActivityResult tells them apart only by the
		// auth_type it gets back.
		startActivityForResult(intent, 2);
	}

	public void onLoginWithTxWeibo(View view) {
		loginType = 3;
		// go to weibo authorization
		Intent intent = new Intent(this, WeiboAuthActivity.class);
		intent.putExtra("authType", 3);
		startActivityForResult(intent, 2);
	}

}
