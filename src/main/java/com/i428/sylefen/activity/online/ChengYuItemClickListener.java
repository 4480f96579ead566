/*
 * Plays the recorded voice of a game log row when it is tapped. Only kind 2 rows with a non-null
 * detail are passed to SoundManager.playFile; taps on other rows do nothing.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.model.ChatMessage;

class ChengYuItemClickListener implements AdapterView.OnItemClickListener {

    final ChengYuGameActivity activity;

    ChengYuItemClickListener(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatMessage message = activity.logItems.get(position);
        if (message.kind == 2) {
            if (message.detail != null) {
                SoundManager.getInstance().playFile(message.detail);
            }
        }
    }
};
