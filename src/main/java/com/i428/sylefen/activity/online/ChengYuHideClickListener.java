package com.i428.sylefen.activity.online;

import android.view.View;

class ChengYuHideClickListener implements View.OnClickListener {

    final ChengYuGameActivity activity;

    ChengYuHideClickListener(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any click on this view only hides the result dialog.
        activity.playerListDialog.hide();
    }
};
