/*
 * Builds the VIP screen's log rows from each message's kind. Kind 0 shows label alone in
 * cell_sys_info. Kind 1 shows label beside the player's badge in cell_sys_string. Kind 2 shows
 * value with an apostrophe in cell_sys_voice. Badges come from activity.updateAvatarBadge, and
 * unknown kinds return the offered view unchanged.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.ChatMessage;

/**
 * Adapter over the activity's logMessages list. Every call reads that list directly, so the
 * activity must call notifyDataSetChanged after changing it.
 */
class VipOnlineListAdapter extends BaseAdapter {

    final VIPOnlineGameActivity activity;

    VipOnlineListAdapter(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.logMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.logMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position > activity.logMessages.size()) {
            return null;
        }
        ChatMessage message = activity.logMessages.get(position);
        if (message.kind == 0) {
            // The recycled view is kept only when its id equals this kind's layout resource;
            // otherwise a new cell is inflated.
            if (view == null || view.getId() != R.layout.cell_sys_info) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_info, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.system_info);
            textView.setText(message.label);
        } else if (message.kind == 1) {
            if (view == null || view.getId() != R.layout.cell_sys_string) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_string, null);
            }
            // updateAvatarBadge fills seat, level and avatar for the player rows, which are kinds
            // 1 and 2.
            activity.updateAvatarBadge(view, message.seat, message.level, message.avatar);
            TextView textView = (TextView) view.findViewById(R.id.system_string);
            textView.setText(message.label);
        } else if (message.kind == 2) {
            if (view == null || view.getId() != R.layout.cell_sys_voice) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_voice, null);
            }
            activity.updateAvatarBadge(view, message.seat, message.level, message.avatar);
            TextView textView = (TextView) view.findViewById(R.id.system_string);
            // A value of 8 displays as 8'.
            textView.setText(String.valueOf(message.value) + "'");
        }
        return view;
    }
};
