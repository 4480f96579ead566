package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class ChengYuHandler extends Handler {
    final ChengYuGameActivity activity;

    ChengYuHandler(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes: 3 processes a Packet, 2 is a network error that closes the screen, 10 ticks the
        // ready countdown, and 11 ticks the speaking turn. Other codes are ignored.
        if (msg.what == 3) {
            activity.handleMessage((Packet) msg.obj);
        } else if (msg.what == 2) {
            activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
            activity.onBackToParent(null);
        } else if (msg.what == 10) {
            activity.onReadyTimeout();
        } else if (msg.what == 11) {
            activity.tickSpeakCountdown();
        }
    }
};
