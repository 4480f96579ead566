/*
 * Collects a word entry from two text fields and submits it to the word manager. Both buttons go
 * through WordAddClickListener to handleClick, which tells OK from cancel by view id. setListener
 * must be called before OK is pressed, since OK notifies the listener with 2.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.listener.PlayersListener;
import com.i428.sylefen.core.WordManager;

public class WordAddDialog extends Dialog {
	private Context context;
	private EditText nickField;
	private EditText nameField;
	private PlayersListener listener;

	public WordAddDialog(Context context) {
		super(context, R.style.input_panel);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.word_add_view);

		nameField = (EditText) findViewById(R.id.name);
		nickField = (EditText) findViewById(R.id.nick);

		WordAddClickListener clickHandler = new WordAddClickListener(this);
		((Button) findViewById(R.id.button_ok)).setOnClickListener(clickHandler);
		((Button) findViewById(R.id.button_cancel))
				.setOnClickListener(clickHandler);
	}

	void handleClick(int resId) {
		String name = null;
		String nick = null;

		if (resId == R.id.button_ok) {
			name = this.nameField.getText().length() < 1 ? null : this.nameField
					.getText().toString();
			nick = this.nickField.getText().length() < 1 ? null : this.nickField
					.getText().toString();
			// Blank input becomes null: "" and "  " both give null, while " a " is kept untrimmed.
			name = (name != null && name.trim().length() < 1) ? null : name;
			nick = (nick != null && nick.trim().length() < 1) ? null : nick;
			// With both fields blank only a centred toast shows, but OK still notifies and
			// dismisses, so the entry is dropped rather than left for editing.
			if ((name == null) && (nick == null)) {
				Toast toast = Toast.makeText(this.context, R.string.user_empty_error, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				WordManager.getInstance().submitWord(name, nick);
			}
			this.listener.onPlayersUpdated(2);
			dismiss();
		} else if (resId == R.id.button_cancel) {
			dismiss();
		}
	}

	public void setListener(PlayersListener listener) {
		this.listener = listener;
	}
}
