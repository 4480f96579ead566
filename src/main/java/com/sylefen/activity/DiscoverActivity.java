/*
 * Discover screen made of click handlers that each take the tapped View. Most handlers open an
 * in-app web page whose address is a path appended to AppConfig.baseUrl. A few start another
 * activity with a right-to-left slide, one resets the word pool and one opens the word input
 * dialog. Check-in alone depends on login state, and it uses the handler created in onCreate.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.BlackListManageActivity;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.view.online.WordInputDialog;

public class DiscoverActivity extends MyBaseActivity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_discover);
		// onCheckIn puts this handler into the message it posts to the application handler, so the
		// handler must exist before any check-in tap.
		this.messageHandler = new DiscoverHandler(this);
	}

	public void onCheckIn(final View view) {
		final LocalUserData localUserData = LocalUserData.getInstance();
		// A live login opens the check-in page at AppConfig.appHost, a different base from the
		// other pages. An expired one instead posts a message with what 10, carrying this
		// activity's handler, to the application-wide handler.
		boolean isExpired = localUserData.isAuthExpired();
		if (!isExpired) {
			this.openWebPage(getString(R.string.title_checkin), AppConfig.appHost + "/app/user/checkin", null);
		} else {
			Message message = new Message();
			message.what = 10;
			message.obj = this.messageHandler;
			SpyApplication.getInstance().getHandler().sendMessage(message);
		}
	}

	public void onChongZhi(final View button) {
		this.openWebPage(getString(R.string.discover_str_recharge), AppConfig.baseUrl + "wap_payment.html", null);
	}

	public void onGoTo07Game(final View button) {
		this.openWebPage(getString(R.string.visit_07game), AppConfig.baseUrl, null);
	}

	public void onHelp(final View button) {
		this.openWebPage(getString(R.string.discover_str_gamehelp), AppConfig.baseUrl + "spy_help.html", null);
	}

	public void onManageBlacklist(final View button) {
		this.startActivity(new Intent(this, BlackListManageActivity.class));
		// Forward navigation slides the new screen in from the right; GameActivity leaves with the
		// mirror pair of animations.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void onMoreApp(final View button) {
		this.onVote(button);
	}

	public void onPrivateManage(final View button) {
		this.startActivity(new Intent(this, PriWordsActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void onResetWords(final View button) {
		// Resets the shared word pool at once, with no confirmation; the toast is the only
		// feedback.
		WordManager.getInstance().resetPool();
		this.showShortToast(R.string.word_pool_reset);
	}

	public void onSavedPlayer(final View button) {
		this.startActivity(new Intent(this, SavedPlayerActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void onShareWord(final View button) {
		final WordInputDialog dialog = new WordInputDialog(this);
		dialog.show();
	}

	public void onShowFaq(final View button) {
		this.openWebPage(getString(R.string.faq), AppConfig.baseUrl + "spy_faq.html", null);
	}

	public void onShowRank(final View button) {
		this.openWebPage(getString(R.string.discover_str_rank), AppConfig.baseUrl + "spy_rank.html", null);
	}

	public void onTodDareManage(final View button) {
	}

	public void onTodTruthManage(final View button) {
	}

	public void onVote(final View button) {
	}
}
