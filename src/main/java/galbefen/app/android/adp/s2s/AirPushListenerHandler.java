/*
 * Dynamic-proxy handler that maps listener callbacks, matched only by method name, onto the
 * AirPush video adapter. No-ad, error and integration-error callbacks send failure, error and
 * abort results, while closed and showing callbacks send interstitial close and show-success
 * events. Cached and unknown names are only logged. Every branch returns null, so proxied methods
 * must return void or an object type.
 */
package galbefen.app.android.adp.s2s;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import galbefen.app.android.util.L;

/*
 * 反射机制的InvocationHandler
 */
final class AirPushListenerHandler implements InvocationHandler {
	private AirPushVideoAdapter adapter;
	AirPushListenerHandler(AirPushVideoAdapter airPushVideoAdapter) {
		adapter = airPushVideoAdapter;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String s = method.getName();
		if (s.equals("noAdAvailableListener")) {
			L.e("AdsMOGO SDK", "airpush noAdAvailable");
			AirPushVideoAdapter.sendFailureResult(adapter, false);
			return null;
		}
		if (s.equals("onAdCached")) {
			L.e("AdsMOGO SDK", "airpush onAdCached");
			return null;
		}
		if (s.equals("onAdError")) {
			L.e("AdsMOGO SDK", "airpush onAdError");
			AirPushVideoAdapter.sendErrorResult(adapter, false);
			return null;
		}
		if (s.equals("onSDKIntegrationError")) {
			L.e("AdsMOGO SDK", "airpush SDKIntegrationError");
			AirPushVideoAdapter.sendAbortResult(adapter, false);
			return null;
		}
		if (s.equals("onSmartWallAdClosed")) {
			L.d("AdsMOGO SDK", "airpush AdClosed");
			adapter.sendInterstitialCloseed(false);
			return null;
		}
		if (s.equals("onSmartWallAdShowing")) {
			L.d("AdsMOGO SDK", "airpush AdShowing");
			adapter.sendInterstitialShowSucceed();
			return null;
		} else {
			L.d("AdsMOGO SDK", "airpush noMethodToRelecting");
			return null;
		}
	}
}
