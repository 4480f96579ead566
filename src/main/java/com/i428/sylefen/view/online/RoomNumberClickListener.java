/*
 * Reads a room number from a RoomNumberDialog and passes it to the dialog's handler in a message
 * with what set to 10; cancel only dismisses.
 */
package com.i428.sylefen.view.online;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;

class RoomNumberClickListener implements View.OnClickListener {
    final Context context;

    final RoomNumberDialog dialog;

    RoomNumberClickListener(RoomNumberDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_cancel) {
            dialog.dismiss();
            return;
        }
        String roomNumber = dialog.roomInput.getText().toString().trim();
        // The input is trimmed and must then be non-empty and all digits. Otherwise a long toast
        // appears and the dialog stays open for another try.
        if (roomNumber.isEmpty() || roomNumber == null || !roomNumber.matches("\\d*")) {
            Toast.makeText(context, "房间号不能为空", Toast.LENGTH_LONG).show();
            return;
        }

        Message message = new Message();
        message.what = 10;
        // The number is sent as the trimmed string, so leading zeros are kept: 007 arrives as 007.
        message.obj = roomNumber;
        dialog.handler.sendMessage(message);
        dialog.dismiss();
    }
}
