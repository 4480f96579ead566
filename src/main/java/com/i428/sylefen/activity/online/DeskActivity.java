/*
 * Shows the desks of GameClient.currentRoom in a grid. On resume it either uses the desk data left
 * in gameManager.userData or requests the list with code 17, and then redraws. handlePacket reacts
 * to replies: code 18 replaces the desk data, 32 enters a desk and opens a game screen, 16
 * completes leaving the room, and 4 and 176 handle notices. The buttons send commands 15, 175 and
 * 17, and manual refresh is limited to once every 3 seconds.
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
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.view.online.RoomNumberDialog;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏房间内的桌子列表
 */
public class DeskActivity extends MyBaseActivity {
	
	private GridView deskGrid;
	
	GameClient gameManager;
	private DeskAdapter deskAdapter;

	// 存放每张桌子的状态
	int deskPlayers[];
	int deskPlayer;
	int deskCount;
	// 存放每张桌子的座位状态
	int deskStatus[];
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desk);
		loadBackground((ImageView)findViewById(R.id.main_bg_imageview));
		
		gameManager = GameClient.getInstance();
		
		TextView text = (TextView) this.findViewById(R.id.desk_title);
		text.setText(gameManager.currentRoom.name);

		deskGrid = (GridView) this.findViewById(R.id.desk_grid);

		// Both arrays have 200 slots, so desk ids 1 to 200 fit. updateDesks writes each desk to
		// slot id minus 1.
		deskPlayer = 0;
		deskPlayers = new int[200];
		deskStatus =  new int[200];
		deskAdapter=new DeskAdapter(this,this); 
		deskGrid.setAdapter(deskAdapter);
		deskGrid.setOnItemClickListener(new DeskItemClickListener(this));
		messageHandler = new DeskMessageHandler(this);
		this.showAdBanner();
	}
	/**
	 * 按服务器返回的数据更新桌子列表，每张桌子占 3 个元素：桌号、状态、座位
	 * @param desks
	 */
	private void updateDesks(JSONArray desks) {
		// Every slot is zeroed first, so desks missing from the reply show 0 players and status 0.
		for(int i=0;i<200;i++)
			deskPlayers[i]=deskStatus[i]=0;
	    try{
			if(desks!=null){
				int deskID;
				// A flat array of triples. For example [5,1,3] sets deskPlayers[4]=1 and
				// deskStatus[4]=3. A bad id stops at that triple and keeps the earlier ones.
				for (int i = 0; i < desks.length(); i+=3) {
					deskID = desks.getInt(i);
					deskPlayers[deskID - 1] = desks.getInt(i+1);
					deskStatus[deskID - 1] = desks.getInt(i+2);
				}
			}
	    }catch(Exception e){
	    	Log.e("desk",e.getMessage(),e);
	    }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// If the client is not ready, the screen closes at once.
		if(!gameManager.isReady()){
			finish();
		}else{
			// deskCount and deskPlayer are read from the current room on every resume, before the
			// grid is redrawn.
			deskCount = gameManager.currentRoom.deskCount;
			deskPlayer = gameManager.currentRoom.deskPlayer;
			GameClient.getInstance().setHandler(messageHandler);
			
			//从服务器过来，有数据
			if(gameManager.userData!=null){
				try{
					updateDesks(gameManager.userData.getJSONArray("desks"));
					// userData is cleared after one use, so the next resume asks the server
					// instead.
					gameManager.userData = null;
				}catch(Exception e){
					Log.e("desk",e.getMessage(),e);
				}
			}else{
				// Without cached data, the list is requested with code 17 and the room id, for
				// example {"roomid":3}.
				gameManager.sendMessage(17,"{\"roomid\":"+gameManager.currentRoom.roomId+"}");
			}
			// Redraws at once. When data was requested, the grid shows the arrays' current
			// contents until a reply updates them.
			deskAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新服务器数据
	 * 
	 * @param view
	 */
	public void onDeskRefrsh(final View view) {
		// refreshEnabled starts at 1. Each send locks it and schedules DeskRefreshTask, which
		// unlocks it 3000 ms later.
		if(refreshEnabled==1){
			gameManager.sendCommand(17);
			refreshEnabled=0;
			Timer timer = new Timer();
			timer.schedule(new DeskRefreshTask(this), 3000);
		}else{
			showShortToast("\u521a\u521a\u66f4\u65b0\u8fc7\uff0c\u8bf73\u79d2\u540e\u518d\u8bd5");
		}
	}
	/**
	 * 1 allows a manual refresh and 0 blocks it.
	 */
	int refreshEnabled=1;
	final void enableRefresh(){
		refreshEnabled=1;
	}

	public void handlePacket(Packet packet) {
		try{
			// Code 16: when res is 1, the room counts are updated from rooms and the user returns
			// to the parent screen. Any other res shows the server's msg, and a null text shows
			// the room-exit failure.
			if (packet.code == 16) {
				if(packet.text !=null){
					JSONObject json = new JSONObject(packet.text);
					if (json != null) {
						if(json.getInt("res")==1){
							gameManager.updateRoomCounts(json.getJSONArray("rooms"));
							this.onBackToParent(null);
						}else{
							showShortToast(json.getString("msg"));
						}
					}
				}else{
					showShortToast(R.string.room_exit_fail);
				}
			} else if (packet.code == 32) {
				if(packet.text!=null){
					JSONObject json = new JSONObject(packet.text);
					if (json != null) {
						if(json.getInt("res")==1){
							if(json.has("did")){
								gameManager.deskId=json.getInt("did");
							}
							gameManager.setHandler(null);
							gameManager.setExtraData(json);
							// gameType 0 opens OnlineGameActivity; any other value opens
							// ChengYuGameActivity.
							Intent item =new Intent(this, gameManager.gameType==0?OnlineGameActivity.class:ChengYuGameActivity.class);
							startActivity(item);
							overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
						}else{
							showShortToast(json.getString("msg"));
						}
					}	
				}else{
					showShortToast(R.string.desk_enter_fail);
				}
			} else if (packet.code == 18) {
				if (packet.text!=null) {
					JSONArray json = new JSONArray(packet.text);
					if (json != null) {
						updateDesks(json);
						deskAdapter.notifyDataSetChanged();
					}
				}else{
					showShortToast(R.string.desk_list_fail);
				}
			} else if (packet.code == 4) {
				if(packet.text!=null){
					JSONObject json = new JSONObject(packet.text);
					if (json != null) {
						if(json.getInt("room")<1){
							onBackToParent(null);
						}else if(json.getInt("desk")>0){
							gameManager.setHandler(null);
							Intent it =new Intent(this, DeskActivity.class);
							startActivity(it);
							overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						}
					}
				}
			}else if(packet.code == 176) {
				if(packet.text !=null){
					JSONObject json = new JSONObject(packet.text);
					showShortToast(json.getString("msg"));
				}
			}else{
				handleServerMessage(packet);
			}
		}catch(Exception e){
			Log.e("DeskActivity",e.getMessage(),e);
		}

	}
	/**
	 * Only sends code 15 and shows a toast. The screen closes when the 16 reply arrives with res
	 * 1.
	 */
	public void onActionBack(View view) {
		showShortToast(R.string.room_exit_ing);
		gameManager.sendCommand(15);
	}
	
	/**
	 * 智能派位
	 */
	public void onRoomQuickIn(View view){
		gameManager.sendCommand(175);
	}
	
	//按键盘的返回按钮
	@Override
	public void onBackPressed(){
		this.onActionBack(null);
	}
	
	/**
	 * 桌号进房
	 */
	public void onRoomDirectIn(View view){
		RoomNumberDialog dialog = new RoomNumberDialog(this,messageHandler);
		dialog.show();
	}
	/**
	 * 回到顶部
	 */
	public void onGoToTop(View view){
		deskGrid.setSelection(0);
	}
	/**
	 * 回底部
	 */
	public void onGoToBottom(View view){
		deskGrid.setSelection(deskGrid.getBottom());
	}

}
