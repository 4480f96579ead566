package com.i428.sylefen.activity.online;

import com.i428.sylefen.R;
import com.i428.sylefen.view.online.OptionListener;

class RetryListener implements OptionListener {

	final ChengYuGameActivity activity;

	RetryListener(ChengYuGameActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The selected option is ignored. Every choice clears the selection and shows the start-seat
	 * toast.
	 */
	@Override
	public void onOptionSelected(int selected) {
		
		activity.clearSelection();
		
		activity.showShortToast(R.string.text_start_seat);
	}

}
