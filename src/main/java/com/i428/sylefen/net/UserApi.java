package com.i428.sylefen.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.model.LocalUserData;

/**
 * Account calls to the app server under AppConfig.appHost + "/app/user/". Each returns the reply
 * text (JSON with "ret" 0 = ok, otherwise "msg") or null when the request fails. Calls for a
 * logged-in user carry random, token and sign = sha1(random + token + key) from the stored auth, and
 * return null without it.
 */
public class UserApi {

	private static String url(String path) {
		return AppConfig.appHost + "/app/user/" + path;
	}

	// Passwords travel as sha1, signed like the registration.
	public static String loginByUsername(String username, String password) {
		String device = DeviceIdentity.getDeviceUuid().toString();
		String pass = CryptoUtils.sha1(password);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("pass", pass);
		params.put("device", device);
		params.put("sign", CryptoUtils.sha1(device + pass + username + "YOUR_SIGN_SALT"));
		return HttpClient.getInstance().post(url("login"), params);
	}

	// Login with a third-party token: type 2 Sina, 3 Tencent; extra is sent only when given.
	public static String loginByType(int type, String openid, String token, String extra, int expire) {
		String device = DeviceIdentity.getDeviceUuid().toString();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(type));
		params.put("openid", openid);
		params.put("token", token);
		params.put("expire", String.valueOf(expire));
		params.put("extra", extra);
		params.put("device", device);
		params.put("sign", CryptoUtils.sha1(device + type + openid + token + "YOUR_SIGN_SALT"));
		return HttpClient.getInstance().post(url("login/oauth"), params);
	}

	public static String updatePassword(String oldPassword, String newPassword) {
		HashMap<String, String> params = signedParams();
		if (params == null) {
			return null;
		}
		params.put("old", CryptoUtils.sha1(oldPassword));
		params.put("pass", CryptoUtils.sha1(newPassword));
		return HttpClient.getInstance().post(url("password"), params);
	}

	public static String updateNick(String nick) {
		HashMap<String, String> params = signedParams();
		if (params == null) {
			return null;
		}
		params.put("nick", nick);
		return HttpClient.getInstance().post(url("nick"), params);
	}

	// Diamonds to gold; the reply carries the new "gold" and "diamond".
	public static String exchangeDiamonds(int count) {
		HashMap<String, String> params = signedParams();
		if (params == null) {
			return null;
		}
		params.put("count", String.valueOf(count));
		return HttpClient.getInstance().post(url("exchange"), params);
	}

	// Loads the reply's "user" object into LocalUserData (and its stored copy).
	public static void fetchProfile() {
		HashMap<String, String> params = signedParams();
		if (params == null) {
			return;
		}
		String text = HttpClient.getInstance().get(url("profile") + "?" + HttpClient.formBody(params));
		try {
			JSONObject json = new JSONObject(text);
			if (json.getInt("ret") == 0 && json.has("user")) {
				LocalUserData.getInstance().loadUserInfo(json.getJSONObject("user").toString(), true);
			}
		} catch (Exception e) {
			// no profile this time
		}
	}

	/**
	 * Uploads the image file as the user's avatar on a new thread (multipart field "avatar"). The
	 * callback hears the upload progress, the HTTP status and then onResult(1, reply) on a 2xx
	 * answer, where the reply's "uri" is the new avatar, or onResult(0, null).
	 */
	public static void uploadAvatar(final String filePath, final ResultCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				String reply = upload(filePath, callback);
				callback.onResult(reply == null ? 0 : 1, reply);
			}
		}).start();
	}

	private static String upload(String filePath, ResultCallback callback) {
		HashMap<String, String> params = signedParams();
		if (params == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			File file = new File(filePath);
			String boundary = "----" + CryptoUtils.randomString(24);
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			for (Map.Entry<String, String> e : params.entrySet()) {
				head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			head.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"avatar\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
			long total = head.size() + file.length() + tail.length;

			conn = (HttpURLConnection) new URL(url("avatar")).openConnection();
			conn.setConnectTimeout(HttpClient.TIMEOUT);
			conn.setReadTimeout(HttpClient.TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setFixedLengthStreamingMode(total);
			OutputStream os = conn.getOutputStream();
			head.writeTo(os);
			long sent = head.size();
			FileInputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					os.write(buf, 0, n);
					sent += n;
					callback.onProgress((int) (sent * 100 / total));
				}
			} finally {
				in.close();
			}
			os.write(tail);
			os.close();
			callback.onProgress(100);
			int code = conn.getResponseCode();
			callback.onStatus(code);
			if (code < 200 || code > 299) {
				return null;
			}
			return new String(HttpClient.readAll(conn.getInputStream()), "UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Takes uri as the user's avatar: fetches it into the image cache file that ImageCache reads
	 * for that URL and returns the file's path, or null when it cannot be fetched.
	 */
	public static String updateAvatar(String uri) {
		byte[] data = ImageDownloader.download(uri);
		if (data == null) {
			return null;
		}
		int dot = uri.lastIndexOf('.');
		String ext = dot > -1 && uri.length() - dot < 5 ? uri.substring(dot + 1) : "png";
		File file = new File(SpyApplication.getInstance().getCacheDir(), "img_" + CryptoUtils.md5(uri) + "." + ext);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			return null;
		}
		LocalUserData.getInstance().avatar = uri;
		return file.getAbsolutePath();
	}

	private static HashMap<String, String> signedParams() {
		LocalUserData user = LocalUserData.getInstance();
		if (user.authToken == null || user.authKey == null) {
			return null;
		}
		String random = CryptoUtils.randomString(6);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("random", random);
		params.put("token", user.authToken);
		params.put("sign", CryptoUtils.sha1(random + user.authToken + user.authKey));
		return params;
	}
}
