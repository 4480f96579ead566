/*
 * Answers the chat-menu choice in the ChengYu game by blocking the sender through the activity.
 */
package com.i428.sylefen.activity.online;

import com.i428.sylefen.R;
import com.i428.sylefen.view.online.OptionListener;

class ChengYuBlacklistListener implements OptionListener {

	final ChengYuGameActivity activity;

	ChengYuBlacklistListener(ChengYuGameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The selected option is ignored. Every choice adds the chat sender to the block list and shows
	 * the confirmation toast.
	 */
	@Override
	public void onOptionSelected(int selected) {
		
		// The toast is shown only after addToBlacklist returns; if that call throws, no toast
		// appears.
		activity.addToBlacklist();
		
		activity.showShortToast(R.string.game_blacklist_ok);
	}

}
