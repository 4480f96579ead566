/*
 * Timer task for the VIP game's speaking countdown; it keeps no state, and each run only posts one
 * message.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class VipSpeakTickTask extends TimerTask
{
	final VIPOnlineGameActivity activity;

	VipSpeakTickTask(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Posts what 11, which GameMessageListener routes to tickSpeakCountdown on the handler's
		// thread.
		this.activity.messageHandler.sendEmptyMessage(11);
	}
}
