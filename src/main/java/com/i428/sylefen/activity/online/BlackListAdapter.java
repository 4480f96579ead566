/*
 * Lists the users in the activity's blackList, one cell each, with avatar and nickname. Every call
 * reads activity.blackList directly, so rows follow whatever that list holds when the list view
 * asks, and a null list shows no rows.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.NetImageView;

class BlackListAdapter extends BaseAdapter {

    final BlackListManageActivity activity;

    public BlackListAdapter(BlackListManageActivity activity, Context context) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null blackList counts as zero rows, so the adapter can be attached while the list is
        // still unset.
        return activity.blackList == null ? 0 : activity.blackList.size();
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
        UserInfo userInfo = (UserInfo) activity.blackList.get(position);
        if (userInfo == null) {
            return null;
        }

        if (view == null) {
            // cell_blacklist is inflated only when no view is offered for reuse; a recycled row is
            // refilled in place.
            view = activity.getLayoutInflater().inflate(R.layout.cell_blacklist, null);
        }
        NetImageView userAvatarView = (NetImageView) view.findViewById(R.id.cell_avatar);
        // The avatar loads only when uid is positive and an avatar exists. A recycled view
        // otherwise keeps the image it showed last.
        if (userInfo.getUid() > 0 && userInfo.getAvatar() != null) {
            userAvatarView.loadImage(userInfo.getAvatar(), true);
        }
        TextView userNickView = (TextView) view.findViewById(R.id.cell_nick);
        // The nickname is set on every call, so a reused row never keeps the previous user's name.
        userNickView.setText(userInfo.getNickname());

        return view;
    }
}
