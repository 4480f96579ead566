/*
 * Answers the chat-menu choice in the online game by blocking the sender, the same steps
 * ChengYuBlacklistListener takes for its activity.
 */
package com.i428.sylefen.activity.online;

import com.i428.sylefen.R;
import com.i428.sylefen.view.online.OptionListener;

class ChoiceMenuListener implements OptionListener {
  final OnlineGameActivity activity;

  ChoiceMenuListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public void onOptionSelected(int paramInt) {
    // The toast follows addToBlacklist whatever option index was passed.
    this.activity.addToBlacklist();
    this.activity.showShortToast(R.string.game_blacklist_ok);
  }
}
