/*
 * Calls UserApi.updatePassword with both passwords away from the UI thread and hands the reply to
 * the activity's handler as code 1, the code ChangePassWordHandler reads.
 */
package com.i428.sylefen.activity.online;

import android.os.Message;

import com.i428.sylefen.net.UserApi;

class ChangePassWordRunnable implements Runnable {
    final ChangePassWordActivity activity;
    final String oldPassword;
    final String newPassword;

    ChangePassWordRunnable(ChangePassWordActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        // The reply string, possibly null, goes straight into obj; the handler shows a
        // connection-failure toast for null.
        msg.obj = UserApi.updatePassword(oldPassword, newPassword);
        activity.handler.sendMessage(msg);
    }
};
