/*
 * Shows the desks of one VIP room in a grid and handles this screen's server packets. onResume
 * registers the screen's handler with the shared GameClient, fills seats from cached userData or
 * requests the list with code 17, then sends any ids takeDirtyIds returns with code 165 or else
 * redraws. onServerPacket branches on packet code: leaving the room, entering a desk, seat lists
 * and details, password prompts and VIP desk creation; codes 164 and 143 are queued on the client
 * and other codes go to the base handler. Manual refresh is throttled by refreshReady.
 */
package com.i428.sylefen.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.view.online.DayWelcomeDialog;
import com.i428.sylefen.view.online.PasswordDialog;
import com.i428.sylefen.view.online.RoomNumberDialog;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class VIPDeskActivity extends MyBaseActivity {
	private GridView gridView;
	private VIPDeskAdapter deskAdapter;
	/**
	 * The instance from GameClient.getInstance(); its handler, current room and desk fields carry
	 * state between screens.
	 */
	GameClient gameManager;
	/**
	 * The same object as gameManager.currentRoom, so seat updates made here are seen through the
	 * client too.
	 */
	GameRoom roomData;

	/**
	 * 1 lets onDeskRefrsh send a refresh; 0 means one was just sent and the 3-second wait is
	 * running.
	 */
	int refreshReady = 1;

	final void resetRefreshReady() {
		this.refreshReady = 1;
	}

	/**
	 * JSON errors in any branch land in the catch at the end and are only logged.
	 */
	public void onServerPacket(Packet packet) {
		try {
			// Code 16 answers the room exit: res 1 stores the room counts from "rooms" and goes
			// back; any other res shows the server's msg.
			if (packet.code == 16) {
				if (packet.text != null) {
					JSONObject result = new JSONObject(packet.text);
					if (result != null) {
						if (result.getInt("res") == 1) {
							this.gameManager.updateRoomCounts(result
									.getJSONArray("rooms"));
							onBackToParent(null);
						} else {
							showShortToast(result.getString("msg"));
						}
					}
				} else {
					showShortToast(R.string.room_exit_fail);
				}
			} else if (packet.code == 32) {
				if (packet.text != null) {
					JSONObject result = new JSONObject(packet.text);
					if (result != null) {
						if (result.getInt("res") == 1) {
							// The client's handler is cleared before the game screen starts, and
							// onResume sets it back on return.
							this.gameManager.setHandler(null);
							if (result.has("did")) {
								int desk = result.getInt("did");
								if (this.gameManager.currentRoom.vip) {
									this.gameManager.roomInfo = this.roomData
											.findSeatById(desk);
								}
								this.gameManager.deskId = desk;
							}
							this.gameManager.setExtraData(result);
							startActivity(new Intent(this, VIPOnlineGameActivity.class));

							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						} else {
							showShortToast(result.getString("msg"));
						}
					}
				} else {
					showShortToast(R.string.desk_enter_fail);
				}
			} else if (packet.code == 18) {
				if (packet.text != null) {
					// Code 18 carries the seat list; if takeDirtyIds returns ids they are
					// requested with code 165, and the grid is redrawn only when it returns none.
					JSONArray seats = new JSONArray(packet.text);
					if (seats != null) {
						this.roomData.updateSeats(seats);
						String ids = this.roomData.takeDirtyIds();
						if (ids != null) {
							this.gameManager.sendMessage(165, ids);
						} else {
							this.deskAdapter.notifyDataSetChanged();
						}
					}
				} else {
					showShortToast(R.string.desk_list_fail);
				}
			} else if (packet.code == 4) {
				// A room value below 1 sends the user back. A positive desk opens the desk list
				// that fits the current room. Any other combination is ignored.
				if (packet.text != null) {
					JSONObject result = new JSONObject(packet.text);
					if (result != null) {
						if (result.getInt("room") < 1)
							onBackToParent(null);
						else if (result.getInt("desk") > 0) {
							this.gameManager.setHandler(null);
							startActivity(new Intent(this, this.gameManager.currentRoom.vip ? VIPDeskActivity.class : DeskActivity.class));
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						}
					}
				}
			} else if (packet.code == 153) {
				if (packet.text != null) {
					JSONObject result = new JSONObject(packet.text);
					if (result != null) {
						if (result.getInt("res") == 1) {
							showShortToast(R.string.vip_desk_create_success);
						} else {
							showShortToast(result.getString("msg"));
						}
					}
				} else {
					showShortToast(R.string.sock_close_m);
				}

			} else if (packet.code == 166) {
				if (packet.text != null) {
					JSONArray seats = new JSONArray(packet.text);
					this.roomData.updateSeatDetails(seats);
					this.deskAdapter.notifyDataSetChanged();
				}
			} else if (packet.code == 167) {
				new PasswordDialog(this).show();
			} else if (packet.code == 168) {
				// Code 168 reports a password check: res 0 shows the message and reopens the
				// password dialog; any other res does nothing here.
				JSONObject result = new JSONObject(packet.text);
				if ((result != null) && (result.getInt("res") == 0)) {
					showShortToast(result.getString("msg"));
					new PasswordDialog(this).show();
				}
			} else if ((packet.code != 164) && (packet.code != 143)) {
				// Codes 164 and 143 are not handled on this screen but queued on the client; every
				// other code goes to the base handleServerMessage.
				handleServerMessage(packet);
			} else
				this.gameManager.queueMessage(packet);
		} catch (Exception ex) {
			Log.e("DeskActivity", ex.getMessage(), ex);
		}
	}

	public void onActionBack(View view) {
		showShortToast(R.string.room_exit_ing);
		// The screen closes only when code 16 arrives with res 1, so a failed exit keeps the user
		// here with a toast.
		this.gameManager.sendCommand(15);
	}

	@Override
	public void onBackPressed() {
		// The system back key goes through the same server round trip instead of finishing at
		// once.
		onActionBack(null);
	}

	public void onCreatVipRoom(View view) {
		if (roomData.mySeat==null) {
			new DayWelcomeDialog(this).show();
		}else {
			showShortToast(R.string.already_have_vip_room);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipdesk);

		ImageView bgView = (ImageView) findViewById(R.id.main_bg_imageview);
		loadBackground(bgView);

		this.gameManager = GameClient.getInstance();
		this.roomData = this.gameManager.currentRoom;

		TextView titleText = (TextView) findViewById(R.id.desk_title);
		titleText.setText(this.gameManager.currentRoom.name);

		this.gridView = ((GridView) findViewById(R.id.desk_grid));
		this.gridView.setColumnWidth(getWallpaperDesiredMinimumWidth());
		this.deskAdapter = new VIPDeskAdapter(this, this);
		this.gridView.setAdapter(this.deskAdapter);

		this.gridView.setOnItemClickListener(new VIPDeskItemClickListener(this));
		// The handler is made here but registered with the client only in onResume.
		this.messageHandler = new VIPDeskHandler(this);

		showAdBanner();
	}

	public void onDeskRefrsh(View view) {
		// Example: a tap at 0 s sends command 17 and sets refreshReady to 0; taps before the task
		// scheduled for 3 s runs get the toast. Each accepted tap makes a new Timer.
		if (refreshReady == 1) {
			this.gameManager.sendCommand(17);
			refreshReady = 0;
			new Timer().schedule(new VIPDeskRefreshTask(this), 3000L);
		} else {
			showShortToast("刚刚更新过，请3秒后再试");
		}
	}

	public void onGoToBottom(View view) {
		this.gridView.setSelection(this.gridView.getCount() - 1);
	}

	public void onGoToTop(View view) {
		this.gridView.setSelection(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Without a ready client the screen finishes instead of registering its handler.
		if (!this.gameManager.isReady()) {
			finish();
		} else {
			GameClient.getInstance().setHandler(this.messageHandler);
			if (this.gameManager.userData != null)
				try {
					// Cached desks in userData are used once and then cleared, so the next resume
					// requests a fresh list.
					this.roomData.updateSeats(this.gameManager.userData
							.getJSONArray("desks"));
					this.gameManager.userData = null;
				} catch (Exception ex) {
					Log.e("desk", ex.getMessage(), ex);
				}
			else {
				this.gameManager.sendMessage(17, "{\"roomid\":"
						+ this.roomData.roomId + "}");
			}
			// This check runs right after any request is sent, before a reply, so it sees only the
			// seats already held.
			String ids = this.roomData.takeDirtyIds();
			if (ids != null) {
				this.gameManager.sendMessage(165, ids);
			} else {
				this.deskAdapter.notifyDataSetChanged();
			}
		}
	}

	public void onRoomDirectIn(View view) {
		new RoomNumberDialog(this, this.messageHandler).show();
	}

	public void onRoomQuickIn(View view) {
		this.gameManager.sendCommand(175);
	}

}
