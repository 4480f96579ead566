// Stand-in for the ad library's HTTP helper (plain GETs).
package galbefen.app.android.controller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class AndroidNetWorkHelper {
	private final int timeout;

	public AndroidNetWorkHelper() {
		this(30000);
	}

	public AndroidNetWorkHelper(int timeout) {
		this.timeout = timeout;
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		return connection;
	}

	// The body of a 200 answer, else null.
	public String getContentByGetType(String url) {
		try {
			HttpURLConnection connection = open(url);
			try {
				if (connection.getResponseCode() != 200) {
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				return out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	// The status code, or -1 when there is no answer.
	public int requestUrlByGet(String url) {
		try {
			HttpURLConnection connection = open(url);
			try {
				return connection.getResponseCode();
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return -1;
		}
	}

	// Sends each tracking URL on its own thread.
	public static void requestUrlsByGet(List<String> urls) {
		if (urls != null) {
			for (String url : urls) {
				new Thread(() -> new AndroidNetWorkHelper().requestUrlByGet(url)).start();
			}
		}
	}
}
