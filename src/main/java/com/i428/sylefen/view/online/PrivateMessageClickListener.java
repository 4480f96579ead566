/*
 * Sends the typed text to one user as message 100 when OK is tapped and the target uid is
 * positive. The dialog is dismissed in every case.
 */
package com.i428.sylefen.view.online;

import android.view.View;

import org.json.JSONObject;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class PrivateMessageClickListener implements View.OnClickListener {
    final PrivateMessageDialog dialog;

    PrivateMessageClickListener(PrivateMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!(view.getId() == R.id.button_cancel || dialog.targetUid <= 0)) {
            String message = dialog.messageInput.getText().toString();
            // For uid 42 and text hi the payload is {"uid":42,"msg":"hi"}. The text is not
            // trimmed.
            GameClient.getInstance().sendMessage(100, "{\"uid\":" + dialog.targetUid + ",\"msg\":" + JSONObject.quote(message) + "}");
        }
        dialog.dismiss();
    }
}
