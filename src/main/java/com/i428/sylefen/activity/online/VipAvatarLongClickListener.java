package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.model.ListEntry;

class VipAvatarLongClickListener implements AdapterView.OnItemLongClickListener {

    final VIPOnlineGameActivity activity;

    VipAvatarLongClickListener(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ListEntry entry = activity.chatList.get(position);
        // The chat menu opens only for entries with a non-zero uid that is not the local player and
        // is not a result row (type 2).
        if (entry.uid != 0 && entry.uid != activity.selfPlayer.uid && entry.type != 2) {
            activity.showChatMenu(entry);
        }
        // The long press is always consumed, even when nothing opens.
        return true;
    }
};
