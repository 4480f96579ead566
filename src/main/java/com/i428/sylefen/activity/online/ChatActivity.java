/*
 * Runs a private chat with GameClient.chatTarget. On each resume it routes server packets to its
 * ChatHandler and reloads the last 30 messages from SpyDatabase, marking them read and zeroing the
 * unread count. Outgoing text and gifts are added to the on-screen list at once and sent as
 * packets 110 and 113. The latest of them is held in pendingMessage and written to the database
 * only when a 119 reply reports success. Incoming 110, 113, 114 and 115 messages are stored, but
 * they are shown only when the sender is the current peer.
 */
package com.i428.sylefen.activity.online;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.PrivateMessage;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.ConfirmListener;
import com.i428.sylefen.view.online.GiftPickDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Chat with the user held in GameClient.chatTarget; that user's uid is used as the peer id in
 * packets (duid) and in the database.
 */
public class ChatActivity extends MyBaseActivity implements ConfirmListener {
	
	private ListView messageList;
	private EditText inputField;
	UserInfo currentUser;
	List<PrivateMessage> messages;
	/**
	 * Holds the most recent outgoing text or gift. It is saved only when a 119 reply with res
	 * above 0 arrives, and a newer send replaces it.
	 */
	private PrivateMessage pendingMessage;
	private DateFormat dateFormat;
	
	LocalUserData selfInfo;
	
	/** 赠送花朵 */
	private GiftPickDialog giftDialog;
	
	private ChatListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		loadBackground((ImageView)findViewById(R.id.main_bg_imageview));
		selfInfo = LocalUserData.getInstance();
		currentUser= GameClient.getInstance().chatTarget;
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		messageList = (ListView)this.findViewById(R.id.list_view);
		inputField = (EditText)this.findViewById(R.id.chat_input);
		if(currentUser!=null && currentUser.getNickname()!=null){
			TextView textView = (TextView)this.findViewById(R.id.chat_title);
			textView.setText(currentUser.getNickname());
		}
		adapter = new ChatListAdapter(this,this);
		messageList.setAdapter(adapter);
		messageList.setOnItemClickListener(new ChatItemClickListener(this));
		
		messageHandler = new ChatHandler(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The handler is registered on every resume, so packets reach this screen while it is in
		// front.
		GameClient.getInstance().setHandler(messageHandler);
		refreshMessages();
	}
	
	private void refreshMessages(){
		// The load, the read marking and the count reset to 0 run on every resume, which clears
		// the unread state for this peer each time the screen returns.
		messages = SpyDatabase.getInstance().listMessages(currentUser.getUid(),30);
		SpyDatabase.getInstance().markMessagesRead(currentUser.getUid());
		SpyDatabase.getInstance().updateMessageCollectNewnum(currentUser.getUid(),0);
		adapter.notifyDataSetChanged();
		// Scrolls to the newest row.
		messageList.setSelection(messageList.getCount() - 1);
	}
	
	@Override
	protected void onDestroy() {
		//关闭赠花对话框
		if(giftDialog!=null)
			giftDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 发信息
	 * @param view
	 */
	public void onSendMessage(final View view){
		String msg = inputField.getText().toString();
		// The length is checked before line breaks are replaced, so 100 characters that include a
		// newline still pass.
		if(msg==null||msg.length()<1){
			showShortToast(R.string.chat_msg1);
			return;
		}else if(msg.length()>100){
			showShortToast(R.string.chat_msg2);
			return;
		}
		// Line breaks become spaces, so the stored and sent text holds no CR or LF.
		msg = msg.replace('\r', ' ').replace('\n', ' ');
		
		// The PrivateMessage setters hold the chat fields: type is the peer uid, roomName the
		// text, time the kind (0 for text) and roleConfig the timestamp. full is false here and
		// true for received messages.
		pendingMessage = new PrivateMessage();
		pendingMessage.setType(currentUser.getUid());
		pendingMessage.setRoomName(msg);
		pendingMessage.setTime(0);
		pendingMessage.setVip(true);
		pendingMessage.setFull(false);
		pendingMessage.setRoleConfig(this.dateFormat.format(new Date()));
		if(messages==null)
			messages = new ArrayList();
		messages.add(pendingMessage);
		inputField.setText(null);
		// JSONObject.quote escapes the message text, the nick and the avatar.
		String data = String.format("{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"msg\":%s}", selfInfo.userId,currentUser.getUid(),JSONObject.quote(selfInfo.nick),
				JSONObject.quote(selfInfo.avatar),JSONObject.quote(msg))	;
		// Code 110 carries the text. The later 119 reply decides whether pendingMessage is saved.
		GameClient.getInstance().sendMessage(110,data);
		adapter.notifyDataSetChanged();
		messageList.setSelection(messageList.getCount() - 1);
	}

	/**
	 * Parses packets from the server. Any failure, such as a missing suid or res key, is logged
	 * and that packet is dropped.
	 */
	public void handlePacket(Packet packet){
		try {
			switch(packet.code){
			// For received messages, code 113 is a gift whose id comes from gid, and the other
			// codes take oid. Either id defaults to 0 when absent. The kind is 0 for 110, 3 for
			// 113, 4 for 114 and 5 for 115.
			case 110:
			case 113:
			case 114:
			case 115:
				JSONObject json = new JSONObject(packet.text);
				PrivateMessage msg = new PrivateMessage();
				msg.setType(json.getInt("suid"));
				if(packet.code==113){
					msg.setStatus(json.has("gid")?json.getInt("gid"):0);
					msg.setTime(3);
				}else{
					msg.setStatus(json.has("oid")?json.getInt("oid"):0);
					msg.setTime(packet.code==110?0:(packet.code==114?4:5));
				}
				msg.setRoomName(json.has("msg")?json.getString("msg"):"");
				msg.setLocked(false);
				msg.setFull(true);
				// Falls back to the local clock when the packet carries no time.
				msg.setRoleConfig(json.has("time")?json.getString("time"):this.dateFormat.format(new Date()));
				// Only messages from the open peer are appended on screen, with vip set to true.
				// Messages from others are still stored below.
				if(msg.getType()==currentUser.getUid()){
					msg.setVip(true);
					if(messages==null)
						messages = new ArrayList();
					
					messages.add(msg);
					adapter.notifyDataSetChanged();
					messageList.setSelection(messageList.getCount() - 1);
				}
				SpyDatabase.getInstance().insertMessage(msg);
				SpyDatabase.getInstance().saveMessageCollect(msg);
				break;
			case 119:
				json = new JSONObject(packet.text);
				// res above 0 means the last send succeeded. pendingMessage is then stored and
				// cleared, so a second 119 reply stores nothing. Otherwise the server's msg is
				// shown and pendingMessage stays until a later send replaces it.
				int errno=json.getInt("res");
				if(errno>0){

					if(pendingMessage!=null){
						SpyDatabase.getInstance().insertMessage(pendingMessage);
						SpyDatabase.getInstance().saveMessageCollect(pendingMessage);
						pendingMessage = null;
					}
				}else{
					this.showShortToast(json.getString("msg"));
				}
				break;
			default:
				// Any other code goes to the base activity's handling.
				handleServerMessage(packet);
			}
			
		} catch (Exception e) {
			Log.e("ChatActivity",e.getMessage());
		}
	}
	
   /**
    * 赠花
    * @param view
    */
	public void onButtonGiftClicked(final View view){
		// A gift needs a peer with a positive uid and at least 10 gold.
		if(currentUser==null||currentUser.getUid()<=0){
			showShortToast(R.string.gift_unavail_user);
			return;
		}
		if((selfInfo.gold<10)){//至少需要10才能送花
			showShortToast(R.string.gift_gold_lack);
			return;
		}
		if(giftDialog==null){
			giftDialog = new GiftPickDialog(this);
			giftDialog.setConfirmListener(this);
		}
		// The dialog is reused across clicks, and its limit is reset to the current gold each
		// time.
		giftDialog.setLimit(selfInfo.gold);
		giftDialog.show();
	}

	
	/**
	 * 赠花对话框的回调
	 */
	@Override
	public void onGiftPicked(int index,String content) {
		// index selects the cost from AppConfig.timeLimits. When the chosen cost is larger than
		// gold, only a toast is shown and nothing is sent.
		if(AppConfig.timeLimits[index]>selfInfo.gold){
			this.showShortToast(R.string.gift_gold_lack);
		}else{
			// Without text the packet leaves out msg; nick, avatar and text are quoted the same way
			// as chat messages.
			if(content==null){
				GameClient.getInstance().sendMessage(113,String.format("{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"gid\":%d}",
			        selfInfo.userId,currentUser.getUid(),JSONObject.quote(selfInfo.nick),JSONObject.quote(selfInfo.avatar),index));
			}else{
				GameClient.getInstance().sendMessage(113,String.format("{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"gid\":%d,\"msg\":%s}",
				        selfInfo.userId,currentUser.getUid(),JSONObject.quote(selfInfo.nick),JSONObject.quote(selfInfo.avatar),index,JSONObject.quote(content)));
			}
			//显示一条送花消息
			pendingMessage = new PrivateMessage();
			pendingMessage.setType(currentUser.getUid());
			pendingMessage.setTime(3);
			pendingMessage.setFull(false);
			pendingMessage.setRoomName(content);
			pendingMessage.setStatus(index);
			pendingMessage.setRoleConfig(this.dateFormat.format(new Date()));
			if(messages==null)
				messages = new ArrayList();
			messages.add(pendingMessage);
			adapter.notifyDataSetChanged();
			messageList.setSelection(messageList.getCount() - 1);
		}
		
	}
}
