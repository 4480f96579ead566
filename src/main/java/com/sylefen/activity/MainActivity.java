/*
 * Main lobby screen that shows the player's level, gold, diamonds, stamina, avatar and VIP icon
 * from LocalUserData, and opens the games, web pages and exchange dialogs. An action that needs a
 * login or a ready GameClient first stores its code in pendingAction and then calls checkLogin or
 * connectServer. When messageHandler later delivers message 11 or 5, handleUiMessage reads
 * pendingAction and runs that action again. Server packets reach handleGameMessage through message
 * 3. Exchange counts arrive as messages 20 and 21, and the HTTP exchange reply arrives as message
 * 22.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.ChengYuGameActivity;
import com.i428.sylefen.activity.online.OnlineGameActivity;
import com.i428.sylefen.activity.online.RoomActivity;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.view.CountSeekDialog;
import com.i428.sylefen.view.online.AvatarImageView;
import com.i428.sylefen.view.online.PlayerInfoDialog;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MyBaseActivity {
	
	/**
	 * Non-null from the first ready onRefresh on, so later refreshes skip scheduling
	 * MainTimerCancelTask and resending command 63 while it is set.
	 */
	Timer idleTimer;
	
	/**
	 * Codes: 1 spy online, 2 spy guess, 3 chengyu, 4 check-in, 5 gold exchange, 6 stamina
	 * exchange; handleUiMessage replays the one stored here.
	 */
	private int pendingAction;
	
	private TextView levelText;
	private AvatarImageView avatarView;
	private ImageView statusIcon;
	private TextView goldText;
	private TextView diamondText;
	private TextView staminaText;
	
	private PlayerInfoDialog avatarDialog;
	
	/**
	 * False until the first refreshProfile, which sets the avatar and VIP icon unconditionally;
	 * later calls only redraw what changed.
	 */
	private boolean profileLoaded;
	
	/**
	 * Last VIP level and avatar URL drawn, compared against LocalUserData to skip redundant image
	 * loads.
	 */
	private int vipLevel;
	private String avatarUrl;
	
	// Message code 1 is received but intentionally ignored.
	void handleUiMessage(final Message msg)
	{
		// A JSONException from any branch, such as a ret 0 reply without gold, is only printed, so
		// the UI keeps its old values.
		try {
			if(msg.what == 3){
				final Packet packet = (Packet)msg.obj;
				handleGameMessage(packet);
			}
			else if(msg.what == 2){
				connecting = false;
				showShortToast(R.string.sock_close_msg2);
			}
			else if(msg.what == 5){
				connecting = false;
				if(connectTimer != null){
					connectTimer.cancel();
					connectTimer = null;
				}
				
				// Message 5 only replays the actions that need a connection (1, 3, 6), after
				// clearing connecting and the connect timeout.
				if(pendingAction == 1){
					onSpyOnline(null);
				}
				else if(pendingAction == 3){
					onChengyuStart(null);
				}
				else if(pendingAction == 6){
					onExchangeTili(null);
				}
			}
			else if(msg.what == 6){
				connecting = false;
				if(connectTimer != null){
					connectTimer.cancel();
					connectTimer = null;
				}
			}
			else if(msg.what == 11){
				// For 1, 3 and 6 a client that is still not ready gets connectServer first, and
				// message 5 then replays the action; the web actions 2 and 4 and the gold exchange
				// 5 run at once.
				if(pendingAction == 1){
					if(!GameClient.getInstance().isReady()){
						connectServer();
					}
					else{
						onSpyOnline(null);
					}
				}
				else if(pendingAction == 3){
					if(!GameClient.getInstance().isReady()){
						connectServer();
					}
					else{
						onChengyuStart(null);
					}
				}
				else if(pendingAction == 2){
					onSpyGuess(null);
				}
				else if(pendingAction == 4){
					onUserCheckIn(null);
				}
				else if(pendingAction == 5){
					onExchangeGold(null);
				}
				else if(pendingAction == 6){
					if(!GameClient.getInstance().isReady()){
						connectServer();
					}
					else{
						onExchangeTili(null);
					}
				}				
			}
			else if(msg.what == 12){
				connecting = false;
				showShortToast(R.string.auth_fail);
			}
			else if(msg.what == 20){
				int count = (Integer)msg.obj;
				// Valid counts run from 1 to the diamonds held; with 5 diamonds, 0 or 6 is
				// rejected and 5 is accepted.
				if(count < 1 || count > LocalUserData.getInstance().diamond){
					showShortToast(R.string.exchange_msg1);
				}
				else{
					// The diamond exchange runs on its own thread, and its reply comes back as
					// message 22.
					Thread thread = new Thread(new DiamondExchangeRunnable(this, count));
					thread.start(); 
				}
			}
			else if(msg.what == 21){
				int count = (Integer)msg.obj;
				if(count < 1 || count > LocalUserData.getInstance().diamond){
					showShortToast(R.string.exchange_msg1);
				}
				else{
					showShortToast(R.string.exchange_msg3);
					
					GameClient sClient = GameClient.getInstance();
					// The stamina exchange goes over the socket as command 61, with a body such as
					// {"count":3}; the reply is packet 62, handled in handleGameMessage.
					sClient.sendMessage(61, "{\"count\":" + count + "}");
				}
			}
			else if(msg.what == 22){
				String response = (String)msg.obj;
				if(response == null){
					showShortToast(R.string.exchange_msg2);
				}
				else{
					JSONObject json = new JSONObject(response);
					// ret 0 means success and carries the new totals; any other ret shows the
					// server's msg; a null reply or one without ret shows the generic failure
					// string.
					if(json.has("ret")){
						int ret = json.getInt("ret");
						if(ret == 0){
							LocalUserData myInfo = LocalUserData.getInstance();
							int gld = json.getInt("gold");
							int diamond = json.getInt("diamond");
							
							myInfo.gold = gld;
							myInfo.diamond = diamond;
							
							goldText.setText(String.valueOf(gld));
							diamondText.setText(String.valueOf(diamond));
						}
						else{
							String message = json.getString("msg");
							showShortToast(message);
						}
					}
					else{
						showShortToast(R.string.exchange_msg2);
					}
				}				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows nothing if spy_cf_show_info is false, if the user closed the notice, or if no content
	 * is stored; otherwise it posts the notice to the UI thread.
	 */
	final void showNotice(){
		final boolean showInfo = Prefs.getInstance().getBoolean("spy_cf_show_info");
		if(showInfo){
			boolean noticeClosed = Prefs.getInstance().getBoolean("spy_notice_closed");
			if(noticeClosed){
				return;
			}
			
			final String message = Prefs.getInstance().getString("spy_cf_info_content");
			final String actionUrl = Prefs.getInstance().getString("spy_cf_info_action");
			
			final String actionButton = Prefs.getInstance().getString("spy_cf_info_button");
			if(message != null){
				runOnUiThread(new MainNoticeRunnable(this, message, actionButton, actionUrl) );
			}
		}
	}
	
	private void refreshProfile(){
		
		final LocalUserData myInfo = LocalUserData.getInstance();
		
		if(!profileLoaded){
			if(myInfo.avatar == null){
				avatarView.setImageResource(R.drawable.blank_avatar);				
			}
			else{
				avatarView.loadImage(myInfo.avatar, true);
				avatarUrl = myInfo.avatar;
			}
			
			vipLevel = myInfo.vipLevel;
			
			if(vipLevel < 1){
				statusIcon.setImageResource(R.drawable.icon_vip_gray);
			}
			else{
				statusIcon.setImageResource(R.drawable.icon_vip_red);
			}
			
			profileLoaded = true;
		}
		else{
			// The avatar reloads only when the URL appears, disappears or changes, compared
			// ignoring case, so "A.png" and "a.png" count as the same image.
			if(myInfo.avatar == null && avatarUrl != null){
				avatarView.setImageResource(R.drawable.blank_avatar);
			}
			else if(myInfo.avatar != null && avatarUrl == null){
				avatarView.loadImage(myInfo.avatar, true);
			}
			else if(myInfo.avatar != null && 
					avatarUrl != null && !myInfo.avatar.equalsIgnoreCase(avatarUrl)){
				avatarView.loadImage(myInfo.avatar, true);
			}
			
			avatarUrl = myInfo.avatar;
			
			// The VIP icon changes only when the level crosses between below 1 (gray) and 1 or
			// more (red) or otherwise differs from the last level drawn.
			if(myInfo.vipLevel != vipLevel){
				vipLevel = myInfo.vipLevel;
				if(vipLevel < 1){
					statusIcon.setImageResource(R.drawable.icon_vip_gray);
				}
				else{
					statusIcon.setImageResource(R.drawable.icon_vip_red);
				}
			}
		}	
		
		levelText.setText("Lv." + myInfo.level);
		goldText.setText(String.valueOf(myInfo.gold));
		diamondText.setText(String.valueOf(myInfo.diamond));
		staminaText.setText(String.valueOf(myInfo.stamina));
	}
	
	@Override
	public void onRefresh(){
		GameClient sClient = GameClient.getInstance();
		// Routes socket events to this screen's handler every time it becomes active again.
		sClient.setHandler(messageHandler);
		
		refreshProfile();
		
		if(sClient.isReady()){
			if(idleTimer == null){
				idleTimer = new Timer();
				idleTimer.schedule(new MainTimerCancelTask(this), 30000);
				
				sClient.sendCommand(63);
			}
		}
	}
	
	public void handleGameMessage(Packet packet)
	{
		GameClient sClient = GameClient.getInstance();		
		try{
			// Packets 64 and 62 update LocalUserData through the base handler first, so the
			// stamina and diamond labels read fresh values afterwards.
			if(packet.code == 64){
				super.handleServerMessage(packet);
				staminaText.setText(String.valueOf(LocalUserData.getInstance().stamina));
			}
			else if(packet.code == 62){
				super.handleServerMessage(packet);
				staminaText.setText(String.valueOf(LocalUserData.getInstance().stamina));
				diamondText.setText(String.valueOf(LocalUserData.getInstance().diamond));
			}
			else if(packet.code == 70){
				// Packets 70 and 4 are queued on the client and not handled here.
				sClient.queueMessage(packet);
			}
			else if(packet.code == 4){
				sClient.queueMessage(packet);
			}			
			else{
				this.handleServerMessage(packet);
			}
		}
		catch(Exception ex){
			Log.e("ol_game_manager", ex.toString());
		}				
	}
	
	public void onAvatarClick(View view)
	{
		LocalUserData myinfo = LocalUserData.getInstance();
		
		if(avatarDialog == null){
			avatarDialog = new PlayerInfoDialog(this);
		}
		
		String authAvatar = null;
		// authType 2 shows type2Avatar; every other value shows type3Avatar.
		if(myinfo.authType == 2){
			authAvatar = myinfo.type2Avatar;
		}
		else{
			authAvatar = myinfo.type3Avatar;
		}
		
		avatarDialog.setPlayerInfo(myinfo.userId, myinfo.vipLevel, myinfo.avatar, myinfo.nick,
				myinfo.gender, myinfo.location, authAvatar);
		
		avatarDialog.setRoundStats(myinfo.level, myinfo.gold, myinfo.gr, myinfo.credit, myinfo.cr);
		avatarDialog.setRoleStats(myinfo.peopleWin, myinfo.peopleCount, 
				myinfo.spyWin, myinfo.spyCount, myinfo.blankWin, myinfo.blankCount);
		
		avatarDialog.setTotalStats(myinfo.chengyuSuccess, myinfo.chengyuFail);
			
		avatarDialog.setCards(myinfo.gifts);
			
		avatarDialog.show();
	}	
	
	public void onChengyuStart(View view)
	{
		pendingAction = 3;
		
		GameClient sClient = GameClient.getInstance();
		// Game type 1 here, and onSpyOnline uses 0.
		sClient.gameType = 1;
		if(sClient.isReady()){
			Class<?> nextActivity = RoomActivity.class;
			// A positive roomId and deskId together skip the room list and go straight to the
			// game; roomId 3 with deskId 0 still opens RoomActivity. Both are then cleared, so the
			// next entry starts from the room list.
			if(sClient.roomId > 0 && sClient.deskId > 0){
				nextActivity = ChengYuGameActivity.class;
			}
			
			sClient.roomId = 0;
			sClient.deskId = 0;
			
			Intent intent = new Intent(this, nextActivity);
			startActivity(intent);
			
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		else{
			checkLogin();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        ImageView imageView = (ImageView)findViewById(R.id.main_bg_imageview);
		loadBackground(imageView);
        
        levelText = (TextView)findViewById(R.id.main_level);
        goldText = (TextView)findViewById(R.id.main_gold);
        diamondText = (TextView)findViewById(R.id.main_diamond);
        staminaText = (TextView)findViewById(R.id.main_tili);
        statusIcon = (ImageView)findViewById(R.id.main_vip);
        avatarView = (AvatarImageView)findViewById(R.id.main_avatar);
        
        Timer timer = new Timer();
        // MainTimerTask runs once, one second after creation.
        timer.schedule(new MainTimerTask(this), 1000);
        
        SoundManager.getInstance().playMusic();
        
        // Reset so the first refreshProfile takes its full setup path.
        avatarUrl = null;
        profileLoaded = false;
       
        vipLevel = 0;
        
        // Created before any refresh, because onRefresh hands it to GameClient and the exchange
        // dialogs post to it.
        messageHandler = new MainHandler(this);
        
        showAdBanner();
    }
	
	public void onExchangeGold(View view)
	{
		pendingAction = 5;
		if(!LocalUserData.getInstance().isAuthExpired()){
			// Mode 0 leads to a diamond-to-gold exchange (message 20); onExchangeTili uses mode 1
			// (message 21).
			CountSeekDialog dialog = new CountSeekDialog(this, messageHandler, 0);
			dialog.show();
		}
		else{
			checkLogin();
		}
	}
	
	public void onExchangeTili(View view)
	{
		pendingAction = 6;
		if(!LocalUserData.getInstance().isAuthExpired()){
			CountSeekDialog dialog = new CountSeekDialog(this, messageHandler, 1);
			dialog.show();
		}
		else{
			checkLogin();
		}
	}
	
	public void onSpyGuess(View view)
	{
		pendingAction = 2;
		if(!LocalUserData.getInstance().isAuthExpired()){
			this.openWebPage(
					getString(R.string.title_spy_guess),
					AppConfig.appHost + "/app/game/spyguess", null);
		}
		else{
			checkLogin();
		}
	}
	
	public void onSpyOffline(View view)
	{		
		// Offline and truth-or-dare modes need no login or connection, so they leave pendingAction
		// unchanged.
		Intent intent = new Intent(this, SpySetActivity.class);
		startActivity(intent);
		
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	public void onSpyOnline(View view)
	{
		pendingAction = 1;
		
		GameClient sClient = GameClient.getInstance();
		sClient.gameType = 0;
		if(sClient.isReady()){
			Class<?> nextActivity = RoomActivity.class;
			if(sClient.roomId > 0 && sClient.deskId > 0){
				nextActivity = OnlineGameActivity.class;
			}	
			
			sClient.roomId = 0;
			sClient.deskId = 0;
			
			Intent intent = new Intent(this, nextActivity);
			startActivity(intent);
			
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		else{
			checkLogin();
		}
	}
	
	public void onStoreStart(View view)
	{
		this.openWebPage(
				getString(R.string.discover_str_recharge),
				AppConfig.baseUrl + "wap_payment.html", null);
	}
	
	public void onTodStart(View view)
	{
		Intent intent = new Intent(this, TodActivity.class);
		intent.putExtra("gameType", 1);
		
		startActivity(intent);
		
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public void onUserCheckIn(View view)
	{
		pendingAction = 4;
		
		if(!LocalUserData.getInstance().isAuthExpired()){
			this.openWebPage(
					getString(R.string.title_checkin),
					AppConfig.appHost + "/app/user/checkin", null);
		}
		else{
			checkLogin();
		}
	}
	
 }
