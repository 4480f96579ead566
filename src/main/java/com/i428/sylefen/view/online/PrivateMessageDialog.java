/*
 * Builds the dialog for a message to one user. The caller sets targetUid, and a
 * PrivateMessageClickListener on both buttons reads that value and messageInput when a button is
 * tapped.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.i428.sylefen.R;

public class PrivateMessageDialog extends Dialog {
    EditText messageInput;
    /**
     * Starts at 0, and while it is 0 OK sends nothing. The value stays the same between shows.
     */
    int targetUid;

    public PrivateMessageDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_friend_req);
        messageInput = (EditText) findViewById(R.id.gs_msg);
        PrivateMessageClickListener clickListener = new PrivateMessageClickListener(this);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
    }

    public void setTargetUid(int uid) {
        targetUid = uid;
    }
}
