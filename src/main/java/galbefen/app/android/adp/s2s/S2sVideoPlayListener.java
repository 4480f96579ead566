/*
 * Turns playback outcomes into video events followed by closing the interstitial. Completion sends
 * "2" and the reward, an error sends "1", and an interruption sends the dealInfo code it was
 * given. The start of playback is only logged.
 */
package galbefen.app.android.adp.s2s;

import galbefen.app.android.itl.video.VideoPlayListener;
import galbefen.app.android.util.L;

final class S2sVideoPlayListener implements VideoPlayListener {
	private AndroidS2sVideoAdapter videoAdapter;

	S2sVideoPlayListener(AndroidS2sVideoAdapter adapter) {
		this.videoAdapter = adapter;
	}

	@Override
	public final void onPlayComplete(String videoDuration) {
		L.d("AdsMOGO SDK", "自动优化 视频播放完成!");
		this.videoAdapter.sendVideoEvent("2", videoDuration);
		// The reward is read from adResponse, which S2sVideoRequestTask filled in before playback,
		// and it is sent only when the video completes.
		this.videoAdapter.sendVideoReward(this.videoAdapter.adResponse.getReward());
		this.videoAdapter.sendInterstitialCloseed(false);
	}

	@Override
	public final void onPlayInterrupted(String dealInfo, String videoDuration) {
		L.d("AdsMOGO SDK", "自动优化 视频中途关闭!");
		this.videoAdapter.sendVideoEvent(dealInfo, videoDuration);
		this.videoAdapter.sendInterstitialCloseed(false);
	}

	@Override
	public final void onPlayError(String videoDuration) {
		L.d("AdsMOGO SDK", "自动优化 视频播放错误");
		this.videoAdapter.sendVideoEvent("1", videoDuration);
		this.videoAdapter.sendInterstitialCloseed(false);
	}

	@Override
	public final void onPlayStart() {
		L.d("AdsMOGO SDK", "自动优化 视频开始播放!");
	}
}
