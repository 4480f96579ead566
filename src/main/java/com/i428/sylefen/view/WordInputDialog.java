/*
 * Takes a pair of words for the next round and stores them in the shared GameState, or clears them
 * there. Both buttons reach handleClick through WordInputClickListener. Every path in handleClick
 * ends by notifying the listener with 2 and dismissing, so setListener must be called first.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Random;

import com.i428.sylefen.R;
import com.i428.sylefen.listener.PlayersListener;
import com.i428.sylefen.core.GameState;

public class WordInputDialog extends Dialog {
	private Context context;
	private EditText secondWordField;
	private EditText firstWordField;
	private PlayersListener listener;

	public WordInputDialog(Context context) {
		super(context, R.style.word_panel);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_config_view);

		firstWordField = (EditText) findViewById(R.id.ws_word_input1);
		secondWordField = (EditText) findViewById(R.id.ws_word_input2);

		WordInputClickListener clickHandler = new WordInputClickListener(this);
		((Button) findViewById(R.id.button_ok)).setOnClickListener(clickHandler);
		((Button) findViewById(R.id.button_cancel))
				.setOnClickListener(clickHandler);
	}

	void handleClick(int resId) {
		String word1 = null;
		String word2 = null;

		if (resId == R.id.button_ok) {
			word1 = this.firstWordField.getText().length() < 1 ? null : this.firstWordField
					.getText().toString();
			word2 = this.secondWordField.getText().length() < 1 ? null : this.secondWordField
					.getText().toString();
			// Blank or whitespace-only input counts as missing, while text with content is kept
			// untrimmed.
			word1 = (word1 != null && word1.trim().length() < 1) ? null : word1;
			word2 = (word2 != null && word2.trim().length() < 1) ? null : word2;
			// With both words missing only a toast shows and GameState stays unchanged, though the
			// dialog still closes.
			if ((word1 == null) && (word2 == null)) {
				Toast toast = Toast.makeText(this.context, R.string.user_empty_error, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				GameState state = GameState.getInstance();
				// showWords is set to 0 when a pair is entered, and to 1 on cancel.
				state.showWords = 0;
				// A coin flip picks the order: with cat and dog, 0 gives first cat and second dog,
				// and 1 gives first dog and second cat. One of them may be null when only one
				// field was filled.
				int wordIndex = new Random().nextInt(2);
				state.pendingFirstWord = wordIndex == 0 ? word1 : word2;
				state.pendingSecondWord = wordIndex == 1 ? word1 : word2;
			}
		} else if (resId == R.id.button_cancel) {
			// Cancel clears both pending words.
			GameState state = GameState.getInstance();
			state.showWords = 1;
			state.pendingFirstWord = null;
			state.pendingSecondWord = null;
		}
		this.listener.onPlayersUpdated(2);
		dismiss();
	}

	public void setListener(PlayersListener listener) {
		this.listener = listener;
	}
}
