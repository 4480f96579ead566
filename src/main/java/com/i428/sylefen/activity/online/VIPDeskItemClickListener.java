package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.PasswordDialog;

class VIPDeskItemClickListener implements AdapterView.OnItemClickListener {
  final VIPDeskActivity activity;

  VIPDeskItemClickListener(VIPDeskActivity paramVIPDeskActivity) {
    this.activity = paramVIPDeskActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // A desk with votes above 0 is refused, as is one whose score equals roomData.deskPlayer. Only
    // then is a join attempted.
    if (this.activity.roomData.getVotes(paramInt) > 0) {
      this.activity.showShortToast(2131427484);
    } else if (this.activity.roomData.getScore(paramInt) == this.activity.roomData.deskPlayer) {
      this.activity.showShortToast(2131427483);
    } else {
      SeatPlayer localSeatPlayer = this.activity.roomData.getSeatAt(paramInt);
      // deskId is set before branching, and both join paths below read it.
      this.activity.gameManager.deskId = localSeatPlayer.id;
      if (localSeatPlayer.pass) {
        // the owner enters a locked desk without a password
        if (this.activity.gameManager.loginHelper.uid == localSeatPlayer.uid) {
          // Join request 31 carries the desk id and an empty password, e.g.
          // {"deskid":7,"pass":""}. The owner of a locked desk joins this way too.
          String str = "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}";
          this.activity.gameManager.sendMessage(31, str);
        } else {
          new PasswordDialog(this.activity).show();
        }
      } else {
        String str = "{\"deskid\":" + this.activity.gameManager.deskId + ",\"pass\":\"\"}";
        this.activity.gameManager.sendMessage(31, str);
      }
    }
  }
}
