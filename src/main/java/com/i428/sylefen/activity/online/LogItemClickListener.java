/*
 * Plays a recorded voice clip when a voice row in the game log is tapped, passing the row's detail
 * to the shared SoundManager.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.core.SoundManager;

/**
 * Handles taps on log rows. The position is used directly as a logMessages index. Only a kind 2
 * row with a non-null detail does anything.
 */
class LogItemClickListener implements AdapterView.OnItemClickListener {
  final OnlineGameActivity activity;

  LogItemClickListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // The position must match the row order LogAdapter draws, and it does, because both index
    // logMessages directly.
    com.i428.sylefen.model.ChatMessage localChatMessage = (com.i428.sylefen.model.ChatMessage)this.activity.logMessages.get(paramInt);
    // voice messages are played back on tap
    if ((localChatMessage.kind == 2) && (localChatMessage.detail != null))
      SoundManager.getInstance().playFile(localChatMessage.detail);
  }
}
