/*
 * Builds the message input dialog and gives both buttons to one MessageClickListener. The listener
 * reads messageInput and uses the parent activity for its toast.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.i428.sylefen.R;

public class MessageDialog extends Dialog {
    /**
     * Package-private so the click listener can read the typed text.
     */
    EditText messageInput;

    public MessageDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_world_msg);
        messageInput = (EditText) findViewById(R.id.gs_msg);
        MessageClickListener clickListener = new MessageClickListener(this, parent);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
    }
}
