/*
 * Dispatches message codes posted by the network side and the timer tasks to the VIP game
 * activity. Each call runs on the thread whose Looper this handler was created on, not on the
 * thread that posted.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class GameMessageListener extends Handler
{
	final VIPOnlineGameActivity activity;

	GameMessageListener(VIPOnlineGameActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		// what 3 carries a Packet, 1 is ignored, and 2 alerts and leaves. 10 to 13 drive the
		// countdowns and the record tick posted by the timer tasks. Unlisted codes are dropped.
		if (message.what == 3)
		{
			// what 3 must carry a Packet in obj or the cast throws.
			this.activity.handleMessage((Packet)message.obj);
		}
		else if (message.what != 1)
		{
			if (message.what == 2)
			{
				// The alert is shown before onBackToParent, which is passed null.
				this.activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
				this.activity.onBackToParent(null);
			}
			else if (message.what == 10)
			{
				this.activity.tickReadyCountdown();
			}
			else if (message.what == 12)
			{
				this.activity.tickVoteCountdown();
			}
			else if (message.what == 11)
			{
				this.activity.tickSpeakCountdown();
			}
			else if (message.what == 13)
			{
				this.activity.tickRecord();
			}
		}
	}
}
