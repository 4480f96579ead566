package com.i428.sylefen.core.client;

import java.net.InetSocketAddress;

import com.i428.sylefen.net2.MessageDecoder;
import com.i428.sylefen.net2.MessageEncoder;
import com.i428.sylefen.net2.SocketHandler;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * Each attempt builds a new MINA connector and disposes of it once the attempt fails or its session
 * closes; a failed attempt reports what 6 to GameClient's handler.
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
        final ConnectFuture future = nioSocketConnector.connect(new InetSocketAddress(this.host, this.port)).awaitUninterruptibly();
        if (future.isConnected())
        {
            // The connector serves its session, so this thread waits for the session to close.
            future.getSession().getCloseFuture().awaitUninterruptibly();
        }
        else if (this.owner.handler != null)
        {
            this.owner.handler.sendEmptyMessage(6);
        }
        nioSocketConnector.dispose();
    }
}
