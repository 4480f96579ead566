/*
 * Timer task for the VIP game's recording tick; it holds no state beyond the activity and does no
 * work itself.
 */
package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class RecordTask extends TimerTask
{
	final VIPOnlineGameActivity activity;

	RecordTask(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Posts what 13, which GameMessageListener routes to tickRecord on the handler's thread.
		this.activity.messageHandler.sendEmptyMessage(13);
	}
}
