/*
 * Timer task that sets the activity's backPressCount back to 0 when it fires.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class VipOnlineResetTask extends TimerTask {

    final VIPOnlineGameActivity activity;

    VipOnlineResetTask(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
};
