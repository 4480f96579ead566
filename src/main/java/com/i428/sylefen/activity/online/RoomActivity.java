package com.i428.sylefen.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.core.client.GameClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Online game hall (room) activity.
 */
public class RoomActivity extends MyBaseActivity {
	
	private RoomAdapter roomAdapter;
	private ListView listView;
	
	GameClient gameNetwork;
	List rooms;
   
	public void onServerMessage(Packet msg) {
		try {
			// code 12 replaces the client's room list. The toast shows even when text is null.
			if (msg.code == 12) {
				// download rooms
				if (msg.text != null) {
					this.gameNetwork.loadRooms(new JSONArray(msg.text));
					filterRooms();
				}
				showShortToast(R.string.rooms_loaded);
			} else if (msg.code == 14) {
				if (msg.text != null) {
					JSONObject json = new JSONObject(msg.text);
					if (json != null) {
						// The handler is cleared before leaving so later packets do not land here.
						// userData is kept for the desk screen. currentRoom must already be set,
						// because its vip flag picks the screen.
						if (json.getInt("res") == 1) {
							// clear the message handler
							this.gameNetwork.setHandler(
									(Handler) null);
							this.gameNetwork.userData = json;
							// go to desk status
							if (this.gameNetwork.currentRoom.vip) {
								Intent intent = new Intent(this,
										VIPDeskActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(this,
										DeskActivity.class);
								startActivity(intent);
							}
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						} else {
							// show error message
							showShortToast(json.getString("msg"));
						}
					}
				} else {
					showShortToast(R.string.desk_list_fail);
				}
			} else if (msg.code == 4) {
				// select the room.
				if (msg.text != null) {
					JSONObject json = new JSONObject(msg.text);
					if (json != null) {
						// enter desk status directly.
						int roomId = json.getInt("room");
						GameRoom room = null;
						for (Iterator i = this.gameNetwork.getRooms().iterator(); i
								.hasNext();) {
							GameRoom r = (GameRoom) i.next();
							if (r.roomId == roomId) {
								room = r;
								break;
							}
						}
						if (room != null) {
							// go to desk status
							this.gameNetwork.currentRoom = room;
							// reset some cached fields
							this.gameNetwork.userData = null;
							// clear the handler
							this.gameNetwork.setHandler(
									(Handler) null);
							// load desk data
							if (json.getInt("desk") > 0) {
								this.gameNetwork.loadDesk(msg);
							}
							if (this.gameNetwork.currentRoom.vip) {
								Intent intent = new Intent(this,
										VIPDeskActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(this,
										DeskActivity.class);
								startActivity(intent);
							}
							overridePendingTransition(R.anim.slide_in_right,
									R.anim.slide_out_left);
						}
					}
				}
			} else {
				handleServerMessage(msg);
			}
		} catch (Exception e) {
			Log.e("RoomActivity", e.getMessage(), e);
		}
	}
	
	public void onActionBack(View view) {
		onBackToParent(view);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room);
		// load background for activity
		loadBackground((ImageView) findViewById(R.id.main_bg_imageview));

		listView = (ListView) findViewById(R.id.sv_list);

		// get game client
		this.gameNetwork = GameClient.getInstance();
		
		// Filled on each resume, not here.
		this.rooms = new ArrayList();
				
		((TextView) findViewById(R.id.text_welcome)).setText(this.gameNetwork.welcomeMessage);  

		this.roomAdapter = new RoomAdapter(this, this);
		listView.setAdapter(this.roomAdapter);
		listView.setOnItemClickListener(new RoomItemClickListener(this));

		messageHandler = new RoomHandler(this);

		showAdBanner();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// check network
		if (!this.gameNetwork.isReady()) {
			showShortToast(R.string.connect_fail);
			finish();
		}
		filterRooms();
		// register message handler
		this.gameNetwork.setHandler(messageHandler);
	}    

	// Rebuilt on every resume and room list push, keeping only rooms whose type equals the
	// client's gameType (0 spy hall, 1 idiom hall).
	private void filterRooms() {
		rooms.clear();
		// load room data
		for (Iterator i = this.gameNetwork.getRooms().iterator(); i.hasNext();) {
			GameRoom r = (GameRoom) i.next();
			if (r.roomType == gameNetwork.gameType) {
				rooms.add(r);
			}
		}   
		roomAdapter.notifyDataSetChanged();
	}
}
