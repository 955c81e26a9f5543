// Stands in for the app's socket.io server (not part of the app): answers the app's protocol from
// in-memory networks and users, with netty-socketio. Start: java server.WalkieTalkieServer [port].
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;

import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.util.ReferenceCountUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Settings (system properties): eziercall.port (3000), eziercall.user ("user"), eziercall.pass
 * ("pass"), eziercall.holdLimit (30 s), eziercall.blockTime (10 s), eziercall.releaseDelay (2 s),
 * eziercall.sampleRate (11025), eziercall.serverSetting (0), eziercall.pttOnly (false).
 * Console lines: "banner TEXT", "warning TEXT", "popup TEXT|GO|RETURN|PAGE|TARGET|ACTION|ONCE" (GO
 * and RETURN label the buttons; Go opens TARGET as a link when ACTION is "link", else as an app's
 * market page), "stop". Public network tokens start with "P", private ones with "Q".
 */
public class WalkieTalkieServer {
    static final long SILENCE_MS = 2000;

    static class Network {
        final String token, name;
        final boolean open;
        final Set<String> members = new LinkedHashSet<>();
        String talker;
        long lastAudio;

        Network(String token, String name, boolean open) {
            this.token = token;
            this.name = name;
            this.open = open;
        }
    }

    public final int port;
    final String user = System.getProperty("eziercall.user", "user");
    final String pass = System.getProperty("eziercall.pass", "pass");
    final int holdLimit = Integer.getInteger("eziercall.holdLimit", 30);
    final int blockTime = Integer.getInteger("eziercall.blockTime", 10);
    final int releaseDelay = Integer.getInteger("eziercall.releaseDelay", 2);
    final int sampleRate = Integer.getInteger("eziercall.sampleRate", 11025);
    final int serverSetting = Integer.getInteger("eziercall.serverSetting", 0);
    final boolean pttOnly = Boolean.getBoolean("eziercall.pttOnly");
    final SocketIOServer io;
    final Random random = new Random();
    final Map<String, Network> networks = new LinkedHashMap<>();
    // By phone id
    final Map<String, String> names = new HashMap<>();
    final Map<String, Network> memberOf = new HashMap<>();
    final Map<String, SocketIOClient> online = new HashMap<>();
    final Map<String, List<String>> pending = new HashMap<>();
    int popups;

    // Port 0 picks a free port
    public WalkieTalkieServer(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
        }
        this.port = port;
        Configuration config = new Configuration();
        config.setPort(port);
        // A restart binds at once, though the last run's connections still hold the port
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                // netty-socketio puts engine.io v3's type byte (4) before each binary websocket
                // frame; the v4 client (socket.io-client 2.x) would take it as data, so it goes
                pipeline.addLast(new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                        if (msg instanceof BinaryWebSocketFrame) {
                            ((BinaryWebSocketFrame) msg).content().skipBytes(1);
                        }
                        ctx.write(msg, promise);
                    }
                });
                // netty-socketio takes a binary frame that starts with byte 0, or with digits and ':', for
                // a packet header, so a binary event and its frames are handed on as one text event
                // with each attachment in base64, as netty-socketio itself inlines them
                pipeline.addBefore(SocketIOChannelInitializer.WEB_SOCKET_TRANSPORT, "binaryEvent", new ChannelInboundHandlerAdapter() {
                    String event;
                    int attachments, num;

                    @Override
                    public void channelRead(ChannelHandlerContext ctx, Object msg) {
                        if (msg instanceof TextWebSocketFrame && ((TextWebSocketFrame) msg).text().matches("(?s)45\\d+-\\[.*")) {
                            String text = ((TextWebSocketFrame) msg).text();
                            attachments = Integer.parseInt(text.substring(2, text.indexOf('-')));
                            event = "42" + text.substring(text.indexOf('-') + 1);
                            num = 0;
                        } else if (msg instanceof BinaryWebSocketFrame && event != null) {
                            String data = Base64.getEncoder().encodeToString(ByteBufUtil.getBytes(((BinaryWebSocketFrame) msg).content()));
                            event = event.replace("{\"_placeholder\":true,\"num\":" + num + "}", "\"" + data + "\"");
                            if (++num == attachments) {
                                ctx.fireChannelRead(new TextWebSocketFrame(event));
                                event = null;
                            }
                        } else {
                            ctx.fireChannelRead(msg);
                            return;
                        }
                        ReferenceCountUtil.release(msg);
                    }
                });
            }
        });
        io.addEventListener("authentication", Map.class, (client, credentials, ack) -> authenticate(client, credentials));
        on("user-connect-request", 15, this::connectUser);
        on("user-new-network-token-request", 5, this::newNetwork);
        on("user-network-connect-request", 4, this::connectNetwork);
        on("public-network-list-request", 3, this::publicNetworks);
        on("ptt-audio-release", 4, this::release);
        on("ask-to-join", 5, this::askToJoin);
        io.addMultiTypeEventListener("ptt-audio", (client, data, ack) -> audio(client, (byte[]) data.get(3)), Object.class, Object.class, Object.class, byte[].class);
        io.addDisconnectListener(this::disconnect);
    }

    interface Handler {
        void handle(SocketIOClient client, List<Object> args);
    }

    void on(String event, int count, Handler handler) {
        Class<?>[] types = new Class<?>[count];
        Arrays.fill(types, Object.class);
        MultiTypeEventListener listener = (client, data, ack) -> handler.handle(client, data.getArgs());
        io.addMultiTypeEventListener(event, listener, types);
    }

    public void start() {
        io.start();
    }

    public void stop() {
        io.stop();
    }

    static String text(List<Object> args, int index) {
        return args.size() > index && args.get(index) != null ? String.valueOf(args.get(index)) : "";
    }

    synchronized void authenticate(SocketIOClient client, Map<?, ?> credentials) {
        if (user.equals(credentials.get("YOUR_SOCKET_USER")) && pass.equals(credentials.get("YOUR_SOCKET_PASSWORD"))) {
            client.set("authenticated", true);
            client.sendEvent("authenticated");
        }
    }

    synchronized void connectUser(SocketIOClient client, List<Object> args) {
        if (!client.has("authenticated")) {
            return;
        }
        String phone = text(args, 1);
        takeName(phone, args);
        String name = names.getOrDefault(phone, "");
        client.set("phone", phone);
        online.put(phone, client);
        Network network = memberOf.get(phone);
        // [1], [7] and [8] are not read by the app
        client.sendEvent("server-connected", true, online.size(), holdLimit, blockTime, releaseDelay, serverSetting, sampleRate, 0, 0, network == null, name, pttOnly);
        if (network != null) {
            join(client, phone, network, text(args, 0));
        }
        List<String> notes = pending.remove(phone);
        if (notes != null) {
            for (String note : notes) {
                client.sendEvent("warning-message", 16, 0xFFFF00, note);
            }
        }
    }

    // The user may name itself after connecting: the requests carry the current name at [2]
    void takeName(String phone, List<Object> args) {
        if (phone != null && !text(args, 2).isEmpty()) {
            names.put(phone, text(args, 2));
        }
    }

    synchronized void newNetwork(SocketIOClient client, List<Object> args) {
        String phone = client.get("phone");
        if (phone == null) {
            return;
        }
        takeName(phone, args);
        boolean open = Boolean.TRUE.equals(args.get(4));
        String token;
        do {
            token = (open ? "P" : "Q") + String.format("%08d", random.nextInt(100000000));
        } while (networks.containsKey(token));
        Network network = new Network(token, text(args, 3), open);
        networks.put(token, network);
        client.sendEvent("network-token-response", true, text(args, 0), phone, network.name, token);
        join(client, phone, network, text(args, 0));
    }

    synchronized void connectNetwork(SocketIOClient client, List<Object> args) {
        String phone = client.get("phone");
        if (phone == null) {
            return;
        }
        takeName(phone, args);
        Network network = networks.get(text(args, 3));
        if (network == null) {
            client.sendEvent("network-connect-response", false, text(args, 0), phone, "", text(args, 3));
        } else {
            join(client, phone, network, text(args, 0));
        }
    }

    void join(SocketIOClient client, String phone, Network network, String id) {
        Network old = memberOf.put(phone, network);
        if (old != null && old != network) {
            old.members.remove(phone);
            if (phone.equals(old.talker)) {
                old.talker = null;
            }
            people(old);
        }
        network.members.add(phone);
        client.sendEvent("network-connect-response", true, id, phone, network.name, network.token);
        people(network);
    }

    // Counts, online users and the member list, to every online member
    void people(Network network) {
        List<String> onlineNames = new ArrayList<>();
        List<String> onlineIds = new ArrayList<>();
        List<String> details = new ArrayList<>();
        List<Map<String, Object>> users = new ArrayList<>();
        for (String phone : network.members) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("phone_id", phone);
            entry.put("user_name", names.getOrDefault(phone, ""));
            entry.put("online_status", online.containsKey(phone));
            users.add(entry);
            if (online.containsKey(phone)) {
                onlineNames.add(names.getOrDefault(phone, ""));
                onlineIds.add(phone);
                details.add("");
            }
        }
        for (String phone : onlineIds) {
            SocketIOClient client = online.get(phone);
            client.sendEvent("number-of-online-users", network.token, onlineIds.size());
            client.sendEvent("online-users-info", onlineNames, onlineIds, details);
            client.sendEvent("list-of-network-users", network.name, users);
        }
    }

    synchronized void publicNetworks(SocketIOClient client, List<Object> args) {
        takeName(client.get("phone"), args);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Network network : networks.values()) {
            if (network.open) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("network_token", network.token);
                entry.put("network_name", network.name);
                entry.put("network_size", String.valueOf(network.members.size()));
                list.add(entry);
            }
        }
        client.sendEvent("public-network-list-response", list);
    }

    // One talker per network; the channel frees on release, disconnect or SILENCE_MS without audio
    synchronized void audio(SocketIOClient client, byte[] audio) {
        String phone = client.get("phone");
        Network network = phone == null ? null : memberOf.get(phone);
        if (network == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (network.talker != null && !network.talker.equals(phone) && now - network.lastAudio < SILENCE_MS) {
            client.sendEvent("ptt-audio-busy", true);
            return;
        }
        network.talker = phone;
        network.lastAudio = now;
        for (String member : network.members) {
            SocketIOClient listener = online.get(member);
            if (listener != null && !member.equals(phone)) {
                listener.sendEvent("ptt-audio", true, network.token, phone, names.getOrDefault(phone, ""), audio);
            }
        }
    }

    synchronized void release(SocketIOClient client, List<Object> args) {
        String phone = client.get("phone");
        Network network = phone == null ? null : memberOf.get(phone);
        if (network != null && phone.equals(network.talker)) {
            network.talker = null;
        }
    }

    // Kept for the target (args[3]) and told to it as a warning once it is online
    synchronized void askToJoin(SocketIOClient client, List<Object> args) {
        String phone = client.get("phone");
        Network network = phone == null ? null : memberOf.get(phone);
        if (network == null) {
            return;
        }
        String note = names.getOrDefault(phone, "") + " asks you to join " + network.name;
        SocketIOClient target = online.get(text(args, 3));
        if (target != null) {
            target.sendEvent("warning-message", 16, 0xFFFF00, note);
        } else {
            pending.computeIfAbsent(text(args, 3), key -> new ArrayList<>()).add(note);
        }
    }

    synchronized void disconnect(SocketIOClient client) {
        String phone = client.get("phone");
        if (phone == null || online.get(phone) != client) {
            return;
        }
        online.remove(phone);
        Network network = memberOf.get(phone);
        if (network != null) {
            if (phone.equals(network.talker)) {
                network.talker = null;
            }
            people(network);
        }
    }

    // Server messages to every connected client
    public void banner(String text) {
        io.getBroadcastOperations().sendEvent("banner-message", "left_to_right", 16, 0xFFFFFF, text);
    }

    public void warning(String text) {
        io.getBroadcastOperations().sendEvent("warning-message", 16, 0xFFFF00, text);
    }

    public synchronized void popup(String text, String goLabel, String returnLabel, String page, String target, String action, boolean showOnce) {
        io.getBroadcastOperations().sendEvent("popup-page", String.valueOf(++popups), text, goLabel, returnLabel, page, target, action, String.valueOf(showOnce));
    }

    public void stopConnections() {
        io.getBroadcastOperations().sendEvent("stop-connection", true);
    }

    public void command(String line) {
        String[] parts = line.trim().split(" ", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        if (parts[0].equals("banner")) {
            banner(rest);
        } else if (parts[0].equals("warning")) {
            warning(rest);
        } else if (parts[0].equals("popup")) {
            String[] fields = Arrays.copyOf(rest.split("\\|", -1), 7);
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i] == null ? "" : fields[i];
            }
            popup(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6].equals("true"));
        } else if (parts[0].equals("stop")) {
            stopConnections();
        } else if (!parts[0].isEmpty()) {
            System.out.println("commands: banner TEXT | warning TEXT | popup TEXT|GO|RETURN|PAGE|TARGET|ACTION|ONCE | stop");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("eziercall.port", 3000);
        WalkieTalkieServer server = new WalkieTalkieServer(port);
        server.start();
        System.out.println("Walkie talkie server on port " + server.port);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            server.command(line);
        }
    }
}
