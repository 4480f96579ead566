/*
 * Keeps one connection to the game server and the lobby state the screens read: session, login
 * flag, user data, rooms, and the current room and desk. connect starts ConnectTask on a new
 * thread, setSession stores the session that arrives, and handlePacket then drives the login: code
 * 1 checks the required version and sends the signed token, and code 3 loads the welcome data
 * through handleWelcome. Results are posted to the Android Handler as what 1 when a session is
 * set, 2 when it is gone, 3 for a packet, 5 after login and 6 on an error. Other packets wait in
 * pendingMessages until a handler is set, and disconnect and resetSession end the session and
 * clear the login flag.
 */
package com.i428.sylefen.core.client;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.i428.sylefen.model.GameRoom;
import com.i428.sylefen.model.LocalUserData;
import com.i428.sylefen.model.Packet;
import com.i428.sylefen.model.PlayerInGame;
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.net.CryptoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.mina.core.session.IoSession;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameClient
{
    private static GameClient instance;
    /**
     * Package-private so ConnectTask can post a failure to it; while it is null, login results are
     * dropped and ordinary packets are queued instead.
     */
    Handler                   handler;
    public GameRoom           currentRoom;
    public JSONObject         extraData;
    public UserInfo           chatTarget;
    public int                deskId;
    public LocalUserData      userInfo;
    public PlayerInGame       selfPlayer;
    /**
     * True only from a completed handleWelcome until the next connect, disconnect or resetSession;
     * isReady requires it.
     */
    boolean                   loggedIn;
    /**
     * Packets that arrived while no handler was set, kept in arrival order until setHandler posts
     * and clears them.
     */
    List                      pendingMessages;
    /**
     * Taken from the code 1 packet's "rand" field and signed into the login request, so it must be
     * stored before requestVerification runs.
     */
    public int                rand;
    private Random            random;
    public SeatPlayer         roomInfo;
    public int                roomId;
    List                      rooms;
    IoSession                 session;
    public int                gameType;
    public JSONObject         userData;
    public String             welcomeMessage;

    /**
     * selfPlayer starts as a copy of the stored local user and is copied again whenever a welcome
     * carries "user".
     */
    public GameClient()
    {
        this.session = null;
        this.rooms = new ArrayList();
        this.currentRoom = null;
        this.userInfo = LocalUserData.getInstance();
        (this.selfPlayer = new PlayerInGame()).copyFrom(this.userInfo);
        this.pendingMessages = new ArrayList();
        this.loggedIn = false;
        this.session = null;
        this.random = new Random();
    }

    /**
     * Synchronized, so concurrent first calls still create a single client.
     */
    public static synchronized GameClient getInstance()
    {
        if (GameClient.instance == null)
        {
            GameClient.instance = new GameClient();
        }
        return GameClient.instance;
    }

    // Sends the signed token login; returns an error text if not connected.
    private String requestVerification()
    {
        String s = null;
        if (this.session == null || !this.session.isConnected())
        {
            s = "\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5.";
        }
        else
        {
            // Sends code 2 with type 10, the stored token, and a sign that is the SHA-1 of rand,
            // token, 10 and authKey joined as text; for example rand 7, token "t" and key "k" sign
            // "7t10k". handlePacket treats code 3 as the answer.
            this.sendMessage(2, String.format("{\"type\":%d,\"token\":\"%s\",\"sign\":\"%s\"}", 10, this.userInfo.authToken, CryptoUtils.sha1(String.format("%d%s%d%s", this.rand, this.userInfo.authToken, 10, this.userInfo.authKey))));
        }
        return s;
    }

    public String handleWelcome(final String s)
    {
        try
        {
            final JSONObject json = new JSONObject(s);
            if (json.has("user"))
            {
                this.userInfo.loadUserInfo(json.getJSONObject("user").toString(), true);
                this.selfPlayer.copyFrom(this.userInfo);
            }
            if (json.has("wel"))
            {
                this.welcomeMessage = json.getString("wel");
            }
            // A welcome without "wel" keeps the previous message; the default text is used only
            // when none was ever set.
            if (this.welcomeMessage == null)
            {
                this.welcomeMessage = "\u6b22\u8fce\u60a8\u767b\u5f55\u6e38\u620f,\u8bf7\u70b9\u51fb\u623f\u95f4\u8fdb\u5165\u6e38\u620f.";
            }
            // Room and desk are reset to 0 and "roomid" is read before loadRooms runs, because
            // loadRooms picks currentRoom only for a roomId above 0; a welcome without "roomid"
            // therefore selects no new current room.
            this.deskId = (this.roomId = 0);
            if (json.has("roomid"))
            {
                this.roomId = json.getInt("roomid");
            }
            if (json.has("deskid"))
            {
                this.deskId = json.getInt("deskid");
            }
            if (json.has("rooms"))
            {
                this.loadRooms(json.getJSONArray("rooms"));
            }
            // loggedIn is set only when parsing completes; a parse error is logged and returned as
            // the error text, and null means success.
            this.loggedIn = true;
        }
        catch (Exception ex)
        {
            Log.e("OlGame", String.valueOf(ex));
            return String.valueOf(ex);
        }
        return null;
    }

    public void selectRoom(final int n)
    {
        // When no room has that id, currentRoom keeps its previous value.
        for (final GameRoom currentRoom : (List<GameRoom>)this.rooms)
        {
            if (currentRoom.roomId == n)
            {
                this.currentRoom = currentRoom;
                break;
            }
        }
    }

    // Setting a handler delivers the packets queued while none was set.
    public void setHandler(final Handler handler)
    {
        if (handler == null)
        {
            this.handler = null;
        }
        else
        {
            this.handler = handler;
            // Queued packets are posted as what 3 in arrival order, just as handlePacket would
            // have posted them, and the queue is then emptied so none is sent twice.
            if (this.pendingMessages.size() > 0)
            {
                for (final Packet packet : (List<Packet>)this.pendingMessages)
                {
                    final Message message = new Message();
                    message.what = 3;
                    message.obj = packet;
                    this.handler.sendMessage(message);
                }
                this.pendingMessages.clear();
            }
        }
    }

    public void queueMessage(final Packet packet)
    {
        // Null packets are not queued.
        if (packet != null)
        {
            this.pendingMessages.add(packet);
        }
    }

    public void setSession(final IoSession session)
    {
        // Posts what 1 but leaves loggedIn unchanged; login completes only after the code 1 and
        // code 3 packets.
        this.session = session;
        if (this.handler != null)
        {
            this.handler.sendEmptyMessage(1);
        }
    }

    public void loadRooms(final JSONArray jsonArray)
    {
        if (jsonArray != null)
        {
            // The list is cleared before parsing, so a malformed entry leaves only the rooms
            // before it; a null array leaves the list untouched.
            this.rooms.clear();
            int i = 0;
            try
            {
                while (i < jsonArray.length())
                {
                    final GameRoom gameRoom = new GameRoom();
                    gameRoom.updateRoom(jsonArray.getJSONObject(i));
                    // Picks the new object for the remembered roomId; when roomId is 0 or not in
                    // the array, currentRoom is left as it was.
                    if (this.roomId > 0 && gameRoom.roomId == this.roomId)
                    {
                        this.currentRoom = gameRoom;
                    }
                    this.rooms.add(gameRoom);
                    ++i;
                }
            }
            catch (Exception ex)
            {
                Log.e("OlGame", ex.getMessage());
            }
        }
    }

    // S:4 {"room","desk"} names the desk the user sits at; the desk screens and games read them.
    public void loadDesk(final Packet packet)
    {
        try
        {
            final JSONObject json = new JSONObject(packet.text);
            // A packet with "room" but no "desk" updates roomId and keeps the old deskId, because
            // the exception stops the method after the first read.
            this.roomId = json.getInt("room");
            this.deskId = json.getInt("desk");
        }
        catch (Exception ex)
        {
            Log.e("OlGame", ex.toString());
        }
    }

    public void setExtraData(final JSONObject extraData)
    {
        this.extraData = extraData;
    }

    public boolean sendMessage(final int n, final String text)
    {
        Log.i("send", "msg: " + n);
        boolean b;
        // Returns false without queuing when not connected; true means only that the packet was
        // handed to the session's asynchronous write, not that it arrived.
        if (this.session != null && this.session.isConnected())
        {
            this.session.write(new Packet(n, text));
            b = true;
        }
        else
        {
            b = false;
        }
        return b;
    }

    // Voice packet payload: two header bytes followed by the file contents.
    public boolean sendVoice(final int n, final String pathname, final int n2)
    {
        boolean b;
        try
        {
            final File file = new File(pathname);
            // A missing, unreadable or empty file returns false without sending, and any exception
            // while reading or writing also returns false.
            if (file.exists() && file.canRead() && file.length() > 0L)
            {
                // The payload is n, then n2, then the file, and length + 2 bytes are sent, so a
                // 1000-byte file gives a 1002-byte code 43 packet.
                final byte[] array = new byte[(int)file.length() + 6];
                array[0] = (byte)n;
                array[1] = (byte)n2;
                final FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(array, 2, (int)file.length());
                fileInputStream.close();
                this.session.write(new Packet(43, array, 0, (int)file.length() + 2));
                b = true;
            }
            else
            {
                b = false;
            }
        }
        catch (Exception ex)
        {
            Log.e("sendVoiceAction", ex.getMessage());
            b = false;
        }
        return b;
    }

    public boolean connect(final String s, final int n)
    {
        // While a session is connected the call does nothing and still returns true; otherwise
        // loggedIn is cleared and the attempt runs on a new thread, whose failure comes back from
        // ConnectTask as what 6.
        if (this.session == null || !this.session.isConnected())
        {
            this.loggedIn = false;
            new Thread(new ConnectTask(this, s, n)).start();
        }
        return true;
    }

    public String getRoomName(final int n)
    {
        // Returns null both for an empty list and for an id that is not found; getRoom searches
        // the same way.
        if (this.rooms != null && this.rooms.size() > 0)
        {
            for (final GameRoom gameRoom : (List<GameRoom>)this.rooms)
            {
                if (gameRoom.roomId == n)
                {
                    return gameRoom.name;
                }
            }
            return null;
        }
        return null;
    }

    public void handlePacket(final Packet packet)
    {
        if (packet != null)
        {
            try
            {
                // Code 1 starts the login; "android_ver" and "rand" are both read first, so a
                // packet missing either one throws and is dropped by the catch below.
                if (packet.code == 1)
                {
                    final JSONObject json = new JSONObject(packet.text);
                    final String minVersion = json.getString("android_ver");
                    final int serverRand = json.getInt("rand");
                    // Compared part by part as numbers: a required version above "4.3", such as
                    // "4.4" or "4.10", reports an error and disconnects.
                    if (isNewer(minVersion, "4.3"))
                    {
                        final Message message = new Message();
                        message.what = 6;
                        message.obj = "\u60a8\u7684\u5e94\u7528\u7248\u672c\u592a\u4f4e,\u8bf7\u5230update.example\u66f4\u65b0\u5230"
                                + minVersion + "\u7248\u672c\u4ee5\u4e0a";
                        if (this.handler != null)
                        {
                            this.handler.sendMessage(message);
                        }
                        this.disconnect();
                    }
                    else
                    {
                        // rand is stored before requestVerification because the sign is computed
                        // from it.
                        this.rand = serverRand;
                        if (!this.userInfo.isAuthExpired())
                        {
                            this.requestVerification();
                        }
                        else
                        {
                            final Message message = new Message();
                            message.what = 6;
                            message.obj = "\u8ba4\u8bc1\u4fe1\u606f\u8fc7\u671f,\u8bf7\u91cd\u65b0\u767b\u5f55.";
                            // The expired credentials are cleared, then what 6 carries the error
                            // text and the session is closed.
                            this.userInfo.clearAuth();
                            if (this.handler != null)
                            {
                                this.handler.sendMessage(message);
                            }
                            this.disconnect();
                        }
                    }
                }
                else if (packet.code == 3)
                {
                    final JSONObject json = new JSONObject(packet.text);
                    String error;
                    // res 1 means the welcome data is in this same text; any other res takes the
                    // server's "msg" as the error, and a reply with neither res 1 nor "msg" throws
                    // and posts nothing.
                    if (json.getInt("res") == 1)
                    {
                        error = this.handleWelcome(packet.text);
                    }
                    else
                    {
                        error = json.getString("msg");
                    }
                    // A non-null error, from the server or from parsing the welcome, clears the
                    // stored credentials, posts what 6 and disconnects; null posts what 5.
                    if (error != null)
                    {
                        final Message message = new Message();
                        this.userInfo.clearAuth();
                        message.what = 6;
                        message.obj = error;
                        if (this.handler != null)
                        {
                            this.handler.sendMessage(message);
                        }
                        this.disconnect();
                    }
                    else if (this.handler != null)
                    {
                        this.handler.sendEmptyMessage(5);
                    }
                }
                else if (this.handler != null)
                {
                    // Every other code goes to the handler as what 3 carrying the packet, or waits
                    // in pendingMessages until setHandler.
                    final Message message = new Message();
                    message.what = 3;
                    message.obj = packet;
                    this.handler.sendMessage(message);
                }
                else
                {
                    this.queueMessage(packet);
                }
            }
            catch (Exception ex)
            {
                // A malformed packet is only printed and dropped, and no message reaches the
                // handler.
                ex.printStackTrace();
            }
        }
    }

    // True when dotted version a is above b; a part's non-digits are dropped and a missing part is 0.
    private static boolean isNewer(final String a, final String b)
    {
        // For example, "4.3.1" against "4.3": the parts 4 and 3 match, then 1 > 0 gives true,
        // while "4.3.0" gives false; the "0" prefix lets a part with no digits parse as 0 instead
        // of throwing.
        final String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); ++i)
        {
            final int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0;
            final int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
            if (p != q)
            {
                return p > q;
            }
        }
        return false;
    }

    public void updateRoomCounts(final JSONArray jsonArray)
    {
        // Each {"rid","num"} entry sets curNum on the room with that id; ids not in rooms are
        // skipped, and a malformed entry stops the loop but keeps the earlier updates.
        if (jsonArray != null)
        {
            int i = 0;
            try
            {
                while (i < jsonArray.length())
                {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final int rid = jsonObject.getInt("rid");
                    final int num = jsonObject.getInt("num");
                    final Iterator<GameRoom> iterator = this.rooms.iterator();
                    while (iterator.hasNext())
                    {
                        final GameRoom gameRoom = iterator.next();
                        if (gameRoom.roomId == rid)
                        {
                            gameRoom.curNum = num;
                            break;
                        }
                    }
                    ++i;
                }
            }
            catch (Exception ex)
            {
                Log.e("OlGame", ex.getMessage());
            }
        }
    }

    public boolean isReady()
    {
        // All three must hold: a session object, an open connection and a completed welcome.
        return this.session != null && this.session.isConnected() && this.loggedIn;
    }

    public GameRoom getRoom(final int n)
    {
        if (this.rooms != null && this.rooms.size() > 0)
        {
            for (final GameRoom gameRoom : (List<GameRoom>)this.rooms)
            {
                if (gameRoom.roomId == n)
                {
                    return gameRoom;
                }
            }
            return null;
        }
        return null;
    }

    public void disconnect()
    {
        // close(true) closes at once without flushing queued writes; the field is then nulled, so
        // a later resetSession call with this session passes its check and posts what 2.
        if (this.session != null && this.session.isConnected())
        {
            this.session.close(true);
            this.session = null;
        }
        // loggedIn is cleared even when no session was open.
        this.loggedIn = false;
    }

    public void resetSession(final IoSession closed)
    {
        // Drops the reference without closing it, and reports what 2; a session closed after a newer
        // one took its place changes nothing.
        if (this.session != null && this.session != closed)
        {
            return;
        }
        this.session = null;
        this.loggedIn = false;
        if (this.handler != null)
        {
            this.handler.sendEmptyMessage(2);
        }
    }

    public boolean sendCommand(final int n)
    {
        boolean b;
        if (this.session != null && this.session.isConnected())
        {
            // Sends a packet with no text body and returns false when not connected.
            this.session.write(new Packet(n, null));
            b = true;
        }
        else
        {
            b = false;
        }
        return b;
    }

    public List getRooms()
    {
        // Returns the field itself, so callers see loadRooms clear and refill it.
        return this.rooms;
    }
}
