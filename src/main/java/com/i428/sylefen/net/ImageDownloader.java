package com.i428.sylefen.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Image fetching and turning.
 */
public class ImageDownloader {

	// The decoded image at url, or null when it cannot be fetched or decoded.
	public static Bitmap downloadBitmap(String url) {
		byte[] data = download(url);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	// The bytes at url, or null on failure or a non-2xx answer.
	static byte[] download(String url) {
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(HttpClient.TIMEOUT);
			conn.setReadTimeout(HttpClient.TIMEOUT);
			if (conn instanceof HttpURLConnection) {
				int code = ((HttpURLConnection) conn).getResponseCode();
				if (code < 200 || code > 299) {
					return null;
				}
			}
			return HttpClient.readAll(conn.getInputStream());
		} catch (Exception e) {
			return null;
		}
	}

	// A copy turned clockwise by degrees.
	public static Bitmap rotate(Bitmap bitmap, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
