// Stand-in for the ad library's video player: plays the VAST media file full screen, then shows the guide page (HTML or its URL).
package galbefen.app.android.itl.video;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import galbefen.app.android.itl.video.vast.VastResult;

public class VastVideoManager {
	private static final VastVideoManager instance = new VastVideoManager();
	private VastResult vastResult;
	private VideoLoadListener loadListener;
	private VideoPlayListener playListener;
	private VideoGuideListener guideListener;

	public static VastVideoManager getInstance() {
		return instance;
	}

	public void setVastResult(VastResult vastResult) {
		this.vastResult = vastResult;
	}

	public void setLoadListener(VideoLoadListener loadListener) {
		this.loadListener = loadListener;
	}

	public void setPlayListener(VideoPlayListener playListener) {
		this.playListener = playListener;
	}

	public void setGuideListener(VideoGuideListener guideListener) {
		this.guideListener = guideListener;
	}

	private static String seconds(int millis) {
		return "" + millis / 1000;
	}

	public void showVideo(Activity activity, String adId, String guide, boolean guideIsUrl) {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		VideoView video = new VideoView(activity);
		boolean[] playing = new boolean[1];
		video.setOnPreparedListener(player -> {
			playing[0] = true;
			loadListener.onLoadSucceeded(vastResult.getMediaUrl());
			playListener.onPlayStart();
		});
		video.setOnErrorListener((player, what, extra) -> {
			if (playing[0]) {
				playListener.onPlayError(seconds(video.getCurrentPosition()));
			} else {
				loadListener.onLoadFailed();
			}
			playing[0] = false;
			dialog.dismiss();
			return true;
		});
		video.setOnCompletionListener(player -> {
			playing[0] = false;
			playListener.onPlayComplete(seconds(video.getDuration()));
			if (TextUtils.isEmpty(guide)) {
				dialog.dismiss();
				return;
			}
			WebView page = new WebView(activity);
			page.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					guideListener.onGuideClick(url);
					dialog.dismiss();
					return true;
				}
			});
			if (guideIsUrl) {
				page.loadUrl(guide);
			} else {
				page.loadDataWithBaseURL(null, guide, "text/html", "UTF-8", null);
			}
			dialog.setContentView(page);
		});
		dialog.setOnDismissListener(d -> {
			if (playing[0]) {
				playing[0] = false;
				playListener.onPlayInterrupted("3", seconds(video.getCurrentPosition()));
			}
		});
		dialog.setContentView(video);
		video.setVideoURI(Uri.parse(vastResult.getMediaUrl()));
		dialog.show();
		video.start();
	}
}
