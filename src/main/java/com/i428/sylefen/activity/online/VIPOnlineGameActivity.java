/*
 * Runs the game screen for one VIP desk. It lays out one seat view per desk place and keeps
 * per-seat state in parallel arrays indexed by seat number minus one. Seats, the game log and the
 * chat pane are redrawn as server packets arrive through handleMessage, which switches on the
 * packet code and moves gameStatus through 0 between games, 2 while speaking, 3 while voting and 4
 * after a game over that carried a punish list. Three Timer countdowns (ready, speak, vote) each
 * run a single task, and each start cancels the task it replaces. User actions go out through the
 * shared GameClient, and some keep a pending object until a reply packet settles it.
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
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.PlayerListDialog;
import com.i428.sylefen.view.online.AvatarImageView;
import com.i428.sylefen.view.online.ChoiceMenuDialog;
import com.i428.sylefen.view.online.ConfirmListener;
import com.i428.sylefen.view.online.PlayerInfoDialog;
import com.i428.sylefen.view.online.PlayerSeat;
import com.i428.sylefen.view.online.RoomSettingsDialog;
import com.i428.sylefen.view.online.SeatListener;
import com.i428.sylefen.view.online.GiftPickDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Seat views report taps and long presses to this activity. Every per-seat array is sized 8, so
 * the desk's seat count must not exceed 8.
 */
public class VIPOnlineGameActivity extends MyBaseActivity implements SeatListener, ConfirmListener {
    /**
     * Entries shown in the chat pane and rendered by chatAdapter: table chat, whispers, world and
     * owner broadcasts, and confirmed gifts.
     */
    List<ListEntry> chatList;
    /**
     * Earliest time the next chat may be sent. It is null until the first table message, and
     * sendChat compares it against the current time.
     */
    private Date lastChatTime;
    private int seatSize;
    /**
     * True while the input bar shows the hold-to-talk button instead of the text field. onCreate
     * starts it true, and onSendChatMessage passes text on only when it is false.
     */
    boolean chatMode;
    /**
     * Set only during this player's speaking turn. It allows one text or voice speech and is
     * cleared once a speech is sent or acknowledged.
     */
    private boolean canSpeak;
    /**
     * Whether a vote has gone out this round; onSeatLongPress refuses further votes while it is
     * true.
     */
    private boolean voteSent;
    private int whisperTargetUid;
    /**
     * Outgoing whisper held until a reply with a positive res stores it in SpyDatabase.
     */
    private PrivateMessage whisperMessage;
    private Timer readyTimer;
    private VipOnlineDelayedMessageTask readyTask;
    /**
     * Seconds left to press ready, seeded from room.readyTime by showReadyState.
     */
    private int readyCountdown;
    private Timer voteTimer;
    private VipOnlineDelayedMessageTask voteTask;
    private int voteCountdown;
    private Timer speakTimer;
    private VipOnlineDelayedMessageTask speakTask;
    private int speakCountdown;
    /**
     * This player's secret word. It is null when the server sends none or the literal text "null",
     * and is then shown as blanks.
     */
    private String word;
    private GameRoom room;
    /**
     * 0 between games, 2 while players speak, 3 while voting, and 4 after a game over that carried
     * a punish list; most packet handlers check it before acting.
     */
    int gameStatus;
    /**
     * Seats the desk has, taken from currentRoom.deskPlayer. It sizes the seat views and loops,
     * while the state arrays stay at 8 entries.
     */
    private int seatCount;
    /**
     * Number of occupied seats. Joins, leaves and snapshots keep it current, and table chat
     * requires at least 2.
     */
    int seatedCount;
    PlayerInGame selfPlayer;
    /**
     * This player's 1-based seat, or 0 while not seated. Many lines read arrays at mySeat - 1, so
     * they expect a seat to be set.
     */
    int mySeat;
    /**
     * Seat named by the latest admin announcement packet.
     */
    int adminSeat;
    /**
     * Occupant of each seat at index seat number minus 1, or null when the seat is empty.
     */
    PlayerInGame[] seats;
    private boolean[] readyFlags;
    /**
     * Per seat: a vote that removes a seat sets its entry to 1, and game start and game end reset
     * all entries to 0. Snapshots copy the server's value.
     */
    int[] aliveFlags;
    /**
     * Revealed or snapshot role per seat. Roles 0, 1 and 2 are drawn as seat states 1, 2 and 3; at
     * game end, role 1 seats form the spy list and role 2 seats the blank list.
     */
    private int[] roles;
    /**
     * True while a seated player is still present. A leave or disconnect during a game sets it
     * false, a reconnect sets it true again, and game over empties every seat left false.
     */
    private boolean[] muteFlags;
    /**
     * Seats allowed as vote targets this round; only the first voteTargetCount entries count.
     */
    private int[] voteTargets;
    private int voteTargetCount;
    PlayerInfoDialog playerMenu;
    private Dialog roleDialog;
    PlayerListDialog resultDialog;
    private MediaRecorder recorder;
    private String recordPath;
    private boolean recording;
    private float unusedSeconds;
    private float recordSeconds;
    private Timer recordTimer;
    private LinearLayout recordPanel;
    private TextView recordTimeText;
    /**
     * This player's own speech, held from sending until the speech reply logs it.
     */
    private ChatMessage pendingVoice;
    boolean resultShown;
    /**
     * Snapshot of the seat occupants taken at each game end.
     */
    private PlayerInGame[] lastSeats;
    /**
     * Seat last opened in the player menu. Gift sends and the gift reply both use it.
     */
    int selectedSeat;
    /**
     * Seat whose speaking turn is running; it compares against mySeat to choose the countdown
     * text.
     */
    private int speakerSeat;
    GiftPickDialog giftDialog;
    /**
     * Gift just sent by this player, held until the gift reply either logs it or drops it.
     */
    private ListEntry pendingPrivate;
    /**
     * 1 for 1.5 seconds after a first back press between games, so a second press within that time
     * leaves the desk.
     */
    int backPressCount;
    ChoiceMenuDialog roomSetDialog;
    SeatPlayer roomInfo;
    RoomSettingsDialog passwordDialog;
    ChoiceMenuDialog chatMenu;
    /**
     * Player chosen in the chat menu, kept together with menuNick and menuAvatar so addToBlacklist
     * can store all three.
     */
    int menuUid;
    String menuNick;
    String menuAvatar;
    private ListView logListView;
    private ListView chatListView;
    private BaseAdapter logAdapter;
    private BaseAdapter chatAdapter;
    GameClient client;
    private TextView countdownText;
    private TextView roomInfoText;
    EditText inputEdit;
    private TextView statusText;
    Button chatModeButton;
    Button voiceButton;
    private TextView wordText;
    private LinearLayout seatContainer;
    private List seatViews;
    /**
     * Game log entries rendered by logAdapter; a game start clears it.
     */
    List<ChatMessage> logMessages;
    int inputState = 0;
    private TimerTask voteTickTask = new VipVoteTickTask(this);
    private TimerTask speakTickTask = new VipSpeakTickTask(this);

    /**
     * Parses a joining player, stores it at seat sn - 1 and counts it as seated. A seat number
     * above 8 returns null and stores nothing.
     */
    private PlayerInGame addSeatPlayer(JSONObject json) {
        PlayerInGame p = new PlayerInGame();
        p.parseJson(json);
        if (p.sn > 8) {
            p = null;
        } else {
            this.seats[p.sn - 1] = p;
            ++this.seatedCount;
        }

        return p;
    }

    /**
     * Writes len bytes of a received voice packet, starting at offset, into a new temp .amr file
     * named with the current time in milliseconds, and returns its absolute path. Any exception is
     * printed and yields null, which the voice log entry then receives as its path.
     */
    private String saveVoiceFile(byte[] data, int offset, int len) {
        String result = null;

        try {
            File tmpFile = File.createTempFile(String.format("voice_c_%d",
                    Long.valueOf(Calendar.getInstance().getTimeInMillis())), ".amr");
            if (tmpFile == null) {
                this.showShortToast(R.string.voice_create_fail);
            } else {
                FileOutputStream fos = new FileOutputStream(tmpFile);
                fos.write(data, offset, len);
                fos.close();
                result = tmpFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Loads the seat's avatar and writes the seat number into the badge. A number above 0 shows
     * the badge tinted with ColorPalette colour colorIndex; 0 or less hides it but keeps its
     * space.
     */
    final void updateAvatarBadge(View view, int seatNumber, int colorIndex, String image) {
        ((AvatarImageView) view.findViewById(R.id.olp_avatar)).loadImage(image, false);
        TextView badgeText = (TextView) view.findViewById(R.id.olp_sn);
        badgeText.setText(String.valueOf(seatNumber));
        // mutate() gives this badge its own background drawable state, so the tint does not
        // recolour other views that share the same drawable.
        if (seatNumber > 0) {
            badgeText.setVisibility(View.VISIBLE);
            ((GradientDrawable) badgeText.getBackground().mutate()).setColor(ColorPalette.getColor(colorIndex));
        } else {
            badgeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static entry point that hands a packet to the given activity's handleMessage.
     */
    static void dispatchMessage(VIPOnlineGameActivity activity, Packet packet) {
        activity.handleMessage(packet);
    }

    /**
     * Routes one server packet by its code. Every branch returns except code 155, which breaks out
     * to the room-settings update after the switch. Any exception, such as a missing JSON key or
     * an empty seat, is logged at the end and the rest of that packet is skipped; changes already
     * made by the branch are kept.
     */
    void handleMessage(Packet result) {
        try {
            switch (result.code) {
                case 4:
                    // A desk value below 1 sends the user back to the parent screen. Any other
                    // value, or a packet without text, leaves the screen as it is.
                    if (result.text != null) {
                        JSONObject object = new JSONObject(result.text);
                        if (object != null && object.getInt("desk") < 1) {
                            this.onBackToParent(null);
                            return;
                        }
                    }
                    return;
                case 34:
                    if (result.text != null) {
                        // Full desk snapshot. It rebuilds this player's seat, status, ready, alive
                        // and role values and those of every other listed player, then redraws all
                        // seat views from the arrays.
                        JSONObject object = new JSONObject(result.text);
                        this.gameStatus = object.getInt("status");
                        int sn = object.getInt("sn");
                        int ready = object.getInt("ready");
                        // This player's seat is filled from the local selfPlayer; the loop below
                        // skips the players-list entry for mySeat.
                        this.seats[sn - 1] = this.selfPlayer;
                        this.selfPlayer.sn = sn;
                        this.mySeat = sn;
                        this.readyFlags[sn - 1] = ready == 1;
                        this.aliveFlags[sn - 1] = object.getInt("alive");
                        this.roles[sn - 1] = object.getInt("role");
                        this.word = object.has("word") ? object.getString("word") : null;
                        // The server may send the word as the text "null", which is treated as no
                        // word.
                        if (this.word != null && this.word.equalsIgnoreCase("null")) {
                            this.word = null;
                        }
                        if (object.has("players")) {
                            JSONArray players = object.getJSONArray("players");
                            if (players != null) {
                                for (int j = 0; j < players.length(); j++) {
                                    JSONObject playerInfo = players.getJSONObject(j);
                                    if (playerInfo.getInt("sn") != this.mySeat) {
                                        PlayerInGame player = new PlayerInGame();
                                        player.parseJson(playerInfo);
                                        int playerReady = playerInfo.getInt("ready");
                                        this.seats[player.sn - 1] = player;
                                        this.readyFlags[player.sn - 1] = playerReady == 1;
                                        this.aliveFlags[player.sn - 1] = playerInfo.getInt("alive");
                                        this.roles[player.sn - 1] = playerInfo.getInt("role");
                                    }
                                }
                            }
                        }
                        // Any status other than 0 means a game is running: the room and ready
                        // labels are hidden, and the countdown and word labels are shown.
                        if (this.gameStatus != 0) {
                            if (this.roomInfoText.getVisibility() == View.VISIBLE) {
                                this.roomInfoText.setVisibility(View.GONE);
                            }
                            if (this.statusText.getVisibility() == View.VISIBLE) {
                                this.statusText.setVisibility(View.GONE);
                            }
                            if (this.countdownText.getVisibility() == View.GONE) {
                                this.countdownText.setVisibility(View.VISIBLE);
                            }
                            if (this.gameStatus == 2) {
                                this.countdownText.setText(R.string.game_status_wait_speak);
                            } else if (this.gameStatus == 3) {
                                // In voting status the countdown text depends on whether this
                                // player's aliveFlags entry is 0.
                                if (this.aliveFlags[this.mySeat - 1] == 0) {
                                    this.countdownText.setText(R.string.game_vote_req);
                                } else {
                                    this.countdownText.setText(R.string.game_status_wait_vote);
                                }
                            }
                            this.wordText.setText(String.format(this.getString(R.string.game_identity_word), this.word == null ? "  " : this.word));
                            if (this.wordText.getVisibility() == View.GONE) {
                                this.wordText.setVisibility(View.VISIBLE);
                            }
                        }
                        // seatedCount is recounted from scratch because the snapshot may have
                        // replaced every seat.
                        this.seatedCount = 0;
                        for (int i = 0; i < this.seatCount; i++) {
                            PlayerSeat seatView = (PlayerSeat) this.seatViews.get(i);
                            if (this.seats[i] != null) {
                                PlayerInGame player = this.seats[i];
                                seatView.update(player.sn, player.vip, player.level, player.image);
                                // In a running game, ready marks are cleared and seats whose
                                // aliveFlags entry is not 0 show their role as state 1, 2 or 3.
                                // Between games, the mark shows readiness instead.
                                if (this.gameStatus > 0) {
                                    seatView.setMarked(false);
                                    if (this.aliveFlags[i] != 0) {
                                        if (this.roles[i] == 0) {
                                            seatView.setState(1);
                                        } else if (this.roles[i] == 1) {
                                            seatView.setState(2);
                                        } else if (this.roles[i] == 2) {
                                            seatView.setState(3);
                                        }
                                    }
                                } else {
                                    seatView.setMarked(this.readyFlags[i]);
                                }
                                ++this.seatedCount;
                            } else {
                                // INVISIBLE hides an empty seat but keeps its place in the column.
                                seatView.setViewVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    return;
                case 36: {
                    // The log text names this a desk exit reply. While a game runs and this seat's
                    // aliveFlags entry is 0, the reply is ignored.
                    if (this.gameStatus != 0 && this.aliveFlags[this.mySeat - 1] == 0) {
                        Log.i("onlinegame", "Receive an error desk_exit_res message");
                        return;
                    }
                    JSONObject object = new JSONObject(result.text);
                    if (object != null) {
                        // res 1 means the exit went through: the ready countdown stops, the whole
                        // reply is kept on client.userData, and the screen returns to its parent.
                        // Any other res shows the server's msg.
                        if (object.getInt("res") == 1) {
                            this.stopReadyTimer();
                            this.client.userData = object;
                            this.onBackToParent(null);
                            return;
                        }
                        this.showShortToast(object.getString("msg"));
                    }
                    return;
                }
                case 37: {
                    // Player joining, accepted only in status 0. The new seat view is drawn
                    // unmarked in state 0, and a join line with seat, nick, level, gender, credit,
                    // gold and location goes to the log.
                    if (this.gameStatus != 0) {
                        Log.i("onlinegame", "Receive an error game_user_in message");
                        return;
                    }
                    PlayerInGame p = this.addSeatPlayer(new JSONObject(result.text));
                    PlayerSeat ps = (PlayerSeat) this.seatViews.get(p.sn - 1);
                    ps.update(p.sn, p.vip, p.level, p.image);
                    ps.setMarked(false);
                    ps.setState(0);
                    ChatMessage cm = new ChatMessage(String.format(this.getString(R.string.game_user_in_msg),
                            Integer.valueOf(p.sn), p.nick, Integer.valueOf(p.level), p.getGenderText(),
                            p.credit, p.gold, p.loc == null ? " " : p.loc));
                    this.logMessages.add(cm);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 38: {
                    // Array of seat numbers that left. During a game the seat stays drawn and only
                    // its muteFlags entry turns false, so game over clears it later. Between games
                    // the seat is emptied and its view reset at once. Numbers above 8 and already
                    // empty seats are skipped.
                    JSONArray array = new JSONArray(result.text);
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            int item = array.getInt(i);
                            if (item <= 8) {
                                PlayerInGame p = this.seats[item - 1];
                                if (p != null) {
                                    if (this.gameStatus > 0) {
                                        this.muteFlags[item - 1] = false;
                                    } else {
                                        this.clearSeat(item);
                                        ((PlayerSeat) this.seatViews.get(item - 1)).reset();
                                    }
                                    ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_out),
                                            Integer.valueOf(item), p.nick));
                                    this.logMessages.add(message);
                                }
                            }
                        }
                        this.logAdapter.notifyDataSetChanged();
                        this.logListView.setSelection(this.logListView.getBottom());
                    }
                    return;
                }
                case 39: {
                    // Seats that lost connection get muteFlags false, so game over clears them
                    // unless a reconnect arrives first. The raw array text is used in the log
                    // line.
                    JSONArray array = new JSONArray(result.text);
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            this.muteFlags[array.getInt(i) - 1] = false;
                        }
                        ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_disconnect), result.text));
                        this.logMessages.add(message);
                        this.logAdapter.notifyDataSetChanged();
                        this.logListView.setSelection(this.logListView.getBottom());
                    }
                    return;
                }
                case 40: {
                    // Single seat number that came back; setting muteFlags true keeps that seat
                    // through the next game-over sweep.
                    int i = Integer.parseInt(result.text);
                    this.muteFlags[i - 1] = true;
                    ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_user_reconnect), i));
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 41: {
                    // Game start, accepted only from status 0. It reads the player, spy and blank
                    // counts and the first speaker, clears the log and starts the speak phase.
                    if (this.gameStatus != 0) {
                        Log.i(null, "Receive an error GAME_START message");
                        return;
                    }
                    JSONObject object = new JSONObject(result.text);
                    int playerNumber = object.getInt("pn");
                    int spyNumber = object.getInt("sn");
                    int blankNumber = object.getInt("bn");
                    int first = object.getInt("first");
                    this.word = object.getString("word");
                    if (this.word == null || this.word.equals("null")) {
                        this.word = null;
                    }
                    this.gameStatus = 2;
                    this.logMessages.clear();
                    ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_start_msg),
                            this.word == null ? "    " : this.word, Integer.valueOf(playerNumber), Integer.valueOf(spyNumber),
                            Integer.valueOf(blankNumber), Integer.valueOf(first)));
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    // Every seat is reset to role 0, aliveFlags 0, readyFlags true and muteFlags
                    // true. Ready marks are cleared and empty seats hidden.
                    for (int i = 0; i < this.seatCount; i++) {
                        this.roles[i] = 0;
                        this.aliveFlags[i] = 0;
                        this.readyFlags[i] = true;
                        this.muteFlags[i] = true;
                        PlayerSeat seatView = (PlayerSeat) this.seatViews.get(i);
                        if (this.seats[i] != null) {
                            seatView.setMarked(false);
                        } else {
                            seatView.setViewVisibility(View.INVISIBLE);
                        }
                    }
                    if (this.roomInfoText.getVisibility() == View.VISIBLE) {
                        this.roomInfoText.setVisibility(View.GONE);
                    }
                    if (this.statusText.getVisibility() == View.VISIBLE) {
                        this.statusText.setVisibility(View.GONE);
                    }
                    this.wordText.setText(String.format(this.getString(R.string.game_identity_word), this.word == null ? "  " : this.word));
                    if (this.wordText.getVisibility() == View.GONE) {
                        this.wordText.setVisibility(View.VISIBLE);
                    }
                    this.speakerSeat = first;
                    // The sound plays here only when another seat opens; for this player's own
                    // turn startSpeakPhase plays it, so it is not heard twice.
                    if (first != this.mySeat) {
                        SoundManager.getInstance().playSound();
                    }
                    this.startSpeakPhase();
                    return;
                }
                case 42:
                    // Next speaker's seat number as plain text; the speak phase and its countdown
                    // restart for that seat.
                    this.speakerSeat = Integer.parseInt(result.text);
                    this.startSpeakPhase();
                    return;
                case 43: {
                    if (this.gameStatus != 2) {
                        Log.i(null, "Receive an error GAME_SPEAK_DATA_VOICE message");
                        return;
                    }
                    // Voice speech, accepted only in status 2. Setting speakCountdown to 0 before
                    // tickSpeakCountdown drives it to -1, which stops the speak timer and shows
                    // the speak-over text. The body is a seat byte, a seconds byte, then the audio
                    // bytes, which are saved to a temp file.
                    this.speakCountdown = 0;
                    this.tickSpeakCountdown();
                    byte seat = result.data[0];
                    byte seconds = result.data[1];
                    String path = this.saveVoiceFile(result.data, 2, result.length - 2);
                    ChatMessage message = new ChatMessage(seat, this.seats[seat - 1].level, this.seats[seat - 1].image, path, seconds);
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 44: {
                    if (this.gameStatus != 2) {
                        Log.i(null, "Receive an error GAME_SPEAK_DATA_STRING message");
                        return;
                    }
                    JSONObject object = new JSONObject(result.text);
                    // Text speech from seat sn. It ends the turn countdown the same way as voice.
                    // For this player's own seat the turn ends and the held copy is dropped, since
                    // this packet's text is logged instead.
                    int sn = object.getInt("sn");
                    this.speakCountdown = 0;
                    this.tickSpeakCountdown();
                    if (sn == this.mySeat) {
                        if (this.canSpeak) {
                            this.canSpeak = false;
                        }
                        this.pendingVoice = null;
                    }
                    String text = object.getString("msg");
                    ChatMessage message = new ChatMessage(sn, this.seats[sn - 1].level, this.seats[sn - 1].image, text);
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 45:
                    // Reply to this player's own speech: ends the turn and the speak timer. A held
                    // speech is logged as it is when the reply is 0, and is replaced by a failure
                    // line for any other value.
                    if (this.canSpeak) {
                        this.canSpeak = false;
                    }
                    this.stopSpeakTimer();
                    if (this.pendingVoice != null) {
                        if (Integer.parseInt(result.text) != 0) {
                            this.pendingVoice = new ChatMessage(this.mySeat, this.seats[this.mySeat - 1].level,
                                    this.seats[this.mySeat - 1].image, this.getString(R.string.game_speak_fail));
                        }
                        this.logMessages.add(this.pendingVoice);
                        this.logAdapter.notifyDataSetChanged();
                        this.logListView.setSelection(this.logListView.getBottom());
                        this.pendingVoice = null;
                        this.speakCountdown = 0;
                        this.tickSpeakCountdown();
                    }
                    return;
                case 46:
                    if (this.gameStatus != 2) {
                        Log.i(null, "Receive an error GAME_VOTE_START message");
                        return;
                    }
                    // Vote start, accepted only from status 2. A seat whose aliveFlags entry is 1
                    // only gets a waiting text. Other seats load the optional target list and
                    // start the vote countdown from room.voteTime.
                    this.gameStatus = 3;
                    if (this.aliveFlags[this.mySeat - 1] == 1) {
                        this.countdownText.setText(R.string.game_vote_wait);
                        return;
                    }
                    // Targets are cleared first. Without a target key the count stays 0, which
                    // isVoteTarget treats as any seat allowed.
                    for (int i = 0; i < 8; i++) {
                        this.voteTargets[i] = 0;
                    }
                    this.voteTargetCount = 0;
                    if (result.text != null) {
                        JSONObject object = new JSONObject(result.text);
                        if (object.has("target")) {
                            JSONArray targets = object.getJSONArray("target");
                            this.voteTargetCount = 0;
                            for (int i = 0; i < targets.length(); i++) {
                                this.voteTargets[this.voteTargetCount++] = targets.getInt(i);
                            }
                        }
                    }
                    this.voteSent = false;
                    this.voteCountdown = this.room.voteTime;
                    this.countdownText.setText(String.format(this.getString(R.string.game_vote_req), this.voteCountdown));
                    this.showLongToast(String.format(this.getString(R.string.game_vote_req_msg), this.voteCountdown));
                    this.startVoteTimer();
                    return;
                case 48: {
                    if (this.gameStatus != 3) {
                        Log.i(null, "Receive an error GAME_VOTE_RESULT message");
                        return;
                    }
                    // Vote result, accepted only in status 3. It stops the vote countdown and
                    // returns to speaking status 2.
                    this.stopVoteTimer();
                    this.gameStatus = 2;
                    this.countdownText.setText(R.string.game_vote_success);
                    // line breaks are swapped out while parsing and restored in the result text
                    String json = result.text.replace("\n", "__-__");
                    JSONObject object = new JSONObject(json);
                    int kill = object.getInt("kill");
                    int role = object.getInt("role");
                    object.getInt("gameover");
                    String resultText = object.getString("result").replace("__-__", "\n");
                    // kill is the removed seat number, 0 or less for none. That seat's aliveFlags
                    // entry becomes 1 and its view shows the revealed role as state 1, 2 or 3.
                    if (kill > 0) {
                        this.aliveFlags[kill - 1] = 1;
                        this.roles[kill - 1] = role;
                        PlayerSeat seatView = (PlayerSeat) this.seatViews.get(kill - 1);
                        if (role == 0) {
                            seatView.setState(1);
                        } else if (role == 1) {
                            seatView.setState(2);
                        } else if (role == 2) {
                            seatView.setState(3);
                        }
                    }
                    ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_vote_result_info), resultText));
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    this.showNotice(this.getString(R.string.game_vote_result_title), String.format(this.getString(R.string.game_vote_result_info), resultText));
                    // When this player is the one removed, the word label gives way to the room
                    // info label.
                    if (kill == this.mySeat) {
                        this.aliveFlags[this.mySeat - 1] = 1;
                        if (this.wordText.getVisibility() == View.VISIBLE) {
                            this.wordText.setVisibility(View.GONE);
                        }
                        if (this.roomInfoText.getVisibility() == View.GONE) {
                            this.roomInfoText.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    return;
                }
                case 49: {
                    // Ready confirmation for seat i (1 to 8), accepted only between games. For
                    // this player it also stops the ready countdown and switches the label to the
                    // unready prompt.
                    if (this.gameStatus != 0) {
                        Log.i(null, "Receive an error GAME_READY_OK message");
                        return;
                    }
                    int i = Integer.parseInt(result.text);
                    if (i > 0 && i <= 8) {
                        this.readyFlags[i - 1] = true;
                        if (i == this.mySeat) {
                            this.stopReadyTimer();
                            ((PlayerSeat) this.seatViews.get(this.mySeat - 1)).setMarked(true);
                            this.statusText.setText(R.string.game_unready);
                            return;
                        }
                        ((PlayerSeat) this.seatViews.get(i - 1)).setMarked(true);
                    }
                    return;
                }
                case 50: {
                    // Ready cancel. For this player, showReadyState restarts the ready countdown
                    // from room.readyTime; other seats just lose their mark.
                    if (this.gameStatus != 0) {
                        Log.i(null, "Receive an error GAME_READY_CANCEL message");
                        return;
                    }
                    int i = Integer.parseInt(result.text);
                    if (i > 0 && i <= 8) {
                        this.readyFlags[i - 1] = false;
                        if (i == this.mySeat) {
                            this.showReadyState();
                            return;
                        }
                        ((PlayerSeat) this.seatViews.get(i - 1)).setMarked(false);
                    }
                    return;
                }
                case 51: {
                    // Game over, ignored in status 0. It restores the lobby labels and seat views,
                    // records each player's result, shows the result dialog and a log summary,
                    // then empties seats whose muteFlags entry is false. With a punish list,
                    // status becomes 4 and truth or dare lines are logged. Without one, status
                    // becomes 0 and the ready countdown restarts.
                    if (this.gameStatus == 0) {
                        Log.i(null, "Receive an error GAME_OVER message");
                        return;
                    }
                    JSONObject object = new JSONObject(result.text);
                    this.hideRoleDialog();
                    if (this.wordText.getVisibility() == View.VISIBLE) {
                        this.wordText.setVisibility(View.GONE);
                    }
                    if (this.roomInfoText.getVisibility() == View.GONE) {
                        this.roomInfoText.setVisibility(View.VISIBLE);
                    }
                    if (this.statusText.getVisibility() == View.GONE) {
                        this.statusText.setVisibility(View.VISIBLE);
                    }
                    this.gameStatus = object.has("punish") ? 4 : 0;
                    for (int i = 0; i < this.seatCount; i++) {
                        this.readyFlags[i] = false;
                        this.aliveFlags[i] = 0;
                        // lastSeats keeps the occupants of the finished game before any seat is
                        // emptied below.
                        this.lastSeats[i] = this.seats[i];
                        PlayerSeat seatView = (PlayerSeat) this.seatViews.get(i);
                        seatView.setViewVisibility(View.VISIBLE);
                        seatView.setState(0);
                    }
                    JSONArray players = object.getJSONArray("players");
                    int winType = object.getInt("wintype");
                    List scores = new ArrayList<>();
                    String spyList = "";
                    String blankList = "";
                    if (players != null) {
                        for (int i = 0; i < players.length(); i++) {
                            JSONObject item = players.getJSONObject(i);
                            HashMap score = new HashMap<>();
                            int scoreSn = item.getInt("sn");
                            int scoreRole = item.getInt("role");
                            int scoreCredit = item.getInt("credit");
                            int scoreGold = item.getInt("gold");
                            // Role 1 seats collect into the spy list and role 2 seats into the
                            // blank list, each followed by a comma. Spies at seats 2 and 5 give
                            // "2,5,", which is trimmed below to "2,5".
                            if (scoreRole == 1) {
                                spyList = spyList + scoreSn + ",";
                            } else if (scoreRole == 2) {
                                blankList = blankList + scoreSn + ",";
                            }
                            // A seat number of 0 or less is left out of the scores. The row for
                            // this player also updates client.userInfo.
                            if (scoreSn > 0) {
                                if (this.seats[scoreSn - 1] != null) {
                                    this.seats[scoreSn - 1].recordGame(winType, scoreRole, scoreCredit, scoreGold);
                                }
                                if (scoreSn == this.mySeat) {
                                    this.client.userInfo.recordGame(winType, scoreRole, scoreCredit, scoreGold);
                                }
                                score.put("sn", scoreSn);
                                score.put("nick", this.seats[scoreSn - 1].nick);
                                score.put("role", scoreRole);
                                score.put("gold", scoreGold);
                                score.put("credit", scoreCredit);
                                scores.add(score);
                            }
                        }
                    }
                    // The result dialog is built once and reused for later games.
                    if (this.resultDialog == null) {
                        this.resultDialog = new PlayerListDialog(this, 1);
                        this.resultDialog.setButtonListener(new ResultDialogListener(this));
                    }
                    // winType 1 picks the people text, 2 the spy text, and anything else the blank
                    // text. An empty spy or blank list leaves its part of the notice empty.
                    ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_over_notice),
                            this.getString(winType == 1 ? R.string.win_people : winType == 2 ? R.string.win_spy : R.string.win_blank),
                            object.getString("word"),
                            spyList.length() < 1 ? ""
                            : String.format(this.getString(R.string.game_over_notice_spy), spyList.substring(0, spyList.length() - 1)),
                            blankList.length() < 1 ? ""
                            : String.format(this.getString(R.string.game_over_notice_blank), blankList.substring(0, blankList.length() - 1))));
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    this.resultDialog.setResult(winType, scores, object.getString("word"));
                    this.resultDialog.show();
                    this.countdownText.setText(R.string.game_punish);
                    // Players who left or dropped during the game were kept until now. Their seats
                    // are emptied and flagged true, so the sweep happens only once.
                    for (int i = 0; i < this.seatCount; i++) {
                        if (this.seats[i] != null && !this.muteFlags[i]) {
                            this.clearSeat(i + 1);
                            ((PlayerSeat) this.seatViews.get(i)).reset();
                            this.muteFlags[i] = true;
                        }
                    }
                    if (!object.has("punish")) {
                        this.showReadyState();
                        return;
                    }
                    JSONArray punishList = object.getJSONArray("punish");
                    StringBuilder builder = new StringBuilder();
                    builder.append(this.getString(R.string.vip_tod_start));
                    for (int i = 0; i < punishList.length(); i++) {
                        JSONObject punish = punishList.getJSONObject(i);
                        // type 0 entries become truth lines and any other type becomes dare lines,
                        // each with the seat number and its action text.
                        if (punish.getInt("type") == 0) {
                            builder.append(String.format(this.getString(R.string.vip_tod_truth),
                                    Integer.valueOf(punish.getInt("sn")), punish.getString("action")));
                        } else {
                            builder.append(String.format(this.getString(R.string.vip_tod_dare),
                                    Integer.valueOf(punish.getInt("sn")), punish.getString("action")));
                        }
                    }
                    ChatMessage punishMessage = new ChatMessage(builder.toString());
                    this.logMessages.add(punishMessage);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    this.gameStatus = 4;
                    return;
                }
                case 52: {
                    // Table chat from seat sn; it is dropped when that player's uid is on the
                    // black list.
                    JSONObject object = new JSONObject(result.text);
                    int sn = object.getInt("sn");
                    if (!BlackList.getInstance().contains(this.seats[sn - 1].uid)) {
                        String text = object.getString("msg");
                        ListEntry entry = new ListEntry(sn, this.seats[sn - 1].uid, this.seats[sn - 1].level,
                                this.seats[sn - 1].image, this.seats[sn - 1].nick, text, true);
                        this.chatList.add(entry);
                        this.chatAdapter.notifyDataSetChanged();
                        this.chatListView.setSelection(this.chatListView.getBottom());
                    }
                    return;
                }
                case 55:
                    if (result.text != null) {
                        JSONObject object = new JSONObject(result.text);
                        // Kick request from seat ssn against seat dsn. It is ignored when either
                        // seat is empty or when this player sent it. The target only sees a log
                        // notice; every other seat gets a confirm dialog answered through
                        // ConfirmRequestListener.
                        int targetSeat = object.getInt("dsn");
                        int sourceSeat = object.getInt("ssn");
                        if (this.seats[targetSeat - 1] != null && this.seats[sourceSeat - 1] != null && sourceSeat != this.mySeat) {
                            if (targetSeat == this.mySeat) {
                                ChatMessage message = new ChatMessage(String.format(this.getString(R.string.game_kick_notice),
                                        Integer.valueOf(sourceSeat), this.seats[sourceSeat - 1].nick));
                                this.logMessages.add(message);
                                this.logAdapter.notifyDataSetChanged();
                                this.logListView.setSelection(this.logListView.getBottom());
                                return;
                            }
                            String title = String.format(this.getString(R.string.game_kick_req_title), targetSeat);
                            String content = String.format(this.getString(R.string.game_kick_req_msg), sourceSeat,
                                    this.seats[sourceSeat - 1].nick, targetSeat, this.seats[targetSeat - 1].nick);
                            this.showConfirmDialog(title, content, this.getString(R.string.game_kick_req_ok), this.getString(R.string.game_kick_req_no),
                                    new ConfirmRequestListener(this));
                            return;
                        }
                    }
                    return;
                case 56:
                    if (result.text != null) {
                        this.showShortToast(new JSONObject(result.text).getString("msg"));
                    }
                    return;
                case 58:
                    if (result.text != null) {
                        ChatMessage chatMessage = new ChatMessage(result.text);
                        this.logMessages.add(chatMessage);
                        this.logAdapter.notifyDataSetChanged();
                        this.logListView.setSelection(this.logListView.getBottom());
                    }
                    return;
                case 80: {
                    // Gift notice: the from, to, gift id and message values go straight into the
                    // chat pane.
                    JSONObject object = new JSONObject(result.text);
                    ListEntry entry = new ListEntry(object.getString("from"), object.getString("to"),
                            object.getInt("gid"), object.getString("msg"));
                    this.chatList.add(entry);
                    this.chatAdapter.notifyDataSetChanged();
                    this.chatListView.setSelection(this.chatListView.getBottom());
                    return;
                }
                case 81:
                    // Reply to this player's own gift, used only while a gift is pending. res 0
                    // shows the reason and drops the gift. Otherwise gold drops by
                    // AppConfig.timeLimits at the gift's image index, the gift is shown, and the
                    // selected seat's gift count rises by one.
                    if (this.pendingPrivate != null) {
                        JSONObject object = new JSONObject(result.text);
                        if (object.getInt("res") == 0) {
                            this.showShortToast(object.getString("msg"));
                            this.pendingPrivate = null;
                            return;
                        }
                        this.selfPlayer.gold -= AppConfig.timeLimits[this.pendingPrivate.imageIndex];
                        this.chatList.add(this.pendingPrivate);
                        this.chatAdapter.notifyDataSetChanged();
                        this.chatListView.setSelection(this.chatListView.getBottom());
                        if (this.selectedSeat > 0 && this.selectedSeat <= this.seatCount) {
                            this.seats[this.selectedSeat - 1].addGift(this.pendingPrivate.imageIndex, 1);
                        }
                        this.pendingPrivate = null;
                    }
                    return;
                case 110: {
                    // Incoming whisper. It remembers the sender for "@r" replies, shows the
                    // message in the chat pane, and stores it in SpyDatabase both as a message and
                    // as a collected message, using its time field or else the current time
                    // string.
                    JSONObject object = new JSONObject(result.text);
                    this.whisperTargetUid = object.getInt("suid");
                    ListEntry e = new ListEntry(0, this.whisperTargetUid, 0, object.getString("avatar"),
                            this.getString(R.string.game_friend_msg_pre) + object.getString("nick"), object.getString("msg"), true);
                    this.chatList.add(e);
                    this.chatAdapter.notifyDataSetChanged();
                    this.chatListView.setSelection(this.chatListView.getBottom());
                    PrivateMessage gs = new PrivateMessage();
                    gs.setType(object.getInt("suid"));
                    if (result.code == 113) {
                        gs.setStatus(object.has("gid") ? object.getInt("gid") : 0);
                        gs.setTime(3);
                    } else {
                        gs.setStatus(object.has("oid") ? object.getInt("oid") : 0);
                        gs.setTime(result.code == 110 ? 0 : result.code == 114 ? 4 : 5);
                    }
                    gs.setRoomName(object.getString("msg"));
                    gs.setLocked(false);
                    gs.setFull(true);
                    gs.setVip(true);
                    gs.setRoleConfig(object.has("time") ? object.getString("time") : this.currentTimeString());
                    SpyDatabase.getInstance().insertMessage(gs);
                    SpyDatabase.getInstance().saveMessageCollect(gs);
                    return;
                }
                case 119: {
                    // Reply to this player's whisper. A positive res stores the held whisper in
                    // SpyDatabase once; otherwise the server's msg is shown.
                    JSONObject object = new JSONObject(result.text);
                    if (object.getInt("res") > 0) {
                        if (this.whisperMessage != null) {
                            SpyDatabase.getInstance().insertMessage(this.whisperMessage);
                            this.whisperMessage = null;
                        }
                        return;
                    }
                    this.showShortToast(object.getString("msg"));
                    return;
                }
                case 140: {
                    // World broadcast, skipped for black-listed uids and shown with the world
                    // prefix.
                    JSONObject json = new JSONObject(result.text);
                    if (!BlackList.getInstance().contains(json.getInt("uid"))) {
                        ListEntry entry = new ListEntry(0, json.getInt("uid"), 0, json.getString("avatar"),
                                this.getString(R.string.game_world_msg_pre) + json.getString("nick"), json.getString("msg"), true);
                        this.chatList.add(entry);
                        this.chatAdapter.notifyDataSetChanged();
                        this.chatListView.setSelection(this.chatListView.getBottom());
                    }
                    return;
                }
                case 142: {
                    // Plain text line appended directly to the game log.
                    ChatMessage p = new ChatMessage(result.text);
                    this.logMessages.add(p);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 143: {
                    // Owner broadcast, shown in the chat pane with the owner prefix; no black-list
                    // check is made here.
                    JSONObject object = new JSONObject(result.text);
                    ListEntry bc = new ListEntry(0, object.getInt("uid"), 0, object.getString("avatar"),
                            this.getString(R.string.game_owner_msg_pre) + object.getString("nick"), object.getString("msg"), true);
                    this.chatList.add(bc);
                    this.chatAdapter.notifyDataSetChanged();
                    this.chatListView.setSelection(this.chatListView.getBottom());
                    return;
                }
                // The only code that leaves the switch; its reply is read after the switch.
                case 155:
                    break;
                case 160: {
                    // End of the punish stage. Status returns to 0 with lobby labels, ready and
                    // alive values are cleared, a fresh ready countdown starts, and a finish line
                    // goes to the log.
                    this.hideRoleDialog();
                    if (this.wordText.getVisibility() == View.VISIBLE) {
                        this.wordText.setVisibility(View.GONE);
                    }
                    if (this.roomInfoText.getVisibility() == View.GONE) {
                        this.roomInfoText.setVisibility(View.VISIBLE);
                    }
                    if (this.statusText.getVisibility() == View.GONE) {
                        this.statusText.setVisibility(View.VISIBLE);
                    }
                    this.gameStatus = 0;
                    for (int i = 0; i < this.seatCount; i++) {
                        this.readyFlags[i] = false;
                        this.aliveFlags[i] = 0;
                        this.lastSeats[i] = this.seats[i];
                        PlayerSeat seatView = (PlayerSeat) this.seatViews.get(i);
                        seatView.setViewVisibility(View.VISIBLE);
                        seatView.setState(0);
                    }
                    this.countdownText.setText(R.string.game_wait);
                    this.showReadyState();
                    ChatMessage message = new ChatMessage(this.getString(R.string.vip_tod_finish));
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 164: {
                    // The seat named in the packet becomes adminSeat, and a fixed announcement
                    // goes to the log.
                    this.adminSeat = new JSONObject(result.text).getInt("sn");
                    String text = "NO." + String.valueOf(this.adminSeat) + " 玩家已经成为管理员";
                    ChatMessage message = new ChatMessage(text);
                    this.logMessages.add(message);
                    this.logAdapter.notifyDataSetChanged();
                    this.logListView.setSelection(this.logListView.getBottom());
                    return;
                }
                case 168: {
                    // Password change reply. res 1 stores the new password on roomInfo, marks it
                    // changed and updates an open password dialog; any other res shows the
                    // server's msg.
                    JSONObject object = new JSONObject(result.text);
                    if (object.getInt("res") == 1) {
                        this.roomInfo.setTitle(object.getString("pass"));
                        this.roomInfo.passwordChanged = true;
                        if (this.passwordDialog != null) {
                            this.passwordDialog.setPassword(this.roomInfo.getTitle());
                        }
                        return;
                    }
                    this.showShortToast(object.getString("msg"));
                    return;
                }
                case 169: {
                    // Only a failure (res 0) is reported; success shows nothing.
                    JSONObject object = new JSONObject(result.text);
                    if (object.getInt("res") == 0) {
                        this.showShortToast(object.getString("msg"));
                    }
                    return;
                }
                default:
                    // Codes not handled in this switch go to handleServerMessage.
                    this.handleServerMessage(result);
                    return;
            }
            // Room settings reply. res 1 copies tod and level onto client.roomInfo and sets its
            // password state; an empty pass string clears both the password flag and the title.
            JSONObject object = new JSONObject(result.text);
            if (object.getInt("res") == 1) {
                SeatPlayer room = this.client.roomInfo;
                room.setLevel(object.getInt("tod"));
                room.setBonus(object.getInt("level"));
                this.showShortToast("房间设定成功");
                if (!object.getString("pass").isEmpty()) {
                    room.setPass(true);
                    room.setTitle(object.getString("pass"));
                } else {
                    room.setPass(false);
                    room.setTitle(null);
                }
            } else {
                this.showShortToast(object.getString("msg"));
            }
        } catch (Exception e) {
            Log.e("OnlineGameActivity", e.getMessage(), e);
        }
    }

    /**
     * Returns true when no target list was given (count below 1) or when n is among the first
     * voteTargetCount targets. With targets [3, 5], seat 5 is found at i = 1 and gives true, while
     * seat 4 runs i up to 2 and gives false.
     */
    private boolean isVoteTarget(int n) {
        boolean found = true;
        if (this.voteTargetCount < 1) return found;
        int i = 0;
        while (true) {
            if (i >= this.voteTargetCount) {
                found = false;
                break;
            }

            if (this.voteTargets[i] == n) {
                break;
            }

            ++i;
        }

        return found;
    }

    /**
     * Checks run in order: own seat, then a removed seat (aliveFlags 1), then the target list.
     * Only a seat that passes all three stops the vote countdown and sends its number with code
     * 47. Every refusal leaves voteSent false, so the player can long-press again.
     */
    private void voteSeat(int n) {
        if (n == this.mySeat) {
            this.showShortToast(R.string.game_vote_fail1);
        } else if (this.aliveFlags[n - 1] == 1) {
            this.showShortToast(R.string.game_vote_fail2);
        } else {
            if (this.isVoteTarget(n)) {
                this.stopVoteTimer();
                this.voteSent = true;
                this.client.sendMessage(47, String.valueOf(n));
                this.showShortToast(R.string.game_vote_success);
                this.countdownText.setText(R.string.game_vote_success);
                return;
            }
            this.showShortToast(R.string.game_vote_fail3);
        }

        this.voteSent = false;
    }

    /**
     * Empties 1-based seat n and lowers seatedCount; numbers above 8 are ignored.
     */
    private void clearSeat(int n) {
        if (n <= 8) {
            this.seats[n - 1] = null;
            --this.seatedCount;
        }
    }

    /**
     * For a seated player, unmarks the seat, resets readyCountdown to room.readyTime and starts
     * the ready timer. With mySeat 0 it does nothing.
     */
    private void showReadyState() {
        if (this.mySeat > 0) {
            ((PlayerSeat) this.seatViews.get(this.mySeat - 1)).setMarked(false);
            this.readyCountdown = this.room.readyTime;
            this.statusText.setText(String.format(this.getString(R.string.game_ready), this.readyCountdown));
            this.startReadyTimer();
        }
    }

    /**
     * Enters speaking status with a full room.speakTime countdown. On this player's turn it hides
     * the role dialog and an open player menu, plays the sound and grants one speech through
     * canSpeak. On other turns it only names the speaking seat.
     */
    private void startSpeakPhase() {
        this.gameStatus = 2;
        this.speakCountdown = this.room.speakTime;
        if (this.speakerSeat == this.mySeat) {
            if (this.roleDialog != null) {
                this.roleDialog.hide();
            }

            if (this.playerMenu != null && this.playerMenu.isShowing()) {
                this.playerMenu.hide();
            }

            SoundManager.getInstance().playSound();
            this.canSpeak = true;
            this.showLongToast(R.string.game_speak_req);
            this.countdownText.setText(String.format(this.getString(R.string.game_speak_wait_me), this.speakCountdown));
        } else {
            this.countdownText.setText(String.format(this.getString(R.string.game_speak_wait_him), this.speakerSeat,
                    Integer.valueOf(this.speakCountdown)));
        }

        this.startSpeakTimer();
    }

    /**
     * Lowers the speak countdown by one. At 0 or below it stops the timer and shows the over text;
     * otherwise it redraws the seconds left, using either the own-turn or the other-seat text.
     * Packet handlers set the count to 0 before calling it to end a turn at once.
     */
    final void tickSpeakCountdown() {
        --this.speakCountdown;
        if (this.speakCountdown < 1) {
            this.stopSpeakTimer();
            this.countdownText.setText(R.string.game_speak_over);
            if (this.speakerSeat == this.mySeat) {}
        } else if (this.speakerSeat == this.mySeat) {
            this.countdownText.setText(String.format(this.getString(R.string.game_speak_wait_me), this.speakCountdown));
        } else {
            this.countdownText.setText(String.format(this.getString(R.string.game_speak_wait_him), this.speakerSeat,
                    Integer.valueOf(this.speakCountdown)));
        }
    }

    /**
     * Lowers the vote countdown by one. At 0 or below the timer stops and the done text shows; no
     * vote is sent on the player's behalf.
     */
    final void tickVoteCountdown() {
        --this.voteCountdown;
        if (this.voteCountdown < 1) {
            this.stopVoteTimer();
            this.countdownText.setText(R.string.game_vote_success);
        } else {
            this.countdownText.setText(String.format(this.getString(R.string.game_vote_req), this.voteCountdown));
        }
    }

    private void hideRoleDialog() {
        if (this.roleDialog != null && this.roleDialog.isShowing()) {
            this.roleDialog.hide();
        }
    }

    /**
     * Starts recording only during this player's turn and only when no recording is running. It
     * records raw AMR narrow-band audio from the microphone into a new temp file, resets the shown
     * time to 0.0, shows the record panel and ticks every 100 ms. If setup throws, the recorder is
     * released and recording stays false.
     */
    final void startRecord() {
        if (!this.canSpeak) {
            this.showShortToast(R.string.game_voice_limit);
        } else if (!this.recording) {
            Log.i("record", "startRecord");

            try {
                this.recorder = new MediaRecorder();
                this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                this.recorder.setOutputFormat(MediaRecorder.OutputFormat.RAW_AMR);
                this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                this.recordPath = this.createRecordPath();
                this.recorder.setOutputFile(this.recordPath);
                this.recorder.prepare();
                this.recorder.start();
                this.recordSeconds = 0.0F;
                this.updateRecordTime();
                this.recordPanel.setVisibility(View.VISIBLE);
                this.recordTimer = new Timer();
                this.recordTimer.schedule(new RecordTask(this), 100L, 100L);
                this.recording = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (this.recorder != null) {
                    this.recorder.release();
                    this.recorder = null;
                }
            }
        }
    }

    /**
     * Shows the recorded seconds with one decimal, for example "3.4".
     */
    private void updateRecordTime() {
        this.recordTimeText.setText(String.format("%.1f", Float.valueOf(this.recordSeconds)));
    }

    /**
     * Adds 0.1 s per 100 ms tick. Once the total passes 12 seconds, the recording is sent just as
     * if the button had been released.
     */
    final void tickRecord() {
        this.recordSeconds += 0.1F;
        this.updateRecordTime();
        if (this.recordSeconds > 12.0F) {
            this.stopRecordAndSend();
        }
    }

    /**
     * Creates the temp file recording writes into, named voice_s_ plus the current milliseconds,
     * and returns its path, or null on failure.
     */
    private String createRecordPath() {
        String result = null;

        try {
            File tmpFile = File.createTempFile(String.format("voice_s_%d",
                    Long.valueOf(Calendar.getInstance().getTimeInMillis())), ".amr");
            if (tmpFile == null) {
                this.showShortToast(R.string.voice_create_fail);
            } else {
                result = tmpFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Ends a running recording and releases the recorder and its tick timer. Recordings under 1.2
     * s, or with a missing or unreadable file, are refused with a toast. Otherwise the speak timer
     * stops, the file goes to the server for speakerSeat, and a held copy waits for the speech
     * reply.
     */
    final void stopRecordAndSend() {
        Log.i("record", "stopRecord");

        try {
            if (this.recording) {
                this.recording = false;
                this.recorder.stop();
                this.recorder.release();
                this.recorder = null;
                if (this.recordTimer != null) {
                    this.recordTimer.cancel();
                }

                this.recordTimer = null;
                this.recordPanel.setVisibility(View.GONE);
                if (this.recordSeconds < 1.2) {
                    this.showShortToast(R.string.voice_too_short);
                } else if (this.recordPath == null) {
                    this.showShortToast(R.string.voice_file_noexist);
                } else {
                    File file = new File(this.recordPath);
                    if (!file.exists() || !file.canRead()) {
                        this.showShortToast(R.string.voice_file_noexist);
                    } else {
                        this.stopSpeakTimer();
                        // Seconds are rounded up by adding 0.9 and truncating: about 4.2 s becomes
                        // 5, while exactly 3.0 s stays 3.
                        this.client.sendVoice(this.speakerSeat, this.recordPath, (int) (this.recordSeconds + 0.9F));
                        this.pendingVoice = new ChatMessage(this.speakerSeat, this.seats[this.speakerSeat - 1].level,
                                this.seats[this.speakerSeat - 1].image, this.recordPath, (int) (this.recordSeconds + 0.9F));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same teardown as stopRecordAndSend, but it discards the recording. It does nothing when not
     * recording, so onDestroy can call it in any state.
     */
    final void cancelRecord() {
        try {
            if (this.recording) {
                this.recording = false;
                this.recorder.stop();
                this.recorder.release();
                this.recorder = null;
                if (this.recordTimer != null) {
                    this.recordTimer.cancel();
                }

                this.recordTimer = null;
                this.recordPanel.setVisibility(View.GONE);
                this.showShortToast(R.string.voice_record_cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the ready Timer if one exists, cancels any earlier task, and schedules a new
     * VipOnlineDelayedMessageTask built with 10 every second after a one-second delay.
     */
    private void startReadyTimer() {
        if (this.readyTimer == null) {
            this.readyTimer = new Timer();
        }

        if (this.readyTask != null) {
            this.readyTask.cancel();
        }

        this.readyTask = new VipOnlineDelayedMessageTask(this, 10);
        this.readyTimer.schedule(this.readyTask, 1000L, 1000L);
    }

    /**
     * Cancels and nulls both the task and the Timer. A cancelled java.util.Timer cannot schedule
     * again, so the next start must create a new one.
     */
    private void stopReadyTimer() {
        if (this.readyTask != null) {
            this.readyTask.cancel();
            this.readyTask = null;
        }

        if (this.readyTimer != null) {
            this.readyTimer.cancel();
            this.readyTimer = null;
        }
    }

    /**
     * Same pattern as the ready timer, with a task built with 12.
     */
    private void startVoteTimer() {
        if (this.voteTimer == null) {
            this.voteTimer = new Timer();
        }

        if (this.voteTask != null) {
            this.voteTask.cancel();
        }

        this.voteTask = new VipOnlineDelayedMessageTask(this, 12);
        this.voteTimer.schedule(this.voteTask, 1000L, 1000L);
    }

    /**
     * Cancels and nulls the vote task and Timer so the next vote round starts from a new Timer.
     */
    private void stopVoteTimer() {
        if (this.voteTask != null) {
            this.voteTask.cancel();
            this.voteTask = null;
        }

        if (this.voteTimer != null) {
            this.voteTimer.cancel();
            this.voteTimer = null;
        }
    }

    /**
     * Same pattern as the ready timer, with a task built with 11; startSpeakPhase calls it for
     * every turn.
     */
    private void startSpeakTimer() {
        if (this.speakTimer == null) {
            this.speakTimer = new Timer();
        }

        if (this.speakTask != null) {
            this.speakTask.cancel();
        }

        this.speakTask = new VipOnlineDelayedMessageTask(this, 11);
        this.speakTimer.schedule(this.speakTask, 1000L, 1000L);
    }

    /**
     * Cancels and nulls the speak task and Timer; sent speeches, speech replies and a finished
     * countdown all call it.
     */
    private void stopSpeakTimer() {
        if (this.speakTask != null) {
            this.speakTask.cancel();
            this.speakTask = null;
        }

        if (this.speakTimer != null) {
            this.speakTimer.cancel();
            this.speakTimer = null;
        }
    }

    /**
     * A long press casts a vote, but only while voting and before a vote has been sent this round.
     */
    @Override
    public void onSeatLongPress(int position) {
        if (this.gameStatus == 3 && !this.voteSent) this.voteSeat(position);
    }

    /**
     * Sends gift id from this player to the selected seat's uid with code 80, adding the quoted
     * message when one is given. A pending entry waits for the gift reply. selectedSeat must name
     * an occupied seat.
     */
    @Override
    public void onGiftPicked(int id, String points) {
        if (points == null) {
            this.client.sendMessage(80, String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d}", Integer.valueOf(this.selfPlayer.uid),
                    Integer.valueOf(this.seats[this.selectedSeat - 1].uid), Integer.valueOf(id)));
        } else {
            this.client.sendMessage(80, String.format("{\"suid\":%d,\"duid\":%d,\"gid\":%d,\"msg\":%s}", Integer.valueOf(this.selfPlayer.uid),
                    Integer.valueOf(this.seats[this.selectedSeat - 1].uid), Integer.valueOf(id), JSONObject.quote(points)));
        }

        this.pendingPrivate = new ListEntry(this.selfPlayer.image, this.seats[this.selectedSeat - 1].image, id, points);
    }

    /**
     * The menu and its single black-list option are built on first use; each call then stores the
     * entry's uid, title and avatar for addToBlacklist and retitles the menu.
     */
    public void showChatMenu(ListEntry entry) {
        if (this.chatMenu == null) {
            this.chatMenu = new ChoiceMenuDialog(this);
            this.chatMenu.setListener(new VipOnlineCallbackListener(this));
            this.chatMenu.setTitleAndOptions(entry.title, new String[]{getString(R.string.game_add_to_blacklist)});
        }
        this.menuUid = entry.uid;
        this.menuNick = entry.title;
        this.menuAvatar = entry.avatar;
        this.chatMenu.setTitle(this.menuNick);
        this.chatMenu.show();
    }

    /**
     * During voting, a tap is refused in favour of long press. Otherwise an occupied seat opens
     * the player menu, built once with the btn_guanzhu, btn_gift and btn_kick buttons and refilled
     * with that player's info, stats and gifts on each open.
     */
    @Override
    public void onSeatClick(int seat) {
        if (this.gameStatus == 3) {
            this.showShortToast(R.string.game_vote_fail4);
        } else if (seat >= 1 && seat <= this.seatCount) {
            if (this.seats[seat - 1] != null) {
                this.selectedSeat = seat;
                if (this.playerMenu == null) {
                    this.playerMenu = new PlayerInfoDialog(this);
                    this.playerMenu.showButtons(R.string.btn_guanzhu, R.string.btn_gift, R.string.btn_kick, new PlayerMenuListener(this));
                }
                PlayerInGame player = this.seats[seat - 1];
                this.playerMenu.setPlayerInfo(player.uid, player.vip, player.image, player.nick, player.sex,
                        player.loc, player.desc);
                this.playerMenu.setRoundStats(player.level, player.gold, player.gr, player.credit, player.cr);
                this.playerMenu.setRoleStats(player.peopleWin, player.peopleCount, player.spyWin, player.spyCount,
                        player.blankWin, player.blankCount);
                this.playerMenu.setCards(player.gifts);
                this.playerMenu.show();
            }
        } else {
            this.showShortToast(R.string.get_userinfo_fail);
        }
    }

    public void sendChat(String text) {
        if (text != null && text.length() >= 1) {
            this.inputEdit.clearFocus();
            this.inputEdit.setText(null);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
            if (this.canSpeak) {
                this.canSpeak = false;
                this.client.sendMessage(44, "{\"sn\":" + this.mySeat + ",\"msg\":" + JSONObject.quote(text) + "}");
                this.stopSpeakTimer();
                this.pendingVoice = new ChatMessage(this.mySeat, this.seats[this.mySeat - 1].level,
                        this.seats[this.mySeat - 1].image, text);
            } else {
                Date date = new Date();
                // A lastChatTime still in the future blocks table, whisper and world chat alike,
                // though only table chat moves it forward.
                if (this.lastChatTime != null && this.lastChatTime.after(date)) {
                    this.showShortToast(R.string.game_chat_time_limit);
                } else {
                    // A prefix needs at least one character after it, hence length above 3; the
                    // bare text "@r " goes out as table chat.
                    if (text.length() > 3) {
                        if (text.startsWith("@r ")) {
                            if (this.whisperTargetUid < 1) {
                                this.showShortToast(R.string.game_friend_no_exist);
                                return;
                            }
                            // The whisper is kept in whisperMessage for the reply handler to
                            // store, and is echoed at once in the chat pane without a black-list
                            // check.
                            String whisper = text.substring(3);
                            this.whisperMessage = new PrivateMessage();
                            this.whisperMessage.setType(this.whisperTargetUid);
                            this.whisperMessage.setRoomName(whisper);
                            this.whisperMessage.setTime(0);
                            this.whisperMessage.setVip(true);
                            this.whisperMessage.setFull(false);
                            this.whisperMessage.setRoleConfig(null);
                            GameClient.getInstance().sendMessage(110,
                                    String.format("{\"suid\":%d,\"duid\":%d,\"nick\":%s,\"avatar\":%s,\"msg\":%s}",
                                    Integer.valueOf(this.selfPlayer.uid), Integer.valueOf(this.whisperTargetUid),
                                    JSONObject.quote(this.selfPlayer.nick), JSONObject.quote(this.selfPlayer.image),
                                    JSONObject.quote(whisper)));
                            ListEntry entry = new ListEntry(0, this.selfPlayer.uid, 0, this.selfPlayer.image,
                                    getString(R.string.game_friend_msg_pre) + this.selfPlayer.nick, whisper, false);
                            this.chatList.add(entry);
                            this.chatAdapter.notifyDataSetChanged();
                            this.chatListView.setSelection(this.chatListView.getBottom());
                            return;
                        } else if (text.startsWith("@@ ")) {
                            String broadcast = text.substring(3);
                            GameClient.getInstance().sendMessage(140, broadcast);
                            ListEntry entry = new ListEntry(0, this.selfPlayer.uid, 0, this.selfPlayer.image,
                                    getString(R.string.game_world_msg_pre) + this.selfPlayer.nick, broadcast, false);
                            this.chatList.add(entry);
                            this.chatAdapter.notifyDataSetChanged();
                            this.chatListView.setSelection(this.chatListView.getBottom());
                            return;
                        }
                    }
                    // Table chat needs at least one other seated player, that is seatedCount of 2
                    // or more.
                    if (this.seatedCount < 2) {
                        this.showShortToast(R.string.game_chat_no_player);
                    } else {
                        this.client.sendMessage(52, "{\"sn\":" + this.mySeat + ",\"msg\":" + JSONObject.quote(text) + "}");
                        ListEntry entry = new ListEntry(this.mySeat, this.seats[this.mySeat - 1].uid,
                                this.seats[this.mySeat - 1].level, this.seats[this.mySeat - 1].image,
                                this.seats[this.mySeat - 1].nick, text, false);
                        this.chatList.add(entry);
                        this.chatAdapter.notifyDataSetChanged();
                        this.chatListView.setSelection(this.chatListView.getBottom());
                        // players may send another table message after six seconds
                        date.setTime(date.getTime() + 6000L);
                        this.lastChatTime = date;
                    }
                }
            }
        } else {
            this.showShortToast(R.string.game_chat_length_limit);
        }
    }

    /**
     * Stores the player last chosen in the chat menu; black-listed uids are then skipped by the
     * table chat and world broadcast handlers.
     */
    public void addToBlacklist() {
        BlackList.getInstance().add(this.menuUid, this.menuNick, this.menuAvatar);
    }

    /**
     * With readyTime 3 the label first reads 3, the next ticks show 2, 1 and 0, and the fourth
     * tick calls onReadyButtonClicked, which toggles the ready state.
     */
    public void tickReadyCountdown() {
        if (this.readyCountdown < 1) {
            this.onReadyButtonClicked(null);
        } else {
            --this.readyCountdown;
            this.statusText.setText(String.format(this.getString(R.string.game_ready), this.readyCountdown));
        }
    }

    /**
     * Sends command 35, the same command a confirmed back press sends.
     */
    public void onActionBack(View v) {
        this.client.sendCommand(35);
    }

    /**
     * Back works only between games and needs two presses within 1.5 s: the first shows a warning
     * and sets backPressCount to 1. During a game, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (this.gameStatus == 0) {
            if (this.backPressCount == 0) {
                this.showShortToast(R.string.back_button_forbid);
                this.backPressCount = 1;
                // 1.5秒后恢复
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        backPressCount = 0;
                    }
                }, 1500L);
            } else {
                this.client.sendCommand(35);
            }
        }
    }

    /**
     * In text mode with typed text, the button sends the text instead of switching. With an empty
     * field it switches to voice only during this player's turn. In voice mode it always returns
     * to the text field.
     */
    public void onChatModeChangeClicked(View button) {
        if (!this.chatMode) {
            String text = this.inputEdit.getText().toString();
            if (text != null && text.length() > 0) {
                // 发送当前文本框的数据
                this.onSendChatMessage(button);
                this.chatModeButton.setBackgroundResource(R.drawable.input_voice);
            } else {
                if (this.canSpeak) {
                    // 切换至语音录入状态
                    this.chatMode = true;
                    if (this.inputEdit.getVisibility() == View.VISIBLE) this.inputEdit.setVisibility(View.GONE);
                    this.chatModeButton.setBackgroundResource(R.drawable.input_text);
                    if (this.voiceButton.getVisibility() == View.GONE) this.voiceButton.setVisibility(View.VISIBLE);
                } else {
                    // 不能录入
                    this.showShortToast(R.string.game_voice_limit);
                }
            }
        } else {
            // 切换至键盘输入状态
            this.chatMode = false;
            this.chatModeButton.setBackgroundResource(R.drawable.input_voice);
            this.voiceButton.setVisibility(View.GONE);
            this.inputEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the screen from the shared GameClient: a seat column sized to the display, per-seat
     * arrays of 8 entries, seats filled from a one-shot desk snapshot or requested with command
     * 33, then adapters, listeners and the ready countdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_viponline_game);
        this.loadBackground((ImageView) this.findViewById(R.id.main_bg_imageview));
        this.backPressCount = 0;
        this.client = GameClient.getInstance();
        this.roomInfo = this.client.roomInfo;
        this.seatCount = this.client.currentRoom.deskPlayer;
        this.seatContainer = (LinearLayout) this.findViewById(R.id.olgame_userlist);
        this.logListView = (ListView) this.findViewById(R.id.olgame_syslist);
        this.chatListView = (ListView) this.findViewById(R.id.olgame_chatlist);
        this.roomInfoText = (TextView) this.findViewById(R.id.olgame_button_back);
        this.roomInfoText.setText(String.format(this.getString(R.string.game_ret_string), this.client.deskId));
        this.countdownText = (TextView) this.findViewById(R.id.olgame_status);
        this.inputEdit = (EditText) this.findViewById(R.id.olgame_chat_input);
        this.chatModeButton = (Button) this.findViewById(R.id.olgame_chat_mode);
        this.statusText = (TextView) this.findViewById(R.id.olgame_ready);
        this.wordText = (TextView) this.findViewById(R.id.olgame_identity);
        this.voiceButton = (Button) this.findViewById(R.id.olgame_chat_voice);
        this.recordPanel = (LinearLayout) this.findViewById(R.id.voice_notice_view);
        this.recordTimeText = (TextView) this.findViewById(R.id.voice_notice_time);
        this.chatMode = true;
        this.seatSize = 0;
        this.selectedSeat = 0;
        this.inputState = 0;
        this.inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        DisplayMetrics pixels = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(pixels);
        // Each seat square gets an equal share of the display height less 100 dp, minus a 4 dp
        // margin. If dpToPx gave 300 and 12 on a 1920-pixel-tall screen with 6 seats, seatSize
        // would be 1620 / 6 - 12 = 258, and the column 270 wide.
        int h = pixels.heightPixels - SpyApplication.getInstance().dpToPx(100);

        // All state below, arrays and adapters included, is set up only when the seat count is at
        // least 1.
        if (this.seatCount >= 1) {
            int margin = SpyApplication.getInstance().dpToPx(4);
            this.seatSize = h / this.seatCount - margin;
            ViewGroup.LayoutParams params = this.seatContainer.getLayoutParams();
            params.width = margin + this.seatSize;
            this.seatContainer.setLayoutParams(params);

            this.recording = false;
            this.unusedSeconds = 0.0F;
            this.pendingVoice = null;
            this.recordTimer = null;
            this.canSpeak = false;
            this.mySeat = 0;
            this.readyTimer = null;
            this.gameStatus = 0;
            this.speakTimer = null;
            this.speakCountdown = 0;
            this.voteTimer = null;
            this.voteCountdown = 0;
            this.seatedCount = 0;
            this.selfPlayer = this.client.selfPlayer;
            this.room = this.client.currentRoom;
            // Arrays stay at 8 entries whatever the seat count, so seat numbers 1 to 8 index them
            // directly.
            this.seats = new PlayerInGame[8];
            this.lastSeats = new PlayerInGame[8];
            this.readyFlags = new boolean[8];
            this.aliveFlags = new int[8];
            this.roles = new int[8];
            this.muteFlags = new boolean[8];
            this.voteTargets = new int[8];
            this.voteTargetCount = 0;

            for (int i = 0; i < 8; ++i) {
                this.seats[i] = null;
                this.lastSeats[i] = null;
                this.readyFlags[i] = false;
                this.aliveFlags[i] = 0;
                // Every seat starts with muteFlags true, the present state that the game-over
                // sweep leaves alone.
                this.muteFlags[i] = true;
                this.roles[i] = 0;
                this.voteTargets[i] = 0;
            }

            // The handler built here is handed to the client in onResume, not at this point.
            this.messageHandler = new GameMessageListener(this);
            // extraData is cleared as soon as it is read. Without it, command 33 asks the server
            // for the desk instead.
            if (this.client.extraData != null) {
                try {
                    JSONObject deskInfo = this.client.extraData;
                    this.client.extraData = null;
                    // This snapshot fills only seats and ready flags; seatedCount is counted in
                    // the seat view loop below.
                    int self = deskInfo.getInt("sn");
                    this.client.selfPlayer.sn = self;
                    this.seats[self - 1] = this.client.selfPlayer;
                    this.selfPlayer = this.client.selfPlayer;
                    this.mySeat = self;
                    if (deskInfo.has("players")) {
                        JSONArray players = deskInfo.getJSONArray("players");
                        if (players != null) {
                            for (int j = 0; j < players.length(); ++j) {
                                JSONObject playerInfo = players.getJSONObject(j);
                                if (playerInfo.getInt("sn") != self) {
                                    PlayerInGame p = new PlayerInGame();
                                    p.parseJson(playerInfo);
                                    int ready = playerInfo.getInt("ready");
                                    this.seats[p.sn - 1] = p;
                                    this.readyFlags[p.sn - 1] = ready == 1;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("online", e.getMessage(), e);
                }
            } else {
                this.client.sendCommand(33);
            }
            this.seatViews = new ArrayList<>(this.seatCount);

            // One inflated seat view per desk seat, square, with a 3 px top margin. Occupied seats
            // are drawn, marked by readiness and counted here.
            for (int i = 0; i < this.seatCount; ++i) {
                RelativeLayout seatView = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.view_online_player, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.seatSize, this.seatSize);
                lp.setMargins(0, 3, 0, 0);
                seatView.setLayoutParams(lp);

                PlayerSeat seat = new PlayerSeat(seatView, i);
                seat.setListener(this);
                if (this.seats[i] != null) {
                    PlayerInGame player = this.seats[i];
                    seat.update(player.sn, player.vip, player.level, player.image);
                    seat.setMarked(this.readyFlags[i]);
                    ++this.seatedCount;
                }

                this.seatViews.add(seat);
                this.seatContainer.addView(seatView);
            }

            this.chatList = new ArrayList<>();
            this.logMessages = new ArrayList<>();
            this.logAdapter = new VipOnlineListAdapter(this);
            this.logListView.setAdapter(this.logAdapter);
            this.logListView.setOnItemClickListener(new VipOnlineItemClickListener(this));
            this.chatAdapter = new VipAvatarListAdapter(this);
            this.chatListView.setAdapter(this.chatAdapter);
            this.chatListView.setOnItemLongClickListener(new VipAvatarLongClickListener(this));
            this.voiceButton.setOnTouchListener(new VipOnlineTouchListener(this));
            // Starts the ready countdown only when the snapshot already placed this player in a
            // seat.
            this.showReadyState();
        }
    }

    @Override
    protected void onDestroy() {
        // Every dialog that was created is dismissed before the window goes away.
        if (this.resultDialog != null) this.resultDialog.dismiss();
        if (this.playerMenu != null) this.playerMenu.dismiss();
        if (this.roleDialog != null) this.roleDialog.dismiss();
        if (this.giftDialog != null) this.giftDialog.dismiss();
        if (this.passwordDialog != null) this.passwordDialog.dismiss();
        if (this.roomSetDialog != null) this.roomSetDialog.dismiss();
        if (this.chatMenu != null) this.chatMenu.dismiss();
        // A closed game screen stops its countdowns, so none answers for the next desk, and cancels a
        // recording, which frees the microphone.
        this.stopReadyTimer();
        this.stopVoteTimer();
        this.stopSpeakTimer();
        this.cancelRecord();
        super.onDestroy();
    }

    /**
     * Toggles this player's ready state locally and on the server. Command 50 cancels readiness
     * and restarts the countdown; command 49 readies, stops the countdown and marks the seat. A
     * player without a valid seat only gets a toast. The ready countdown also calls it with a null
     * view.
     */
    public void onReadyButtonClicked(View button) {
        if (this.mySeat >= 1 && this.mySeat <= this.seatCount) {
            if (this.readyFlags[this.mySeat - 1]) {
                // 已经准备，取消准备
                this.client.sendCommand(50);
                this.readyFlags[this.mySeat - 1] = false;
                this.showReadyState();
            } else {
                // 没有准备，发送准备消息
                this.client.sendCommand(49);
                this.stopReadyTimer();
                ((PlayerSeat) this.seatViews.get(this.mySeat - 1)).setMarked(true);
                this.readyFlags[this.mySeat - 1] = true;
                this.statusText.setText(R.string.game_unready);
            }
        } else {
            // 旁观者
            this.showShortToast(R.string.game_user_info_null);
        }
    }

    /**
     * Re-registers this screen's handler with the shared client on every resume, and closes the
     * screen when the client reports it is not ready.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.client.setHandler(this.messageHandler);
        if (this.client.isReady()) {

        } else {
            // 已经和服务器断开
            this.finish();
        }
    }

    /**
     * Checks the text field: empty text and text over 140 characters are refused, and line breaks
     * become spaces. The text reaches sendChat only in keyboard mode (chatMode false).
     */
    public void onSendChatMessage(View button) {
        try {
            if (this.inputEdit.getText() == null || this.inputEdit.getText().toString() == null) {
                this.showShortToast(R.string.game_chat_length_limit);
                return;
            }
            String text = this.inputEdit.getText().toString();
            if (text == null || text.isEmpty()) {
                this.showShortToast(R.string.game_chat_length_limit);
                return;
            }
            if (text.length() > 140) {
                this.showShortToast(R.string.game_chat_length_limit2);
            } else {
                text = text.replace('\n', ' ').replace('\r', ' ');
                if (!this.chatMode)
                    this.sendChat(text);
            }
        } catch (Exception e) {
            Log.e("onSendChatMessage", e.toString(), e);
        }
    }

    /**
     * Opens the room settings menu, built once with three vip_set_action options whose choices
     * RoomSetListener handles.
     */
    public void onVIPRoomSet(View button) {
        if (this.roomSetDialog == null) {
            this.roomSetDialog = new ChoiceMenuDialog(this);
            String[] opts = {this.getString(R.string.vip_set_action1), this.getString(R.string.vip_set_action2), this.getString(R.string.vip_set_action3)};
            this.roomSetDialog.setTitleAndOptions(this.getString(R.string.vip_set_title), opts);
            this.roomSetDialog.setListener(new RoomSetListener(this));
        }
        this.roomSetDialog.show();
    }

}
