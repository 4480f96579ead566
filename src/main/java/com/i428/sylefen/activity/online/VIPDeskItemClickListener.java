/*
 * Handles a tap on a desk row in the VIP room. It refuses desks already voting or full; otherwise
 * it records the desk id and either sends the join request or asks for a password.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.PasswordDialog;

class VIPDeskItemClickListener implements AdapterView.OnItemClickListener {
  final VIPDeskActivity activity;

  VIPDeskItemClickListener(VIPDeskActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A desk with votes above 0 is refused, as is one whose score equals roomData.deskPlayer. Only
    // then is a join attempted.
    if (this.activity.roomData.getVotes(position) > 0) {
      this.activity.showShortToast(R.string.desk_is_start);
    } else if (this.activity.roomData.getScore(position) == this.activity.roomData.deskPlayer) {
      this.activity.showShortToast(R.string.desk_is_full);
    } else {
      // The position indexes roomData seats as VIPDeskAdapter draws them; if getSeatAt returns
      // null here, reading desk.id throws.
      SeatPlayer desk = this.activity.roomData.getSeatAt(position);
      // deskId is set before branching, and both join paths below read it.
      this.activity.gameManager.deskId = desk.id;
      if (desk.pass) {
        // the owner enters a locked desk without a password
        if (this.activity.gameManager.selfPlayer.uid == desk.uid) {
          // Join request 31 carries the desk id and an empty password, e.g.
          // {"deskid":7,"pass":""}. The owner of a locked desk joins this way too.
          this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
        } else {
          new PasswordDialog(this.activity).show();
        }
      } else {
        // An unlocked desk sends the same request as the owner path.
        this.activity.gameManager.sendMessage(31, "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}");
      }
    }
  }
}
