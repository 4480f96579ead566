/*
 * Drives an interstitial video SDK purely by reflection, using a package name taken from the
 * ration key, and accepts only ad type 8. handle builds a dynamic proxy of the package's
 * AdListener backed by AirPushListenerHandler. It constructs the package's Prm with it, calls
 * enableSDK(activity, true), and reports success. startVideo later calls runVideoAd on that same
 * instance, so it depends on handle having succeeded. requestTimeOut and finish both drop the
 * stored class and instance. The static send helpers let the listener handler report failures.
 */
package galbefen.app.android.adp.s2s;

import android.app.Activity;
import android.content.Context;

import galbefen.app.android.adp.AndroidAdapter;
import galbefen.app.android.controller.adsmogoconfigsource.AndroidConfigCenter;
import galbefen.app.android.itl.AndroidConfigInterface;
import galbefen.app.android.model.obj.Ration;
import galbefen.app.android.util.L;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AirPushVideoAdapter extends AndroidAdapter {
	private Activity activity;
	private Class sdkClass;
	private Object sdkInstance;
	private AndroidConfigInterface configInterface;
	private AndroidConfigCenter configCenter;

	public AirPushVideoAdapter(AndroidConfigInterface configInterface,
			Ration ration) {
		super(configInterface, ration);
	}

	// Entry points for the listener handler; each reports a failed request whatever the flag says
	static void sendFailureResult(AirPushVideoAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(false);
	}

	static void sendErrorResult(AirPushVideoAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(false);
	}

	static void sendAbortResult(AirPushVideoAdapter adapter, boolean result) {
		adapter.sendInterstitialRequestResult(false);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "airpush finish");
		// Once cleared, a later startVideo or requestTimeOut fails its reflective call inside its
		// try, and the exception is caught.
		this.adsMogoCoreListener = null;
		this.sdkClass = null;
		this.sdkInstance = null;
	}

	@Override
	public void handle() {
		configInterface = this.adsMogoConfigInterfaceReference
				.get();
		if (configInterface == null)
			return;
		WeakReference<Activity> activityReference = configInterface
				.getActivityReference();
		if (activityReference == null) {
			return;
		}
		activity = activityReference.get();
		if (activity == null) {
			return;
		}
		configCenter = configInterface.getAndroidConfigCenter();
		if (configCenter == null) {
			return;
		}

		try {
			// If startFullTimer throws, the default timer is used. The timer starts before the
			// type check, so every path below runs under it.
			startFullTimer();
		} catch (Exception e) {
			this.startTimer();
		}

		int adType = configCenter.getAdType();
		if (adType == 8) {

			try {
				String packageName = getRation().key;
				// A null or blank key fails the request at once.
				if (packageName == null || "".equals(packageName.trim())) {
					sendInterstitialRequestResult(false);

					return;
				}
				// Class names come from the key: key "a.b" loads "a.b.AdListener" and "a.b.Prm".
				Class listenerClass = Class.forName(packageName
						+ ".AdListener");
				// Every call the SDK makes on its listener is routed to AirPushListenerHandler,
				// which holds this adapter.
				Object airpushListener = Proxy.newProxyInstance(
						listenerClass.getClassLoader(),
						new Class[] { listenerClass }, new AirPushListenerHandler(this));
				sdkClass = Class.forName(packageName
						+ ".Prm");
				// The constructor must take exactly (Activity, listener interface, boolean); false
				// is passed as the flag.
				Constructor constructor = sdkClass.getConstructor(new Class[] {
						Activity.class, listenerClass, boolean.class });
				sdkInstance = constructor.newInstance(new Object[] { activity,
						airpushListener, false });
				Method method = sdkClass.getMethod("enableSDK", new Class[] {
						Context.class, boolean.class });
				method.invoke(sdkInstance, new Object[] { activity, true });
				// Success is reported right after enabling, before any video plays. A missing
				// class or method, or an exception inside the SDK, lands in the catch and reports
				// failure.
				sendInterstitialRequestResult(true);
			} catch (Exception e) {
				L.e("AdsMOGO SDK","airpush 包名配置错误");
				e.printStackTrace();
				sendInterstitialRequestResult(false);
			}
		} else {
			L.e("AdsMOGO SDK", "nonsupport type");
			sendInterstitialRequestResult(false);
		}

	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "airpush timeOut");
		try {
			// The SDK is switched off with enableSDK(activity, false) before the references are
			// cleared. Any exception is printed and ignored, and failure is still reported.
			Method method = sdkClass.getMethod("enableSDK", new Class[] {
					Context.class, boolean.class });
			method.invoke(sdkInstance, new Object[] { activity, false });
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.sdkClass = null;
		this.sdkInstance = null;
		sendInterstitialRequestResult(false);
	}

	@Override
	public void startVideo() {
		L.d("AdsMOGO SDK", "airpush Video startVideo");
		// This relies on configInterface having been set by handle. A gone or finishing activity
		// returns without any result.
		WeakReference<Activity> activityReference = configInterface
				.getActivityReference();
		if (activityReference == null) {
			return;
		}
		activity = activityReference.get();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		try {
			startFullTimer();
		} catch (Exception e) {
			this.startTimer();
		}

		try {
			// runVideoAd takes no arguments, and any reflective failure reports a failed request.
			Method method = sdkClass.getMethod("runVideoAd", new Class[] {});
			method.invoke(sdkInstance, new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
			sendInterstitialRequestResult(false);
		}

	}

}
