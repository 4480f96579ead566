// Stand-in for the ad library's ad web view: with script counting on, each bridge event calls window.adBridge.<event>(args) in the page.
package galbefen.app.android.av;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONArray;

public class AndroidWebViewBridge extends WebView {
	public final Bridge bridge = new Bridge();
	private final boolean jsCount;

	public AndroidWebViewBridge(Activity activity, boolean jsCount) {
		super(activity);
		this.jsCount = jsCount;
	}

	public class Bridge {
		private void send(String event, Object... args) {
			if (jsCount) {
				String js = "javascript:window.adBridge&&adBridge." + event + ".apply(adBridge," + new JSONArray(Arrays.asList(args)) + ")";
				post(() -> loadUrl(js));
			}
		}

		public void onAdRequestSucceed(WebView view, String sid, String type) {
			send("onAdRequestSucceed", sid, type);
		}

		public void onShowSucceed() {
			send("onShowSucceed");
		}

		public void onPageLoaded(WebView view) {
			send("onPageLoaded");
		}

		public void onError(String description) {
			send("onError", description);
		}

		public void onClose() {
			send("onClose");
		}

		public void onCancel() {
			send("onCancel");
		}

		public void onBrowserOpen() {
			send("onBrowserOpen");
		}

		public void onBrowserClose() {
			send("onBrowserClose");
		}

		public void onBrowserFinish() {
			send("onBrowserFinish");
		}

		public void onBrowserJump() {
			send("onBrowserJump");
		}

		public void sendEvent(int event) {
			send("sendEvent", event);
		}

		public void sendClick(String url, String sid, String type) {
			send("sendClick", url, sid, type);
		}

		public void reportClick(String link, String sid, String adType) {
			send("reportClick", link, sid, adType);
		}

		public void reportClickPosition(String position, String sid, String type, String step) {
			send("reportClickPosition", position, sid, type, step);
		}

		public void reportShow(ViewGroup view, String sid, String type) {
			send("reportShow", sid, type);
		}

		public void reportDownloadPrompt(String sid, String type, String appName, String promptInstall) {
			send("reportDownloadPrompt", sid, type, appName, promptInstall);
		}

		public void showAdInfo(String sid, String type, String title, String promptInstall) {
			send("showAdInfo", sid, type, title, promptInstall);
		}

		public void setOpenType(int openType) {
			send("setOpenType", openType);
		}

		public void setWaiting(boolean waiting) {
			send("setWaiting", waiting);
		}
	}
}
