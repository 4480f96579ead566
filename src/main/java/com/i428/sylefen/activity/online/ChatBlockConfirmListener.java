/*
 * Answers a friend-request prompt from the chat list. It sends code 102 to the game server with
 * res 1 for the positive button and res 0 for any other button. Then it marks the message dealt in
 * the database and locks it, so ChatItemClickListener only shows a toast on later taps.
 */
package com.i428.sylefen.activity.online;

import android.content.DialogInterface;

import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.PrivateMessage;

class ChatBlockConfirmListener implements DialogInterface.OnClickListener {
    final ChatItemClickListener itemClickListener;
    final PrivateMessage chatMessage;

    ChatBlockConfirmListener(ChatItemClickListener itemClickListener, PrivateMessage chatMessage) {
        this.itemClickListener = itemClickListener;
        this.chatMessage = chatMessage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The JSON is built by string concatenation with getStatus() as the uid field; a
            // status of 25 gives {"res":1,"uid":25}.
            GameClient.getInstance().sendMessage(102, "{\"res\":1,\"uid\":" + chatMessage.getStatus() + "}");
        } else {
            GameClient.getInstance().sendMessage(102, "{\"res\":0,\"uid\":" + chatMessage.getStatus() + "}");
        }
        SpyDatabase.getInstance().markMessageDealt(chatMessage.getId());
        chatMessage.setLocked(true);
        dialog.dismiss();
    };
}
