package com.i428.sylefen.activity.online;

import android.text.Editable;
import android.text.TextWatcher;

import com.i428.sylefen.R;

class ChengYuTextWatcher implements TextWatcher {
    final ChengYuGameActivity activity;

    ChengYuTextWatcher(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    /**
     * This only acts during the own turn. An empty field turns the button to give up. speakPending
     * makes the switch to submit happen once per change from empty to non-empty, not on every
     * keystroke.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.speaking) {
            return;
        }
        if (s.length() < 1) {
            activity.speakButton.setText(R.string.button_giveup);
            activity.speakPending = true;
        } else if (activity.speakPending) {
            activity.speakButton.setText(R.string.button_send);
            activity.speakPending = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
};
