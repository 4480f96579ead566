package com.i428.sylefen.activity.online;

import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.view.online.PrivateMessageDialog;
import com.i428.sylefen.view.online.GiftPickDialog;

class ChengYuMenuClickListener implements View.OnClickListener {

    final ChengYuGameActivity activity;

    ChengYuMenuClickListener(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The player dialog closes before any action runs.
        activity.actionDialog.hide();
        if (view.getId() == R.id.profile_button1) {
            PrivateMessageDialog dialog = new PrivateMessageDialog(activity);
            // selectedSeat is 1-based and seats is 0-based, so seat 1 reads seats[0].
            dialog.setTargetUid(activity.seats[activity.selectedSeat - 1].uid);
            dialog.show();
        } else if (view.getId() == R.id.profile_button2) {
            // The gift picker is created once and then reused. Only its limit is refreshed each
            // time.
            if (activity.giftDialog == null) {
                activity.giftDialog = new GiftPickDialog(activity);
                activity.giftDialog.setConfirmListener(activity);
            }
            activity.giftDialog.setLimit(activity.selfPlayer.gold);
            activity.giftDialog.show();
        } else if (view.getId() == R.id.profile_button3) {
            // A kick needs at least four players and gameState 0. The request sends the selected
            // seat number with code 55.
            if (activity.seatedCount < 4) {
                activity.showShortToast(R.string.game_kick_forbid1);
            } else if (activity.gameState != 0) {
                activity.showShortToast(R.string.game_kick_forbid2);
            } else {
                GameClient.getInstance().sendMessage(55,
                        String.valueOf(activity.selectedSeat));
            }
        }
    }
};
