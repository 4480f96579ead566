package com.i428.sylefen.activity.ol;

import com.i428.sylefen.view.online.OptionListener;

class AddFriendListener implements OptionListener {
  final OnlineGameActivity activity;

  AddFriendListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public void onOptionSelected(int paramInt) {
    // The toast follows addFriend whatever option index was passed.
    this.activity.addFriend();
    this.activity.showShortToast(2131427551);
  }
}
