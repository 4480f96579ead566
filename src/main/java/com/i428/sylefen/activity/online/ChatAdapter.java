/*
 * Supplies chat rows to a list view from the activity's chatMessages, reading that list on every
 * call rather than holding its own copy. getView picks a row layout per entry type, keeps the
 * passed view when its id matches and inflates a new row otherwise, then fills it. Seat rows go
 * through the activity's bindSeatView, and gift rows load both avatars through
 * AvatarImageView.loadImage.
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

/**
 * Adapter over the activity's chatMessages. Types 0 and 1 bind the same seat header, title and
 * subtitle into different layouts. Type 2 shows two avatars, an icon and a caption. Any other type
 * returns the recycled view unbound.
 */
class ChatAdapter extends BaseAdapter {
  /**
   * Owning activity; every count, item and layout inflation goes through it.
   */
  final OnlineGameActivity activity;

  ChatAdapter(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public int getCount() {
    // The count tracks chatMessages directly, so adding entries without notifying the adapter
    // leaves the list view out of step.
    return this.activity.chatMessages.size();
  }

  @Override
  public Object getItem(int paramInt) {
    // Positions index chatMessages directly; an out-of-range position throws from the list.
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
    // The recycled view is kept only when its id matches the wanted layout; otherwise a fresh row
    // is inflated with no parent.
    if (localListEntry.type == 0) {
      if ((paramView == null) || (paramView.getId() != R.layout.cell_chat_coming))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_chat_coming, null);
      // bindSeatView fills the seat header from seat, level and avatar; title then goes to the
      // nick field and subtitle to the message text.
      this.activity.bindSeatView(paramView, localListEntry.seat, localListEntry.level, localListEntry.avatar);
      ((TextView)paramView.findViewById(R.id.chat_nick)).setText(localListEntry.title);
      ((TextView)paramView.findViewById(R.id.chat_string)).setText(localListEntry.subtitle);
    } else if (localListEntry.type == 1) {
      // Type 1 differs from type 0 only in the layout inflated, so both layouts must contain
      // chat_nick and chat_string, or findViewById returns null and setText throws.
      if ((paramView == null) || (paramView.getId() != R.layout.cell_chat_sending))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_chat_sending, null);
      this.activity.bindSeatView(paramView, localListEntry.seat, localListEntry.level, localListEntry.avatar);
      ((TextView)paramView.findViewById(R.id.chat_nick)).setText(localListEntry.title);
      ((TextView)paramView.findViewById(R.id.chat_string)).setText(localListEntry.subtitle);
    } else if (localListEntry.type == 2) {
      // For type 2, imageIndex must lie inside AppConfig.iconResIds or the lookup throws. A null
      // caption shows a fixed string; otherwise the caption is formatted into a template.
      if ((paramView == null) || (paramView.getId() != R.layout.cell_chat_gift))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_chat_gift, null);
      ((AvatarImageView)paramView.findViewById(R.id.olp_avatar1)).loadImage(localListEntry.avatarLeft, false);
      ((AvatarImageView)paramView.findViewById(R.id.olp_avatar2)).loadImage(localListEntry.avatarRight, false);
      ((ImageView)paramView.findViewById(R.id.chat_gift_img)).setImageResource(AppConfig.iconResIds[localListEntry.imageIndex]);
      ((TextView)paramView.findViewById(R.id.chat_gift_msg)).setText(localListEntry.caption == null ? this.activity.getString(R.string.game_gift_t3) : String.format(this.activity.getString(R.string.game_gift_msg), localListEntry.caption));
    }
    return paramView;
  }
}
