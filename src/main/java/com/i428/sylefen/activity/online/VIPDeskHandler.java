package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.PasswordDialog;

/**
 * Codes 1 to 4 behave as in RoomHandler. Code 10 carries a desk id as a decimal string in obj.
 */
class VIPDeskHandler extends Handler {
  final VIPDeskActivity activity;

  VIPDeskHandler(VIPDeskActivity paramVIPDeskActivity) {
    this.activity = paramVIPDeskActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    if (paramMessage.what == 3) {
      this.activity.onServerPacket((Packet)paramMessage.obj);
    } else if (paramMessage.what != 1) {
      if (paramMessage.what == 2) {
        this.activity.showAlert(2131427793, 2131427791);
        this.activity.onBackToParent(null);
      } else if (paramMessage.what == 4) {
        View localView = this.activity.findViewById(2131296356);
        if ((localView != null) && (localView.getVisibility() == 0))
          localView.setVisibility(8);
      } else if (paramMessage.what == 10) {
        String str = (String)paramMessage.obj;
        // parseInt throws NumberFormatException on non-numeric text. An id with no matching seat
        // shows a toast instead of joining.
        SeatPlayer localSeatPlayer = this.activity.roomData.findSeatById(Integer.parseInt(str));
        if (localSeatPlayer != null) {
          this.activity.gameManager.deskId = localSeatPlayer.getId();
          // The join rules match VIPDeskItemClickListener. An unlocked desk, or the owner's own locked
          // desk, joins with an empty password. Anyone else gets PasswordDialog.
          if (localSeatPlayer.pass) {
            if (this.activity.gameManager.loginHelper.uid == localSeatPlayer.uid)
              this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
            else
              new PasswordDialog(this.activity).show();
          } else {
            this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
          }
        } else {
          this.activity.showShortToast(2131427486);
        }
      }
    }
  }
}
