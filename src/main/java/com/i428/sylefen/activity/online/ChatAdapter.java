package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.model.ListEntry;
import com.i428.sylefen.view.online.AvatarImageView;

/**
 * Adapter over the activity's chatMessages. Types 0 and 1 bind the same seat header, title and
 * subtitle into different layouts. Type 2 shows two avatars, an icon and a caption. Any other type
 * returns the recycled view unbound.
 */
class ChatAdapter extends BaseAdapter {
  final OnlineGameActivity activity;

  ChatAdapter(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public int getCount() {
    return this.activity.chatMessages.size();
  }

  @Override
  public Object getItem(int paramInt) {
    return this.activity.chatMessages.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    // Ids are positions, not message ids.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    if (paramInt > this.activity.chatMessages.size()) {
      paramView = null;
      return paramView;
    }
    ListEntry localListEntry = (ListEntry)this.activity.chatMessages.get(paramInt);
    if (localListEntry.type == 0) {
      if ((paramView == null) || (paramView.getId() != 2130903096))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(2130903096, null);
      this.activity.bindSeatView(paramView, localListEntry.deskId, localListEntry.level, localListEntry.name);
      ((TextView)paramView.findViewById(2131296453)).setText(localListEntry.title);
      ((TextView)paramView.findViewById(2131296454)).setText(localListEntry.subtitle);
    } else if (localListEntry.type == 1) {
      if ((paramView == null) || (paramView.getId() != 2130903098))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(2130903098, null);
      this.activity.bindSeatView(paramView, localListEntry.deskId, localListEntry.level, localListEntry.name);
      ((TextView)paramView.findViewById(2131296453)).setText(localListEntry.title);
      ((TextView)paramView.findViewById(2131296454)).setText(localListEntry.subtitle);
    } else if (localListEntry.type == 2) {
      // For type 2, imageIndex must lie inside AppConfig.iconResIds or the lookup throws. A null
      // caption shows a fixed string; otherwise the caption is formatted into a template.
      if ((paramView == null) || (paramView.getId() != 2130903097))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(2130903097, null);
      ((AvatarImageView)paramView.findViewById(2131296456)).loadImage(localListEntry.avatarLeft, false);
      ((AvatarImageView)paramView.findViewById(2131296457)).loadImage(localListEntry.avatarRight, false);
      ((ImageView)paramView.findViewById(2131296458)).setImageResource(AppConfig.iconResIds[localListEntry.imageIndex]);
      ((TextView)paramView.findViewById(2131296459)).setText(localListEntry.caption == null ? this.activity.getString(2131427561) : String.format(this.activity.getString(2131427558), new Object[] { localListEntry.caption }));
    }
    return paramView;
  }
}
