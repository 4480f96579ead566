/*
 * Supplies the game log rows to a list view straight from the activity's logMessages, reading the
 * list on every call. getView keeps the passed view only when its id matches the wanted layout and
 * inflates a new row otherwise, then fills it from the ChatMessage fields. Kinds 1 and 2 use the
 * activity's bindSeatView for the header.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;

/**
 * Feeds the activity's logMessages to a list view. Each ChatMessage kind picks its own row layout.
 * An unknown kind returns the recycled view as given, unbound.
 */
class LogAdapter extends BaseAdapter {
  final OnlineGameActivity activity;

  LogAdapter(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public int getCount() {
    // The count reads logMessages live, so the list view must be notified after that list changes.
    return this.activity.logMessages.size();
  }

  @Override
  public Object getItem(int paramInt) {
    // Positions index logMessages directly; LogItemClickListener relies on the same mapping.
    return this.activity.logMessages.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    // Ids are positions, so they shift whenever logMessages changes.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    if (paramInt > this.activity.logMessages.size()) {
      paramView = null;
      return paramView;
    }
    com.i428.sylefen.model.ChatMessage localChatMessage = (com.i428.sylefen.model.ChatMessage)this.activity.logMessages.get(paramInt);
    // Kind 0 is a plain line: only label is shown, with no seat header.
    if (localChatMessage.kind == 0) {
      if ((paramView == null) || (paramView.getId() != R.layout.cell_sys_info))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_sys_info, null);
      ((TextView)paramView.findViewById(R.id.system_info)).setText(localChatMessage.label);
    } else if (localChatMessage.kind == 1) {
      // The layout for each kind must contain the ids bound below, or findViewById returns null
      // and setText throws.
      if ((paramView == null) || (paramView.getId() != R.layout.cell_sys_string))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_sys_string, null);
      // Kinds 1 and 2 share the seat header bound from index, count and text. They differ only in
      // the second text field.
      this.activity.bindSeatView(paramView, localChatMessage.seat, localChatMessage.level, localChatMessage.avatar);
      ((TextView)paramView.findViewById(R.id.system_string)).setText(localChatMessage.label);
    } else if (localChatMessage.kind == 2) {
      // Kind 2 shows value with an apostrophe appended, so 12 is shown as 12'.
      if ((paramView == null) || (paramView.getId() != R.layout.cell_sys_voice))
        paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.cell_sys_voice, null);
      // Kind 2 shows value, not label; the tap handler plays detail for the same row.
      this.activity.bindSeatView(paramView, localChatMessage.seat, localChatMessage.level, localChatMessage.avatar);
      ((TextView)paramView.findViewById(R.id.system_string)).setText(String.valueOf(localChatMessage.value) + "'");
    }
    return paramView;
  }
}
