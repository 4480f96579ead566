/*
 * Drives voice recording in the online game from raw touch events on the talk control, mapping
 * each action to startRecord, stopRecord or cancelRecord on the activity.
 */
package com.i428.sylefen.activity.online;

import android.view.MotionEvent;
import android.view.View;

class SpeakTouchListener implements View.OnTouchListener {
  final OnlineGameActivity activity;

  SpeakTouchListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // DOWN (0) starts recording. UP (1) or OUTSIDE (4) stops it, and CANCEL (3) discards it. Other
    // actions are ignored.
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      this.activity.startRecord();
    } else if ((paramMotionEvent.getAction() != MotionEvent.ACTION_OUTSIDE) && (paramMotionEvent.getAction() != MotionEvent.ACTION_UP)) {
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL)
        this.activity.cancelRecord();
    } else {
      this.activity.stopRecord();
    }
    // Returning false leaves the event to the view's own handling.
    return false;
  }
}
