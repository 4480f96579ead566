/*
 * Gives every screen shared plumbing: connecting to the game server under a timeout timer, asking
 * the tab host to log in, applying the server codes all screens share, and building alert and
 * confirm dialogs from one layout. messageHandler must be set before connectServer or checkLogin,
 * because both pass it on as the reply target. onResume registers the Home key receiver and then
 * calls onRefresh, and onPause unregisters it, so the receiver listens only while the screen is in
 * front.
 */
package com.sylefen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.model.Packet;

import galbefen.app.android.av.AndroidLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Base of the app's screens: toasts and dialogs, the game server connection, the login request to
 * the tab host, the server codes every screen shares, and the Home key receiver that stops the music.
 */
public class MyBaseActivity extends Activity {

	/** Target of GameClient messages (1 up, 2 closed, 3 packet, 5 logged in, 6 error) and of the base timers. */
	public Handler messageHandler;
	/**
	 * connectServer sets this to true, and this class never clears it.
	 */
	public boolean connecting;
	/**
	 * Holds the connect timeout and is replaced on every connectServer call.
	 */
	public Timer connectTimer;
	public Timer tipTimer;

	private HomeKeyReceiver homeKeyReceiver;

	// Connects to the game server named by the update config; message 6 ends a connect that hangs.
	public void connectServer() {
		Prefs prefs = Prefs.getInstance();
		connecting = true;
		// The handler is attached before connect so that replies to this connect reach this
		// screen.
		GameClient.getInstance().setHandler(messageHandler);
		GameClient.getInstance().connect(prefs.getString("spy_cf_server_ip"), prefs.getInt("spy_cf_server_port"));
		connectTimer = new Timer();
		// 15000 ms, so the timeout task runs once, 15 seconds after the connect starts.
		connectTimer.schedule(new DelayedMessageTask(this), 15000);
	}

	// Asks the tab host to log in; it answers this screen's handler with 11 (logged in) or 12.
	public void checkLogin() {
		Handler host = SpyApplication.getInstance().getHandler();
		// If there is no tab host handler, nothing is sent and no 11 or 12 answer will come.
		if (host != null) {
			Message msg = new Message();
			msg.what = 10;
			// The reply target travels in obj, so the host answers this screen and not another.
			msg.obj = messageHandler;
			host.sendMessage(msg);
		}
	}

	// Server codes every screen shares: stamina and diamonds (62, 64) and friend requests (114).
	public void handleServerMessage(Packet packet) {
		try {
			LocalUserData user = LocalUserData.getInstance();
			if (packet.code == 62 || packet.code == 64) {
				JSONObject json = new JSONObject(packet.text);
				// optInt keeps the current value when a key is absent, so a packet carrying only
				// diamond leaves stamina as it was.
				user.stamina = json.optInt("tili", user.stamina);
				user.diamond = json.optInt("diamond", user.diamond);
			} else if (packet.code == 114) {
				JSONObject json = new JSONObject(packet.text);
				// The friend id is oid, else suid, else 0 when neither is present. The sender's
				// nick becomes the title and the request text becomes the message.
				showConfirmDialog(json.optString("nick"), json.optString("msg"), getString(R.string.button_ok),
						getString(R.string.button_cancel), new FriendRequestListener(this, json.optInt("oid", json.optInt("suid"))));
			}
		} catch (Exception e) {
			// Packet text that fails to parse is logged and dropped, and the user data stays
			// unchanged.
			e.printStackTrace();
		}
	}

	/**
	 * Empty hook for subclasses to override; onResume calls it each time the screen comes back.
	 */
	public void onRefresh() {
	}

	// The tab host hands on the result of a screen this tab started.
	void onChildResult(int requestCode, int resultCode, Intent data) {
		// This runs the normal result path, so a screen handles a result the same way whether the
		// host forwards it or Android delivers it.
		onActivityResult(requestCode, resultCode, data);
	}

	public void onBackToParent(View view) {
		finish();
	}

	public void showShortToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}

	public void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	// A res id of 0 hides that part of the dialog.
	public void showConfirm(int titleRes, int messageRes, int okTextRes, int cancelTextRes, DialogInterface.OnClickListener listener) {
		// For example, titleRes 0 with real message and button resources gives an untitled dialog
		// with the message and both buttons.
		showConfirmDialog(titleRes == 0 ? null : getString(titleRes), messageRes == 0 ? null : getString(messageRes),
				okTextRes == 0 ? null : getString(okTextRes), cancelTextRes == 0 ? null : getString(cancelTextRes), listener);
	}

	// A null text hides that part of the dialog.
	public void showConfirmDialog(String title, String message, String okText, String cancelText, DialogInterface.OnClickListener listener) {
		Dialog dialog = new Dialog(this);
		View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.view_alert_dialog, null);
		setDialogText(view, R.id.al_title, title);
		setDialogText(view, R.id.alert_content, message);
		// Both buttons get a DialogButtonListener built over the same caller listener and the same
		// dialog.
		setDialogText(view, R.id.button_ok, okText).setOnClickListener(new DialogButtonListener(this, listener, dialog));
		setDialogText(view, R.id.button_cancel, cancelText).setOnClickListener(new DialogButtonListener(this, listener, dialog));
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Null text sets GONE, so the layout closes the gap. The view is returned so callers can
	 * attach a click listener.
	 */
	private TextView setDialogText(View view, int id, String text) {
		TextView textView = (TextView) view.findViewById(id);
		textView.setText(text);
		textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return textView;
	}

	public void showAlert(int titleRes, int messageRes) {
		Dialog dialog = new Dialog(this);
		View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.view_alert_dialog, null);
		setDialogText(view, R.id.al_title, getString(titleRes));
		setDialogText(view, R.id.alert_content, getString(messageRes));
		setDialogText(view, R.id.button_ok, getString(R.string.button_ok)).setOnClickListener(new DialogCloseListener(this, dialog));
		// This makes a single-button alert by hiding the cancel button.
		setDialogText(view, R.id.button_cancel, null);
		dialog.setContentView(view);
		dialog.show();
	}

	public void showNotice(String title, String message) {
		Dialog dialog = new Dialog(this);
		View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.view_alert_dialog, null);
		setDialogText(view, R.id.al_title, title);
		setDialogText(view, R.id.alert_content, message);
		setDialogText(view, R.id.button_ok, getString(R.string.button_ok)).setOnClickListener(new DialogDismissListener(this, dialog));
		setDialogText(view, R.id.button_cancel, null);
		dialog.setContentView(view);
		dialog.show();
	}

	public void openWebPage(String title, String url, String extra) {
		Intent intent = new Intent(this, SimpleWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	}

	public void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	// Shows the background the user picked in the settings, if there is one.
	public void loadBackground(ImageView imageView) {
		Bitmap bitmap = SpyApplication.getInstance().loadBitmapFile("game_bg.png");
		// With no saved background file, the ImageView keeps the image from its layout.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	public void showAdBanner() {
		// The ad layout is inflated into the content root first, because the banner is then added
		// to its my_ad_container.
		getLayoutInflater().inflate(R.layout.my_adview, (ViewGroup) findViewById(android.R.id.content));
		AndroidLayout banner = new AndroidLayout(this, "sylefen");
		banner.setId(R.id.adsMogoView);
		((ViewGroup) findViewById(R.id.my_ad_container)).addView(banner);
	}

	public String currentTimeString() {
		// Formats the current time as 24-hour local time with seconds, using a new formatter with
		// the default locale on each call.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The null check keeps a second onResume from registering the receiver twice.
		if (homeKeyReceiver == null) {
			homeKeyReceiver = new HomeKeyReceiver(this);
			// Listens for the close-system-dialogs broadcast, which a Home press sends.
			registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), RECEIVER_EXPORTED);
		}
		onRefresh();
	}

	@Override
	protected void onPause() {
		if (homeKeyReceiver != null) {
			unregisterReceiver(homeKeyReceiver);
			// Cleared so that the next onResume registers a fresh receiver.
			homeKeyReceiver = null;
		}
		super.onPause();
	}
}
