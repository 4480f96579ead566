// Stand-in for the S2S banner adapter; its request is not part of this build, so handle() reports no ad. The rest serves S2sAdapterCore and S2sWebViewClient.
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import galbefen.app.android.adp.AdapterFactory;
import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.AndroidCore;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.AdResponse;
import galbefen.app.android.model.obj.Ration;

import java.util.List;

public class AndroidS2sAdapter extends AndroidAdapter {
	AdResponse vastResult;
	AndroidConfigCenter adConfig;
	WebView webBridge;
	View cornerView;
	String urlFormat = "%s://%s.%s.com";
	String lastUrl;
	boolean ccEnabled;
	double density;
	float touchX;
	float touchY;
	int impCount;
	int loadedCount;
	int screenWidth;
	int screenHeight;
	boolean sdkRequesting;

	public AndroidS2sAdapter(AndroidConfigInterface host, Ration ration) {
		super(host, ration);
	}

	@Override
	public void handle() {
		onLoadResult(false, null);
	}

	void onLoadResult(boolean loaded, WebView view) {
		showAd(loaded, view, false);
	}

	void showAd(boolean loaded, ViewGroup view, boolean fromSdk) {
		showAd(loaded, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	void showAd(boolean loaded, ViewGroup view, int width, int height) {
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			if (loaded) {
				adsMogoCoreListener.requestAdSuccess(view, getRation().type, width, height);
			} else {
				adsMogoCoreListener.requestAdFail(view);
			}
			adsMogoCoreListener = null;
		}
	}

	void setSdkRequesting(boolean requesting) {
		sdkRequesting = requesting;
	}

	// After an SDK network of the answer failed: there is no next one here.
	void requestNextNetwork() {
		onLoadResult(false, null);
	}

	void sendJsCount() {
		List scripts = adConfig.getMogo_js();
		if (scripts != null && webBridge != null) {
			for (Object script : scripts) {
				webBridge.loadUrl("javascript:" + script);
			}
		}
	}

	void showClickOverlay(int x, int y) {
		if (cornerView != null) {
			cornerView.setVisibility(cornerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	void onAdClicked(String url) {
		Activity activity = adsMogoConfigInterfaceReference.get().getActivityReference().get();
		AdapterFactory.open(activity, adConfig.adsMogoConfigDataList.getCurConfigData().getRationList(), url);
		AndroidCore core = adsMogoCoreReference.get();
		if (core != null) {
			core.countClick(getRation());
		}
	}
}
