/*
 * Sends activity.nick through UserApi.updateNick away from the UI thread and posts the reply as
 * code 1, the code ChangeUserNickHandler handles.
 */
package com.i428.sylefen.activity.online;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class ChangeUserNickRunnable implements Runnable {
    final ChangeUserNickActivity activity;

    ChangeUserNickRunnable(ChangeUserNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = UserApi.updateNick(activity.nick);
        activity.messageHandler.sendMessage(msg);
    }
};
