package com.i428.sylefen.activity.ol;

import java.util.TimerTask;

class RefreshResetTask extends TimerTask {
  final VIPDeskActivity activity;

  RefreshResetTask(VIPDeskActivity paramVIPDeskActivity) {
    this.activity = paramVIPDeskActivity;
  }

  @Override
  public void run() {
    // Runs on the Timer thread, not the UI thread.
    this.activity.resetRefreshReady();
  }
}
