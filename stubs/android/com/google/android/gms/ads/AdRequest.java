// Stand-in for the Google Mobile Ads request: asks the stand-in ad server (the ad library's one host setting) for an ad of the unit.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import galbefen.app.android.controller.AndroidNetWorkHelper;
import galbefen.app.android.util.AndroidRequestDomain;

import java.util.function.Consumer;

public class AdRequest {
	public static final class Builder {
		/**
		 * The request carries no keywords or other targeting, unlike the real builder's requests.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}

	// GET <base>/admob/<unit>: 200 is an ad; the answer reaches the main thread.
	void send(String adUnitId, Consumer<Boolean> result) {
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			boolean loaded = new AndroidNetWorkHelper().requestUrlByGet(AndroidRequestDomain.baseUrl + "/admob/" + adUnitId) == 200;
			main.post(() -> result.accept(loaded));
		}).start();
	}
}
