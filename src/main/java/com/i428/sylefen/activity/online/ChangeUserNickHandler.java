/*
 * Handles the nickname update reply on the handler's thread. A null reply shows a
 * connection-failure toast. ret 0 copies activity.nick into the shared LocalUserData, sets
 * RESULT_OK and leaves the screen. Any other ret shows the server's msg text.
 */
package com.i428.sylefen.activity.online;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.LocalUserData;

import org.json.JSONObject;

class ChangeUserNickHandler extends Handler {
    final ChangeUserNickActivity activity;

    ChangeUserNickHandler(ChangeUserNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                if (msg.obj == null) {
                    activity.showShortToast(R.string.connect_fail);
                } else {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.getInt("ret") == 0) {
                        // The shared copy changes only after the server accepts, and it reads
                        // activity.nick, the same field ChangeUserNickRunnable sent.
                        LocalUserData.getInstance().nick = activity.nick;
                        // RESULT_OK tells the screen that started this one that the nickname
                        // changed.
                        activity.setResult(Activity.RESULT_OK);
                        activity.onBackToParent(null);
                    } else {
                        activity.showShortToast(jsonObject.getString("msg"));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
};
