/*
 * Runs the truth-or-dare wheel screen: touch events start and stop the wheel, a 40 ms timer keeps
 * it redrawn, and the wheel reports its final angle to onSpinStopped. The spinning and pressed
 * flags gate these calls, so a press starts only an idle wheel and a release stops only a wheel
 * that a press started. When losers is set, updateRoleText, refreshState and onNextPlayer move
 * loserIndex through them one turn at a time.
 */
package com.sylefen.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.model.Question;
import com.i428.sylefen.view.OptionsDialog;
import com.i428.sylefen.view.ZhuanPanView;

import java.util.List;
import java.util.Timer;

/**
 * Truth-or-dare wheel. Pressing the wheel starts it, releasing it lets it slow down; where it halts
 * decides truth or dare, and a question of that type is drawn from the enabled levels.
 * Started from the main page (extra "gameType" 1, free play) or from a round's result board (no
 * extra): then the round's losers take their turns one after another.
 */
public class TodActivity extends MyBaseActivity {

	/** Eight 45-degree sectors of the wheel alternate truth and dare, truth first. */
	private static final int SECTOR_DEGREES = 45;

	ZhuanPanView spinView;
	private TextView hintView;
	private TextView questionView;
	private TextView playerView;
	private TextView levelView;
	private View nextButton;
	private Timer refreshTimer;
	private List losers;
	private int loserIndex;
	/** True from a press that started the wheel until its question is shown. */
	private boolean spinning;
	private boolean pressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tod);
		this.messageHandler = new TodHandler(this);
		spinView = (ZhuanPanView) findViewById(R.id.tod_zhuanpan);
		spinView.setTodAct(this);
		spinView.setOnTouchListener(new TodTouchListener(this));
		hintView = (TextView) findViewById(R.id.tod_zhuanpan_text);
		questionView = (TextView) findViewById(R.id.tod_question_text);
		playerView = (TextView) findViewById(R.id.tod_player_view);
		levelView = (TextView) findViewById(R.id.tod_config);
		nextButton = findViewById(R.id.tod_next_button);

		// Any gameType other than 1, a missing extra included, takes the losers of the last round;
		// free play leaves losers null.
		if (getIntent().getIntExtra("gameType", 0) != 1) {
			losers = GameState.getInstance().getFilteredPlayers();
		}
		loserIndex = 0;
		hintView.setText(R.string.tod_zhuan_start);
		nextButton.setVisibility(View.GONE);
		updateRoleText();

		// The wheel is redrawn on a timer; each draw advances its rotation.
		refreshTimer = new Timer();
		// Runs first at once, then every 40 ms, which is about 25 redraws a second.
		refreshTimer.schedule(new TodRefreshTask(this), 0, 40);
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops the redraws before the view is released.
		refreshTimer.cancel();
		spinView.stop();
		super.onDestroy();
	}

	void startSpin() {
		// spinning stays true through the fade-in, so presses made before the question appears do
		// nothing.
		if (!spinning) {
			spinning = true;
			pressed = true;
			questionView.setText("");
			nextButton.setVisibility(View.GONE);
			hintView.setText(R.string.tod_zhuan_stop);
			spinView.start();
		}
	}

	void stopSpin() {
		// Only the release after a starting press stops the wheel; releases after the wheel has
		// halted are ignored.
		if (pressed) {
			pressed = false;
			spinView.stop();
		}
	}

	/** The wheel halted at this angle (0 to 359): draw a question of the sector's type. */
	public void onSpinStopped(int angle) {
		// Cleared here so that a late release does not stop a wheel that has already halted.
		pressed = false;
		// Sectors are counted from 0 in 45-degree steps: angle 100 gives 100 / 45 = 2 and 2 % 2 =
		// 0, truth; angle 50 gives 1, dare; angle 359 gives 7, dare.
		int type = (angle / SECTOR_DEGREES) % 2;
		// If drawEntry returns null, the text shows tod_no_question with no truth or dare label.
		Question entry = WordManager.getInstance().drawEntry(type);
		String label = getString(type == 0 ? R.string.string_truth : R.string.string_adventure);
		questionView.setText(entry == null ? getString(R.string.tod_no_question) : label + ": " + entry.text);
		Animation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(600);
		fadeIn.setAnimationListener(new TodAnimationListener(this));
		questionView.startAnimation(fadeIn);
	}

	/** After the question has faded in: offer the next loser's turn, or the wheel again. */
	void refreshState() {
		spinning = false;
		hintView.setText(R.string.tod_zhuan_start);
		if (losers != null) {
			// With 3 losers, the turns at index 0 and 1 label the button tod_next and the turn at
			// index 2 labels it tod_over.
			nextButton.setVisibility(View.VISIBLE);
			((TextView) nextButton).setText(loserIndex + 1 < losers.size() ? R.string.tod_next : R.string.tod_over);
		}
	}

	/** Whose turn it is (after a round) and the levels the questions are drawn from; again after the level dialog. */
	void updateRoleText() {
		if (losers == null) {
			playerView.setVisibility(View.GONE);
		} else {
			// loserIndex stays below losers.size(), because onNextPlayer advances it only while a
			// next loser exists.
			PlayerProfile profile = (PlayerProfile) losers.get(loserIndex);
			playerView.setText(String.format(getString(R.string.tod_player_turn), profile.serialNumber,
					profile.name == null ? "" : profile.name));
		}
		WordManager manager = WordManager.getInstance();
		StringBuilder text = new StringBuilder();
		for (int level = 0; level < manager.levelNames.length; level++) {
			if (manager.isLevelEnabled(level)) {
				// Enabled names are joined with slashes: with names A, B, C and levels 0 and 2
				// enabled the text is A / C, and with none enabled it is empty.
				text.append(text.length() > 0 ? " / " : "").append(manager.levelNames[level]);
			}
		}
		levelView.setText(text.toString());
	}

	/** Level dialog; on OK it reports back with message 1. */
	public void onTodConfig(View view) {
		new OptionsDialog(this, this.messageHandler, 1).show();
	}

	/** Next loser's turn, or back to the result board after the last one. */
	public void onNextPlayer(View view) {
		// Free play also finishes here, because it has no losers.
		if (losers == null || loserIndex + 1 >= losers.size()) {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			return;
		}
		loserIndex++;
		// Clears the previous question so the next player starts at an idle wheel with only the
		// start hint showing.
		questionView.setText("");
		nextButton.setVisibility(View.GONE);
		updateRoleText();
	}
}
