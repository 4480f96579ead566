/*
 * Wraps Apache DefaultHttpClient for three operations: GET and read the body, GET and return the
 * status, and POST raw bytes. All three use the same connect and read timeout. GET calls build a
 * fresh client per request and keep it in the httpClient field so the caller can shut it down
 * after reading; they are synchronized so two requests on one helper cannot overwrite that field
 * mid-use. Failures never escape as exceptions: they come back as null content or status -1.
 */
package galbefen.app.android.natives.config;

import galbefen.app.android.natives.util.L;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {

	public HttpHelper() {
		// The default of 30 seconds is used for both the connect timeout and the socket read
		// timeout.
		this.timeoutMillis = 30000;
	}

	public HttpHelper(int timeout) {
		this.timeoutMillis = timeout;
	}

	private HttpClient httpClient;

	private int timeoutMillis;

	/**
	 * Each call creates a new client and leaves it in httpClient. The caller must shut it down
	 * only after consuming the response, which is why getContent reads the body before shutdown.
	 */
	private synchronized HttpResponse executeGet(HttpGet httpGet) {
		HttpParams httpParameters;
		try {
			L.i("AdsMOGO SDK", "HttpResponse time out:" + timeoutMillis);

			// Get httpParameters对象
			httpParameters = new BasicHttpParams();
			// 设置连接超时和Socket超时
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, timeoutMillis);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutMillis);

			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpClient.execute(httpGet);

			return response;
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "Exception in ExecuteGetType", e);
			// Any exception while connecting or executing yields null, which both callers treat as
			// failure.
			return null;
		}
	}

	private synchronized int getStatusCode(HttpGet httpGet) {
		int statusCode = -1;
		try {
			HttpResponse response = executeGet(httpGet);

			// -1 means no response was received at all, which no HTTP status can equal.
			statusCode = (response != null) ? response.getStatusLine()
					.getStatusCode() : -1;

			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "getStatusCodeByGetType error", e);
		}
		return statusCode;
	}

	private synchronized String getContent(HttpGet httpGet) {
		String content = null;
		try {
			HttpResponse response = executeGet(httpGet);
			// Only status 200 is read; for any other status the body is left unread and null is
			// returned.
			if (response != null
					&& response.getStatusLine().getStatusCode() == 200) {
				L.i("AdsMOGO SDK", "HttpGet StatusCode is  200 ");
				content = EntityUtils.toString(response.getEntity(), "UTF-8");
			} else {
				L.i("AdsMOGO SDK", "HttpGet StatusCode is not 200 ");
			}
		} catch (Exception e) {
			L.i("AdsMOGO SDK", "Exception in getContentByGetType " + e);
		}

		// Shutdown runs in its own try after reading, so the connection is released whether or not
		// reading succeeded.
		try {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
				httpClient = null;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "httpClient shutdown :" + e);
		}

		return content;
	}

	/**
	 * 获取statuscode
	 * 
	 * @param urlString
	 * @return
	 */
	public final int requestStatusCode(String urlString) {
		return getStatusCode(new HttpGet(urlString));
	}

	/**
	 * POST uses its own local client rather than the shared field, and the outcome is only logged,
	 * so callers learn nothing of success.
	 */
	public final void postData(String url, byte[] original) {
		// httpParameters
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams
				.setConnectionTimeout(httpParameters, timeoutMillis);
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutMillis);

		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpPost request = new HttpPost(url);
		try {
			ByteArrayEntity bae = new ByteArrayEntity(original);
			bae.setContentType("application/octet-stream");
			request.setEntity(bae);

			HttpResponse response = httpclient.execute(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				L.d("AdsMOGO SDK", "executePostType success ! StatusCode :"
						+ response.getStatusLine().getStatusCode());
			} else {
				L.e("AdsMOGO SDK",
						" executePostType failure StatusCode :"
								+ response.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "executePostType  err:" + e);
		}
		// This sits outside the try, so the client is shut down after both success and failure.
		httpclient.getConnectionManager().shutdown();
	}

	/**
	 * 获取内容
	 * 
	 * @param urlString
	 */
	public final String requestContent(String urlString) {
		return getContent(new HttpGet(urlString));
	}

}
