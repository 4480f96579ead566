/*
 * Renders activity.messages as chat rows. getTime() picks the row family: 0, 4 and 5 give text
 * rows, 3 gives gift rows, and other values return the offered view as it is. isFull() picks one
 * of the two layouts in each family, and this also decides whose avatar is shown. Each row gets an
 * avatar, a shortened time from getRoleConfig() and a message built from getRoomName().
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.model.PrivateMessage;
import com.i428.sylefen.view.online.NetImageView;

class ChatListAdapter extends BaseAdapter {

    final ChatActivity activity;

    public ChatListAdapter(ChatActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null messages list reports zero rows.
        return activity.messages == null ? 0 : activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PrivateMessage chatMessage = activity.messages.get(position);
        if (chatMessage.getTime() == 0 || chatMessage.getTime() == 4 || chatMessage.getTime() == 5) {
            // A recycled view is reused only when its id matches the layout this row needs:
            // notice_item_success_full for full rows, notice_item_success_simple for simple ones.
            // Any other view, or none, is replaced by a fresh inflation.
            if (view == null || (chatMessage.isFull() && view.getId() != R.id.notice_item_success_full)
                    || (!chatMessage.isFull() && view.getId() != R.id.notice_item_success_simple)){
                if (chatMessage.isFull()) {
                    view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_friend_text_c, null);
                } else {
                    view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_friend_text_s, null);
                }
            }
            NetImageView userAvatar = (NetImageView) view.findViewById(R.id.cell_avatar);
            // A positive getType() shows a real avatar: currentUser's avatar in full rows, or the
            // user's own avatar in simple ones. Otherwise a gray drawable is shown.
            if (chatMessage.getType() > 0) {
                if (chatMessage.isFull()) {
                    if (activity.currentUser.getAvatar() != null) {
                        userAvatar.loadImage(activity.currentUser.getAvatar(), true);
                    }
                } else {
                    if (activity.selfInfo.avatar != null) {
                        userAvatar.loadImage(activity.selfInfo.avatar, true);
                    }
                }
            } else {
                // A non-positive getType() resets the avatar to blank_avatar. In that case a
                // recycled row never keeps an earlier image.
                userAvatar.setImageResource(R.drawable.blank_avatar);
            }

            TextView historyText;
            if (chatMessage.getRoleConfig() != null) {
                historyText = (TextView) view.findViewById(R.id.cell_time);
                // substring(5, 16) keeps "MM-dd HH:mm" of "yyyy-MM-dd HH:mm:ss". A string
                // shorter than 16 characters throws StringIndexOutOfBoundsException.
                historyText.setText(chatMessage.getRoleConfig().substring(5, 16));
            } else {
                historyText = (TextView) view.findViewById(R.id.cell_time);
                historyText.setText(null);
            }
            historyText = (TextView) view.findViewById(R.id.cell_msg);
            // Text rows show getRoomName() as it is; the gift rows below wrap it in the
            // friend_gift_msg format.
            historyText.setText(chatMessage.getRoomName());
        } else if (chatMessage.getTime() == 3) {
            // Gift rows use the same reuse check: cell_gift_coming for full rows and
            // cell_gift_sending for simple ones.
            if (view == null || (chatMessage.isFull() && view.getId() != R.id.cell_gift_coming)
                    || (!chatMessage.isFull() && view.getId() != R.id.cell_gift_sending)) {
                if (chatMessage.isFull()) {
                    view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_friend_gift_c, null);
                } else {
                    view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_friend_gift_s, null);
                }
            }
            NetImageView userAvatar = (NetImageView) view.findViewById(R.id.cell_avatar);
            // The avatar choice matches the text rows: a positive getType() loads currentUser's
            // avatar for full rows and selfInfo's for simple ones, otherwise blank_avatar is
            // shown.
            if (chatMessage.getType() > 0) {
                if (chatMessage.isFull()) {
                    if (activity.currentUser.getAvatar() != null) {
                        userAvatar.loadImage(activity.currentUser.getAvatar(), true);
                    }
                } else {
                    if (activity.selfInfo.avatar != null) {
                        userAvatar.loadImage(activity.selfInfo.avatar, true);
                    }
                }
            } else {
                userAvatar.setImageResource(R.drawable.blank_avatar);
            }
            TextView historyText;
            if (chatMessage.getRoleConfig() != null) {
                historyText = (TextView) view.findViewById(R.id.cell_time);
                // substring(5, 16) keeps 11 characters, as in the success rows. A string shorter
                // than 16 characters throws.
                historyText.setText(chatMessage.getRoleConfig().substring(5, 16));
            } else {
                historyText = (TextView) view.findViewById(R.id.cell_time);
                historyText.setText(null);
            }
            historyText = (TextView) view.findViewById(R.id.cell_msg);
            // getRoomName() is inserted into the friend_gift_msg resource string through
            // String.format.
            historyText.setText(String.format(activity.getString(R.string.friend_gift_msg), chatMessage.getRoomName()));
            ImageView resultImage = (ImageView) view.findViewById(R.id.cell_gift);
            // getStatus() indexes AppConfig.iconResIds directly. It must lie from 0 to the array
            // length minus one, or an ArrayIndexOutOfBoundsException is thrown.
            resultImage.setImageResource(AppConfig.iconResIds[chatMessage.getStatus()]);
        }
        return view;
    }
};
