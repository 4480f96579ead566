/*
 * Handles both buttons of a DayWelcomeDialog. Cancel only dismisses; any other button sends the
 * entered day count and welcome text to GameClient as message 152 and then dismisses.
 */
package com.i428.sylefen.view.online;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class DayWelcomeClickListener implements View.OnClickListener {
    final DayWelcomeDialog dialog;

    DayWelcomeClickListener(DayWelcomeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_cancel) {
            dialog.dismiss();
            return;
        }
        // Both fields are trimmed. For day 7 and welcome hello the payload is
        // {"day":7,"wel":"hello"}.
        String dayMessage = ((EditText) dialog.findViewById(R.id.input_roomdays)).getText().toString().trim();
        String welcome = ((EditText) dialog.findViewById(R.id.input_welcome)).getText().toString().trim();
        // day goes in as a bare number; wel is quoted and escaped as a JSON string.
        GameClient.getInstance().sendMessage(152, "{\"day\":" + dayMessage + ",\"wel\":" + JSONObject.quote(welcome) + "}");
        dialog.dismiss();
    }
}
