/*
 * Maps taps on the five items of a ChoiceMenuDialog to option indices 0 to 4 and passes the index
 * to the dialog's OptionListener.
 */
package com.i428.sylefen.view.online;

import android.view.View;

import com.i428.sylefen.R;

class ChoiceClickListener implements View.OnClickListener {
    final ChoiceMenuDialog dialog;

    ChoiceClickListener(ChoiceMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is hidden before the callback runs, and it is hidden even when no listener is
        // set. A tap from any other view only hides it.
        dialog.hide();
        if (dialog.listener != null) {
            if (view.getId() == R.id.as_button1) {
                dialog.listener.onOptionSelected(0);
            } else if (view.getId() == R.id.as_button2) {
                dialog.listener.onOptionSelected(1);
            } else if (view.getId() == R.id.as_button3) {
                dialog.listener.onOptionSelected(2);
            } else if (view.getId() == R.id.as_button4) {
                dialog.listener.onOptionSelected(3);
            } else if (view.getId() == R.id.as_button5) {
                dialog.listener.onOptionSelected(4);
            }
        }
    }
}
