/*
 * Runs one online desk of a word game where players take turns speaking, vote a seat out each
 * round, and mark themselves ready between rounds. Server packets arrive in handleMessage, which
 * switches on the packet code and updates per-seat arrays indexed by seat number minus one (seats,
 * readyFlags, aliveFlags, roles, speakFlags) before refreshing the PlayerSeat views and the log
 * and chat lists. The gameState field gates which packets are accepted, and each phase runs its
 * own one-second Timer whose label is redrawn by the tick methods. User actions such as ready,
 * chat, voice recording, voting, gifts and private messages go out through the shared GameClient.
 * Pending fields hold the local copy of a send until the server's result packet decides whether it
 * is shown.
 */
package com.i428.sylefen.activity.online;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineGameActivity extends MyBaseActivity implements SeatListener, ConfirmListener
{
    private EditText inputEdit;
    private Button chatModeButton;
    private Button sendButton;
    private LinearLayout seatContainer;
    private ListView logList;
    private ListView chatList;
    private TextView dayText;
    private TextView countdownText;
    private TextView stateText;
    PlayerInfoDialog playerInfoDialog;
    private Dialog gameOverDialog;
    PlayerListDialog resultDialog;
    private TextView statusText;
    /**
     * Seat number (1-based) of the player last opened with onSeatClick; onGiftPicked and the gift
     * result in handleMessage read it to address the gift.
     */
    int targetSeat;
    private int mySeat;
    /**
     * Players indexed by seat number minus one; always eight slots even when the desk has fewer
     * seats, and a null slot is an empty seat.
     */
    PlayerInGame[] seats;
    /**
     * Snapshot of seats taken at game over, before players who left mid-game are removed.
     */
    private PlayerInGame[] previousSeats;
    private boolean[] readyFlags;
    /**
     * Per-seat elimination marker: handleMessage sets 1 for the seat killed by a vote, voteSeat
     * refuses to vote for a seat holding 1, and a nonzero value makes the seat view show that
     * seat's role.
     */
    int[] aliveFlags;
    private int[] roles;
    /**
     * False marks a seat whose player left or was cut off during a game; at game over those seats
     * are cleared and the flag reset to true.
     */
    private boolean[] speakFlags;
    /**
     * Seats that may be voted for this round; only the first voteTargetCount entries count, and a
     * count of zero allows any seat.
     */
    private int[] voteTargets;
    private int voteTargetCount;
    /**
     * Seats on this desk, from the current room; it sizes the seat column and bounds most seat
     * loops.
     */
    private int seatCount;
    private int seatSize;
    private GameClient gameClient;
    /**
     * Gift sent with onGiftPicked and awaiting the server result; it is added to the chat list
     * only when the gift succeeds.
     */
    private ListEntry pendingChat;
    /**
     * True while the voice button replaces the text input; onSendChatMessage sends nothing in this
     * mode.
     */
    private boolean chatMode;
    private boolean isRecording;
    private String recordPath;
    private MediaRecorder recorder;
    private Timer recordTimer;
    /**
     * Length of the current recording in seconds, grown by 0.1 per record tick.
     */
    private float recordSeconds;
    private float pressStartX;
    private TextView recordTimeText;
    private LinearLayout recordPanel;
    /**
     * Local copy of this player's own spoken turn, text or voice, shown in the log only once the
     * server reports the send result.
     */
    private ChatMessage pendingVoiceMessage;
    boolean hasPendingVoice;
    
    private BaseAdapter logAdapter;
    private BaseAdapter chatAdapter;
    List logMessages;
    List chatMessages;
    
    /**
     * True only during this player's speaking turn; sendChat then sends the text as the turn's
     * speech rather than as desk chat.
     */
    private boolean canSpeak;
    /**
     * Count of occupied seats; sendChat refuses desk chat while it is below 2.
     */
    int seatedPlayers;
    int gameState; // 0: waiting, 2: speaking, 3: voting
    /**
     * Set once this player has cast a valid vote this round, so further long presses are ignored.
     */
    private boolean isVoting;
    private TimerTask speakTickTask = new OnlineGameSpeakTickTask(this);
    private TickTask readyTimerTask;
    private TickTask speakTimerTask;
    private TickTask voteTimerTask;
    private Timer readyTimer;
    private Timer speakTimer;
    private Timer voteTimer;
    /**
     * Seconds left to get ready; once it has counted past zero, onReadyTimeout toggles ready for
     * the player.
     */
    private int readyCountdown;
    private int speakCountdown;
    private int voteCountdown;
    /**
     * Seat number whose speaking turn is running.
     */
    private int speakerSeat;
    private int privateChatUid;
    
    ChoiceMenuDialog chatMenu;
    /**
     * Together with menuNick and menuAvatar, the identity of the chat entry the menu was last
     * opened for; addToBlacklist reads these.
     */
    int menuUid;
    String menuNick;
    String menuAvatar;
    GiftPickDialog giftDialog;
    private TimerTask voteTickTask = new OnlineGameVoteTickTask(this);
    /**
     * Back presses counted while waiting; a second press while it is 1 leaves the desk.
     */
    int backPressCount;
    private List seatViews;
    private PrivateMessage pendingPrivateMessage;
    /**
     * Earliest moment the next desk chat may be sent; null until the first desk chat.
     */
    private Date lastSendTime;
    PlayerInGame self;
    private GameRoom roomConfig;
    /**
     * Secret word from the server for this game, or null when the server sends none or the text
     * "null".
     */
    private String word;

    /**
     * Parses a joining player and places it at its seat. It returns the stored player and
     * increments seatedPlayers, or returns null without changes for a seat number above 8.
     */
    private PlayerInGame addPlayer(JSONObject object) {
        PlayerInGame player = new PlayerInGame();
        player.parseJson(object);
        // Seat numbers above 8 would fall outside the eight-slot arrays, so such a player is not
        // placed.
        if (player.sn > 8) {
            player = null;
        }
        else {
            seats[player.sn - 1] = player;
            seatedPlayers++;
        }
        return player;
    }

    /**
     * Fills a seat view with an avatar and a seat badge. A seat number of 0 or below hides the
     * badge; otherwise the badge background is mutated first, so recoloring it by level does not
     * change the drawable state shared with other views.
     */
    final void bindSeatView(View view, int seatNumber, int level, String imageName) {
        AvatarImageView avatar = (AvatarImageView) view.findViewById(R.id.olp_avatar);
        avatar.loadImage(imageName, false);
        TextView badge = (TextView) view.findViewById(R.id.olp_sn);
        badge.setText(String.valueOf(seatNumber));
        if (seatNumber > 0) {
            badge.setVisibility(View.VISIBLE);
            ((GradientDrawable) badge.getBackground().mutate()).setColor(ColorPalette.getColor(level));
        } else {
            badge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes length bytes of data, starting at offset, to a new temp .amr file named with the
     * current millisecond time, and returns its absolute path. Any failure is printed and yields
     * null, which the voice case then passes to ChatMessage as the file name.
     */
    private String saveVoiceFile(byte[] data, int offset, int length) {
        String path = null;
        try {
            File voiceFile = File.createTempFile(String.format("voice_c_%d", Calendar.getInstance().getTimeInMillis()), ".amr");
            if (voiceFile == null) {
                showShortToast(R.string.voice_create_fail);
            } else {
                OutputStream stream = new FileOutputStream(voiceFile);
                stream.write(data, offset, length);
                stream.close();
                path = voiceFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Dispatches one server packet by its code. Most cases parse msg.text as JSON, while case 43
     * reads raw bytes from msg.data. Any exception, such as a missing JSON key or a seat number
     * out of range, is logged and stops that packet, and fields changed before the failure keep
     * their new values.
     */
    void handleMessage(Packet msg)
    {
        try
        {
            switch (msg.code)
            {
            // A desk value below 1 in the payload sends the screen back to its parent.
            case 4:
                if (msg.text != null) {
                    JSONObject deskInfo = new JSONObject(msg.text);
                    if (deskInfo != null && deskInfo.getInt("desk") < 1) {
                        onBackToParent(null);
                    }
                }
                break;
            // Full desk state: the own seat comes from sn and the other players from the players
            // array, then the labels and every seat view are rebuilt from the arrays.
            case 34:
                if (msg.text != null) {
                    JSONObject deskState = new JSONObject(msg.text);
                    gameState = deskState.getInt("status");
                    int mySeatNo = deskState.getInt("sn");
                    int isReady = deskState.getInt("ready");
                    // The own player object is placed in its reported seat first, so the loop
                    // below skips that seat number.
                    seats[mySeatNo - 1] = self;
                    self.sn = mySeatNo;
                    mySeat = mySeatNo;
                    readyFlags[mySeatNo - 1] = isReady == 1;
                    aliveFlags[mySeatNo - 1] = deskState.getInt("alive");
                    roles[mySeatNo - 1] = deskState.getInt("role");
                    // has() is checked first because getString throws when the key is absent; the
                    // text "null" is also treated as no word.
                    word = deskState.has("word") ? deskState.getString("word") : null;
                    if (word != null && word.equalsIgnoreCase("null")) {
                        word = null;
                    }
                    if (deskState.has("players")) {
                        JSONArray players = deskState.getJSONArray("players");
                        if (players != null) {
                            for (int i = 0; i < players.length(); i++) {
                                JSONObject playerInfo = players.getJSONObject(i);
                                // This player's own entry is skipped because self already holds
                                // that seat.
                                if (playerInfo.getInt("sn") != mySeat) {
                                    PlayerInGame player = new PlayerInGame();
                                    player.parseJson(playerInfo);
                                    int playerReady = playerInfo.getInt("ready");
                                    seats[player.sn - 1] = player;
                                    readyFlags[player.sn - 1] = playerReady == 1;
                                    aliveFlags[player.sn - 1] = playerInfo.getInt("alive");
                                    roles[player.sn - 1] = playerInfo.getInt("role");
                                }
                            }
                        }
                    }
                    // Any running phase swaps the day and countdown labels for the phase status
                    // and shows the secret word, or blanks when there is none.
                    if (gameState != 0) {
                        if (dayText.getVisibility() == View.VISIBLE) {
                            dayText.setVisibility(View.GONE);
                        }
                        if (countdownText.getVisibility() == View.VISIBLE) {
                            countdownText.setVisibility(View.GONE);
                        }
                        if (stateText.getVisibility() == View.GONE) {
                            stateText.setVisibility(View.VISIBLE);
                        }
                        if (gameState == 2) {
                            stateText.setText(R.string.game_status_wait_speak);
                        } else if (gameState == 3) {
                            // In the vote phase a 0 in aliveFlags means the player is still in
                            // play and is asked to vote.
                            if (aliveFlags[mySeat - 1] == 0) {
                                stateText.setText(R.string.game_vote_req);
                            } else {
                                stateText.setText(R.string.game_status_wait_vote);
                            }
                        }
                        statusText.setText(String.format(getString(R.string.game_identity_word), word == null ? "  " : word));
                        if (statusText.getVisibility() == View.GONE) {
                            statusText.setVisibility(View.VISIBLE);
                        }
                    }
                    // seatedPlayers is recounted from scratch; slots not named in this packet keep
                    // their earlier entries, and empty slots hide their views.
                    seatedPlayers = 0;
                    for (int i = 0; i < seatCount; i++) {
                        PlayerSeat seat = (PlayerSeat) seatViews.get(i);
                        if (seats[i] != null) {
                            PlayerInGame player = seats[i];
                            seat.update(player.sn, player.vip, player.level, player.image);
                            // During a game an eliminated seat shows its role as state 1, 2 or 3
                            // for role 0, 1 or 2; while waiting the seat shows its ready mark
                            // instead.
                            if (gameState > 0) {
                                seat.setMarked(false);
                                if (aliveFlags[i] != 0) {
                                    if (roles[i] == 0) {
                                        seat.setState(1);
                                    } else if (roles[i] == 1) {
                                        seat.setState(2);
                                    } else if (roles[i] == 2) {
                                        seat.setState(3);
                                    }
                                }
                            } else {
                                seat.setMarked(readyFlags[i]);
                            }
                            seatedPlayers++;
                        } else {
                            seat.setViewVisibility(View.INVISIBLE);
                        }
                    }
                }
                break;
            // Game start, accepted only while waiting: the log restarts with the start summary,
            // every seat is reset for play, and the first speaker's turn begins.
            case 41:
                if (gameState != 0) {
                    Log.i(null, "Receive an error GAME_START message");
                } else {
                    JSONObject gameInfo = new JSONObject(msg.text);
                    int playerCount = gameInfo.getInt("pn");
                    int mySeatNo = gameInfo.getInt("sn");
                    int blankSeatNo = gameInfo.getInt("bn");
                    int firstSpeaker = gameInfo.getInt("first");
                    word = gameInfo.getString("word");
                    if (word == null || word.equals("null")) {
                        word = null;
                    }
                    gameState = 2;
                    logMessages.clear();
                    ChatMessage startLog = new ChatMessage(
                            String.format(getString(R.string.game_start_msg),
                            word == null ? "    " : word, playerCount, mySeatNo, blankSeatNo, firstSpeaker));
                    logMessages.add(startLog);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());

                    for (int i = 0; i < seatCount; i++) {
                        // Ready flags are set to true for every seat during play; game over clears
                        // them again.
                        roles[i] = 0;
                        aliveFlags[i] = 0;
                        readyFlags[i] = true;
                        speakFlags[i] = true;
                        PlayerSeat seat = (PlayerSeat) seatViews.get(i);
                        if (seats[i] != null) {
                            seat.setMarked(false);
                        } else {
                            seat.setViewVisibility(View.INVISIBLE);
                        }
                    }

                    if (dayText.getVisibility() == View.VISIBLE) {
                        dayText.setVisibility(View.GONE);
                    }

                    if (countdownText.getVisibility() == View.VISIBLE) {
                        countdownText.setVisibility(View.GONE);
                    }

                    statusText.setText(String.format(getString(R.string.game_identity_word), word == null ? "  " : word));

                    if (statusText.getVisibility() == View.GONE) {
                        statusText.setVisibility(View.VISIBLE);
                    }

                    speakerSeat = firstSpeaker;
                    // The sound plays here only when someone else speaks first, because
                    // startSpeaking plays it itself when the first turn is this player's.
                    if (firstSpeaker != mySeat) {
                        SoundManager.getInstance().playSound();
                    }
                    startSpeaking();
                }
                break;
            // Ready mark from a seat; seat numbers outside 1..8 are ignored. For the own seat the
            // ready countdown stops and the label offers to unready.
            case 49:
                if (gameState != 0) {
                    Log.i(null, "Receive an error GAME_READY_OK message");
                } else {
                    int seatNo = Integer.parseInt(msg.text);
                    if (seatNo <= 0 || seatNo > 8) {
                        break;
                    }
                    readyFlags[seatNo - 1] = true;
                    if (seatNo == mySeat) {
                        cancelReadyTimer();
                        ((PlayerSeat) seatViews.get(mySeat - 1)).setMarked(true);
                        countdownText.setText(R.string.game_unready);
                    } else {
                        ((PlayerSeat) seatViews.get(seatNo - 1)).setMarked(true);
                    }
                }
                break;
            // Ready cancel from a seat; for the own seat resetReady clears the mark and restarts
            // the countdown.
            case 50:
                if (gameState != 0) {
                    Log.i(null, "Receive an error GAME_READY_CANCEL message");
                } else {
                    int seatNo = Integer.parseInt(msg.text);
                    if (seatNo <= 0 || seatNo > 8) {
                        break;
                    }
                    readyFlags[seatNo - 1] = false;
                    if (seatNo == mySeat) {
                        resetReady();
                    } else {
                        ((PlayerSeat) seatViews.get(seatNo - 1)).setMarked(false);
                    }
                }
                break;
            // Player join, accepted only while waiting; the seat view is filled, unmarked and set
            // to state 0, and the join details go to the log.
            case 37:
                if (gameState != 0) {
                    Log.i("onlinegame", "Receive an error game_user_in message");
                } else {
                    JSONObject enterInfo = new JSONObject(msg.text);
                    PlayerInGame player = addPlayer(enterInfo);
                    PlayerSeat view = (PlayerSeat) seatViews.get(player.sn - 1);
                    view.update(player.sn, player.vip, player.level, player.image);
                    view.setMarked(false);
                    view.setState(0);
                    ChatMessage enterLog = new ChatMessage(String.format(getString(R.string.game_user_in_msg), player.sn, player.nick, player.level,
                            player.getGenderText(), player.credit, player.gold, player.loc == null ? " " : player.loc));
                    logMessages.add(enterLog);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                }
                break;
            // Reply to a leave request, ignored while a game runs and this player is still in
            // play, so an eliminated player may leave mid-game. On res 1 the ready timer stops and
            // the payload is stored in gameClient.userData before leaving; otherwise the server's
            // msg is toasted.
            case 36:
                if (gameState != 0 && aliveFlags[mySeat - 1] == 0) {
                    Log.i("onlinegame", "Receive an error desk_exit_res message");
                } else {
                    JSONObject exitResult = new JSONObject(msg.text);
                    if (exitResult != null) {
                        int ret = exitResult.getInt("res");
                        if (ret == 1) {
                            cancelReadyTimer();
                            gameClient.userData = exitResult;
                            onBackToParent(null);
                        } else {
                            String retMsg = exitResult.getString("msg");
                            showShortToast(retMsg);
                        }
                    }
                }
                break;
            // Seats of players who left. While waiting the seat is emptied at once; during a game
            // only speakFlags is cleared, so the seat stays on screen until game over removes it.
            // Seat numbers above 8 are skipped.
            case 38:
                {
                    JSONArray exitUsers = new JSONArray(msg.text);
                    if (exitUsers != null) {
                        for (int i = 0; i < exitUsers.length(); i++) {
                            int seatNo = exitUsers.getInt(i);
                            if (seatNo <= 8) {
                                PlayerInGame player = seats[seatNo - 1];
                                if (player != null) {
                                    if (gameState > 0) {
                                        speakFlags[seatNo - 1] = false;
                                    } else {
                                        removePlayer(seatNo);
                                        ((PlayerSeat) seatViews.get(seatNo - 1)).reset();
                                    }
                                    ChatMessage exitLog = new ChatMessage(String.format(getString(R.string.game_user_out), seatNo, player.nick));
                                    logMessages.add(exitLog);
                                }
                            }
                        }

                        logAdapter.notifyDataSetChanged();
                        logList.setSelection(logList.getBottom());
                    }
                }
                break;
            // Each listed value is used as a seat number to clear speakFlags, so that seat is also
            // removed at game over unless a later packet restores the flag; the raw payload text
            // goes into the log line.
            case 39:
                {
                    JSONArray bannedUsers = new JSONArray(msg.text);
                    if (bannedUsers != null) {
                        for (int i = 0; i < bannedUsers.length(); i++) {
                            int uid = bannedUsers.getInt(i);
                            speakFlags[uid - 1] = false;
                        }

                        ChatMessage chatBanLog = new ChatMessage(String.format(getString(R.string.game_user_disconnect), msg.text));
                        logMessages.add(chatBanLog);
                        logAdapter.notifyDataSetChanged();
                        logList.setSelection(logList.getBottom());
                    }
                }
                break;
            // Sets speakFlags back to true for the given seat number, so game over keeps that
            // player.
            case 40:
                {
                    int allowedSeatNo = Integer.parseInt(msg.text);
                    speakFlags[allowedSeatNo - 1] = true;
                    ChatMessage allowLog = new ChatMessage(String.format(getString(R.string.game_user_reconnect), allowedSeatNo));
                    logMessages.add(allowLog);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                }
                break;
            // Next speaker's seat number; its turn and countdown restart.
            case 42:
                speakerSeat = Integer.parseInt(msg.text);
                startSpeaking();
                break;
            // Voice speech, only in the speaking phase: byte 0 is the seat number, byte 1 the
            // duration, and the rest is audio saved to a temp file. Setting speakCountdown to 0
            // and ticking drives it to -1, which ends the turn's timer and shows the speak-over
            // text.
            case 43:
                if (gameState == 2) {
                    speakCountdown = 0;
                    tickSpeakCountdown();
                    byte seatNo = msg.data[0];
                    byte duration = msg.data[1];
                    String fileName = saveVoiceFile(msg.data, 2, msg.length - 2);
                    ChatMessage voiceMessage = new ChatMessage(seatNo, seats[seatNo - 1].level, seats[seatNo - 1].image, fileName, duration);
                    logMessages.add(voiceMessage);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                } else {
                    Log.i(null, "Receive an error GAME_SPEAK_DATA_VOICE message");
                }
                break;
            // Text speech, ended the same way as voice speech. When it is this player's own,
            // canSpeak and the pending local copy are dropped, since the server's copy is logged
            // here instead.
            case 44:
                if (gameState == 2) {
                    JSONObject chatInfo = new JSONObject(msg.text);
                    int seatNo = chatInfo.getInt("sn");
                    speakCountdown = 0;
                    tickSpeakCountdown();
                    if (seatNo == mySeat) {
                        if (canSpeak) {
                            canSpeak = false;
                        }
                        pendingVoiceMessage = null;
                    }
                    String body = chatInfo.getString("msg");
                    ChatMessage messageEntry = new ChatMessage(seatNo, seats[seatNo - 1].level, seats[seatNo - 1].image, body);
                    logMessages.add(messageEntry);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                } else {
                    Log.i(null, "Receive an error GAME_SPEAK_DATA_STRING message");
                }
                break;
            // Result of this player's own speech send. The text "0" logs the pending copy; any
            // other value logs a failure line in its place. Nothing is logged when no copy is
            // pending.
            case 45:
                if (canSpeak) {
                    canSpeak = false;
                }
                cancelSpeakTimer();
                if (pendingVoiceMessage != null) {
                    boolean status = Integer.parseInt(msg.text) == 0;
                    if (!status) {
                        pendingVoiceMessage = new ChatMessage(mySeat, seats[mySeat - 1].level,
                                seats[mySeat - 1].image, getString(R.string.game_speak_fail));
                    }
                    logMessages.add(pendingVoiceMessage);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                    pendingVoiceMessage = null;
                    speakCountdown = 0;
                    tickSpeakCountdown();
                }
                break;
            // Vote start, only from the speaking phase. An eliminated player (aliveFlags 1) only
            // sees the wait text, and the break leaves the switch before the targets and vote
            // timer are set.
            case 46:
                if (gameState == 2) {
                    gameState = 3;
                    if (aliveFlags[mySeat - 1] == 1) {
                        stateText.setText(R.string.game_vote_wait);
                        break;
                    }
                    // Targets are cleared first, so a payload without a target list leaves
                    // voteTargetCount at 0, which lets isVoteTarget accept any seat.
                    for (int i = 0; i < 8; i++) {
                        voteTargets[i] = 0;
                    }
                    voteTargetCount = 0;
                    if (msg.text != null) {
                        JSONObject voteInfo = new JSONObject(msg.text);
                        if (voteInfo.has("target")) {
                            JSONArray array = voteInfo.getJSONArray("target");
                            voteTargetCount = 0;
                            for (int i = 0; i < array.length(); i++) {
                                voteTargets[voteTargetCount++] = array.getInt(i);
                            }
                        }
                    }

                    // isVoting false reopens long-press voting for this round; the countdown
                    // starts from the room's vote time.
                    isVoting = false;
                    voteCountdown = roomConfig.voteTime;
                    stateText.setText(String.format(getString(R.string.game_vote_req), voteCountdown));
                    showLongToast(String.format(getString(R.string.game_vote_req_msg), voteCountdown));
                    startVoteTimer();
                } else {
                    Log.i(null, "Receive an error GAME_VOTE_START message");
                }
                break;
            // Vote result, only during voting; the phase returns to speaking and the vote timer
            // stops.
            case 48:
                if (gameState == 3) {
                    cancelVoteTimer();
                    gameState = 2;
                    stateText.setText(R.string.game_vote_success);
                    // Line breaks in the payload are swapped for a marker before parsing and
                    // restored in the result text afterwards, so the logged result keeps its line
                    // breaks.
                    String voteResult = msg.text.replace("\n", "__-__");
                    JSONObject endInfo = new JSONObject(voteResult);
                    int deadSeatNo = endInfo.getInt("kill");
                    int deadRole = endInfo.getInt("role");
                    endInfo.getInt("gameover");
                    String deadInfo = endInfo.getString("result").replace("__-__", "\n");
                    // A kill above 0 marks that seat eliminated and shows its revealed role; 0 or
                    // below eliminates nobody.
                    if (deadSeatNo > 0) {
                        aliveFlags[deadSeatNo - 1] = 1;
                        roles[deadSeatNo - 1] = deadRole;
                        PlayerSeat deadView = (PlayerSeat) seatViews.get(deadSeatNo - 1);
                        if (deadRole == 0) {
                            deadView.setState(1);
                        } else if (deadRole == 1) {
                            deadView.setState(2);
                        } else if (deadRole == 2) {
                            deadView.setState(3);
                        }
                    }
                    ChatMessage deadLog = new ChatMessage(String.format(getString(R.string.game_vote_result_info), deadInfo));
                    logMessages.add(deadLog);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                    showNotice(getString(R.string.game_vote_result_title), String.format(getString(R.string.game_vote_result_info), deadInfo));
                    // When this player is the one voted out, the secret-word label gives way to
                    // the day label.
                    if (deadSeatNo == mySeat) {
                        aliveFlags[mySeat - 1] = 1;
                        if (statusText.getVisibility() == View.VISIBLE) {
                            statusText.setVisibility(View.GONE);
                        }
                        if (dayText.getVisibility() == View.GONE) {
                            dayText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Log.i(null, "Receive an error GAME_VOTE_RESULT message");
                }
                break;
            // Game over, ignored while waiting. All seats return to the waiting state, results go
            // to the result dialog and the log, and then players who left during the game are
            // removed.
            case 51:
                if (gameState == 0) {
                    Log.i(null, "Receive an error GAME_OVER message");
                } else {
                    dismissGameOverDialog();
                    if (statusText.getVisibility() == View.VISIBLE) {
                        statusText.setVisibility(View.GONE);
                    }
                    if (dayText.getVisibility() == View.GONE) {
                        dayText.setVisibility(View.VISIBLE);
                    }
                    if (countdownText.getVisibility() == View.GONE) {
                        countdownText.setVisibility(View.VISIBLE);
                    }

                    gameState = 0;
                    for (int i = 0; i < seatCount; i++) {
                        readyFlags[i] = false;
                        aliveFlags[i] = 0;
                        // Seats are copied before the removal loop below, so previousSeats still
                        // holds players who left mid-game.
                        previousSeats[i] = seats[i];
                        PlayerSeat view = (PlayerSeat) seatViews.get(i);
                        view.setViewVisibility(View.VISIBLE);
                        view.setState(0);
                    }

                    JSONObject gameOverInfo = new JSONObject(msg.text);
                    JSONArray resultList = gameOverInfo.getJSONArray("players");
                    int gameResult = gameOverInfo.getInt("wintype");
                    List recordList = new ArrayList();
                    String detective = "";
                    String spy = "";
                    if (resultList != null) {
                        for (int i = 0; i < resultList.length(); i++) {
                            JSONObject playerInfo = resultList.getJSONObject(i);
                            HashMap record = new HashMap();
                            int sn = playerInfo.getInt("sn");
                            int role = playerInfo.getInt("role");
                            int score = playerInfo.getInt("credit");
                            int reward = playerInfo.getInt("gold");
                            // Seat lists are built with a trailing comma that is trimmed later:
                            // for spies at seats 2 and 5, spy becomes "2,5," and the log shows
                            // "2,5".
                            if (role == 1) {
                                spy += sn + ",";
                            } else if (role == 2) {
                                detective += sn + ",";
                            }
                            // Stats are recorded on the seat's player and, for this player's own
                            // seat, also on the client's user info; the dialog row takes its nick
                            // from the seat.
                            if (sn > 0) {
                                if (seats[sn - 1] != null) {
                                    seats[sn - 1].recordGame(gameResult, role, score, reward);
                                }
                                if (sn == mySeat) {
                                    gameClient.userInfo.recordGame(gameResult, role, score, reward);
                                }
                                record.put("sn", sn);
                                record.put("nick", seats[sn - 1].nick);
                                record.put("role", role);
                                record.put("gold", reward);
                                record.put("credit", score);
                                recordList.add(record);
                            }
                        }
                    }

                    // The result dialog is built once and reused for later games.
                    if (resultDialog == null) {
                        resultDialog = new PlayerListDialog(this, 1);
                        resultDialog.setButtonListener(new OnlineGameDismissListener(this));
                    }
                    resultDialog.setResult(gameResult, recordList, gameOverInfo.getString("word"));
                    resultDialog.show();
                    stateText.setText(R.string.game_wait);
                    // wintype 1 and 2 pick their own win text and any other value picks the third;
                    // an empty spy or detective list adds no text.
                    ChatMessage endLog = new ChatMessage(String.format(getString(R.string.game_over_notice),
                            getString(gameResult == 1 ? R.string.win_people : (gameResult == 2 ? R.string.win_spy : R.string.win_blank)),
                            gameOverInfo.getString("word"), (spy.length() < 1 ? "" : String.format(getString(R.string.game_over_notice_spy), spy
                            .substring(0, spy.length() - 1))), (detective.length() < 1 ? ""
                            : String.format(getString(R.string.game_over_notice_blank), detective.substring(0, detective.length() - 1)))));

                    logMessages.add(endLog);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                    
                    // Players whose speakFlags was cleared during the game are removed now and
                    // their flag reset, then the ready countdown restarts.
                    for (int i = 0; i < seatCount; i++) {
                        if (seats[i] != null && !speakFlags[i]) {
                            removePlayer(i + 1);
                            ((PlayerSeat) seatViews.get(i)).reset();
                            speakFlags[i] = true;
                        }
                    }
                    
                    resetReady();
                }
                break;
            // Desk chat from a seat, dropped when the sender's uid is on the blacklist.
            case 52:
                {
                    JSONObject chatInfo = new JSONObject(msg.text);
                    int sn = chatInfo.getInt("sn");
                    if (!BlackList.getInstance().contains(seats[sn - 1].uid)) {
                        String chatMessage = chatInfo.getString("msg");
                        ListEntry messageEntry = new ListEntry(sn, seats[sn - 1].uid, seats[sn - 1].level, seats[sn - 1].image, seats[sn - 1].nick, chatMessage,
                                true);
                        chatMessages.add(messageEntry);
                        chatAdapter.notifyDataSetChanged();
                        chatList.setSelection(chatList.getBottom());
                    }
                }
                break;
            // dsn and ssn are seat numbers. Both seats must be occupied and ssn must not be this
            // player. When dsn is this player only a log line is added; otherwise a confirm dialog
            // asks for a choice, answered through SeatConfirmListener.
            case 55:
                if (msg.text != null) {
                    JSONObject userInfo = new JSONObject(msg.text);
                    int uidOfUp = userInfo.getInt("dsn");
                    int uidOfDown = userInfo.getInt("ssn");
                    if (seats[uidOfUp - 1] != null && seats[uidOfDown - 1] != null && uidOfDown != mySeat) {
                        if (uidOfUp == mySeat) {
                            ChatMessage localEntry = new ChatMessage(String.format(getString(R.string.game_kick_notice), uidOfDown, seats[uidOfDown - 1].nick));
                            logMessages.add(localEntry);
                            logAdapter.notifyDataSetChanged();
                            logList.setSelection(logList.getBottom());
                        } else {
                            String message = String.format(getString(R.string.game_kick_req_title), uidOfUp);
                            String title = String.format(getString(R.string.game_kick_req_msg), uidOfDown, seats[uidOfDown - 1].nick, uidOfUp,
                                    seats[uidOfUp - 1].nick);

                            showConfirmDialog(message, title, getString(R.string.game_kick_req_ok), getString(R.string.game_kick_req_no),
                                    new SeatConfirmListener(this));
                        }
                    }
                }
                break;
            // Server notice, toasted from its msg key.
            case 56:
                if (msg.text != null) {
                    JSONObject sysMsg = new JSONObject(msg.text);
                    showShortToast(sysMsg.getString("msg"));
                }
                break;
            // Plain log text from the server, skipped when absent; case 142 below adds its text
            // without that check.
            case 58:
                if (msg.text != null) {
                    ChatMessage logEntry = new ChatMessage(msg.text);
                    logMessages.add(logEntry);
                    logAdapter.notifyDataSetChanged();
                    logList.setSelection(logList.getBottom());
                }
                break;
            case 142:
                ChatMessage quickLog = new ChatMessage(msg.text);
                logMessages.add(quickLog);
                logAdapter.notifyDataSetChanged();
                logList.setSelection(logList.getBottom());
                break;
            // Gift notice for the chat list, built from sender, receiver, gift id and message.
            case 80:
                JSONObject giftInfo = new JSONObject(msg.text);
                ListEntry giftEntry = new ListEntry(giftInfo.getString("from"), giftInfo.getString("to"), giftInfo.getInt("gid"),
                        giftInfo.getString("msg"));
                chatMessages.add(giftEntry);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getBottom());
                break;
            // Result of the gift pending since onGiftPicked; res 0 is a failure whose msg is
            // toasted. Otherwise the player's gold drops by the AppConfig.timeLimits entry for the
            // gift index, the gift shows in chat, and it is added to the target seat's player.
            case 81:
                if (pendingChat != null) {
                    JSONObject giftResult = new JSONObject(msg.text);
                    int result = giftResult.getInt("res");
                    if (result == 0) {
                        String giftMessage = giftResult.getString("msg");
                        showShortToast(giftMessage);
                        pendingChat = null;
                    } else {
                        int giftCount = AppConfig.timeLimits[pendingChat.imageIndex];
                        self.gold -= giftCount;
                        chatMessages.add(pendingChat);
                        chatAdapter.notifyDataSetChanged();
                        chatList.setSelection(chatList.getBottom());
                        if (targetSeat > 0 && targetSeat <= seatCount) {
                        	seats[targetSeat - 1].addGift(pendingChat.imageIndex, 1);
                        }
                        pendingChat = null;
                    }
                }
                break;
            // Incoming private message: it is shown in chat, its sender uid is kept for "@r "
            // replies, and it is stored through SpyDatabase.
            case 110:
                JSONObject pcMsg = new JSONObject(msg.text);
                privateChatUid = pcMsg.getInt("suid");
                ListEntry pcMessage = new ListEntry(0, privateChatUid, 0, pcMsg.getString("avatar"), getString(R.string.game_friend_msg_pre)
                        + pcMsg.getString("nick"),
                        pcMsg.getString("msg"), true);

                chatMessages.add(pcMessage);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getBottom());
                
                PrivateMessage unreadMessage = new PrivateMessage();
                unreadMessage.setType(pcMsg.getInt("suid"));
                if (msg.code == 113) {
                    unreadMessage.setStatus(pcMsg.has("gid") ? pcMsg.getInt("gid") : 0);
                    unreadMessage.setTime(3);
                } else {
                    unreadMessage.setStatus(pcMsg.has("oid") ? pcMsg.getInt("oid") : 0);
                    unreadMessage.setTime(msg.code == 110 ? 0
                            : (msg.code == 114 ? 4 : 5));
                }
                unreadMessage.setRoomName(pcMsg.getString("msg"));
                unreadMessage.setLocked(false);
                unreadMessage.setFull(true);
                unreadMessage.setVip(true);
                // The message time falls back to the current time when the payload has none.
                unreadMessage.setRoleConfig(pcMsg.has("time") ? pcMsg.getString("time") : currentTimeString());
                SpyDatabase.getInstance().insertMessage(unreadMessage);
                SpyDatabase.getInstance().saveMessageCollect(unreadMessage);
                
                break;
            // Reply to a private message sent with "@r "; a res above 0 stores the pending copy
            // once, otherwise the error text is toasted.
            case 119:
                JSONObject pcResponse = new JSONObject(msg.text);
                int privateChatResult = pcResponse.getInt("res");
                if (privateChatResult > 0) {
                    if (pendingPrivateMessage != null) {
                        SpyDatabase.getInstance().insertMessage(pendingPrivateMessage);
                        pendingPrivateMessage = null;
                    }
                } else {
                    String pcErrorMsg = pcResponse.getString("msg");
                    showShortToast(pcErrorMsg);
                }
                break;
            // World message, shown unless the sender's uid is blacklisted.
            case 140:
                JSONObject groupInfo = new JSONObject(msg.text);
                if (!BlackList.getInstance().contains(groupInfo.getInt("uid"))) {
                	ListEntry groupMessage = new ListEntry(0, groupInfo.getInt("uid"), 0, groupInfo.getString("avatar"),
                		getString(R.string.game_world_msg_pre) + groupInfo.getString("nick"),
                		groupInfo.getString("msg"), true);

	                chatMessages.add(groupMessage);
	                chatAdapter.notifyDataSetChanged();
	                chatList.setSelection(chatList.getBottom());
                }
                break;
            // Message shown with the owner prefix; no blacklist check applies here.
            case 143:
                JSONObject noticeInfo = new JSONObject(msg.text);
                ListEntry noticeEntry = new ListEntry(0, noticeInfo.getInt("uid"), 0, noticeInfo.getString("avatar"),
                        getString(R.string.game_owner_msg_pre) + noticeInfo.getString("nick"),
                        noticeInfo.getString("msg"), true);
                chatMessages.add(noticeEntry);
                chatAdapter.notifyDataSetChanged();
                chatList.setSelection(chatList.getBottom());
                break;
            // Codes not handled here go to handleServerMessage.
            default:
                handleServerMessage(msg);
                break;
            }
        }
        catch (Exception e)
        {
            Log.e("OnlineGameActivity", e.getMessage(), e);
        }
    }

    /**
     * One second of the speaking turn. The count drops first, so with 3 left the label shows 2;
     * when it falls below 1 the timer is cancelled and the turn shows as over. Other code ends a
     * turn early by setting the count to 0 before calling this.
     */
    final void tickSpeakCountdown()
    {
        speakCountdown--;
        if (speakCountdown < 1) {
            cancelSpeakTimer();
            stateText.setText(R.string.game_speak_over);
            if (speakerSeat == mySeat) {
            }
        } else if (speakerSeat == mySeat) {
            stateText.setText(String.format(getString(R.string.game_speak_wait_me), speakCountdown));
        } else {
            stateText.setText(String.format(getString(R.string.game_speak_wait_him), speakerSeat, speakCountdown));
        }
    }

    /**
     * Starts a turn for speakerSeat with the room's speak time. For this player's own turn it
     * hides covering dialogs, plays the sound and sets canSpeak, which lets sendChat and the voice
     * button send speech; startSpeakTimer replaces the previous turn's task.
     */
    private void startSpeaking()
    {
        gameState = 2;
        speakCountdown = roomConfig.speakTime;
        if (speakerSeat == mySeat) {
            if (gameOverDialog != null) {
                gameOverDialog.hide();
            }
            if (playerInfoDialog != null && playerInfoDialog.isShowing()) {
            	playerInfoDialog.hide();
            }
            SoundManager.getInstance().playSound();
            canSpeak = true;
            showLongToast(R.string.game_speak_req);
            stateText.setText(String.format(getString(R.string.game_speak_wait_me), speakCountdown));
        } else {
            stateText.setText(String.format(getString(R.string.game_speak_wait_him), speakerSeat, speakCountdown));
        }
        startSpeakTimer();
    }

    /**
     * Empties a seat and lowers seatedPlayers; seat numbers above 8 are ignored.
     */
    private void removePlayer(int seatNumber) {
        if (seatNumber <= 8) {
            seats[seatNumber - 1] = null;
            seatedPlayers--;
        }
    }

    /**
     * Clears the own ready mark and restarts the ready countdown from the room's ready time; does
     * nothing before the own seat is known.
     */
    private void resetReady() {
        if (mySeat > 0) {
            ((PlayerSeat) seatViews.get(mySeat - 1)).setMarked(false);
            readyCountdown = roomConfig.readyTime;
            countdownText.setText(String.format(getString(R.string.game_ready), readyCountdown));
            startReadyTimer();
        }
    }

    /**
     * hide keeps the dialog for reuse; onDestroy dismisses it.
     */
    private void dismissGameOverDialog() {
        if (gameOverDialog != null && gameOverDialog.isShowing()) {
            gameOverDialog.hide();
        }
    }

    /**
     * Starts voice capture for the player's own turn. It needs canSpeak, and a second call while
     * already recording is ignored.
     */
    final void startRecord()
    {
        if (!canSpeak) {
            showShortToast(R.string.game_voice_limit);
        } else if (isRecording) {
            // Just ignore.
        } else {
            Log.i("record", "startRecord");
            try {
                recorder = new MediaRecorder();
                // MediaRecorder needs its source, output format, encoder and output file set
                // before prepare and start, in this order.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recordPath = createRecordFile();
                recorder.setOutputFile(recordPath);
                recorder.prepare();
                recorder.start();

                // isRecording is set last, so a failure above leaves the state idle and the catch
                // releases the recorder.
                recordSeconds = 0;
                updateRecordTime();
                recordPanel.setVisibility(View.VISIBLE);
                recordTimer = new Timer();
                // Ticks every 100 ms after a first 100 ms delay; each tick adds 0.1 s in
                // onRecordTick.
                recordTimer.schedule(new OnlineGameRecordTickTask(this), 100, 100);
                isRecording = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (recorder != null) {
                    recorder.release();
                    recorder = null;
                }
            }
        }
    }

    private void updateRecordTime() {
        recordTimeText.setText(String.format("%.1f", recordSeconds));
    }

    /**
     * Advances the recording clock by 0.1 s and redraws it; past the limit it ends the recording
     * through stopRecord, which sends it like a released button.
     */
    final void onRecordTick() {
        recordSeconds += 0.1f;
        updateRecordTime();
        if (recordSeconds > 12.0f) { // 12 seconds max
            stopRecord();
        }
    }

    /**
     * Creates an empty temp .amr file for the recorder and returns its path, or null after a toast
     * or printed error.
     */
    private String createRecordFile() {
        String recordFilePath = null;
        try {
            File recordFile = File.createTempFile(String.format("voice_s_%d", Calendar.getInstance().getTimeInMillis()), ".amr");
            if (recordFile == null) {
                showShortToast(R.string.voice_create_fail);
            } else {
                recordFilePath = recordFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordFilePath;
    }

    /**
     * Ends a recording and, when it is long enough and the file is readable, sends it as this
     * turn's speech.
     */
    final void stopRecord()
    {
        Log.i("record", "stopRecord");
        try {
            if (isRecording) {
                isRecording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                recordTimer = null;
                recordPanel.setVisibility(View.GONE);
                // Recordings under 1.2 s are dropped with a toast and nothing is sent.
                if (recordSeconds < 1.2) {
                    showShortToast(R.string.voice_too_short);
                } else if (recordPath == null) {
                    showShortToast(R.string.voice_file_noexist);
                } else {
                    File recordFile = new File(recordPath);
                    if (!recordFile.exists() || !recordFile.canRead()) {
                        showShortToast(R.string.voice_file_noexist);
                    } else {
                        cancelSpeakTimer();
                        // The duration is rounded up unless the fraction is under 0.1: 3.05 s
                        // becomes (int) 3.95 = 3 and 3.15 s becomes (int) 4.05 = 4. The local copy
                        // waits in pendingVoiceMessage for the send result.
                        gameClient.sendVoice(speakerSeat, recordPath, (int)(recordSeconds + 0.9f));
                        pendingVoiceMessage = new ChatMessage(speakerSeat, seats[speakerSeat - 1].level,
                                seats[speakerSeat - 1].image, recordPath, (int)(recordSeconds + 0.9f));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and discards a recording without sending; it does nothing when not recording, which
     * lets onDestroy call it unconditionally.
     */
    final void cancelRecord()
    {
        try {
            if (isRecording) {
                isRecording = false;
                recorder.stop();
                recorder.release();
                recorder = null;
                if (recordTimer != null) {
                    recordTimer.cancel();
                }
                recordTimer = null;
                recordPanel.setVisibility(View.GONE);
                showShortToast(R.string.voice_record_cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the ready ticks: the Timer is reused if present, any earlier task is cancelled, and
     * a new TickTask fires every second after a one-second delay.
     */
    private void startReadyTimer()
    {
        if (readyTimer == null) {
            readyTimer = new Timer();
        }
        if (readyTimerTask != null) {
            readyTimerTask.cancel();
        }
        readyTimerTask = new TickTask(this, 10);
        readyTimer.schedule(readyTimerTask, 1000, 1000);
    }

    /**
     * Cancels and clears both task and Timer, because a cancelled java.util.Timer cannot schedule
     * again; the next start builds a new one.
     */
    private void cancelReadyTimer() {
        if (readyTimerTask != null) {
            readyTimerTask.cancel();
            readyTimerTask = null;
        }
        if (readyTimer != null) {
            readyTimer.cancel();
            readyTimer = null;
        }
    }

    /**
     * Same pattern as startReadyTimer for the vote phase, with its own TickTask id.
     */
    private void startVoteTimer() {
        if (voteTimer == null) {
            voteTimer = new Timer();
        }
        if (voteTimerTask != null) {
            voteTimerTask.cancel();
        }
        voteTimerTask = new TickTask(this, 12);
        voteTimer.schedule(voteTimerTask, 1000, 1000);
    }

    /**
     * Same as cancelReadyTimer for the vote timer; called when a valid vote is sent, when the
     * countdown runs out, and when the result arrives.
     */
    private void cancelVoteTimer() {
        if (voteTimerTask != null) {
            voteTimerTask.cancel();
            voteTimerTask = null;
        }
        if (voteTimer != null) {
            voteTimer.cancel();
            voteTimer = null;
        }
    }

    /**
     * Same pattern for the speaking turn; each new turn replaces the running task.
     */
    private void startSpeakTimer() {
        if (speakTimer == null) {
            speakTimer = new Timer();
        }
        if (speakTimerTask != null) {
            speakTimerTask.cancel();
        }
        speakTimerTask = new TickTask(this, 11);
        speakTimer.schedule(speakTimerTask, 1000, 1000);
    }

    /**
     * Same as cancelReadyTimer for the speak timer; called when a turn ends and when this player's
     * speech is sent.
     */
    private void cancelSpeakTimer() {
        if (speakTimerTask != null) {
            speakTimerTask.cancel();
            speakTimerTask = null;
        }
        if (speakTimer != null) {
            speakTimer.cancel();
            speakTimer = null;
        }
    }

    /**
     * Sends a gift to the player at targetSeat; a non-null imageName goes as the quoted msg field,
     * and null leaves the field out. The local chat entry waits in pendingChat until the gift
     * result arrives.
     */
    @Override
    public void onGiftPicked(int id, String imageName) {
    	if (imageName == null) {
	        gameClient.sendMessage(80,
	                String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d}", self.uid, seats[targetSeat - 1].uid, id));
    	} else {
	        gameClient.sendMessage(80,
	                String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d,\"msg\":%s}", self.uid, seats[targetSeat - 1].uid, id,
	                JSONObject.quote(imageName)));
    	}

        pendingChat = new ListEntry(self.image, seats[targetSeat - 1].image, id, imageName);
    }

    /**
     * Opens the blacklist menu for a chat entry. The menu and its single option are built once;
     * later calls only change the title and the remembered uid, nick and avatar that
     * addToBlacklist uses.
     */
    public void showChatMenu(ListEntry listItem) {
        if (chatMenu == null) {
            chatMenu = new ChoiceMenuDialog(this);
            chatMenu.setListener(new ChoiceMenuListener(this));
            chatMenu.setTitleAndOptions(listItem.title, new String [] { getString(R.string.game_add_to_blacklist) } );
        }
        menuUid = listItem.uid;
        menuNick = listItem.title;
        menuAvatar = listItem.avatar;
        chatMenu.setTitle(menuNick);
        chatMenu.show();
    }

    /**
     * Opens the info dialog for an occupied seat and remembers the seat in targetSeat for the
     * dialog's actions. Clicks are refused during voting, and seat numbers outside 1..seatCount
     * toast an error.
     */
    @Override
    public void onSeatClick(int seatNumber) {
        if (gameState == 3) {
            showShortToast(R.string.game_vote_fail4);
        } else if (seatNumber >= 1 && seatNumber <= seatCount) {
            if (seats[seatNumber - 1] != null) {
                targetSeat = seatNumber;
                if (playerInfoDialog == null) {
                    playerInfoDialog = new PlayerInfoDialog(this);
                    playerInfoDialog.showButtons(R.string.btn_guanzhu, R.string.btn_gift, R.string.btn_kick, new OnlineGameMenuClickListener(this));
                }
                PlayerInGame player = seats[seatNumber - 1];
                playerInfoDialog.setPlayerInfo(player.uid, player.vip, player.image, player.nick, player.sex, player.loc, player.desc);
                playerInfoDialog.setRoundStats(player.level, player.gold, player.gr, player.credit, player.cr);
                playerInfoDialog.setRoleStats(player.peopleWin, player.peopleCount, player.spyWin, player.spyCount,
                        player.blankWin, player.blankCount);
                playerInfoDialog.setCards(player.gifts);
                playerInfoDialog.show();
            }
        } else {
            showShortToast(R.string.get_userinfo_fail);
        }
    }

    /**
     * A long press votes, only during the vote phase and only before this player has voted.
     */
    @Override
    public void onSeatLongPress(int seatNumber) {
        if (gameState != 3 || isVoting) {
            return;
        }
        voteSeat(seatNumber);
    }

    /**
     * With no targets recorded any seat passes; otherwise the seat must be among the first
     * voteTargetCount entries.
     */
    private boolean isVoteTarget(int seatNumber) {
        if (voteTargetCount < 1) {
            return true;
        }
        for (int i = 0; i < voteTargetCount; i++) {
            if (voteTargets[i] == seatNumber) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks a vote: not one's own seat, not an eliminated seat, and within the targets. Only a
     * valid vote stops the vote timer, sends code 47 and keeps isVoting true; every refusal ends
     * with isVoting false, so another long press can try again.
     */
    private void voteSeat(int seatNumber) {
        if (seatNumber == mySeat) {
            showShortToast(R.string.game_vote_fail1);
        } else if (aliveFlags[seatNumber - 1] == 1) {
            showShortToast(R.string.game_vote_fail2);
        } else if (isVoteTarget(seatNumber)) {
            cancelVoteTimer();
            isVoting = true;
            gameClient.sendMessage(47, String.valueOf(seatNumber));
            showShortToast(R.string.game_vote_success);
            stateText.setText(R.string.game_vote_success);
            return;
        } else {
            showShortToast(R.string.game_vote_fail3);
        }
        isVoting = false;
    }

    /**
     * One ready tick. With a ready time of 15 the label counts from 15 down to 0, and the next
     * call, with the count below 1, toggles ready through onReadyButtonClicked.
     */
    public void onReadyTimeout() {
        if (readyCountdown < 1) {
            onReadyButtonClicked(null);
        } else {
            readyCountdown--;
            countdownText.setText(String.format(getString(R.string.game_ready), readyCountdown));
        }
    }

    /**
     * One vote tick; below 1 the vote timer stops and the label shows the vote text, without any
     * vote being sent.
     */
    final void tickVoteCountdown() {
        voteCountdown--;
        if (voteCountdown < 1) {
            cancelVoteTimer();
            stateText.setText(R.string.game_vote_success);
        } else {
            stateText.setText(String.format(getString(R.string.game_vote_req), voteCountdown));
        }
    }

    /**
     * Dismisses every dialog that was built, so none outlives the screen.
     */
    @Override
    protected void onDestroy()
    {
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (playerInfoDialog != null) {
            playerInfoDialog.dismiss();
        }
        if (gameOverDialog != null) {
            gameOverDialog.dismiss();
        }
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
        // A closed game screen stops its countdowns, so none answers for the next desk, and cancels a
        // recording, which frees the microphone.
        cancelReadyTimer();
        cancelVoteTimer();
        cancelSpeakTimer();
        cancelRecord();
        super.onDestroy();
    }

    /**
     * Builds the desk screen, sizes the seat column, resets all per-seat arrays and fills them
     * from saved desk data when present.
     */
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.activity_online_game);
        loadBackground((ImageView) findViewById(R.id.main_bg_imageview));
        backPressCount = 0;
        gameClient = GameClient.getInstance();
        seatCount = gameClient.currentRoom.deskPlayer;
        seatContainer = (LinearLayout) findViewById(R.id.olgame_userlist);
        logList = (ListView) findViewById(R.id.olgame_syslist);
        chatList = (ListView) findViewById(R.id.olgame_chatlist);
        dayText = (TextView) findViewById(R.id.olgame_button_back);
        dayText.setText(String.format(getString(R.string.game_ret_string), gameClient.deskId));
        stateText = (TextView) findViewById(R.id.olgame_status);
        inputEdit = (EditText) findViewById(R.id.olgame_chat_input);
        chatModeButton = (Button) findViewById(R.id.olgame_chat_mode);
        countdownText = (TextView) findViewById(R.id.olgame_ready);
        statusText = (TextView) findViewById(R.id.olgame_identity);
        sendButton = (Button) findViewById(R.id.olgame_chat_voice);
        recordPanel = (LinearLayout) findViewById(R.id.voice_notice_view);
        recordTimeText = (TextView) findViewById(R.id.voice_notice_time);
        seatSize = 0;
        targetSeat = 0;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Seats share the screen height minus 100 dp. For example, 1920 px at 3 px per dp gives
        // 1920 - 300 = 1620; with 6 seats and a 12 px margin each seat is 1620 / 6 - 12 = 258 px,
        // and the column is 270 px wide.
        int pnlHeight = dm.heightPixels - SpyApplication.getInstance().dpToPx(100);
        // With fewer than one seat none of the setup below runs.
        if (seatCount >= 1) {
            int margin = SpyApplication.getInstance().dpToPx(4);
            seatSize = pnlHeight / seatCount - margin;
            ViewGroup.LayoutParams params = seatContainer.getLayoutParams();
            params.width = margin + seatSize;
            seatContainer.setLayoutParams(params);
            chatMode = false;
            isRecording = false;
            pressStartX = 0;
            pendingVoiceMessage = null;
            recordTimer = null;
            canSpeak = false;
            mySeat = 0;
            readyTimer = null;
            gameState = 0;
            speakTimer = null;
            speakCountdown = 0;
            voteTimer = null;
            voteCountdown = 0;
            seatedPlayers = 0;
            self = gameClient.selfPlayer;
            roomConfig = gameClient.currentRoom;
            // The arrays always have eight slots; seats beyond seatCount stay empty.
            seats = new PlayerInGame[8];
            previousSeats = new PlayerInGame[8];
            readyFlags = new boolean[8];
            aliveFlags = new int[8];
            roles = new int[8];
            speakFlags = new boolean[8];
            voteTargets = new int[8];
            voteTargetCount = 0;
            for (int i = 0; i < 8; i++) {
                seats[i] = null;
                previousSeats[i] = null;
                readyFlags[i] = false;
                aliveFlags[i] = 0;
                speakFlags[i] = true;
                roles[i] = 0;
                voteTargets[i] = 0;
            }
            messageHandler = new OnlineGameHandler(this);
            // Desk data left in the client is used once and cleared; without it command 33 is sent
            // instead.
            if (gameClient.extraData != null) {
                try {
                    JSONObject userState = gameClient.extraData;
                    gameClient.extraData = null;
                    // A seat number of 0 or below throws here and is logged, leaving every seat
                    // from this data empty.
                    int mySeatNo = userState.getInt("sn");
                    gameClient.selfPlayer.sn = mySeatNo;
                    seats[mySeatNo - 1] = gameClient.selfPlayer;

                    self = gameClient.selfPlayer;

                    mySeat = mySeatNo;
                    if (userState.has("players")) {
                        JSONArray players = userState.getJSONArray("players");
                        if (players != null) {
                            for (int i = 0; i < players.length(); i++) {
                                JSONObject player = players.getJSONObject(i);
                                int playerNo = player.getInt("sn");
                                if (playerNo != mySeatNo) {
                                    PlayerInGame p2 = new PlayerInGame();
                                    p2.parseJson(player);
                                    int isReady = player.getInt("ready");
                                    seats[p2.sn - 1] = p2;
                                    // Only seats and ready marks come from this data; roles and
                                    // elimination marks stay cleared.
                                    readyFlags[p2.sn - 1] = (isReady == 1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("online", e.getMessage(), e);
                }
            } else {
            	gameClient.sendCommand(33);
            }
            
            // One PlayerSeat per seat, in seat order, so seatViews index i matches seat number i +
            // 1.
            seatViews = new ArrayList(seatCount);
            for (int i = 0; i < seatCount; i++) {
                RelativeLayout seatView = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.view_online_player, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(seatSize, seatSize);
                lp.setMargins(0, 3, 0, 0);
                seatView.setLayoutParams(lp);
                PlayerSeat seat = new PlayerSeat(seatView, i);
                seat.setListener(this);
                if (seats[i] != null) {
                    PlayerInGame player = seats[i];
                    seat.update(player.sn, player.vip, player.level, player.image);
                    seat.setMarked(readyFlags[i]);
                    seatedPlayers++;
                }
                seatViews.add(seat);
                seatContainer.addView(seatView);
            }

            chatMessages = new ArrayList();
            logMessages = new ArrayList();
            logAdapter = new LogAdapter(this);
            logList.setAdapter(logAdapter);
            logList.setOnItemClickListener(new LogItemClickListener(this));
            chatAdapter = new ChatAdapter(this);
            chatList.setAdapter(chatAdapter);
            chatList.setOnItemLongClickListener(new ChatItemLongClickListener(this));
            
            sendButton.setOnTouchListener(new SpeakTouchListener(this));
            
            // The ready countdown starts right away when the own seat is already known.
            resetReady();
        }
    }

    /**
     * Toggles the own ready state and tells the server with command 50 or 49. Becoming ready stops
     * the countdown, and unreadying restarts it. Without a valid own seat only a toast shows.
     */
    public void onReadyButtonClicked(View view)
    {
        if (mySeat >= 1 && mySeat <= seatCount) {
            if (readyFlags[mySeat - 1]) {
                gameClient.sendCommand(50);
                readyFlags[mySeat - 1] = false;
                resetReady();
            } else {
            	gameClient.sendCommand(49);
                cancelReadyTimer();
                ((PlayerSeat) seatViews.get(mySeat - 1)).setMarked(true);
                readyFlags[mySeat - 1] = true;
                countdownText.setText(R.string.game_unready);
            }
        } else {
            showShortToast(R.string.game_user_info_null);
        }
    }

    /**
     * Routes client packets to this screen's handler each time it comes to the front, and closes
     * the screen if the client is not ready.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        gameClient.setHandler(messageHandler);
        if (!gameClient.isReady()) {
            finish();
        }
    }

    /**
     * Validates the typed text: empty text and text over 140 characters are refused, and line
     * breaks become spaces before sending. Nothing is sent in voice mode.
     */
    public void onSendChatMessage(View view)
    {
        try
        {
            if (inputEdit.getText() == null || inputEdit.getText().toString() == null) {
                showShortToast(R.string.game_chat_length_limit);
            } else {
                String message = inputEdit.getText().toString();
                if (message == null || message.isEmpty()) {
                    showShortToast(R.string.game_chat_length_limit);
                } else if (message.length() > 140) {
                    showShortToast(R.string.game_chat_length_limit2);
                } else {
                    message = message.replace('\n', ' ').replace('\r', ' ');
                    if (!chatMode) {
                        sendChat(message);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("onSendChatMessage", e.toString(), e);
        }
    }

    public void sendChat(String message) {
        if (message == null || message.length() < 1) {
            showShortToast(R.string.game_chat_length_limit);
        } else {
        	inputEdit.clearFocus();
        	inputEdit.setText(null);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            
            // During this player's turn the text goes out with code 44 as speech; canSpeak drops
            // at once, so the turn is spoken only once, and the local copy waits for the send
            // result.
            if (canSpeak) {
                canSpeak = false;
                gameClient.sendMessage(44,
                        "{\"sn\":" + this.mySeat + ",\"msg\":" + JSONObject.quote(message) + "}");
                cancelSpeakTimer();
                pendingVoiceMessage = new ChatMessage(mySeat, seats[mySeat - 1].level,
                        seats[mySeat - 1].image, message);
            } else {
            	Date now = new Date();
                // The time limit is checked for every send that is not speech, but only desk chat
                // moves lastSendTime forward.
                if (lastSendTime != null && lastSendTime.after(now)) {
                    showShortToast(R.string.game_chat_time_limit);
                } else {
                    // The prefixes need at least one character after them; "@r " alone has length
                    // 3 and falls through to desk chat.
                    if (message.length() > 3) {
                        if (message.startsWith("@r ")) {
                            if (privateChatUid < 1) {
                                showShortToast(R.string.game_friend_no_exist);
                                return;
                            }
                            // pendingPrivateMessage is stored only when the reply packet reports
                            // success.
                            String realMessage = message.substring(3);

                            pendingPrivateMessage = new PrivateMessage();
                            pendingPrivateMessage.setType(privateChatUid);
                            pendingPrivateMessage.setRoomName(realMessage);
                            pendingPrivateMessage.setTime(0);
                            pendingPrivateMessage.setVip(true);
                            pendingPrivateMessage.setFull(false);
                            pendingPrivateMessage.setRoleConfig(null);

                            GameClient.getInstance().sendMessage(110,
                                    String.format(
                                    "{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"msg\":%s}",
                                    self.uid, privateChatUid, JSONObject.quote(self.nick), JSONObject.quote(self.image), JSONObject.quote(realMessage)));
                            ListEntry localEntry = new ListEntry(0, self.uid, 0, self.image, getString(R.string.game_friend_msg_pre)
                                    + self.nick, realMessage, false);

                            chatMessages.add(localEntry);
                            chatAdapter.notifyDataSetChanged();
                            chatList.setSelection(chatList.getBottom());
                            return;
                        } else if (message.startsWith("@@ ")) {
                            String realMessage = message.substring(3);
                            GameClient.getInstance().sendMessage(140, realMessage);
                            ListEntry localEntry = 
                                new ListEntry(0, self.uid, 0,
                                self.image, getString(R.string.game_world_msg_pre) + self.nick,
                                realMessage, false);
                            chatMessages.add(localEntry);
                            chatAdapter.notifyDataSetChanged();
                            chatList.setSelection(chatList.getBottom());
                            return;
                        }
                    }
                    // Desk chat needs at least one other seated player.
                    if (seatedPlayers < 2) {
                        showShortToast(R.string.game_chat_no_player);
                    } else {
                    	gameClient.sendMessage(52, "{\"sn\":" + this.mySeat + ",\"msg\":" + JSONObject.quote(message) + "}");
                        ListEntry localEntry = new ListEntry(mySeat, seats[mySeat - 1].uid, seats[mySeat - 1].level, seats[mySeat - 1].image,
                                seats[mySeat - 1].nick, message, false);
                        chatMessages.add(localEntry);
                        chatAdapter.notifyDataSetChanged();
                    	chatList.setSelection(chatList.getBottom());

                        now.setTime(now.getTime() + 6000); // next desk message allowed 6 seconds later
                        lastSendTime = now;
                    }
                }
            }
        }
    }

    /**
     * Asks the server to leave the desk with command 35.
     */
    public void onActionBack(View view)
    {
        gameClient.sendCommand(35);
    }

    /**
     * Back is ignored during a game. While waiting, the first press shows a warning and schedules
     * a task 1.5 s later; a second press while backPressCount is still 1 sends the same leave
     * command as onActionBack.
     */
    @Override
    public void onBackPressed() {
        if (gameState != 0) {
            // User cannot exit the room when game has started
        } else if (backPressCount == 0) {
            showShortToast(R.string.back_button_forbid);
            backPressCount = 1;
            new Timer().schedule(new BackPressResetTask(this), 1500);
        } else {
        	gameClient.sendCommand(35);
        }
    }

    /**
     * Toggles between text and voice input. Switching to voice needs canSpeak; switching back to
     * text is always allowed.
     */
    public void onChatModeChangeClicked(View view) {
        if (chatMode) {
            chatMode = false;
            chatModeButton.setBackgroundResource(R.drawable.input_voice);
            if (sendButton.getVisibility() == View.VISIBLE) {
                sendButton.setVisibility(View.GONE);
            }
            if (inputEdit.getVisibility() == View.GONE) {
                inputEdit.setVisibility(View.VISIBLE);
            }
        } else if (!canSpeak) {
            showShortToast(R.string.game_voice_limit);
        } else {
            chatMode = true;
            if (inputEdit.getVisibility() == View.VISIBLE) {
                inputEdit.setVisibility(View.GONE);
            }
            chatModeButton.setBackgroundResource(R.drawable.input_text);
            if (sendButton.getVisibility() == View.GONE) {
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Adds the chat entry last chosen in showChatMenu to the blacklist.
     */
    public void addToBlacklist() {
    	BlackList.getInstance().add(menuUid, menuNick, menuAvatar);
    }

}
