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

/**
 * Adapter over the activity's chatList. Rows are read from that list on every call, so the list
 * must match what the list view was last notified of.
 */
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position > activity.chatList.size()) {
            return null;
        }
        ListEntry entry = activity.chatList.get(position);
        // Types 0 and 1 bind the same fields into different layouts. Type 2 is a result row with
        // two avatars, an icon and a caption.
        if (entry.type == 0) {
            if (view == null || view.getId() != R.layout.vip_chat_list_item) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.vip_chat_list_item, null);
            }
            activity.bindSeatView(view, entry.deskId, entry.level, entry.name);
            TextView historyText = (TextView) view.findViewById(R.id.vip_chat_list_one_label);
            historyText.setText(entry.title);
            historyText = (TextView) view.findViewById(R.id.vip_chat_list_one_caption);
            historyText.setText(entry.subtitle);
        } else if (entry.type == 1) {
            if (view == null || view.getId() != R.layout.vip_friend_list_item_one) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.vip_friend_list_item_one, null);
            }
            activity.bindSeatView(view, entry.deskId, entry.level, entry.name);
            TextView textView = (TextView) view.findViewById(R.id.vip_chat_list_one_label);
            textView.setText(entry.title);
            textView = (TextView) view.findViewById(R.id.vip_chat_list_one_caption);
            textView.setText(entry.subtitle);
        } else if (entry.type == 2) {
            if (view == null || view.getId() != R.layout.vip_chat_result_list_item){
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.vip_chat_result_list_item, null);
            }
            AvatarImageView avatarView = (AvatarImageView) view.findViewById(R.id.vip_chat_result_avatar_one);
            avatarView.loadImage(entry.avatarLeft, false);
            avatarView = (AvatarImageView) view.findViewById(R.id.vip_chat_result_avatar_two);
            avatarView.loadImage(entry.avatarRight, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.vip_chat_result_image);
            // imageIndex must be a valid index into AppConfig.iconResIds, or this throws
            // ArrayIndexOutOfBoundsException.
            imageView.setImageResource(AppConfig.iconResIds[entry.imageIndex]);
            TextView textView = (TextView) view.findViewById(R.id.vip_chat_result_caption);
            // A null caption selects the fixed not-waiting text. Otherwise the caption is the
            // argument of the waiting-room format string.
            if (entry.caption == null) {
                textView.setText(activity.getString(R.string.vship_error_not_waiting));
            } else {
                textView.setText(String.format(activity.getString(R.string.vship_tip_waiting_room), entry.caption));
            }
        }
        return view;
    }
};
