/*
 * Routes socket events for the chat screen. Code 3 hands the attached Packet to handlePacket. Code
 * 2 shows the connection-closed alert and leaves the screen. Other codes are ignored.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            activity.handlePacket((Packet) msg.obj);
        } else if (msg.what == 2) {
            activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
            activity.onBackToParent(null);
        }
    }
};
