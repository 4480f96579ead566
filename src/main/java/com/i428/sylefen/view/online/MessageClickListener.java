/*
 * Checks the text in a MessageDialog and sends it to GameClient as message 140; cancel only
 * dismisses.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;

class MessageClickListener implements View.OnClickListener {
    final Activity activity;
    final MessageDialog dialog;

    MessageClickListener(MessageDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String message;
        if (id == R.id.button_cancel) {
            dialog.dismiss();
            return;
        }
        message = dialog.messageInput.getText().toString();
        // The length limit is 2 to 140 characters inclusive and counts untrimmed text, so 1 or 141
        // characters get a toast instead. The dialog is dismissed in both cases.
        if (message.length() < 2 || message.length() > 140) {
            Toast toast = Toast.makeText(activity, R.string.invalid_player_message, Toast.LENGTH_SHORT);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            // Line breaks become spaces, so a two-line message goes out as one line of the same
            // length.
            message = message.replace('\n', ' ');
            message = message.replace('\r', ' ');
            GameClient.getInstance().sendMessage(140, message);
        }
        dialog.dismiss();
    }
}
