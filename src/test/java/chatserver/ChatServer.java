/*
 * Runs a netty-socketio server on loopback for tests to connect to. The constructor registers the
 * subscribe, unsubscribe and message listeners and starts the server. url reports the port the
 * system assigned, and members and clients let a test check subscriptions and connections.
 * Channels are socket.io rooms, and a message is only forwarded, never stored.
 */
package chatserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the chat server, on netty-socketio (Socket.IO v4 over websocket), on loopback. A
 * client joins a channel with "subscribe" {channel}, leaves with "unsubscribe", and a "message"
 * {channel, message} goes to every client in that channel as {message: {channel, message}}.
 */
public class ChatServer {
    private final SocketIOServer server;
    /**
     * Volatile because it is set on a netty thread when the listening channel is registered and
     * read by url on the test thread.
     */
    private volatile Channel bound;

    public ChatServer() {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        // Port 0 lets the system pick a free port; the real one is only known from the bound
        // channel.
        config.setPort(0);
        server = new SocketIOServer(config) {
            @Override
            protected void applyConnectionOptions(ServerBootstrap bootstrap) {
                super.applyConnectionOptions(bootstrap);
                // The bootstrap's handler sits on the listening channel, so handlerAdded captures
                // that channel once it is registered.
                bootstrap.handler(new ChannelInboundHandlerAdapter() {
                    @Override
                    public void handlerAdded(ChannelHandlerContext ctx) {
                        bound = ctx.channel();
                    }
                });
            }
        };
        server.addEventListener("subscribe", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                // String.valueOf turns a missing "channel" key into the room name "null".
                client.joinRoom(String.valueOf(data.get("channel")));
            }
        });
        server.addEventListener("unsubscribe", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                client.leaveRoom(String.valueOf(data.get("channel")));
            }
        });
        server.addEventListener("message", Map.class, new DataListener<Map>() {
            @Override
            public void onData(SocketIOClient client, Map data, AckRequest ack) {
                // Goes to every client in the room, including the sender if it joined; the sender
                // itself need not be in the room to post. The whole received map is nested under
                // "message".
                server.getRoomOperations(String.valueOf(data.get("channel"))).sendEvent("message", Collections.singletonMap("message", data));
            }
        });
        server.start();
    }

    public String url() {
        // Depends on bound having been set while the server started in the constructor.
        return "http://127.0.0.1:" + ((InetSocketAddress) bound.localAddress()).getPort();
    }

    /** The number of clients in the channel now. */
    public int members(String channel) {
        return server.getRoomOperations(channel).getClients().size();
    }

    /** The number of clients connected now. */
    public int clients() {
        return server.getAllClients().size();
    }

    public void stop() {
        server.stop();
    }
}
