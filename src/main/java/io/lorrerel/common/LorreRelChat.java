/*
 * Wraps one Socket.IO chat connection as a shared singleton. setup builds the socket with project,
 * member and token query values, registers event handlers and connects. join, leave and send then
 * emit events only while the SDK has a context, the network is up and the socket is connected, and
 * they report each refusal as false. Incoming "message" events become LorreRelChatMessage objects
 * and are passed to the listener set with setListener.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelChat {

    private static final LorreRelChat ourInstance = new LorreRelChat();
    /**
     * Used both to serialize outgoing messages and to parse incoming ones.
     */
    private Gson gson = new Gson();
    /**
     * Null until setup runs; each later setup replaces it.
     */
    private Socket socket;
    /**
     * May be null; incoming messages are then only logged.
     */
    private LorreRelChatListener listener;
    private final String EVENT_JOIN = "subscribe";
    private final String EVENT_LEAVE = "unsubscribe";
    /**
     * Server address saved by setup and used when the socket is built.
     */
    private String BASE_URL = "";

    public static LorreRelChat getInstance() {
        return ourInstance;
    }

    public LorreRelChat() {
    }

    private void doConnect() {
        LorreRelLog.d("doConnect");
        // Skips when setup has not built a socket or it is already connected, so repeated start
        // calls do not reconnect.
        if(socket == null || socket.connected()) {
            LorreRelLog.i("socket was not initiailized. ignored");
        } else {
            socket.connect();
        }
    }

    private void doDisconnect() {
        LorreRelLog.d("doDisconnect");
        // Skips when there is no socket or it is not connected.
        if(socket == null || !socket.connected()) {
            LorreRelLog.i("socket was not initiailized. ignored");
        } else {
            socket.disconnect();
        }
    }


    /**
     * Returns false without emitting on the first failed check, in the order shown; true means
     * every check passed.
     */
    public boolean join(@NonNull String channel){
        LorreRelLog.d("join");

        if(LorreRel.getInstance().getApplicationContext() == null){
            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if(TextUtils.isEmpty(channel)){
            LorreRelLog.d("channel is empty");
            return false;
        }

        // The channel must be 4 to 256 ASCII letters, digits, '-' or '_'. "abc" is refused as too
        // short; "room_01" passes.
        String regex = "(^[a-zA-Z0-9-_]{4,256}$)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(channel);
        if(!matcher.matches()){
            LorreRelLog.d("invalid format. " + regex);
            return false;
        }

        if(socket == null || !socket.connected()){
            LorreRelLog.w("socket is wrong");
            return false;
        }

        try {
            JSONObject data = new JSONObject();
            data.put("channel", channel);
            socket.emit(EVENT_JOIN, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Same checks as join except the channel format, then emits unsubscribe.
     */
    public boolean leave(@NonNull String channel){
        LorreRelLog.d("leave");

        if(LorreRel.getInstance().getApplicationContext() == null){
            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if(TextUtils.isEmpty(channel)){
            LorreRelLog.d("channel is empty");
            return false;
        }

        if(socket == null || !socket.connected()){
            LorreRelLog.w("socket is wrong");
            return false;
        }

        try {
            JSONObject data = new JSONObject();
            data.put("channel", channel);
            socket.emit(EVENT_LEAVE, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * The message is turned into JSON with Gson, rebuilt as a JSONObject and emitted under the
     * "message" event.
     */
    public boolean send(@NonNull LorreRelChatMessage message){
        LorreRelLog.d("send");

        if(LorreRel.getInstance().getApplicationContext() == null){
            LorreRelLog.e("LorreRel SDK not initialized");
            return false;
        }

        if(!LorreRelUtils.isConnectivity(LorreRel.getInstance().getApplicationContext())) {
            LorreRelLog.w("Your network connection is poor");
            return false;
        }

        if(message == null){
            LorreRelLog.d("message is null");
            return false;
        }

        if(socket == null || !socket.connected()){
            LorreRelLog.w("socket is wrong");
            return false;
        }

        try {
            socket.emit("message", new JSONObject(gson.toJson(message)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    public void setListener(@NonNull LorreRelChatListener listener){
        LorreRelLog.d("setListener");
        // Replaces any earlier listener; only one listener receives messages.
        this.listener = LorreRelUtils.checkNotNull(listener);
    }

    /**
     * Must run before start, join, leave or send can do anything, since this is the only place the
     * socket is created.
     */
    void setup(String projectId, String store, String url) {

        LorreRelLog.d("setup - " + projectId + ", " + store  + ", " + url);
        BASE_URL = url;
        LorreRelLog.d("LorreRelChat init - " + BASE_URL);


        try {
            // off removes every handler from the old socket before it disconnects, so old handlers
            // cannot fire alongside the new socket's.
            if(socket != null) {
                socket.off();
                socket.disconnect();
            }

            IO.Options opts = new IO.Options();
            opts.upgrade = true;
            // Websocket transport only, with no polling phase.
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            // Reconnects with no practical limit. Delays start at 1 s, grow to at most 5 s, and
            // are each randomized by a factor of 0.5; a connect attempt times out after 20 s.
            opts.reconnectionAttempts = Integer.MAX_VALUE;

            opts.reconnectionDelay = 1000L;
            opts.reconnectionDelayMax = 5000L;
            opts.randomizationFactor = 0.5;
            opts.timeout = 20000L;

            // projectId is sent under two key names; language is fixed to ko, and name, image and
            // customField are sent empty.
            String query = "projectId=" + projectId
                    + "&project_id=" + projectId
                    + "&platform=android"
                    + "&user_id=" + LorreRel.getInstance().getMemberId()
                    + "&name="
                    + "&language=ko"
                    + "&image="
                    + "&token=" + LorreRel.getInstance().getToken()
                    + "&customField="
                    + "&store=" + store;
            // 토큰이 로그에 남지 않도록 쿼리 전체는 출력하지 않음
            LorreRelLog.d("LorreRelChat query - projectId=" + projectId + ", store=" + store);
            opts.query = query;

            // One OkHttp client serves both HTTP calls and websockets, and it is also installed as
            // the IO default.
            final OkHttpClient client = new OkHttpClient.Builder().build();
            IO.setDefaultOkHttpCallFactory(client);
            IO.setDefaultOkHttpWebSocketFactory(client);
            opts.callFactory = client;
            opts.webSocketFactory = client;

            socket = IO.socket(BASE_URL, opts);

            socket
                    .on("connect", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            LorreRelLog.d("connect - " + socket.id());
                        }

                    })
                    .on("disconnect", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                // Handlers read args[0]; an event with no arguments throws inside
                                // the try and is ignored.
                                if(args[0] != null) {
                                    LorreRelLog.i("disconnect - " + args[0]);
                                }
                            }catch (Exception e) {}
                        }
                    })
                    .on("connect_error", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                if(args[0] != null) {
                                    LorreRelLog.i("connect_error - " + args[0]);
                                }
                            }catch (Exception e) {}
                        }
                    })
                    .on("message", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            try {
                                if(args[0] != null) {
                                    // Expects a JSONObject whose "message" field holds the chat
                                    // message JSON. A missing field or a wrong type ends in the
                                    // catch below and is logged.
                                    JSONObject jsonObject = (JSONObject) args[0];
                                    LorreRelLog.d("message - " + jsonObject.toString());
                                    if(listener != null) {
                                        listener.onMessage(gson.fromJson(jsonObject.opt("message").toString(), LorreRelChatMessage.class));
                                    }
                                }
                            }catch (Exception e) {
                                LorreRelLog.e("receive message convert failed", e);
                            }
                        }
                    })
            ;

            // Connects right away, so start is only needed after stop.
            doConnect();
        } catch (Exception e) {
            LorreRelLog.e("socket init failed", e);
        }
    }

    public void start() {
        doConnect();
    }

    /**
     * Disconnects but keeps the socket and its handlers, so start can reuse them.
     */
    public void stop() {
        doDisconnect();
    }
}
