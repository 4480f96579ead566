/*
 * Handles taps on chat rows. Only rows whose getTime() is 4 react. A locked row shows an
 * already-handled toast. An unlocked one opens a confirm dialog whose buttons
 * ChatBlockConfirmListener answers, and that listener then locks the row.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.PrivateMessage;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

    final ChatActivity activity;

    ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrivateMessage chatMessage = activity.messages.get(position);
        if (chatMessage == null) {
            return;
        }
        if (chatMessage.getTime() == 4) {
            if (chatMessage.isLocked()) {
                activity.showShortToast(R.string.dealed_message);
            } else {
                // The dialog body is getRoomName(), the same text ChatListAdapter shows in the row
                // for this message.
                activity.showConfirmDialog(activity.getString(R.string.friend_req_title),
                        chatMessage.getRoomName(),
                        activity.getString(R.string.friend_req_ok),
                        activity.getString(R.string.friend_req_cancel),
                        new ChatBlockConfirmListener(this, chatMessage));
            }
        }
    }
};
