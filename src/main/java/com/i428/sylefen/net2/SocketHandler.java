/*
 * Connects MINA session events to the GameClient singleton. An opened session is handed over
 * through setSession and a closed one through resetSession. Each decoded Packet goes to
 * handlePacket. Exceptions, session creation and sent messages are only logged.
 */
package com.i428.sylefen.net2;

import android.util.Log;

import com.i428.sylefen.model.Packet;
import com.i428.sylefen.core.client.GameClient;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

public class SocketHandler extends IoHandlerAdapter {

	public void exceptionCaught(IoSession session, Throwable cause) {
		Log.e("sock", String.valueOf(cause));
	}
	public void messageReceived(IoSession session, Object message) {
        // Received messages that are not Packets are dropped without logging.
        if(message instanceof Packet){
            // Logs code, length and text; text is null for binary packets.
            Log.d("Socket",String.format("Receive action %d-%d-%s",(((Packet) message).code),(((Packet) message).length),(((Packet) message).text)));
            GameClient.getInstance().handlePacket((Packet) message);
        }
	}
	public void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
        if(message instanceof Packet){
            Log.d("Socket",String.format("Send action %d-%d-%s",(((Packet) message).code),(((Packet) message).length),(((Packet) message).text)));
        }else {
            Log.d("Socket","send unknow message");
        }
	}
	public void sessionClosed(IoSession session) {


        Log.e("sock", "Session closed");
        // The closing session is passed along so that GameClient receives the specific session
        // that ended.
        GameClient.getInstance().resetSession(session);
    }
	public void sessionCreated(IoSession session) {
		Log.e("sock", "Session created");
	}
	public void sessionOpened(IoSession session) {
        Log.e("sock", "Session opened");

        GameClient.getInstance().setSession(session);
	}
}
