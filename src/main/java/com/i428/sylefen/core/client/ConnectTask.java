package com.i428.sylefen.core.client;

import java.net.InetSocketAddress;

import com.i428.sylefen.net2.MessageDecoder;
import com.i428.sylefen.net2.MessageEncoder;
import com.i428.sylefen.net2.SocketHandler;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Each attempt builds a new MINA connector; this worker thread never reports back to GameClient.
 */
class ConnectTask implements Runnable
{
    final String   host;
    final int      port;
    final GameClient owner;
    
    ConnectTask(final GameClient owner, final String host, final int port)
    {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }
    
    @Override
    public void run()
    {
        final NioSocketConnector nioSocketConnector = new NioSocketConnector();
        // The codec filter converts between Packet objects and bytes, so it is added before
        // connect.
        nioSocketConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new MessageEncoder(), new MessageDecoder()));
        nioSocketConnector.setHandler(new SocketHandler());
        nioSocketConnector.setConnectTimeoutMillis(5000L);
        // Blocks only this worker thread, for at most the 5000 ms connect timeout.
        nioSocketConnector.connect(new InetSocketAddress(this.host, this.port)).awaitUninterruptibly();
    }
}
