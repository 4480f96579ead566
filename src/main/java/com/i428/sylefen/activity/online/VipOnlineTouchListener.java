/*
 * Drives voice recording from touches on a view. ACTION_DOWN starts recording. ACTION_UP or
 * ACTION_OUTSIDE calls stopRecordAndSend. ACTION_CANCEL calls cancelRecord.
 */
package com.i428.sylefen.activity.online;

import android.view.MotionEvent;
import android.view.View;

class VipOnlineTouchListener implements View.OnTouchListener {

    final VIPOnlineGameActivity activity;

    VipOnlineTouchListener(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.startRecord();
        else if (event.getAction() == MotionEvent.ACTION_OUTSIDE || event.getAction() == MotionEvent.ACTION_UP)
            activity.stopRecordAndSend();
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
            activity.cancelRecord();
        // Returning false leaves the event to the view's own onTouchEvent; if that does not take
        // ACTION_DOWN, the later UP or CANCEL is not delivered here.
        return false;
    }
};
