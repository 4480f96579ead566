package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class RoomHandler extends Handler {
  final RoomActivity activity;

  RoomHandler(RoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // what 3 carries a Packet in obj, and 1 is ignored. 2 shows an alert and leaves. 4 hides the
    // view only while it is VISIBLE, using GONE. Other codes are dropped.
    if (msg.what == 3) {
      this.activity.onServerMessage((Packet)msg.obj);
    } else if (msg.what != 1) {
      if (msg.what == 2) {
        this.activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
        this.activity.onBackToParent(null);
      } else if (msg.what == 4) {
        View messageView = this.activity.findViewById(R.id.world_msg_view);
        if ((messageView != null) && (messageView.getVisibility() == View.VISIBLE))
          messageView.setVisibility(View.GONE);
      }
    }
  }
}
