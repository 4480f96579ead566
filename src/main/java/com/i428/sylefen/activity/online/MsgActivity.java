/*
 * Shows message conversations, one MessageCollect per sender uid, read from the local database and
 * titled from the friend table. On creation and on each refresh it sends command 130. The reply,
 * code 132, is merged into the stored collects and messages, saved, and shown. The friends list
 * serves only to title collects in loadMessages, and messages is the list the adapter draws.
 */
package com.i428.sylefen.activity.online;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.model.PrivateMessage;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.net.TimeFormatter;
import com.i428.sylefen.view.online.ChoiceMenuDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Message activity.
 */
public class MsgActivity extends MyBaseActivity {

	private ListView listView;
	/**
	 * List of MessageCollect rows. loadMessages replaces this object, while case 132 refills it in
	 * place.
	 */
	List messages;
	MsgAdapter messageAdapter;
	private List friends;

	/**
	 * Non-null during the 5 second cooldown after a manual refresh.
	 */
	Timer timer;

	int pageIndex;
	ChoiceMenuDialog dialog;

	/**
	 * Linear search by server uid. Returns the first match, or null for an empty or null list.
	 */
	private UserInfo findFriendById(List friends, int id) {
		if (friends == null || friends.size() == 0) {
			return null;
		}
		UserInfo f = null;
		for (Iterator i = friends.iterator(); i.hasNext();) {
			UserInfo friend = (UserInfo) i.next();
			if (friend.getUid() == id) {
				f = friend;
				break;
			}
		}
		return f;
	}

	/**
	 * Load messages.
	 */
	private void loadMessages() {
		// The old list is cleared and then replaced by a new list from the database.
		if (messages != null) {
			messages.clear();
		}
		messages = SpyDatabase
				.getInstance().listMessageCollects();
		// Friends are read only on the first call, so titles use the friend table as it was then.
		if (friends == null) {
			loadFriends();
		}
		// scan user name
		if (messages != null) {
			for (Iterator i = messages.iterator(); i.hasNext();) {
				MessageCollect collect = (MessageCollect) i
						.next();
				// subId 0 marks system messages, which get the system nick. A sender not in the
				// friend table gets the unknown nick and no avatar.
				if (collect.getSubId() == 0) {
					collect.setTitle(getString(R.string.message_sys_nick));
				} else {
					UserInfo friend = findFriendById(friends,
							collect.getSubId());
					if (friend != null) {
						collect.setTitle(friend.getNickname());
						collect.setSubtitle(friend.getAvatar());
					} else {
						collect.setTitle(getString(R.string.message_unknown_nick));
					}
				}
			}
		}
	}

	/**
	 * Load friends.
	 */
	private void loadFriends() {
		// Creates the list once, then clears and refills it. A null result from the database
		// leaves it empty.
		if (friends == null) {
			friends = new ArrayList();
		} else {
			friends.clear();
		}
		List data = SpyDatabase
				.getInstance().listFriends();
		if (data != null) {
			friends.addAll(data);
		}
	}

	@Override
	public void onRefresh() {
		// Only re-registers the handler. Unlike onCreate, it sends no request.
		GameClient.getInstance().setHandler(messageHandler);
	}

	public void onServerMessage(Packet msg) {
		GameClient.getInstance();
		try {
			switch (msg.code) {
			case 132: // download messages
				if (msg.text != null) {
					SpyDatabase db = SpyDatabase
							.getInstance();
					JSONArray array = new JSONArray(msg.text);
					// An empty reply changes nothing. Collects are keyed by the uid as a string, so
					// each sender has a single collect.
					if (array != null && array.length() >= 1) {
						List collects = db.listMessageCollects();
						Map collectsByUid = new HashMap();
						if (collects != null) {
							for (Iterator i = collects.iterator(); i
									.hasNext();) {
								MessageCollect collect = (MessageCollect) i
										.next();
								collectsByUid.put(String.valueOf(collect.getSubId()), collect);
							}
						} else {
							collects = new ArrayList();
						}
						MessageCollect collect;
						JSONObject json;
						PrivateMessage message;
						List newMessages = new ArrayList();
						for (int i = 0; i < array.length(); i++) {
							// Each entry must have mid, uid, oid, type, msg, time and new, or a
							// getter throws. A throw drops the whole reply before anything is
							// saved.
							json = array.getJSONObject(i);
							message = new PrivateMessage();
							message.setId(json.getInt("mid"));
							message.setUid(json.getInt("uid"));
							message.setOid(json.getInt("oid"));
							message.setMsgType(json.getInt("type"));
							message.setMsg(json.getString("msg"));
							message.setCtime(json.getString("time"));
							// new equal to 0 means already read, so an entry with "new":1 is
							// stored as unread. Every message from this reply is marked incoming.
							message.setRead(json.getInt("new") == 0);
							message.setIncoming(true);
							newMessages.add(message);
							if (collectsByUid.containsKey(String.valueOf(message
									.getUid()))) {
								collect = (MessageCollect) collectsByUid.get(String
										.valueOf(message.getUid()));
							} else {
								collect = null;
							}
							if (collect == null) {
								collect = new MessageCollect();
								collect.setSubId(message.getUid());
								// A collect is titled only for a positive uid found in the friend
								// table.
								if (collect.getSubId() > 0) {
									// get the friend
									UserInfo f = db.getFriend(
											message.getUid());
									if (f != null) {
										collect.setTitle(f.getNickname());
										collect.setSubtitle(f.getAvatar());
									}
								}
								// A new collect goes into both the list and the map, so later
								// messages in this reply from the same uid join it.
								collects.add(collect);
								collectsByUid.put(String.valueOf(message.getUid()), collect);
							}
							// applyUpdate runs for every message, so each collect receives all of
							// its sender's messages in reply order.
							collect.applyUpdate(message);
						}
						// save to database
						db.saveMessageCollects(collects);
						db.insertMessages(newMessages);
						// reload data
						if (messages == null) {
							messages = new ArrayList();
						} else {
							messages.clear();
						}
						// The shown list is rebuilt from the merged collects here, not by
						// loadMessages.
						messages.addAll(collects);
						TimeFormatter.setLastMessageTime(
								new Date());
						messageAdapter.notifyDataSetChanged();
					}
				}
				break;

			default:
				handleServerMessage(msg);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_msg);

		listView = (ListView) findViewById(R.id.list_view);

		messageAdapter = new MsgAdapter(this, this);
		listView.setAdapter(messageAdapter);
		listView.setOnItemLongClickListener(new MsgItemLongClickListener(this));
		listView.setOnItemClickListener(new MsgItemClickListener(this));
		messageHandler = new MsgHandler(this);

		GameClient gameNetwork = GameClient.getInstance();
		// The reply must find this screen's handler, which onResume would register only later.
		gameNetwork.setHandler(messageHandler);
		// send request for get messages
		gameNetwork.sendCommand(130);

		// restore data from database
		loadMessages();
		// The last message time is set to now here and after each merged reply.
		TimeFormatter.setLastMessageTime(new Date());
		messageAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed only if it was ever created.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	public void onRefreshMsg(View view) {
		// A refresh is allowed only while timer is null. Within the 5000 ms window a second press
		// just shows a toast.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MsgTimerCleanupTask(this), 5000);

			GameClient gameNetwork = GameClient.getInstance();
			// send request for get messages
			gameNetwork.sendCommand(130);
		} else {
			showShortToast(R.string.searching);
		}
	}
}
