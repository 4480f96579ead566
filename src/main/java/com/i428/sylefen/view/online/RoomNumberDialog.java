/*
 * Asks for a room number in a dialog with no window title. Its RoomNumberClickListener passes a
 * valid entry to the Handler given to the constructor, which is kept in a package-private field
 * for the listener to use.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.i428.sylefen.R;

public class RoomNumberDialog extends Dialog {
    /**
     * Package-private so the click listener can read the entry.
     */
    EditText roomInput;
    final Handler handler;

    public RoomNumberDialog(Activity parent, Handler handler) {
        super(parent, R.style.Theme_Transparent);
        this.handler = handler;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_quickin_room);
        roomInput = (EditText) findViewById(R.id.input_room_id);
        RoomNumberClickListener clickListener = new RoomNumberClickListener(this, parent);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
    }

    @Override
    public void show() {
        // Focus moves to the room field only after the window is shown, and the window's soft
        // input mode is set after that.
        super.show();
        roomInput.requestFocus();
        getWindow().setSoftInputMode(36);
    }
}
