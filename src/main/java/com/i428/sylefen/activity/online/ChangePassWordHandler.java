/*
 * Handles the password change reply on the handler's thread. Code 1 carries the server's raw JSON
 * reply, or null when there was none: null shows a connection-failure toast, ret 0 leaves the
 * screen, and any other ret shows the server's msg text.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;

import org.json.JSONObject;

class ChangePassWordHandler extends Handler {
    final ChangePassWordActivity activity;

    ChangePassWordHandler(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 1) {
                if (msg.obj == null) {
                    activity.showShortToast(R.string.connect_fail);
                } else {
                    // A reply that is not valid JSON, or lacks ret or msg, throws a JSONException
                    // that the catch below only prints.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.getInt("ret") == 0) {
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
