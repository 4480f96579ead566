/*
 * Receives message codes for the VIP desk screen and acts on them on the handler's thread. Packets
 * go to onServerPacket, a closed socket alerts and leaves, code 4 hides the world message bar, and
 * code 10 joins a desk picked by its id.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.PasswordDialog;

/**
 * Codes 1 to 4 behave as in RoomHandler. Code 10 carries a desk id as a decimal string in obj.
 */
class VIPDeskHandler extends Handler {
  final VIPDeskActivity activity;

  VIPDeskHandler(VIPDeskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 3) {
      // Code 3 must carry a Packet in obj or the cast throws.
      this.activity.onServerPacket((Packet)msg.obj);
    } else if (msg.what != 1) {
      if (msg.what == 2) {
        this.activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
        // onBackToParent is called right after the alert, with a null argument.
        this.activity.onBackToParent(null);
      } else if (msg.what == 4) {
        // The view may be absent from the current layout, so null is checked before hiding it.
        View messageView = this.activity.findViewById(R.id.world_msg_view);
        if ((messageView != null) && (messageView.getVisibility() == View.VISIBLE))
          messageView.setVisibility(View.GONE);
      } else if (msg.what == 10) {
        String deskText = (String)msg.obj;
        // parseInt throws NumberFormatException on non-numeric text. An id with no matching seat
        // shows a toast instead of joining.
        SeatPlayer desk = this.activity.roomData.findSeatById(Integer.parseInt(deskText));
        if (desk != null) {
          // deskId is stored before the lock check; both join requests read it back from
          // gameManager.
          this.activity.gameManager.deskId = desk.getId();
          // The join rules match VIPDeskItemClickListener. An unlocked desk, or the owner's own locked
          // desk, joins with an empty password. Anyone else gets PasswordDialog.
          if (desk.pass) {
            if (this.activity.gameManager.selfPlayer.uid == desk.uid)
              this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
            else
              new PasswordDialog(this.activity).show();
          } else {
            this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
          }
        } else {
          this.activity.showShortToast(R.string.desk_not_exist);
        }
      }
    }
  }
}
