package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.model.Packet;

class RoomHandler extends Handler {
  final RoomActivity activity;

  RoomHandler(RoomActivity paramRoomActivity) {
    this.activity = paramRoomActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    // what 3 carries a Packet in obj, and 1 is ignored. 2 shows an alert and leaves. 4 hides the
    // view only while it is VISIBLE (0), using GONE (8). Other codes are dropped.
    if (paramMessage.what == 3) {
      this.activity.onServerMessage((Packet)paramMessage.obj);
    } else if (paramMessage.what != 1) {
      if (paramMessage.what == 2) {
        this.activity.showAlert(2131427793, 2131427791);
        this.activity.onBackToParent(null);
      } else if (paramMessage.what == 4) {
        View localView = this.activity.findViewById(2131296356);
        if ((localView != null) && (localView.getVisibility() == 0))
          localView.setVisibility(8);
      }
    }
  }
}
