package com.i428.sylefen.activity.online;

import java.util.TimerTask;

class ReadyTimerTask extends TimerTask
{
	final VIPOnlineGameActivity activity;

	ReadyTimerTask(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Posts what 12, which ClientListener routes to tickVoteCountdown on the handler's thread.
		this.activity.messageHandler.sendEmptyMessage(12);
	}
}
