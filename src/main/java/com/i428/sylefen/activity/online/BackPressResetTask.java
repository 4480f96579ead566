/*
 * Timer task that, when it fires, resets the activity's back-press counter to zero.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask {
  final OnlineGameActivity activity;

  BackPressResetTask(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public void run() {
    this.activity.backPressCount = 0;
  }
}
