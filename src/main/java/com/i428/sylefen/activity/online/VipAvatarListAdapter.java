/*
 * Renders activity.chatList as chat rows, choosing a layout by entry.type. Type 0 uses
 * cell_chat_coming and type 1 uses cell_chat_sending; both show title as the nick and subtitle as
 * the text, with seat, level and avatar drawn by activity.updateAvatarBadge. Type 2 is a gift row
 * with two avatars, a gift icon and a caption. Other types return the offered view as it is.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.model.ListEntry;
import com.i428.sylefen.view.online.AvatarImageView;

class VipAvatarListAdapter extends BaseAdapter {

    final VIPOnlineGameActivity activity;

    VipAvatarListAdapter(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position > activity.chatList.size()) {
            return null;
        }
        ListEntry entry = activity.chatList.get(position);
        if (entry.type == 0) {
            // The view is reused only when its id equals this type's layout resource; any other
            // view, or none, is replaced by a new inflation.
            if (view == null || view.getId() != R.layout.cell_chat_coming) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_coming, null);
            }
            activity.updateAvatarBadge(view, entry.seat, entry.level, entry.avatar);
            TextView historyText = (TextView) view.findViewById(R.id.chat_nick);
            historyText.setText(entry.title);
            historyText = (TextView) view.findViewById(R.id.chat_string);
            historyText.setText(entry.subtitle);
        } else if (entry.type == 1) {
            if (view == null || view.getId() != R.layout.cell_chat_sending) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_sending, null);
            }
            // Outgoing rows use the same badge call as incoming ones; only the layout differs.
            activity.updateAvatarBadge(view, entry.seat, entry.level, entry.avatar);
            TextView textView = (TextView) view.findViewById(R.id.chat_nick);
            textView.setText(entry.title);
            textView = (TextView) view.findViewById(R.id.chat_string);
            textView.setText(entry.subtitle);
        } else if (entry.type == 2) {
            if (view == null || view.getId() != R.layout.cell_chat_gift){
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_gift, null);
            }
            AvatarImageView avatarView = (AvatarImageView) view.findViewById(R.id.olp_avatar1);
            // avatarLeft fills olp_avatar1 and avatarRight fills olp_avatar2.
            avatarView.loadImage(entry.avatarLeft, false);
            avatarView = (AvatarImageView) view.findViewById(R.id.olp_avatar2);
            avatarView.loadImage(entry.avatarRight, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.chat_gift_img);
            // imageIndex indexes AppConfig.iconResIds directly. It must lie inside the array, or
            // an ArrayIndexOutOfBoundsException is thrown.
            imageView.setImageResource(AppConfig.iconResIds[entry.imageIndex]);
            TextView textView = (TextView) view.findViewById(R.id.chat_gift_msg);
            // A null caption shows the fixed game_gift_t3 text. Otherwise the caption is formatted
            // into game_gift_msg.
            if (entry.caption == null) {
                textView.setText(activity.getString(R.string.game_gift_t3));
            } else {
                textView.setText(String.format(activity.getString(R.string.game_gift_msg), entry.caption));
            }
        }
        return view;
    }
};
