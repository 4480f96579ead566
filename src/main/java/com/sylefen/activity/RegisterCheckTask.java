/*
 * Runs off the UI thread to register a user in two requests. First it asks the server whether the
 * user name and device may register, then it posts the hashed password with a signature. Every
 * outcome ends as exactly one message to the activity's handler: code 1 for a refused or
 * unreadable check, and code 2 carrying the registration reply.
 */
package com.sylefen.activity;

import android.net.Uri;
import android.os.Message;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.net.DeviceIdentity;

class RegisterCheckTask implements Runnable {

	final RegisterActivity activity;

	RegisterCheckTask(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		try {
			String deviceUuid = DeviceIdentity.getDeviceUuid().toString();
			// The user name is URI-encoded for the query string, while the device UUID string is
			// appended as it is.
			String checkUrl = AppConfig.appHost + "/app/user/reg/check?username=" + Uri.encode(this.activity.username) + "&device=" + deviceUuid;
			String checkResponse = com.i428.sylefen.net.HttpClient.getInstance().get(checkUrl);
			// A null reply ends with code 1 and no text.
			if (checkResponse == null) {
				message.what = 1;
				this.activity.handler.sendMessage(message);
				return;
			}
			JSONObject json = new JSONObject(checkResponse);
			if (json.has("ret")) {
				int ret = json.getInt("ret");
				// A nonzero ret stops before registering and passes the server's message text as
				// obj.
				if (ret != 0) {
					message.what = 1;
					message.obj = json.getString("msg");
					this.activity.handler.sendMessage(message);
					return;
				}
				String hashPassword = com.i428.sylefen.net.CryptoUtils.sha1(this.activity.password);
				// signed text: device, hashed password, user name and the shared salt
				String sign = deviceUuid + hashPassword + this.activity.username + "YOUR_SIGN_SALT";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("pass", hashPassword);
				params.put("username", this.activity.username);
				params.put("device", deviceUuid);
				// The server receives only the SHA-1 of the joined text, along with the hashed
				// password.
				params.put("sign", com.i428.sylefen.net.CryptoUtils.sha1(sign));
				String regUrl = AppConfig.appHost + "/app/user/reg/req";
				String regResponse = com.i428.sylefen.net.HttpClient.getInstance().post(regUrl, params);
				message.what = 2;
				message.obj = regResponse;
				this.activity.handler.sendMessage(message);
				return;
			}
			// A reply that has no ret field also ends with code 1.
			message.what = 1;
			this.activity.handler.sendMessage(message);
		}
		catch (JSONException e) {
			e.printStackTrace();
			// Unparseable JSON is reported as code 2 with a null obj, the same code that a
			// registration reply uses.
			message.what = 2;
			message.obj = null;
			this.activity.handler.sendMessage(message);
		}
	}
}
