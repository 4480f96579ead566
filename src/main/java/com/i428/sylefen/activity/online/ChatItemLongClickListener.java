/*
 * Opens the chat context menu when a chat row is held down. It uses the position straight as an
 * index into chatMessages, so the list view must show chatMessages in the same order.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.model.ListEntry;

class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
  final OnlineGameActivity activity;

  ChatItemLongClickListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // A position outside chatMessages throws here.
    ListEntry localListEntry = (ListEntry)this.activity.chatMessages.get(paramInt);
    // The menu opens only for another user's entry. Entries with uid 0, the player's own entries
    // and type 2 entries are skipped.
    if ((localListEntry.uid != 0) && (localListEntry.uid != this.activity.self.uid) && (localListEntry.type != 2))
      this.activity.showChatMenu(localListEntry);
    // Returning true consumes the long press even when no menu opens.
    return true;
  }
}
