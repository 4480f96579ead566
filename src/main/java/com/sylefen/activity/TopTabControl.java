package com.sylefen.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.FriendActivity;
import com.i428.sylefen.activity.online.LoginActivity;
import com.i428.sylefen.activity.online.MsgActivity;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.net.UserApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;

/**
 * The tab host the splash opens: main, messages, friends, discover and settings. It logs in on behalf
 * of its tabs (what 10), connects before an online tab shows, picks an avatar image (what 33) and
 * asks for a second back press before it quits.
 */
public class TopTabControl extends MyBaseActivity {

	private static final int[] BUTTONS = { R.id.tabbuttonmain, R.id.tabbuttonmsg, R.id.tabbuttonfreind, R.id.tabbuttondiscover, R.id.tabbuttonset };
	private static final int[] ICONS = { R.drawable.icon_game_gray, R.drawable.icon_game_green, R.drawable.icon_msg_gray, R.drawable.icon_msg_green,
			R.drawable.icon_friend_gray, R.drawable.icon_friend_green, R.drawable.icon_faxian_gray, R.drawable.icon_faxian_green,
			R.drawable.icon_my_gray, R.drawable.icon_my_green };
	private static final Class<?>[] TABS = { MainActivity.class, MsgActivity.class, FriendActivity.class, DiscoverActivity.class, MenuActivity.class };
	private static final int REQUEST_LOGIN = 1;
	private static final int REQUEST_IMAGE = 2;
	private static final int CHILD_REQUEST = 100;

	/** The screen that asked for a login or an image; it gets the answer. */
	Handler authHandler;
	Timer exitTimer;
	/** Tab to show once the connection is up. */
	int pendingTab;

	LocalActivityManager activityManager;
	private FrameLayout tabContent;
	private MyBaseActivity resultChild;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top);
		messageHandler = new TopTabHandler(this);
		SpyApplication.getInstance().setHandler(messageHandler);

		activityManager = new LocalActivityManager(this, true);
		activityManager.dispatchCreate(savedInstanceState);
		tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
		for (int i = 0; i < TABS.length; i++) {
			final int tab = i;
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTabClick(tab);
				}
			});
		}
		switchTab(0);

		if (!LocalUserData.getInstance().isAuthExpired()) {
			new Thread(new TopTabInitRunnable(this)).start();
		}
	}

	// The online tabs (messages, friends) show once the user is logged in and connected.
	void onTabClick(int tab) {
		if ((tab == 1 || tab == 2) && !GameClient.getInstance().isReady()) {
			pendingTab = tab;
			if (LocalUserData.getInstance().isAuthExpired()) {
				authHandler = null;
				checkLogin();
			} else if (!connecting) {
				connectServer();
			}
			return;
		}
		switchTab(tab);
	}

	void switchTab(int tab) {
		pendingTab = 0;
		// Each tab is its own activity, kept by the activity manager; its window fills the content frame.
		Window window = activityManager.startActivity(TABS[tab].getSimpleName(), new Intent(this, TABS[tab]));
		tabContent.removeAllViews();
		tabContent.addView(window.getDecorView());
		for (int i = 0; i < BUTTONS.length; i++) {
			View button = findViewById(BUTTONS[i]);
			button.setSelected(i == tab);
			((ImageView) button.findViewById(R.id.tab_button_1_img + 2 * i)).setImageResource(ICONS[2 * i + (i == tab ? 1 : 0)]);
			((TextView) button.findViewById(R.id.tab_button_1_text + 2 * i)).setSelected(i == tab);
		}
	}

	// The shown tab refreshes after a connection attempt.
	void notifyTabActivated() {
		Activity current = activityManager.getCurrentActivity();
		if (current instanceof MyBaseActivity) {
			((MyBaseActivity) current).onRefresh();
		}
	}

	// A saved login that has not expired answers the waiting screen at once; otherwise the login screen opens.
	@Override
	public void checkLogin() {
		if (LocalUserData.getInstance().isAuthExpired()) {
			startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
		} else {
			authHandler.sendEmptyMessage(11);
		}
	}

	void pickImage() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LOGIN) {
			boolean ok = resultCode == RESULT_OK;
			if (ok) {
				new Thread(new TopTabInitRunnable(this)).start();
			}
			if (authHandler != null) {
				authHandler.sendEmptyMessage(ok ? 11 : 12);
			} else if (ok && pendingTab > 0) {
				connectServer();
			}
		} else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// The picked image is copied to a file and uploaded; the caller hears 32 (failed) or 33 (new avatar file).
			File file = new File(getCacheDir(), "avatar_upload");
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} catch (Exception e) {
				authHandler.sendEmptyMessage(32);
				return;
			}
			UserApi.uploadAvatar(file.getPath(), new TopTabHttpCallback(this));
		} else if (requestCode >= CHILD_REQUEST && resultChild != null) {
			resultChild.onChildResult(requestCode - CHILD_REQUEST, resultCode, data);
		}
	}

	// A tab that starts a screen for a result gets the result back through the host.
	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
		if (requestCode >= 0 && child instanceof MyBaseActivity) {
			resultChild = (MyBaseActivity) child;
			requestCode += CHILD_REQUEST;
		}
		startActivityForResult(intent, requestCode, options);
	}

	@Override
	public void onBackPressed() {
		if (exitTimer == null) {
			showShortToast(R.string.backpress_quit);
			exitTimer = new Timer();
			exitTimer.schedule(new TopTabCancelTask(this), 2000);
		} else {
			finish();
		}
	}

	// A tab that finishes on back leaves the choice to the host.
	@Override
	public void finishFromChild(Activity child) {
		onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		activityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		activityManager.dispatchPause(isFinishing());
		super.onPause();
	}

	@Override
	protected void onStop() {
		activityManager.dispatchStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		activityManager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}
}
