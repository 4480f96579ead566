/*
 * Answers a yes-or-no confirm dialog in the online game by sending the player's choice to the
 * server through the shared GameClient, as ConfirmRequestListener does for the VIP game.
 */
package com.i428.sylefen.activity.online;

import android.content.DialogInterface;

import com.i428.sylefen.core.client.GameClient;

class SeatConfirmListener implements DialogInterface.OnClickListener {
  final OnlineGameActivity activity;

  SeatConfirmListener(OnlineGameActivity paramOnlineGameActivity) {
    this.activity = paramOnlineGameActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    // -1 is DialogInterface.BUTTON_POSITIVE and sends "1" under message 57. Any other button,
    // including negative, sends "0". The dialog is dismissed either way.
    if (paramInt == DialogInterface.BUTTON_POSITIVE)
      GameClient.getInstance().sendMessage(57, "1");
    else
      GameClient.getInstance().sendMessage(57, "0");
    // Dismissal comes after the send in both branches.
    paramDialogInterface.dismiss();
  }
}
