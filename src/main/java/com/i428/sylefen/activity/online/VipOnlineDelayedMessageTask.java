/*
 * Timer task that sends an empty message with the given code to the activity's messageHandler when
 * it fires. The delayed event is then handled on the handler's thread, not the timer thread.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class VipOnlineDelayedMessageTask extends TimerTask {

    final VIPOnlineGameActivity activity;
    private int what;

    public VipOnlineDelayedMessageTask(VIPOnlineGameActivity activity, int what) {
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void run() {
        activity.messageHandler.sendEmptyMessage(what);
    }
};
