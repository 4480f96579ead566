/*
 * Timer task that drives the ChengYu speaking countdown by posting code 11 to the activity's
 * messageHandler on each run.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class ChengYuSpeakTickTask extends TimerTask {

    final ChengYuGameActivity activity;

    ChengYuSpeakTickTask(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so it only posts code 11. The handler then calls
        // tickSpeakCountdown on its own thread.
        activity.messageHandler.sendEmptyMessage(11);
    }
};
