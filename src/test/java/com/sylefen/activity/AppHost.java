package com.sylefen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.server.AdServer;
import com.i428.sylefen.server.StandInServer;

import galbefen.app.android.util.AndroidRequestDomain;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start command: points the app at the stand-in server, lets the
 * tab host embed its tab activities, follows the activities the app starts and lets the clock run.
 */
public final class AppHost {

	/**
	 * Started once and then reused by every later test in the same JVM.
	 */
	public static StandInServer server;
	/** The screens started for the running test; the next test's prepare() closes them. */
	private static final List<ActivityController<?>> started = new ArrayList<>();

	private AppHost() {
	}

	/** Call first in each test, before the app's activities start. */
	public static void prepare() throws Exception {
		for (ActivityController<?> screen : started) {
			try {
				// Exceptions are swallowed one by one, so one screen that is already gone does not
				// stop the others from closing.
				screen.pause().stop().destroy();
			} catch (RuntimeException alreadyGone) {
				// closed by the app or by the end of its sandbox
			}
		}
		started.clear();
		if (server == null) {
			server = StandInServer.start();
		}
		AppConfig.baseUrl = server.baseUrl();
		AppConfig.appHost = server.appHost();
		AndroidRequestDomain.baseUrl = AdServer.get().baseUrl();
		// The host plays any sound file the app hands it, prepared at once: each lasts 200 ms, but the looping
		// background music lasts an hour, as each loop queues the player's messages again.
		final DataSource music = DataSource.toDataSource("android.resource://com.i428.sylefen/" + R.raw.skycity);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 3600000 : 200, 0));
		// Robolectric's package manager lacks the sandbox look-up that an embedded activity's launch makes
		// when this flag is on; the tab host (LocalActivityManager) needs the launch without it.
		Field flags = com.android.sdksandbox.flags.Flags.class.getDeclaredField("FEATURE_FLAGS");
		flags.setAccessible(true);
		// Every call other than the sandbox flag goes to the flags object that was set before. A
		// later prepare therefore wraps the previous proxy, with the same result.
		final Object original = flags.get(null);
		flags.set(null, Proxy.newProxyInstance(AppHost.class.getClassLoader(),
				new Class<?>[] { com.android.sdksandbox.flags.FeatureFlags.class },
				(proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext") ? false : method.invoke(original, args)));
	}

	/** Starts the activity the way the system would for this intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component; an implicit intent has none and fails here.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(type, intent);
		started.add(screen);
		// setup takes the activity through create, start and resume and makes it visible.
		return screen.setup().get();
	}

	/** The next activity that the given one started, started; null if none. */
	public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity takes the intent off the queue, so one started intent is followed
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : AppHost.<T>launch(intent);
	}

	/** Taps the screen's button that shows this label, as the user does. */
	public static void tap(Activity screen, int label) {
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** Lets real time and the main looper run until the condition holds or the time is up. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
		// The condition is checked before the deadline, so even millis 0 checks it once after
		// idling the looper.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/** Starts the app from its launcher activity and waits until the tab host shows. */
	public static TopTabControl startApp() throws Exception {
		prepare();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		// Peeking leaves the intent queued for follow. The wait's result is ignored, so follow
		// returns null if the splash screen started nothing within 5 s.
		waitFor(() -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null, 5000);
		return follow(splash);
	}
}
