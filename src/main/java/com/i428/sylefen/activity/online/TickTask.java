/*
 * Generic timer task that carries its own message code, so one class can drive any of the
 * activity's timed ticks.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

/**
 * Forwards a fixed what code to messageHandler, so the work is posted to the handler instead of
 * running on the timer thread.
 */
class TickTask extends TimerTask {
  final OnlineGameActivity activity;
  /**
   * Fixed at construction and sent unchanged on every run.
   */
  private int what;

  public TickTask(OnlineGameActivity paramOnlineGameActivity, int paramInt) {
    this.activity = paramOnlineGameActivity;
    this.what = paramInt;
  }

  @Override
  public void run() {
    this.activity.messageHandler.sendEmptyMessage(this.what);
  }
}
