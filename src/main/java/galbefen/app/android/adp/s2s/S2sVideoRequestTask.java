/*
 * Fetches a server-to-server video response and splits it into its two parts. The VAST block
 * between vast_ad tags is cut out and later parsed asynchronously with S2sVastListener, and the
 * rest is parsed by parseS2sXml into adResponse. Every failure path sends
 * sendInterstitialRequestResult(false). On success no result is sent here; the VAST listener sends
 * it.
 */
package galbefen.app.android.adp.s2s;

import android.text.TextUtils;

import galbefen.app.android.itl.video.vast.VastParser;
import galbefen.app.android.util.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class S2sVideoRequestTask implements Runnable {
	final AndroidS2sVideoAdapter videoAdapter;

	S2sVideoRequestTask(AndroidS2sVideoAdapter adapter) {
		this.videoAdapter = adapter;
	}

	@Override
	public final void run() {
		try {
			String requestUrl = this.videoAdapter.getRequestUrl();
			L.d("AdsMOGO SDK", "自动优化 视频请求：" + requestUrl);
			if (!TextUtils.isEmpty(requestUrl)) {
				String httpRequestGetHtml = this.videoAdapter.httpRequestGetHtml(requestUrl);
				if (TextUtils.isEmpty(httpRequestGetHtml)) {
					L.e("AdsMOGO SDK", "S2s httpRequesGetHtml is null");
					this.videoAdapter.sendInterstitialRequestResult(false);
				} else {
					String vastContent = null;
					try {
						// DOTALL lets "." cross line breaks, so a block spanning lines is found.
						// The greedy group runs to the last closing tag.
						Pattern p = Pattern.compile("<vast_ad>(.*)</vast_ad>", Pattern.DOTALL);
						Matcher m = p.matcher(httpRequestGetHtml);
						// The matcher still reads the original text, and after a greedy match no
						// later tag pair remains. For example, "<a/><vast_ad>X</vast_ad>" gives
						// vastContent "X" and leaves "<a/><vast_ad></vast_ad>", because only the
						// inner content is removed and the tags stay.
						while (m.find()) {
							vastContent = m.group(1);
							httpRequestGetHtml = httpRequestGetHtml.replace(vastContent, "");
						}
					} catch (Exception e) {
						this.videoAdapter.sendInterstitialRequestResult(false);
						L.e("AdsMOGO SDK", e.getMessage());
						return;
					}
					try {
						this.videoAdapter.adResponse = this.videoAdapter.parseS2sXml(httpRequestGetHtml);
					} catch (Exception e) {
						// adResponse is reset here so that a response from an earlier request
						// cannot pass the null check below.
						this.videoAdapter.adResponse = null;
						L.e("AdsMOGO SDK", "parseS2sXml err:" + e);
						e.printStackTrace();
					}

					// Both parts are required: a parsed response and a non-empty VAST block.
					if (this.videoAdapter.adResponse == null) {
						L.e("AdsMOGO SDK", " S2sEntity is null");
						this.videoAdapter.sendInterstitialRequestResult(false);
					} else if (TextUtils.isEmpty(vastContent)) {
						L.e("AdsMOGO SDK", " vastContent is null");
						this.videoAdapter.sendInterstitialRequestResult(false);
					} else {
						VastParser parser = new VastParser(this.videoAdapter.activity);
						parser.setListener(new S2sVastListener(this));
						parser.parse(vastContent);
					}
				}
			} else {
				this.videoAdapter.sendInterstitialRequestResult(false);
			}
		} catch (Exception e) {
			this.videoAdapter.sendInterstitialRequestResult(false);
			e.printStackTrace();
		}
	}
}
