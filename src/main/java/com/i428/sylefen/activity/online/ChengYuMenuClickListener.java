package com.i428.sylefen.activity.online;

import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.view.online.PrivateMessageDialog;
import com.i428.sylefen.view.online.SeatPickDialog;

class ChengYuMenuClickListener implements View.OnClickListener {

    final ChengYuGameActivity activity;

    ChengYuMenuClickListener(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The menu popup closes before any action runs.
        activity.menuPopup.hide();
        if (view.getId() == R.id.vip_game_private_button) {
            PrivateMessageDialog dialog = new PrivateMessageDialog(activity);
            // mySeat is 1-based and players is 0-based, so seat 1 reads players[0].
            dialog.setTargetUid(activity.players[activity.mySeat - 1].uid);
            dialog.show();
        } else if (view.getId() == R.id.vip_game_invite_button) {
            // The seat picker is created once and then reused. Only its limit is refreshed each
            // time.
            if (activity.seatPicker == null) {
                activity.seatPicker = new SeatPickDialog(activity);
                activity.seatPicker.setConfirmListener(activity);
            }
            activity.seatPicker.setLimit(activity.roomInfo.seatLimit);
            activity.seatPicker.show();
        } else if (view.getId() == R.id.vip_game_restart_button) {
            // A restart needs at least four players and gameStatus 0. The request sends the user's
            // own seat number with code 55.
            if (activity.playerCount < 4) {
                activity.showShortToast(R.string.vip_game_alert_playerleast);
            } else if (activity.gameStatus != 0) {
                activity.showShortToast(R.string.vip_game_alert_gameon);
            } else {
                GameClient.getInstance().sendMessage(55,
                        String.valueOf(activity.mySeat));
            }
        }
    }
};
