package com.i428.sylefen.activity.online;

import com.i428.sylefen.R;
import com.i428.sylefen.view.online.OptionListener;

class VipOnlineCallbackListener implements OptionListener {

    final VIPOnlineGameActivity activity;

    VipOnlineCallbackListener(VIPOnlineGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int option) {
        // The option value is ignored. Any selection adds the user to the block list and shows
        // the block-list toast.
        activity.addToBlacklist();
        activity.showShortToast(R.string.game_blacklist_ok);
    }
};
