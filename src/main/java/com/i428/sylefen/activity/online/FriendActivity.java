/*
 * Shows the friends stored in the local database and lets the user act on one of them through
 * requests sent by the GameClient singleton. The replies arrive in onServerMessage. loadFriends
 * fills the friends list and refills it after each reply that changes it, and every refill is
 * followed by notifyDataSetChanged so the list view redraws. Outgoing requests use codes 105, 107,
 * 120 and 150. The replies handled here are codes 3, 32, 104, 106, 108, 121 and 151, and any other
 * code goes to handleServerMessage. Replies reach this screen only while messageHandler is the
 * client's handler, which onRefresh sets.
 */
package com.i428.sylefen.activity.online;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.PlayerInGame;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.view.TextInputDialog;
import com.i428.sylefen.view.online.ChoiceMenuDialog;
import com.i428.sylefen.view.online.PlayerInfoDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendActivity extends MyBaseActivity {

	private ListView listView;
	/**
	 * Raw list of UserInfo rows, read by position both here and through selectedIndex. loadFriends
	 * refills this same object instead of replacing it.
	 */
	List friends;
	FriendAdapter friendAdapter;
	/**
	 * Set while a friend-list download is pending. In this class only onCreate and onRefresh clear
	 * it.
	 */
	private boolean downloading;
	/**
	 * Position in friends that performAction acts on. It must be a valid row of the list when a
	 * menu choice is made.
	 */
	int selectedIndex;
	/**
	 * Non-null during the 10 second cooldown that requestOnlineStatus starts.
	 */
	Timer timer;

	private PlayerInfoDialog profileDialog;
	ChoiceMenuDialog loadingDialog;

	/**
	 * Runs menu choice index against the friend at selectedIndex. Choice 0 sends code 120 with the
	 * uid, but only if the friend is marked online. Choice 1 sends code 150, 2 opens chat, 3 asks
	 * to confirm deletion and 4 opens a rename dialog.
	 */
	void performAction(int index) {
		UserInfo friend = (UserInfo) friends.get(selectedIndex);
		if (friend != null) {
			// A friend with server uid 0 can only be opened in chat (choice 2). Every
			// other choice needs a server uid.
			if (friend.getUid() == 0 && index != 2) {
				showShortToast(R.string.user_not_online);
				return;
			}
			if (index == 0) {
				boolean online = friend.isOnline();
				if (!online) {
					showShortToast(R.string.friend_offline);
				} else {
					GameClient.getInstance().sendMessage(120,
							String.valueOf(friend.getUid()));
				}
			} else if (index == 1) {
				GameClient.getInstance().sendMessage(150,
						String.valueOf(friend.getUid()));
			} else if (index == 2) {
				GameClient gameNetwork = GameClient.getInstance();
				// chatTarget is a shared client field. It is created once and then overwritten, so
				// it holds the friend chosen last.
				if (gameNetwork.chatTarget == null) {
					gameNetwork.chatTarget = new UserInfo();
				}
				gameNetwork.chatTarget.setUid(friend.getUid());
				// A note, when set, replaces the nick as the shown name. The
				// rename dialog below uses the same rule for its starting text.
				gameNetwork.chatTarget.setNickname(friend.getNote() == null ? friend
						.getNickname() : friend.getNote());
				gameNetwork.chatTarget.setAvatar(friend.getAvatar());
				Intent intent = new Intent(this, ChatActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else if (index == 3) {
				showConfirm(R.string.friend, R.string.friend_delete_confirm, R.string.button_ok,
						R.string.button_cancel, new FriendDeleteConfirmListener(this));
			} else if (index == 4) {
				// The dialog reports back through messageHandler with code 200.
				new TextInputDialog(this,
						messageHandler, 200, friend.getNote() == null ? friend
								.getNickname() : friend.getNote()).show();
			}
		}
	}

	/**
	 * Linear search by server uid that returns the first match. It returns null when the list is
	 * null or empty, or has no such uid. Case 108 uses it to update existing rows in place.
	 */
	private UserInfo findFriend(int uid) {
		if (friends == null || friends.size() == 0) {
			return null;
		}
		UserInfo ub = null;
		for (Iterator i = friends.iterator(); i.hasNext();) {
			UserInfo ub2 = (UserInfo) i.next();
			if (ub2.getUid() == uid) {
				ub = ub2;
				break;
			}
		}
		return ub;
	}

	/**
	 * Creates the list once, then clears it and refills it from SpyDatabase.listFriends. A null
	 * result leaves it empty.
	 */
	private void loadFriends() {
		if (friends == null) {
			friends = new ArrayList();
		} else {
			friends.clear();
		}
		List data = SpyDatabase.getInstance().listFriends();
		if (data != null) {
			friends.addAll(data);
		}
	}

	/**
	 * Request online status of friends.
	 */
	private void requestOnlineStatus() {
		// An empty friend list sends nothing and starts no cooldown.
		if (friends == null || friends.size() < 1) {
			return;
		}
		// A second call while timer is set only shows a toast. This is the only throttle on code
		// 105.
		if (timer != null) {
			showShortToast(R.string.friend_refresh_limit);
			return;
		}
		// The timer starts before the payload is built, so even a request with no valid uids
		// starts the cooldown.
		timer = new Timer();
		timer.schedule(new FriendTimerCleanupTask(this), 10000);
		boolean first = true;
		StringBuilder ids = new StringBuilder();
		for (Iterator i = friends.iterator(); i.hasNext();) {
			UserInfo ub = (UserInfo) i.next();
			// Only server uids above 0 are listed. For uids 5, 0, 9 the payload is "[5,9]".
			if (ub.getUid() > 0) {
				if (first) {
					first = false;
				} else {
					ids.append(",");
				}
				ids.append(ub.getUid());
			}
		}
		// Brackets are added only when at least one uid was written. With none, code 105 is sent
		// with null text.
		if (ids.length() > 0) {
			ids.insert(0, "[").append("]");
		}
		GameClient gameNetwork = GameClient.getInstance();
		gameNetwork.sendMessage(105, ids.length() > 0 ? ids.toString()
				: null);
	}

	@Override
	public void onRefresh() {
		// Re-registering the handler makes this screen receive replies again after another screen
		// took them. Resetting downloading lets the download button send once more.
		GameClient gameNetwork = GameClient.getInstance();
		gameNetwork.setHandler(messageHandler);
		downloading = false;
		requestOnlineStatus();
	}

	/**
	 * Each case parses msg.text as JSON. A parse error or missing key is caught below and only
	 * logged, so the list stays as it was at that point.
	 */
	public void onServerMessage(Packet msg) {
		GameClient gameNetwork = GameClient.getInstance();
		try {
			JSONObject json = null;
			switch (msg.code) {
			case 104: // friend removed
				// On success the friend's inbox row and messages go with it. The list is then
				// reloaded from the database so it matches what is stored.
				json = new JSONObject(msg.text);
				// res above 0 means success. Otherwise the server's msg text is shown.
				if (json.getInt("res") > 0) {
					int uid = json.getInt("uid");
					SpyDatabase db = SpyDatabase.getInstance();
					db.deleteFriends(uid);
					db.deleteMessageCollectsByUid(uid);
					db.deleteMessages(uid);
					showShortToast(R.string.friend_deleted);
					loadFriends();
					friendAdapter.notifyDataSetChanged();
				} else {
					showShortToast(json.getString("msg"));
				}
				break;

			case 106:
				// search friends
				if (friends.size() < 1) {
					return;
				}
				for (Iterator i = friends.iterator(); i.hasNext();) {
					UserInfo ub = (UserInfo) i.next();
					// Each friend with a non-zero uid is first marked offline with room and desk
					// 0, so only friends named in this reply end up online.
					if (ub.getUid() != 0) {
						ub.setOnline(false);
						ub.setRoomId(0);
						ub.setDeskId(0);
					}
				}
				JSONArray array = new JSONArray(msg.text);
				if (array != null && array.length() > 0) {
					int index = 0;
					// The reply is a flat array of triples: uid, room id, desk number. For example,
					// [7,3,12] marks uid 7 online at desk 12 of room 3. A length that is not a
					// multiple of 3 makes getInt throw, and the resets above stay in place.
					while (index < array.length()) {
						int userId = array.getInt(index++);
						int foid = array.getInt(index++);
						int matchId = array.getInt(index++);
						for (Iterator i = friends.iterator(); i.hasNext();) {
							UserInfo ub = (UserInfo) i.next();
							if (ub.getUid() == userId) {
								ub.setOnline(true);
								ub.setRoomId(foid);
								ub.setDeskId(matchId);
								break;
							}
						}
					}
				}
				showShortToast(R.string.set_operate_succ);
				friendAdapter.notifyDataSetChanged();
				break;

			case 108: // download friends
				array = new JSONArray(msg.text);
				if (array != null) {
					// This local list shadows the field. It collects one UserInfo per entry and
					// reuses the stored object when findFriend finds the uid. Fields the reply
					// does not set, such as the note or an absent vip, keep their old values on
					// reused objects.
					List friends = new ArrayList();
					UserInfo user;
					for (int i = 0; i < array.length(); i++) {
						json = array.getJSONObject(i);
						user = findFriend(json.getInt("uid"));
						if (user == null) {
							user = new UserInfo();
						}
						user.setUid(json.getInt("uid"));
						user.setNickname(json.getString("nick"));
						user.setAvatar(json.getString("avatar"));
						if (json.has("vip")) {
							user.setVip(json.getInt("vip"));
						}
						if (json.has("level")) {
							user.setLevel(json.getInt("level"));
						}
						if (json.has("love")) {
							user.setLove(json.getInt("love"));
						}
						friends.add(user);
					}
					// After saving, the field list is reloaded from the database rather than built
					// from the parsed list, so it shows what was stored.
					SpyDatabase.getInstance().saveFriends(friends);
					loadFriends();
					friendAdapter.notifyDataSetChanged();
					showShortToast(R.string.set_operate_succ);
				}
				break;

			case 121:
				json = new JSONObject(msg.text);
				// On success the client selects room rid and records rid and did as its room and
				// desk. On failure the server's msg is shown.
				if (json.getInt("res") > 0) {
					gameNetwork.selectRoom(json.getInt("rid"));
					gameNetwork.roomId = json.getInt("rid");
					gameNetwork.deskId = json.getInt("did");
				} else {
					showShortToast(json.getString("msg"));
				}
				break;

			case 151: // get other people's profile
				json = new JSONObject(msg.text);
				if (json != null) {
					if (json.getInt("res") > 0) {
						PlayerInGame player = new PlayerInGame();
						player.parseJson(json.getJSONObject("user"));
						if (profileDialog == null) {
							profileDialog = new PlayerInfoDialog(this);
						}
						profileDialog.setPlayerInfo(player.uid, player.vip, player.image, player.nick,
								player.sex, player.loc, player.desc);
						profileDialog.setRoundStats(player.level, player.gold, player.gr,
								player.credit, player.cr);
						profileDialog.setRoleStats(player.peopleWin, player.peopleCount, player.spyWin,
								player.spyCount, player.blankWin, player.blankCount);
						profileDialog.setCards(player.gifts);
						profileDialog.show();
					} else {
						showShortToast(json.getString("msg"));
					}
				}
				break;

			case 3:
				json = new JSONObject(msg.text);
				String alert = null;
				// Only res equal to 1 counts as success, and handleWelcome may still return an
				// alert text. Any non-null alert from either branch is shown, and then the client
				// disconnects.
				if (json.getInt("res") == 1) {
					alert = gameNetwork.handleWelcome(msg.text);
					loadFriends();
					friendAdapter.notifyDataSetChanged();
				} else {
					alert = json.getString("msg");
				}
				if (alert != null) {
					showNotice(getString(R.string.default_alert_title), alert);
					gameNetwork.disconnect();
				}
				break;

			case 32: {
				// A null text is ignored without a toast.
				if (msg.text == null) {
					break;
				}
				json = new JSONObject(msg.text);
				if (json != null) {
					if (json.getInt("res") > 0) {
						// The handler is cleared before the game screen opens, so this activity
						// stops getting packets unless the room is not found.
						GameClient.getInstance().setHandler(
								(Handler) null);
						// The whole reply is handed to the client before the game screen starts.
						// When did is present, it becomes the client's desk.
						GameClient.getInstance().setExtraData(json);
						if (json.has("did")) {
							GameClient.getInstance().deskId = json.getInt("did");
						}
						// enter room.
						GameRoom room = null;
						// rid picks the room from the client's rooms. Without rid, the client's
						// currentRoom is used.
						if (json.has("rid")) {
							room = GameClient.getInstance().getRoom(
									json.getInt("rid"));
						} else {
							room = GameClient.getInstance().currentRoom;
						}
						if (room == null) {
							// room not found; this screen takes the packets again.
							GameClient.getInstance().setHandler(messageHandler);
							showShortToast(R.string.alert_leave_room);
							return;
						}
						// gameType 0 picks the VIP or normal screen by room.vip. Any other value
						// opens ChengYuGameActivity.
						if (GameClient.getInstance().gameType == 0) {
							// normal game
							startActivity(new Intent(
									this, (room.vip) ? VIPOnlineGameActivity.class
											: OnlineGameActivity.class));
						} else {
							// chengyu game
							startActivity(new Intent(
									this,
									(ChengYuGameActivity.class)));
						}
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
					} else {
						showShortToast(json.getString("msg"));
					}
				}
				break;
			}

			default:
				handleServerMessage(msg);
				break;
			}
		} catch (Exception e) {
			// The error is logged and not shown, so a bad reply gives the user no notice.
			Log.e("FriendActivity", e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friend);

		listView = (ListView) findViewById(R.id.list_view);

		// The adapter is built before loadFriends fills the list. The handler created below is
		// registered with GameClient only in onRefresh.
		friendAdapter = new FriendAdapter(this, this);
		listView.setAdapter(friendAdapter);
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		messageHandler = new FriendHandler(this);

		downloading = false;

		// load friends from database
		loadFriends();
		friendAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// dispose of the dialogs
		if (profileDialog != null) {
			// Both dialogs are created lazily and may be null. Any that exist are closed before
			// the activity goes away.
			profileDialog.dismiss();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	public void onDownFriend(View view) {
		// While a download is pending, a toast is shown instead of sending command 107 again.
		if (downloading) {
			showShortToast(R.string.friend_update_limit);
		} else {
			downloading = true;
			GameClient gameNetwork = GameClient.getInstance();
			gameNetwork.sendCommand(107);
		}
	}

	public void onRefreshFriend(View view) {
		// Sends the same throttled request as onRefresh but does not re-register the handler.
		requestOnlineStatus(); // async
	}

}
