package com.i428.sylefen.view.online;

import android.view.View;
import android.widget.EditText;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class DayWelcomeClickListener implements View.OnClickListener {
    final DayWelcomeDialog dialog;

    DayWelcomeClickListener(DayWelcomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_cancel) {
            dialog.dismiss();
            return;
        }
        // Nothing is validated, so confirm always sends, even with empty fields.
        String dayMessage = ((EditText) dialog.findViewById(R.id.day_message)).getText().toString().trim();
        String welcome = ((EditText) dialog.findViewById(R.id.welcome)).getText().toString().trim();
        // Both trimmed values go in verbatim, without quotes or escaping, after the keys day and
        // wel.
        GameClient.getInstance().sendMessage(152, "{\"day\":" + dayMessage + ",\"wel\":" + welcome + "}");
        dialog.dismiss();
    }
}
