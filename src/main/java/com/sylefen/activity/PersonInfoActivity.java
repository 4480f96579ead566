/*
 * Shows the cached LocalUserData profile at once, then redraws from the same object whenever a
 * fetch, a nick change or an avatar upload reports back. Messages to messageHandler decide whether
 * the profile is redrawn or an error toast is shown.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.ChangeUserNickActivity;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.UserApi;
import com.i428.sylefen.view.online.AvatarImageView;

/**
 * The user's own profile: avatar, nick and account. The profile is refreshed from the server on
 * open (message 1); the nick opens ChangeUserNickActivity; the avatar asks the tab host to pick
 * and upload a new image, which answers 33 (path of the new avatar file, or null) or 32 (failed,
 * with an optional text).
 */
public class PersonInfoActivity extends MyBaseActivity {

	private AvatarImageView avatarView;
	private TextView nickText;
	private TextView accountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personinfo);
		avatarView = (AvatarImageView) findViewById(R.id.user_info_avatar);
		nickText = (TextView) findViewById(R.id.user_info_nick);
		accountText = (TextView) findViewById(R.id.user_info_username);
		messageHandler = new PersonInfoHandler(this);
		// Cached data is shown before the fetch, so the screen is not blank while the request
		// runs.
		showInfo();
		new Thread(new Runnable() {
			public void run() {
				UserApi.fetchProfile();
				// The fetch runs off the main thread and only signals that it is done; showInfo
				// then reads whatever fetchProfile left in LocalUserData.
				messageHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	private void showInfo() {
		LocalUserData user = LocalUserData.getInstance();
		// A null avatar falls back to the bundled blank image, and a null or empty nick or account
		// shows its placeholder string.
		if (user.avatar != null) {
			avatarView.loadImage(user.avatar, true);
		} else {
			avatarView.setImageResource(R.drawable.blank_avatar);
		}
		if (user.nick != null && !user.nick.isEmpty()) {
			nickText.setText(user.nick);
		} else {
			nickText.setText(R.string.personinfo_nick_empty);
		}
		if (user.username != null && !user.username.isEmpty()) {
			accountText.setText(user.username);
		} else {
			accountText.setText(R.string.personinfo_username_empty);
		}
	}

	void onHandlerMessage(Message msg) {
		if (msg.what == 1) {
			showInfo();
		} else if (msg.what == 33 && msg.obj != null) {
			showInfo();
			showShortToast(R.string.profile_update_success);
		} else if ((msg.what == 32 || msg.what == 33) && msg.obj == null) {
			showShortToast(R.string.http_error_profile);
		} else if (msg.what == 32) {
			showShortToast((String) msg.obj);
		}
	}

	public void onChangeNick(View view) {
		startActivityForResult(new Intent(this, ChangeUserNickActivity.class), 1);
	}

	public void onChangeAvatar(View view) {
		Handler host = SpyApplication.getInstance().getHandler();
		if (host != null) {
			// The host receives this screen's handler as obj and sends its 32 or 33 answer there.
			host.sendMessage(host.obtainMessage(33, messageHandler));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the nick change; a cancelled change redraws nothing.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			showInfo();
		}
	}
}
