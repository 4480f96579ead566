/*
 * Runs one table of an online turn-based word game on the client side. The activity keeps a model
 * of up to eight seats, updates it from server packets in handleMessage, and sends the local
 * player's ready toggles, answers, gifts and chat back through GameClient. onCreate fills the seat
 * arrays either from desk data GameClient already holds or by sending command 33, then builds one
 * PlayerSeat view per seat and starts the ready countdown. gameState is 0 between rounds and 2
 * while answers are being taken; seats, readyFlags and turnDone are indexed by seat number minus
 * one and are shared by the packet handler, the seat and menu callbacks and the chat senders. Two
 * java.util.Timer countdowns, one for readying and one for the current turn, are restarted and
 * cancelled as packets arrive, and both are stopped in onDestroy.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.sylefen.activity.MyBaseActivity;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.SpyDatabase;
import com.i428.sylefen.core.client.ColorPalette;
import com.i428.sylefen.core.client.GameClient;
import com.i428.sylefen.core.client.BlackList;
import com.i428.sylefen.model.ChatMessage;
import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.model.PrivateMessage;
import com.i428.sylefen.model.ListEntry;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.PlayerInGame;
import com.i428.sylefen.view.PlayerListDialog;
import com.i428.sylefen.view.online.AvatarImageView;
import com.i428.sylefen.view.online.ChoiceMenuDialog;
import com.i428.sylefen.view.online.ConfirmListener;
import com.i428.sylefen.view.online.PlayerInfoDialog;
import com.i428.sylefen.view.online.PlayerSeat;
import com.i428.sylefen.view.online.SeatListener;
import com.i428.sylefen.view.online.GiftPickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChengYuGameActivity extends MyBaseActivity implements SeatListener, ConfirmListener {
   /**
    * Set to 1 by the first back press between rounds; while it is nonzero, the next back press
    * sends command 35.
    */
   int backPressCount;
   /**
    * Seat number (1-based) last opened with onSeatClick; onGiftPicked and the gift result in case
    * 81 both act on this seat.
    */
   int selectedSeat;
   /**
    * Count of filled seats. sendChat refuses table chat below 2. Case 34 and onCreate recount it
    * from scratch, while addPlayer and removePlayer adjust it by one.
    */
   int seatedCount;
   /**
    * 0 between rounds and 2 while a round takes answers. onSeatClick also checks for 3. Most
    * packet cases check this value before acting.
    */
   int gameState;
   PlayerListDialog playerListDialog;
   PlayerInfoDialog actionDialog;
   ChoiceMenuDialog chatMenu;
   PlayerInGame selfPlayer;
   /**
    * Own seat number, 1-based; stays 0 until desk data or a case 34 packet places this player, and
    * resetReady does nothing while it is 0.
    */
   private int mySeat;
   boolean speaking;
   private int whisperTargetUid;
   /**
    * Private message sent by sendChat and held until the case 119 result; it is written to
    * SpyDatabase only when that result reports success.
    */
   private PrivateMessage pendingWhisper;
   /**
    * Gift entry built in onGiftPicked and held until the case 81 result decides whether it is
    * shown and charged.
    */
   private ListEntry pendingChat;
   /**
    * Together with contextAvatar and contextSuid, set by showChatMenu for the entry that was
    * long-pressed, then read by addToBlacklist.
    */
   String contextNick;
   String contextAvatar;
   int contextSuid;
   private DelayedMessageTask countdownTask;
   private DelayedMessageTask turnTask;
   /**
    * Seconds left to get ready; reloaded from table.readyTime by resetReady and counted down by
    * onReadyTimeout.
    */
   private int countdownSeconds;
   /**
    * Seconds left in the current turn; set to table.speakTime by startSpeaking and decremented by
    * tickSpeakCountdown.
    */
   private int turnSeconds;
   /**
    * Game log lines: joins, leaves, round start, answers and round results; shown through
    * logAdapter in logList.
    */
   List<ChatMessage> logItems;
   /**
    * Chat lines of every kind (table, friend, world, owner, gifts); shown through whisperAdapter
    * in whisperList.
    */
   List<ListEntry> whisperItems;
   private BaseAdapter logAdapter;
   private BaseAdapter whisperAdapter;
   private ListView logList;
   private ListView whisperList;
   private TimerTask speakTickTask;
   private GameClient gameClient;
   private String explanation;
   private String pinyin;
   private String word;
   private TextView stateText;
   private TextView hintText;
   private TextView readyHint;
   private EditText inputEdit;
   Button speakButton;
   /**
    * True while speakButton shows the give-up label; the code then restores the send label when
    * the turn ends.
    */
   boolean speakPending;
   private LinearLayout seatContainer;
   /**
    * One PlayerSeat per seat up to seatCount, in seat order, so seat number n is at index n - 1.
    */
   private List seatViews;
   private int seatSize;
   private GameRoom table;
   private int lastAnswerSeat;
   private int currentSpeaker;
   private Timer countdownTimer;
   private Timer turnTimer;
   private ChatMessage pendingSpeak;
   /**
    * Per seat, false marks a player who left during a round and is still shown; case 51 removes
    * such players when the round ends. Seats start true.
    */
   private boolean[] turnDone;
   /**
    * Per seat ready state, mirrored on each seat view with setMarked.
    */
   private boolean[] readyFlags;
   /**
    * Seats at this table, taken from the room's deskPlayer; only this many views exist, while the
    * arrays always hold 8.
    */
   private int seatCount;
   GiftPickDialog giftDialog;
   /**
    * Fixed 8 slots indexed by seat number minus one; null means the seat is empty.
    */
   PlayerInGame[] seats;

   public ChengYuGameActivity() {
      this.speakTickTask = new ChengYuSpeakTickTask(this);
   }

   /**
    * Parses a player and places it by its sn field, counting it as seated. Seat numbers above 8
    * are not stored and give null, so the caller gets no player.
    */
   private PlayerInGame addPlayer(JSONObject json) {
      PlayerInGame parsed = new PlayerInGame();
      parsed.parseJson(json);
      PlayerInGame result;
      if(parsed.sn > 8) {
         result = null;
      } else {
         this.seats[parsed.sn - 1] = parsed;
         ++this.seatedCount;
         result = parsed;
      }

      return result;
   }

   /**
    * A seat number of 0 or less hides the badge with INVISIBLE, so the avatar keeps its place.
    */
   final void bindSeatView(View seatView, int seatNumber, int colorIndex, String avatar) {
      ((AvatarImageView)seatView.findViewById(R.id.olp_avatar)).loadImage(avatar, false);
      // The badge text is set before the visibility check, so a hidden badge still holds the
      // number.
      TextView badge = (TextView)seatView.findViewById(R.id.olp_sn);
      badge.setText(String.valueOf(seatNumber));
      // mutate() gives this badge its own drawable state, so setting the colour does not recolour
      // other views that share the same background drawable.
      if(seatNumber > 0) {
         badge.setVisibility(View.VISIBLE);
         ((GradientDrawable)badge.getBackground().mutate()).setColor(ColorPalette.getColor(colorIndex));
      } else {
         badge.setVisibility(View.INVISIBLE);
      }

   }

   // Handles a packet pushed by the game server, keyed by its command code.
   void handleMessage(Packet packet) {
      // Any exception in a case, such as a missing JSON key, is caught below and only logged, so
      // one bad packet is dropped; changes the case made before the throw stay in place.
      try {
         int index = 0;
         switch(packet.code) {
         // A desk value below 1 in this packet sends the player back out of the table.
         case 4:
            if(packet.text != null) {
               JSONObject json = new JSONObject(packet.text);
               if(json != null && json.getInt("desk") < 1) {
                  this.onBackToParent(null);
               }
            }
            break;
         // Full desk snapshot: own seat, ready flag and game status plus the other players.
         // Example: status 2, sn 3, ready 0 puts selfPlayer in seats[2], sets mySeat to 3, clears
         // readyFlags[2] and shows the waiting-for-answer status text.
         case 34:
            if(packet.text != null) {
               JSONObject json = new JSONObject(packet.text);
               this.gameState = json.getInt("status");
               int sn = json.getInt("sn");
               int ready = json.getInt("ready");
               // The local player object is reused for the own seat; the loop below skips the
               // entry with the same sn so that object is not replaced.
               this.seats[sn - 1] = this.selfPlayer;
               this.selfPlayer.sn = sn;
               this.mySeat = sn;
               this.readyFlags[sn - 1] = ready == 1;
               if(json.has("players")) {
                  JSONArray players = json.getJSONArray("players");
                  if(players != null) {
                     for(int playerIndex = 0; playerIndex < players.length(); ++playerIndex) {
                        JSONObject playerJson = players.getJSONObject(playerIndex);
                        if(playerJson.getInt("sn") != this.mySeat) {
                           PlayerInGame other = new PlayerInGame();
                           other.parseJson(playerJson);
                           int otherReady = playerJson.getInt("ready");
                           this.seats[other.sn - 1] = other;
                           this.readyFlags[other.sn - 1] = otherReady == 1;
                        }
                     }
                  }
               }

               // A nonzero status means a round is running, so the between-round hints are hidden
               // and the status line is shown.
               if(this.gameState != 0) {
                  if(this.hintText.getVisibility() == View.VISIBLE) {
                     this.hintText.setVisibility(View.GONE);
                  }

                  if(this.readyHint.getVisibility() == View.VISIBLE) {
                     this.readyHint.setVisibility(View.GONE);
                  }

                  if(this.stateText.getVisibility() == View.GONE) {
                     this.stateText.setVisibility(View.VISIBLE);
                  }

                  if(this.gameState == 2) {
                     this.stateText.setText(R.string.game_status_wait_speak);
                  }
               }

               // The count is rebuilt from the arrays; empty seats get their view hidden instead
               // of reset.
               this.seatedCount = 0;
               for(; index < this.seatCount; ++index) {
                  PlayerSeat seat = (PlayerSeat)this.seatViews.get(index);
                  if(this.seats[index] != null) {
                     PlayerInGame player = this.seats[index];
                     seat.update(player.sn, player.vip, player.level, player.image);
                     seat.setMarked(this.readyFlags[index]);
                     ++this.seatedCount;
                  } else {
                     seat.setViewVisibility(View.INVISIBLE);
                  }
               }
            }
            break;
         // Reply to the exit request; only honoured between rounds. On res 1 the ready countdown
         // is stopped so it cannot fire after leaving, and the reply JSON is left in
         // gameClient.userData.
         case 36: {
            if(this.gameState != 0) {
               Log.i("onlinegame", "Receive an error desk_exit_res message");
               break;
            }

            JSONObject json = new JSONObject(packet.text);
            if(json != null) {
               if(json.getInt("res") == 1) {
                  this.cancelCountdown();
                  this.gameClient.userData = json;
                  this.onBackToParent(null);
                  break;
               }

               this.showShortToast(json.getString("msg"));
            }
            break;
         }
         // A player joined; only accepted between rounds. The seat view is filled, unmarked and
         // set to state 0, and a join line is written to the log.
         case 37: {
            if(this.gameState != 0) {
               Log.i("onlinegame", "Receive an error game_user_in message");
               break;
            }

            PlayerInGame player = this.addPlayer(new JSONObject(packet.text));
            PlayerSeat seat = (PlayerSeat)this.seatViews.get(player.sn - 1);
            seat.update(player.sn, player.vip, player.level, player.image);
            seat.setMarked(false);
            seat.setState(0);
            // The join line takes seat, nick, level, gender text, credit, gold and location; a
            // null location is shown as a single space.
            ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_in_msg), player.sn, player.nick, player.level, player.getGenderText(), player.credit, player.gold, player.loc == null ? " " : player.loc));
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());
            break;
         }
         // JSON array of seat numbers that left. Numbers above 8 are skipped. A leave line is
         // logged for each occupied seat.
         case 38: {
            JSONArray leftSeats = new JSONArray(packet.text);
            if(leftSeats != null) {
               for(; index < leftSeats.length(); ++index) {
                  int sn = leftSeats.getInt(index);
                  if(sn <= 8) {
                     PlayerInGame player = this.seats[sn - 1];
                     if(player != null) {
                        // During a round the player stays visible and is only flagged in turnDone;
                        // case 51 removes them when the round ends. Between rounds the seat is
                        // cleared at once.
                        if(this.gameState > 0) {
                           this.turnDone[sn - 1] = false;
                        } else {
                           this.removePlayer(sn);
                           ((PlayerSeat)this.seatViews.get(sn - 1)).reset();
                        }

                        ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_out), sn, player.nick));
                        this.logItems.add(message);
                     }
                  }
               }

               this.logAdapter.notifyDataSetChanged();
               this.logList.setSelection(this.logList.getBottom());
            }
            break;
         }
         // Each listed seat number (1-8) clears its turnDone entry, and the raw list text is logged.
         case 39: {
            JSONArray seatList = new JSONArray(packet.text);
            if(seatList != null) {
               for(; index < seatList.length(); ++index) {
                  this.turnDone[seatList.getInt(index) - 1] = false;
               }

               ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_disconnect), packet.text));
               this.logItems.add(message);
               this.logAdapter.notifyDataSetChanged();
               this.logList.setSelection(this.logList.getBottom());
            }
            break;
         }
         // Plain seat number of a player who came back; setting turnDone to true keeps case 51
         // from removing them. Example: seat 5 leaves mid-round (case 38 sets turnDone[4] false),
         // then "5" arrives here and turnDone[4] is true again.
         case 40: {
            int sn = Integer.parseInt(packet.text);
            this.turnDone[sn - 1] = true;
            ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_reconnect), sn));
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());
            break;
         }
         // Round start; only accepted between rounds. It carries the first speaker's seat and the
         // starting word with its pinyin and explanation.
         case 41: {
            if(this.gameState != 0) {
               Log.i(null, "Receive an error GAME_START message");
               break;
            }

            JSONObject json = new JSONObject(packet.text);
            int first = json.getInt("first");
            this.word = json.getString("word");
            this.explanation = json.getString("jieshi");
            // The explanation is later put on log messages as their tag, so its "<br>" breaks are
            // turned into newlines here.
            this.explanation = this.explanation.replace("<br>", "\n");
            this.pinyin = json.getString("pinyin");
            this.gameState = 2;
            this.logItems.clear();
            ChatMessage message = new ChatMessage(String.format(this.getString(R.string.chengyu_game_start), this.word, first, this.pinyin));
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());

            // Every seat is marked ready and not-left for the new round; seat marks are cleared
            // and empty seats hidden.
            for(; index < this.seatCount; ++index) {
               this.readyFlags[index] = true;
               this.turnDone[index] = true;
               PlayerSeat seat = (PlayerSeat)this.seatViews.get(index);
               if(this.seats[index] != null) {
                  seat.setMarked(false);
               } else {
                  seat.setViewVisibility(View.INVISIBLE);
               }
            }

            if(this.hintText.getVisibility() == View.VISIBLE) {
               this.hintText.setVisibility(View.GONE);
            }

            if(this.readyHint.getVisibility() == View.VISIBLE) {
               this.readyHint.setVisibility(View.GONE);
            }

            // A sound plays exactly once: here when another seat starts, or inside startSpeaking
            // when the own seat starts.
            this.currentSpeaker = first;
            if(first != this.mySeat) {
               SoundManager.getInstance().playSound();
            }

            this.startSpeaking();
            break;
         }
         // Next speaker as a plain seat number; startSpeaking restarts the turn countdown for that
         // seat.
         case 42:
            this.currentSpeaker = Integer.parseInt(packet.text);
            this.startSpeaking();
            break;
         // Result of an answer; only handled while gameState is 2. The seat's level and image from
         // seats feed the log line.
         case 44: {
            if(this.gameState != 2) {
               Log.i(null, "Receive an error GAME_SPEAK_DATA_STRING message");
               break;
            }

            JSONObject json = new JSONObject(packet.text);
            int sn = json.getInt("sn");
            // Setting the seconds to 0 and ticking once drives turnSeconds to -1, so
            // tickSpeakCountdown cancels the turn timer and shows the speak-over text.
            this.turnSeconds = 0;
            this.tickSpeakCountdown();
            // When the answer came from this seat, local speaking state ends and the button goes
            // back to its send label.
            if(sn == this.mySeat) {
               this.cancelTurnTimer();
               if(this.speaking) {
                  this.speaking = false;
               }

               if(this.speakPending) {
                  this.speakButton.setText(R.string.button_send);
                  this.speakPending = false;
               }

               this.stateText.setText(R.string.chengyu_succ);
               this.pendingSpeak = null;
            }

            String text;
            // ret 0 logs the server's msg with no explanation. Any other ret makes the answer the
            // new current word and records who gave it, with its pinyin and explanation.
            if(json.getInt("ret") == 0) {
               text = json.getString("msg");
               this.explanation = null;
            } else {
               text = json.getString("word");
               this.word = text;
               this.lastAnswerSeat = sn;
               this.explanation = json.getString("jieshi");
               this.explanation = this.explanation.replace("<br>", "\n");
               this.pinyin = json.getString("pinyin");
            }

            ChatMessage message = new ChatMessage(sn, this.seats[sn - 1].level, this.seats[sn - 1].image, text);
            // The tag carries the explanation for the log row; it is null when ret was 0.
            message.tag = this.explanation;
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());
            break;
         }
         // Reply to this player's own answer: ret 0 shows the server's msg and keeps the turn
         // open; otherwise the turn ends locally as in case 44.
         case 45: {
            JSONObject json = new JSONObject(packet.text);
            if(json.getInt("ret") == 0) {
               this.showShortToast(json.getString("msg"));
               break;
            }

            this.speaking = false;
            this.cancelTurnTimer();
            this.stateText.setText(R.string.chengyu_succ);
            if(this.speakPending) {
               this.speakButton.setText(R.string.button_send);
               this.speakPending = false;
            }
            break;
         }
         // Seat ready notice, only between rounds, for seats 1 to 8. For the own seat it also
         // stops the ready countdown and changes the hint to the game_unready text.
         case 49: {
            if(this.gameState != 0) {
               Log.i(null, "Receive an error GAME_READY_OK message");
               break;
            }

            int sn = Integer.parseInt(packet.text);
            if(sn > 0 && sn <= 8) {
               this.readyFlags[sn - 1] = true;
               // The own seat may already be marked by onReadyButtonClicked; repeating the mark
               // and cancel here leaves the same state.
               if(sn == this.mySeat) {
                  this.cancelCountdown();
                  ((PlayerSeat)this.seatViews.get(this.mySeat - 1)).setMarked(true);
                  this.readyHint.setText(R.string.game_unready);
                  break;
               }

               ((PlayerSeat)this.seatViews.get(sn - 1)).setMarked(true);
            }
            break;
         }
         // Seat unready notice, only between rounds. For the own seat resetReady unmarks it and
         // restarts the countdown from table.readyTime.
         case 50: {
            if(this.gameState != 0) {
               Log.i(null, "Receive an error GAME_READY_CANCEL message");
               break;
            }

            int sn = Integer.parseInt(packet.text);
            if(sn > 0 && sn <= 8) {
               this.readyFlags[sn - 1] = false;
               if(sn == this.mySeat) {
                  this.resetReady();
                  break;
               }

               ((PlayerSeat)this.seatViews.get(sn - 1)).setMarked(false);
            }
            break;
         }
         // Round end; ignored when no round is running. Hints come back, gameState returns to 0,
         // every seat is shown unready, then each player's credit and gold change is applied and
         // listed.
         case 51: {
            if(this.gameState == 0) {
               Log.i(null, "Receive an error GAME_OVER message");
               break;
            }

            if(this.hintText.getVisibility() == View.GONE) {
               this.hintText.setVisibility(View.VISIBLE);
            }

            if(this.readyHint.getVisibility() == View.GONE) {
               this.readyHint.setVisibility(View.VISIBLE);
            }

            this.gameState = 0;

            for(int seatIndex = 0; seatIndex < this.seatCount; ++seatIndex) {
               this.readyFlags[seatIndex] = false;
               PlayerSeat seat = (PlayerSeat)this.seatViews.get(seatIndex);
               seat.setViewVisibility(View.VISIBLE);
               seat.setState(0);
            }

            // Each entry holds a seat and that round's credit and gold changes. Entries with sn 0
            // or below are left out of the result list.
            JSONArray players = new JSONObject(packet.text).getJSONArray("players");
            List results = new ArrayList();
            if(players != null) {
               for(int playerIndex = 0; playerIndex < players.length(); ++playerIndex) {
                  JSONObject playerJson = players.getJSONObject(playerIndex);
                  HashMap result = new HashMap();
                  int sn = playerJson.getInt("sn");
                  int credit = playerJson.getInt("credit");
                  int gold = playerJson.getInt("gold");
                  if(sn > 0) {
                     if(this.seats[sn - 1] != null) {
                        this.seats[sn - 1].addCredit(credit);
                        this.seats[sn - 1].addGold(gold);
                     }

                     // The own change is added to gameClient.userInfo as well as to the seat's
                     // player object.
                     if(sn == this.mySeat) {
                        this.gameClient.userInfo.addCredit(credit);
                        this.gameClient.userInfo.addGold(gold);
                     }

                     result.put("sn", Integer.valueOf(sn));
                     result.put("nick", this.seats[sn - 1].nick);
                     result.put("gold", Integer.valueOf(gold));
                     result.put("credit", Integer.valueOf(credit));
                     results.add(result);
                  }
               }
            }

            // The results dialog is built once with type 2 and reused for later rounds; only its
            // player list changes.
            if(this.playerListDialog == null) {
               this.playerListDialog = new PlayerListDialog(this, 2);
               this.playerListDialog.setButtonListener(new ChengYuHideClickListener(this));
            }

            this.playerListDialog.setPlayers(results);
            this.playerListDialog.show();
            this.stateText.setText(R.string.game_wait);
            ChatMessage message = new ChatMessage(this.getString(R.string.chengyu_game_over));
            message.tag = null;
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());

            // Players who left during the round are removed now that it is over.
            for(; index < this.seatCount; ++index) {
               if(this.seats[index] != null && !this.turnDone[index]) {
                  this.removePlayer(index + 1);
                  ((PlayerSeat)this.seatViews.get(index)).reset();
                  this.turnDone[index] = true;
               }
            }

            this.resetReady();
            break;
         }
         case 52: {
            JSONObject json = new JSONObject(packet.text);
            int sn = json.getInt("sn");
            // Chat from a sender whose uid is in BlackList is not shown.
            if(!BlackList.getInstance().contains(this.seats[sn - 1].uid)) {
               String text = json.getString("msg");
               // The final true here is false for the lines sendChat posts for this player itself.
               ListEntry entry = new ListEntry(sn, this.seats[sn - 1].uid, this.seats[sn - 1].level, this.seats[sn - 1].image, this.seats[sn - 1].nick, text, true);
               this.whisperItems.add(entry);
               this.whisperAdapter.notifyDataSetChanged();
               this.whisperList.setSelection(this.whisperList.getBottom());
            }
            break;
         }
         // dsn is the target seat and ssn the source seat. Nothing happens unless both seats are
         // filled and the request did not come from this player.
         case 55:
            if(packet.text != null) {
               JSONObject json = new JSONObject(packet.text);
               int targetSn = json.getInt("dsn");
               int sourceSn = json.getInt("ssn");
               if(this.seats[targetSn - 1] != null && this.seats[sourceSn - 1] != null && sourceSn != this.mySeat) {
                  // When this player is the target only a notice is logged; any other target opens
                  // a confirm dialog whose answer is handled by ConfirmDialogListener.
                  if(targetSn == this.mySeat) {
                     ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_kick_notice), sourceSn, this.seats[sourceSn - 1].nick));
                     this.logItems.add(message);
                     this.logAdapter.notifyDataSetChanged();
                     this.logList.setSelection(this.logList.getBottom());
                     break;
                  }

                  String title = String.format(this.getString(R.string.game_kick_req_title), targetSn);
                  String content = String.format(this.getString(R.string.game_kick_req_msg), sourceSn, this.seats[sourceSn - 1].nick, targetSn, this.seats[targetSn - 1].nick);
                  this.showConfirmDialog(title, content, this.getString(R.string.game_kick_req_ok), this.getString(R.string.game_kick_req_no), new ConfirmDialogListener(this));
               }
            }
            break;
         // Server text shown as a toast; case 58 below instead adds plain text to the log.
         case 56:
            if(packet.text != null) {
               this.showShortToast(new JSONObject(packet.text).getString("msg"));
            }
            break;
         case 58:
            if(packet.text != null) {
               ChatMessage message = new ChatMessage(packet.text);
               this.logItems.add(message);
               this.logAdapter.notifyDataSetChanged();
               this.logList.setSelection(this.logList.getBottom());
            }
            break;
         // Gift notice with from, to, gid and msg, shown in the chat list.
         case 80: {
            JSONObject json = new JSONObject(packet.text);
            ListEntry entry = new ListEntry(json.getString("from"), json.getString("to"), json.getInt("gid"), json.getString("msg"));
            this.whisperItems.add(entry);
            this.whisperAdapter.notifyDataSetChanged();
            this.whisperList.setSelection(this.whisperList.getBottom());
            break;
         }
         // Result of this player's own gift from onGiftPicked. With no pending gift the packet is
         // ignored. res 0 shows the msg and drops the pending entry.
         case 81:
            if(this.pendingChat != null) {
               JSONObject json = new JSONObject(packet.text);
               if(json.getInt("res") == 0) {
                  this.showShortToast(json.getString("msg"));
                  this.pendingChat = null;
                  break;
               }

               // The gift's price is read from AppConfig.timeLimits by the entry's imageIndex and
               // taken from the player's gold; the gift count is then added to the selected seat's
               // player.
               this.selfPlayer.gold -= AppConfig.timeLimits[this.pendingChat.imageIndex];
               this.whisperItems.add(this.pendingChat);
               this.whisperAdapter.notifyDataSetChanged();
               this.whisperList.setSelection(this.whisperList.getBottom());
               // selectedSeat is checked against the table's seat range before it is used as an
               // index.
               if(this.selectedSeat > 0 && this.selectedSeat <= this.seatCount) {
                  this.seats[this.selectedSeat - 1].addGift(this.pendingChat.imageIndex, 1);
               }

               this.pendingChat = null;
            }
            break;
         // Friend message. It is shown in the chat list and kept as a PrivateMessage in
         // SpyDatabase.
         case 110: {
            JSONObject json = new JSONObject(packet.text);
            // Remembering the sender lets a later "@r " line in sendChat reply to this friend.
            this.whisperTargetUid = json.getInt("suid");
            ListEntry entry = new ListEntry(0, this.whisperTargetUid, 0, json.getString("avatar"), this.getString(R.string.game_friend_msg_pre) + json.getString("nick"), json.getString("msg"), true);
            this.whisperItems.add(entry);
            this.whisperAdapter.notifyDataSetChanged();
            this.whisperList.setSelection(this.whisperList.getBottom());
            // The record takes the sender uid as its type and the message text as its room name;
            // status comes from oid, or 0 when absent.
            PrivateMessage record = new PrivateMessage();
            record.setType(json.getInt("suid"));
            if(packet.code == 113) {
               record.setStatus(json.has("gid") ? json.getInt("gid") : index);
               record.setTime(3);
            } else {
               record.setStatus(json.has("oid") ? json.getInt("oid") : 0);
               record.setTime(packet.code == 110 ? 0 : packet.code == 114 ? 4 : 5);
            }

            record.setRoomName(json.getString("msg"));
            record.setLocked(false);
            record.setFull(true);
            record.setVip(true);
            // The packet's own time is used when present; otherwise currentTimeString supplies
            // one.
            record.setRoleConfig(json.has("time") ? json.getString("time") : this.currentTimeString());
            SpyDatabase.getInstance().insertMessage(record);
            SpyDatabase.getInstance().saveMessageCollect(record);
            break;
         }
         // Result of an "@r " message sent in sendChat: on a positive res the held message is
         // saved; otherwise the server's msg is shown.
         case 119: {
            JSONObject json = new JSONObject(packet.text);
            if(json.getInt("res") > 0) {
               if(this.pendingWhisper != null) {
                  SpyDatabase.getInstance().insertMessage(this.pendingWhisper);
                  this.pendingWhisper = null;
               }
               break;
            }

            this.showShortToast(json.getString("msg"));
            break;
         }
         // World message; senders whose uid is in BlackList are dropped.
         case 140: {
            JSONObject json = new JSONObject(packet.text);
            if(!BlackList.getInstance().contains(json.getInt("uid"))) {
               ListEntry entry = new ListEntry(0, json.getInt("uid"), 0, json.getString("avatar"), this.getString(R.string.game_world_msg_pre) + json.getString("nick"), json.getString("msg"), true);
               this.whisperItems.add(entry);
               this.whisperAdapter.notifyDataSetChanged();
               this.whisperList.setSelection(this.whisperList.getBottom());
            }
            break;
         }
         case 142: {
            ChatMessage message = new ChatMessage(packet.text);
            this.logItems.add(message);
            this.logAdapter.notifyDataSetChanged();
            this.logList.setSelection(this.logList.getBottom());
            break;
         }
         // Message shown with the owner prefix; unlike the world message it has no BlackList
         // check.
         case 143: {
            JSONObject json = new JSONObject(packet.text);
            ListEntry entry = new ListEntry(0, json.getInt("uid"), 0, json.getString("avatar"), this.getString(R.string.game_owner_msg_pre) + json.getString("nick"), json.getString("msg"), true);
            this.whisperItems.add(entry);
            this.whisperAdapter.notifyDataSetChanged();
            this.whisperList.setSelection(this.whisperList.getBottom());
            break;
         }
         // Codes not listed here go to handleServerMessage.
         default:
            this.handleServerMessage(packet);
            break;
         }
      } catch (Exception e) {
         // The tag names another class, so log filters should search for OnlineGameActivity.
         Log.e("OnlineGameActivity", e.getMessage(), e);
      }

   }

   /**
    * Seat numbers above 8 are ignored, so the seat count changes only when a slot is actually
    * cleared.
    */
   private void removePlayer(int sn) {
      if(sn <= 8) {
         this.seats[sn - 1] = null;
         --this.seatedCount;
      }

   }

   /**
    * Restarts the ready countdown for the own seat. Example: a readyTime of 15 shows the ready
    * text with 15, and onReadyTimeout counts it down.
    */
   private void resetReady() {
      if(this.mySeat > 0) {
         ((PlayerSeat)this.seatViews.get(this.mySeat - 1)).setMarked(false);
         // The countdown is reloaded from the table on each call, so a fresh unready always gets
         // the full time again.
         this.countdownSeconds = this.table.readyTime;
         this.readyHint.setText(String.format(this.getString(R.string.game_ready), this.countdownSeconds));
         this.startCountdown();
      }

   }

   /**
    * Opens a turn for currentSpeaker: state 2 and the table's full speak time. For the own seat it
    * also plays a sound, hides the player dialog and shows the word and pinyin.
    */
   private void startSpeaking() {
      this.gameState = 2;
      this.turnSeconds = this.table.speakTime;
      if(this.currentSpeaker == this.mySeat) {
         SoundManager.getInstance().playSound();
         if(this.actionDialog != null && this.actionDialog.isShowing()) {
            this.actionDialog.hide();
         }

         // With an empty input the button offers give-up; onSendChatMessage then sends an empty
         // answer.
         if(this.inputEdit.getText().length() < 1) {
            this.speakButton.setText(R.string.button_giveup);
            this.speakPending = true;
         }

         this.speaking = true;
         this.showLongToast(String.format(this.getString(R.string.chengyu_speak_req), this.word, this.pinyin));
         this.stateText.setText(String.format(this.getString(R.string.chengyu_speak_wait_me), this.pinyin, this.turnSeconds));
      } else {
         this.stateText.setText(String.format(this.getString(R.string.chengyu_speak_wait_him), this.currentSpeaker, this.pinyin, this.turnSeconds));
      }

      // Always restarted, so a turn that began while another was still counting drops the old
      // countdown.
      this.startTurnTimer();
   }

   /**
    * One second of turn time: the status text is redrawn with the new count, and once it falls
    * below 1 the timer stops. Example: 2 becomes 1 and is shown; 1 becomes 0 and speak-over is
    * shown.
    */
   final void tickSpeakCountdown() {
      --this.turnSeconds;
      if(this.turnSeconds >= 1) {
         if(this.currentSpeaker == this.mySeat) {
            this.stateText.setText(String.format(this.getString(R.string.chengyu_speak_wait_me), this.pinyin, this.turnSeconds));
         } else {
            this.stateText.setText(String.format(this.getString(R.string.chengyu_speak_wait_him), this.currentSpeaker, this.pinyin, this.turnSeconds));
         }
      } else {
         this.cancelTurnTimer();
         this.stateText.setText(R.string.game_speak_over);
      }

   }

   /**
    * A cancelled java.util.Timer cannot schedule again, so a new one is made after
    * cancelCountdown; a TimerTask can be scheduled only once, so the task is always new.
    */
   private void startCountdown() {
      if(this.countdownTimer == null) {
         this.countdownTimer = new Timer();
      }

      if(this.countdownTask != null) {
         this.countdownTask.cancel();
      }

      // The task repeats every 1000 ms after a first delay of 1000 ms; any earlier task was
      // cancelled above so only one runs.
      this.countdownTask = new DelayedMessageTask(this, 10);
      this.countdownTimer.schedule(this.countdownTask, 1000L, 1000L);
   }

   /**
    * Cancelling both the task and the timer ends the timer's thread; both fields go to null so
    * startCountdown rebuilds them.
    */
   private void cancelCountdown() {
      if(this.countdownTask != null) {
         this.countdownTask.cancel();
         this.countdownTask = null;
      }

      // Calling this with nothing running is harmless, because of the null checks.
      if(this.countdownTimer != null) {
         this.countdownTimer.cancel();
         this.countdownTimer = null;
      }

   }

   /**
    * Same pattern as startCountdown, with tag 11 on the task and its own Timer, so the two
    * countdowns run and stop on their own.
    */
   private void startTurnTimer() {
      if(this.turnTimer == null) {
         this.turnTimer = new Timer();
      }

      if(this.turnTask != null) {
         this.turnTask.cancel();
      }

      this.turnTask = new DelayedMessageTask(this, 11);
      this.turnTimer.schedule(this.turnTask, 1000L, 1000L);
   }

   /**
    * Called on every turn end and in onDestroy; the null checks make a second call harmless.
    */
   private void cancelTurnTimer() {
      if(this.turnTask != null) {
         this.turnTask.cancel();
         this.turnTask = null;
      }

      if(this.turnTimer != null) {
         this.turnTimer.cancel();
         this.turnTimer = null;
      }

   }

   /**
    * Long presses on a seat are received but do nothing.
    */
   @Override
   public void onSeatLongPress(int seat) {
   }

   /**
    * Sends a gift to the player in selectedSeat. A null text gives JSON without a msg key;
    * otherwise JSONObject.quote adds the quotes and escapes, so the bare %s still yields valid
    * JSON.
    */
   @Override
   public void onGiftPicked(int giftId, String text) {
      if(text == null) {
         this.gameClient.sendMessage(80, String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d}", Integer.valueOf(this.selfPlayer.uid), Integer.valueOf(this.seats[this.selectedSeat - 1].uid), Integer.valueOf(giftId)));
      } else {
         this.gameClient.sendMessage(80, String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d,\"msg\":%s}", Integer.valueOf(this.selfPlayer.uid), Integer.valueOf(this.seats[this.selectedSeat - 1].uid), Integer.valueOf(giftId), JSONObject.quote(text)));
      }

      // The entry waits in pendingChat until case 81 reports the result; it is not shown before
      // then.
      this.pendingChat = new ListEntry(this.selfPlayer.image, this.seats[this.selectedSeat - 1].image, giftId, text);
   }

   /**
    * The menu and its options are built once, but the title is reset each time. The context fields
    * set here are what addToBlacklist stores.
    */
   public void showChatMenu(ListEntry entry) {
      if(this.chatMenu == null) {
         this.chatMenu = new ChoiceMenuDialog(this);
         this.chatMenu.setListener(new ChengYuBlacklistListener(this));
         this.chatMenu.setTitleAndOptions(entry.title, new String[]{this.getString(R.string.game_add_to_blacklist)});
      }

      this.contextSuid = entry.uid;
      this.contextNick = entry.title;
      this.contextAvatar = entry.avatar;
      this.chatMenu.setTitle(this.contextNick);
      this.chatMenu.show();
   }

   /**
    * Opens the info dialog for a filled seat. While gameState is 3 a toast is shown instead. An
    * empty seat within range does nothing; an out-of-range number shows a failure toast.
    */
   @Override
   public void onSeatClick(int sn) {
      if(this.gameState == 3) {
         this.showShortToast(R.string.game_vote_fail4);
      } else if(sn >= 1 && sn <= this.seatCount) {
         if(this.seats[sn - 1] != null) {
            this.selectedSeat = sn;
            // The dialog and its three buttons are made once; its player fields are refilled on
            // every click.
            if(this.actionDialog == null) {
               this.actionDialog = new PlayerInfoDialog(this);
               this.actionDialog.showButtons(R.string.btn_guanzhu, R.string.btn_gift, R.string.btn_kick, new ChengYuMenuClickListener(this));
            }

            PlayerInGame player = this.seats[sn - 1];
            this.actionDialog.setPlayerInfo(player.uid, player.vip, player.image, player.nick, player.sex, player.loc, player.desc);
            this.actionDialog.setRoundStats(player.level, player.gold, player.gr, player.credit, player.cr);
            this.actionDialog.setRoleStats(player.peopleWin, player.peopleCount, player.spyWin, player.spyCount, player.blankWin, player.blankCount);
            this.actionDialog.setCards(player.gifts);
            this.actionDialog.show();
         }
      } else {
         this.showShortToast(R.string.get_userinfo_fail);
      }

   }

   public void sendChat(String text) {
      if(text != null && text.length() >= 1) {
         // Input is cleared and the keyboard hidden before any check, so a rejected line is also
         // gone from the box.
         this.inputEdit.clearFocus();
         this.inputEdit.setText(null);
         ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
         if(this.speaking) {
            // Length is checked before spaces are removed: "a b c" has 5 characters and passes,
            // and "abc" is sent.
            if(text.length() >= 3 && text.length() <= 8) {
               String answer = text.replace(" ", "");
               this.gameClient.sendMessage(44, answer);
               if(!this.speakPending) {
                  this.speakButton.setText(R.string.button_giveup);
                  this.speakPending = true;
               }
            } else {
               this.showShortToast(R.string.chengyu_msg1);
            }
         } else {
            // The prefixes count only when more text follows them; a bare "@r " has length 3 and
            // goes to table chat.
            if(text.length() > 3) {
               // "@r " replies privately to the last sender of a private message.
               if(text.startsWith("@r ")) {
                  // With no friend message received yet there is no one to reply to, so the line
                  // is refused.
                  if(this.whisperTargetUid < 1) {
                     this.showShortToast(R.string.game_friend_no_exist);
                     return;
                  }

                  String body = text.substring(3);
                  this.pendingWhisper = new PrivateMessage();
                  this.pendingWhisper.setType(this.whisperTargetUid);
                  this.pendingWhisper.setRoomName(body);
                  this.pendingWhisper.setTime(0);
                  this.pendingWhisper.setVip(true);
                  this.pendingWhisper.setFull(false);
                  this.pendingWhisper.setRoleConfig(null);
                  GameClient.getInstance().sendMessage(110, String.format("{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"msg\":%s}", Integer.valueOf(this.selfPlayer.uid), Integer.valueOf(this.whisperTargetUid), JSONObject.quote(this.selfPlayer.nick), JSONObject.quote(this.selfPlayer.image), JSONObject.quote(body)));
                  ListEntry entry = new ListEntry(0, this.selfPlayer.uid, 0, this.selfPlayer.image, this.getString(R.string.game_friend_msg_pre) + this.selfPlayer.nick, body, false);
                  this.whisperItems.add(entry);
                  this.whisperAdapter.notifyDataSetChanged();
                  this.whisperList.setSelection(this.whisperList.getBottom());
                  return;
               } else if(text.startsWith("@@ ")) {
                  String body = text.substring(3);
                  GameClient.getInstance().sendMessage(140, body);
                  ListEntry entry = new ListEntry(0, this.selfPlayer.uid, 0, this.selfPlayer.image, this.getString(R.string.game_world_msg_pre) + this.selfPlayer.nick, body, false);
                  this.whisperItems.add(entry);
                  this.whisperAdapter.notifyDataSetChanged();
                  this.whisperList.setSelection(this.whisperList.getBottom());
                  return;
               }
            }

            // Table chat needs at least one other player, counted by seatedCount including this
            // player.
            if(this.seatedCount < 2) {
               this.showShortToast(R.string.game_chat_no_player);
            } else {
               // The own line is added to the list right after sending, without waiting for a
               // server reply.
               this.gameClient.sendMessage(52, "{\"sn\":" + this.mySeat + ",\"msg\":" + JSONObject.quote(text) + "}");
               ListEntry entry = new ListEntry(this.mySeat, this.seats[this.mySeat - 1].uid, this.seats[this.mySeat - 1].level, this.seats[this.mySeat - 1].image, this.seats[this.mySeat - 1].nick, text, false);
               this.whisperItems.add(entry);
               this.whisperAdapter.notifyDataSetChanged();
               this.whisperList.setSelection(this.whisperList.getBottom());
            }
         }
      } else {
         this.showShortToast(R.string.game_chat_length_limit);
      }

   }

   /**
    * Stores the user from the last showChatMenu call; case 52 and case 140 then skip that uid.
    */
   public void addToBlacklist() {
      BlackList.getInstance().add(this.contextSuid, this.contextNick, this.contextAvatar);
   }

   /**
    * Counts the ready time down by one; once the count is below 1 it presses the ready button.
    * Example: readyTime 3 shows 2, 1, 0, and the next call sends the ready command.
    */
   public void onReadyTimeout() {
      if(this.countdownSeconds < 1) {
         this.onReadyButtonClicked(null);
      } else {
         --this.countdownSeconds;
         this.readyHint.setText(String.format(this.getString(R.string.game_ready), this.countdownSeconds));
      }

   }

   /**
    * Sends the same exit command as a second back press, but with no check of the game state.
    */
   public void onActionBack(View view) {
      this.gameClient.sendCommand(35);
   }

   /**
    * During a round back presses do nothing. Between rounds the first press warns and sets
    * backPressCount, and a ResetTimerTask is scheduled 1500 ms later.
    */
   @Override
   public void onBackPressed() {
      if(this.gameState == 0) {
         if(this.backPressCount == 0) {
            this.showShortToast(R.string.back_button_forbid);
            this.backPressCount = 1;
            (new Timer()).schedule(new ResetTimerTask(this), 1500L);
         } else {
            this.gameClient.sendCommand(35);
         }
      }

   }

   /**
    * Builds the table screen. Everything after the layout sizing runs only when the room reports
    * at least one seat.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_chengyu_game);
      this.loadBackground((ImageView)this.findViewById(R.id.main_bg_imageview));
      this.backPressCount = 0;
      this.gameClient = GameClient.getInstance();
      // The room, own player and desk data are all read from the GameClient singleton, so it must
      // be set up before this activity starts.
      this.seatCount = this.gameClient.currentRoom.deskPlayer;
      this.seatContainer = (LinearLayout)this.findViewById(R.id.olgame_userlist);
      this.logList = (ListView)this.findViewById(R.id.olgame_syslist);
      this.whisperList = (ListView)this.findViewById(R.id.olgame_chatlist);
      this.hintText = (TextView)this.findViewById(R.id.olgame_button_back);
      this.hintText.setText(String.format(this.getString(R.string.game_ret_string), this.gameClient.deskId));
      this.stateText = (TextView)this.findViewById(R.id.olgame_status);
      this.speakPending = false;
      this.inputEdit = (EditText)this.findViewById(R.id.olgame_chat_input);
      this.inputEdit.addTextChangedListener(new ChengYuTextWatcher(this));
      this.readyHint = (TextView)this.findViewById(R.id.olgame_ready);
      this.speakButton = (Button)this.findViewById(R.id.olgame_chat_send);
      this.seatSize = 0;
      this.selectedSeat = 0;
      DisplayMetrics metrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Seat views are square and share the screen height less 100 dp. Example: if dpToPx gives
      // 300 for 100 and 12 for 4, a 1920 px screen with 6 seats gives 1620 / 6 - 12 = 258 px per
      // seat and a 270 px container.
      int availableHeight = metrics.heightPixels - SpyApplication.getInstance().dpToPx(100);
      if(this.seatCount >= 1) {
         int spacing = SpyApplication.getInstance().dpToPx(4);
         this.seatSize = availableHeight / this.seatCount - spacing;
         ViewGroup.LayoutParams layoutParams = this.seatContainer.getLayoutParams();
         layoutParams.width = spacing + this.seatSize;
         this.seatContainer.setLayoutParams(layoutParams);
         this.pendingSpeak = null;
         this.speaking = false;
         this.mySeat = 0;
         this.countdownTimer = null;
         this.gameState = 0;
         this.turnTimer = null;
         this.turnSeconds = 0;
         this.seatedCount = 0;
         this.selfPlayer = this.gameClient.selfPlayer;
         this.table = this.gameClient.currentRoom;
         // The arrays always hold 8 seats, the highest seat number the handlers accept, even when
         // the table has fewer.
         this.seats = new PlayerInGame[8];
         this.readyFlags = new boolean[8];
         this.turnDone = new boolean[8];

         for(int seatIndex = 0; seatIndex < 8; ++seatIndex) {
            this.seats[seatIndex] = null;
            this.readyFlags[seatIndex] = false;
            // true means no pending removal, so case 51 leaves a seat alone until a leave during a
            // round clears it.
            this.turnDone[seatIndex] = true;
         }

         // The handler is handed to GameClient in onResume, so packets reach handleMessage only
         // after that.
         this.messageHandler = new ChengYuHandler(this);
         // Desk data GameClient already holds is used once and cleared, so a later start of this
         // screen does not reuse it. Without it, command 33 is sent; case 34 reads the same sn and
         // players fields.
         if(this.gameClient.extraData != null) {
            try {
               JSONObject deskInfo = this.gameClient.extraData;
               this.gameClient.extraData = null;
               int sn = deskInfo.getInt("sn");
               this.gameClient.selfPlayer.sn = sn;
               this.seats[sn - 1] = this.gameClient.selfPlayer;
               this.selfPlayer = this.gameClient.selfPlayer;
               this.mySeat = sn;
               if(deskInfo.has("players")) {
                  JSONArray players = deskInfo.getJSONArray("players");
                  if(players != null) {
                     for(int playerIndex = 0; playerIndex < players.length(); ++playerIndex) {
                        JSONObject playerJson = players.getJSONObject(playerIndex);
                        if(playerJson.getInt("sn") != sn) {
                           PlayerInGame other = new PlayerInGame();
                           other.parseJson(playerJson);
                           int ready = playerJson.getInt("ready");
                           this.seats[other.sn - 1] = other;
                           this.readyFlags[other.sn - 1] = ready == 1;
                        }
                     }
                  }
               }
            } catch (Exception e) {
               Log.e("online", e.getMessage(), e);
            }
         } else {
            this.gameClient.sendCommand(33);
         }

         // Views are made after the seat arrays are filled, so players already known show on the
         // first layout.
         this.seatViews = new ArrayList(this.seatCount);

         for(int seatIndex = 0; seatIndex < this.seatCount; ++seatIndex) {
            RelativeLayout layout = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.view_online_player, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.seatSize, this.seatSize);
            params.setMargins(0, 3, 0, 0);
            layout.setLayoutParams(params);
            PlayerSeat seat = new PlayerSeat(layout, seatIndex);
            seat.setListener(this);
            // Filled seats show their player and ready mark and are counted; empty seats keep
            // their view as inflated.
            if(this.seats[seatIndex] != null) {
               PlayerInGame player = this.seats[seatIndex];
               seat.update(player.sn, player.vip, player.level, player.image);
               seat.setMarked(this.readyFlags[seatIndex]);
               ++this.seatedCount;
            }

            this.seatViews.add(seat);
            this.seatContainer.addView(layout);
         }

         this.whisperItems = new ArrayList();
         this.logItems = new ArrayList();
         this.logAdapter = new ChengYuListAdapter(this);
         this.logList.setAdapter(this.logAdapter);
         this.logList.setOnItemClickListener(new ChengYuItemClickListener(this));
         this.whisperAdapter = new GameListAdapter(this);
         this.whisperList.setAdapter(this.whisperAdapter);
         this.whisperList.setOnItemLongClickListener(new GameItemLongClickListener(this));
         // Starts the ready countdown only when desk data already gave this player a seat;
         // otherwise mySeat is still 0.
         this.resetReady();
      }

   }

   /**
    * Dialogs are dismissed and the countdowns stopped before the window goes away.
    */
   @Override
   protected void onDestroy() {
      this.cancelCountdown();
      this.cancelTurnTimer();
      if(this.playerListDialog != null) {
         this.playerListDialog.dismiss();
      }

      if(this.actionDialog != null) {
         this.actionDialog.dismiss();
      }

      if(this.giftDialog != null) {
         this.giftDialog.dismiss();
      }

      super.onDestroy();
   }

   /**
    * Toggles the own ready state. The local flags and the view change at once; the server's case
    * 49 or 50 reply repeats the same change.
    */
   public void onReadyButtonClicked(View view) {
      if(this.mySeat >= 1 && this.mySeat <= this.seatCount) {
         // Already ready: the unready command goes out and resetReady restarts the countdown from
         // the full ready time.
         if(this.readyFlags[this.mySeat - 1]) {
            this.gameClient.sendCommand(50);
            this.readyFlags[this.mySeat - 1] = false;
            this.resetReady();
         } else {
            // Not yet ready: the ready command goes out and the countdown stops, so onReadyTimeout
            // cannot fire again.
            this.gameClient.sendCommand(49);
            this.cancelCountdown();
            ((PlayerSeat)this.seatViews.get(this.mySeat - 1)).setMarked(true);
            this.readyFlags[this.mySeat - 1] = true;
            this.readyHint.setText(R.string.game_unready);
         }
      } else {
         this.showShortToast(R.string.game_user_info_null);
      }

   }

   /**
    * The handler is set again on each resume, so packets come back to this screen after another
    * screen used the client. If the client is not ready the screen closes.
    */
   @Override
   protected void onResume() {
      super.onResume();
      this.gameClient.setHandler(this.messageHandler);
      if(!this.gameClient.isReady()) {
         this.finish();
      }

   }

   /**
    * Send button handler. Exceptions are only logged, so a failed send leaves the screen as it
    * was.
    */
   public void onSendChatMessage(View view) {
      try {
         // An empty input during this player's turn sends an empty answer, which is what the
         // give-up label set by startSpeaking leads to.
         if(this.speaking && this.inputEdit.getText().length() < 1) {
            this.gameClient.sendMessage(44, null);
         } else if(this.inputEdit.getText() != null && this.inputEdit.getText().toString() != null) {
            String text = this.inputEdit.getText().toString();
            if(text != null && !text.isEmpty()) {
               // Lines over 140 characters are refused; shorter ones have line breaks removed
               // before sendChat applies its own checks.
               if(text.length() > 140) {
                  this.showShortToast(R.string.game_chat_length_limit2);
               } else {
                  this.sendChat(text.replace("\n", "").replace("\r", ""));
               }
            } else {
               this.showShortToast(R.string.game_chat_length_limit);
            }
         } else {
            this.showShortToast(R.string.game_chat_length_limit);
         }
      } catch (Exception e) {
         Log.e("onSendChatMessage", e.toString(), e);
      }

   }

}
