/*
 * Dispatches DeskActivity's handler messages by what code. Code 3 hands a Packet to handlePacket,
 * 2 shows a socket-closed alert and leaves the activity, 4 hides the world message view if it is
 * showing, and 10 joins the desk whose number arrives as a string. Code 1 and any other code
 * change nothing.
 */
package com.i428.sylefen.activity.online;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.R;
import com.i428.sylefen.model.Packet;

class DeskMessageHandler extends Handler {

	final DeskActivity activity;
	
	DeskMessageHandler(DeskActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.handlePacket((Packet)msg.obj);
		} else if (msg.what == 1) {
			// nothing to do
		} else if (msg.what == 2) {
			activity.showAlert(R.string.sock_close_t, R.string.sock_close_m);
			activity.onBackToParent(null);
		} else if (msg.what == 4) {
			View vSaying = activity.findViewById(R.id.world_msg_view);
			if (vSaying != null && vSaying.getVisibility() == View.VISIBLE) {
				vSaying.setVisibility(View.GONE);
			}
		} else if (msg.what == 10) {
			String desc = (String)msg.obj;
			// Integer.parseInt throws NumberFormatException for text that is not a whole number,
			// and nothing in this handler catches it.
			int desk = Integer.parseInt(desc);
			
			// Valid desks run from 1 through activity.deskCount inclusive. With deskCount 20, desks 1 to
			// 20 are accepted.
			if (desk < 1 || desk > activity.deskCount) {
				activity.showShortToast("房间号不存在");
			} else {
				activity.gameManager.deskId = desk;
				activity.gameManager.sendMessage(31, "{\"deskid\":" + desk + "}");
			}
		}
	}

}
