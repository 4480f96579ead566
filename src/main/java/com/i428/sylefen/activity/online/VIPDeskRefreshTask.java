/*
 * Timer task that calls resetRefreshReady directly instead of posting through a handler, unlike
 * the tick tasks.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class VIPDeskRefreshTask extends TimerTask {
  final VIPDeskActivity activity;

  VIPDeskRefreshTask(VIPDeskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Runs on the Timer thread, not the UI thread.
    this.activity.resetRefreshReady();
  }
}
