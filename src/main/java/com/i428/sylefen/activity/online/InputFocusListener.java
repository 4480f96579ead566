/*
 * Switches the VIP game's input bar between text and voice mode as the text box gains or loses
 * focus. It writes the mode into the activity's chatMode and inputState fields and swaps the
 * button's icon.
 */
package com.i428.sylefen.activity.online;

import android.view.View;

import com.i428.sylefen.R;

class InputFocusListener implements View.OnFocusChangeListener
{
	final VIPOnlineGameActivity activity;

	InputFocusListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus)
	{
		String text = this.activity.inputEdit.getText().toString();
		// Gaining focus switches to text input (state 1) and hides the voice button. Losing focus
		// reverts to state 0 only when the box is empty, so typed text keeps text mode.
		if (hasFocus)
		{
			// chatMode is cleared only on focus gain; losing focus leaves it as it is.
			this.activity.chatMode = false;
			this.activity.inputState = 1;
			this.activity.chatModeButton.setBackgroundResource(R.drawable.icon_send);
			if (this.activity.voiceButton.getVisibility() == View.VISIBLE)
			{
				this.activity.voiceButton.setVisibility(View.GONE);
			}
		}
		else if (text == null || text.length() == 0)
		{
			this.activity.inputState = 0;
			this.activity.chatModeButton.setBackgroundResource(R.drawable.input_voice);
		}
	}
}
