/*
 * Timer task for the VIP game's vote countdown; it keeps no state, and each run only posts one
 * message.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class VipVoteTickTask extends TimerTask
{
	final VIPOnlineGameActivity activity;

	VipVoteTickTask(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Posts what 12, which GameMessageListener routes to tickVoteCountdown on the handler's
		// thread.
		this.activity.messageHandler.sendEmptyMessage(12);
	}
}
