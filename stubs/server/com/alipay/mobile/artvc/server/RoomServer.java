/*
 * Stand-in for the vendor's room (signalling) server, not the real service. A small working server
 * on Java-WebSocket, bound to a loopback port, that speaks the JSON protocol the client's
 * websocket/ProtocolUtils writes and websocket/WebSocketProcessor reads: one flat JSON object per
 * text frame (zlib-compressed binary frames are inflated), replies with opcmd = request opcmd + 1
 * and the request's requestId, top-level code (0 = success) and msg. Notifications carry their own
 * requestId from a range apart from the client's (ms clock values) and the recipient's sessionId.
 *
 * It keeps rooms, participants (each with its own sessionId and socket), feeds (published streams,
 * feedId = the publisher's streamId) and subscriptions (each with its own streamId), and relays
 * offers, answers and candidates between the two ends of a stream: what the publisher sends on its
 * streamId goes to every subscriber of that feed under the subscriber's own streamId, and what a
 * subscriber sends goes to the publisher under the feed's streamId. The publisher's last offer and
 * the candidates after it are kept and replayed to a subscriber that comes later. There is no media
 * relay: with several subscribers the publisher's one peer connection gets several answers. An event
 * report (1069) goes on to the room's other participants as USER_EVENT_REPORT_NOTIFY (1258) with the
 * reporter's uid and the report's eventType, eventDesc and eventExtra.
 *
 * A socket that closes takes its participants out of their rooms as a leave does (exitType 1);
 * a socket that never sent anything (the client opens two per connect and drops one) changes
 * nothing. Every message that carries a known sessionId rebinds that participant to its socket.
 * The server has no TURN/STUN servers to offer (iceServers []) and no room config of its own ({}).
 */
package com.alipay.mobile.artvc.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.Inflater;

/**
 * Java-WebSocket delivers frames and closes on its own threads, but handle() and onClose() both
 * take one lock before touching any state, so the maps of rooms, sessions, feeds, subscriptions,
 * invites, devices and room codes, and the id counters, change only under that lock. A handler
 * that throws is answered with BAD_REQUEST unless the request was an ACK (1019). start() waits up
 * to 10 s on a latch that onStart releases, or that a server-socket error releases after setting
 * startError.
 */
public final class RoomServer {

    /*
     * Error codes (top-level "code" of a reply). The client hands them on as follows:
     * - 1002 create: any non-zero code -> onError(-115, "code = .., msg = ..").
     * - 1004 join: onEnterRoom(code) with this code, then notifyError(-116, "server error, code = ..").
     * - 1018 heartbeat: non-zero -> notifyError(-114, "Room is invalid ..") and the client leaves.
     * - 1008/1010: PUBLISH_FAIL / SUBSCRIBE_FAIL "server error, code = ..".
     * - 1014: UNPUBLISH_FAIL; 1012, 1016, 1022, 1024, 1006: only logged.
     * - 1026: onInviteResponse(inviteId, 4, "code = .."); 1028: onReplyResponse(inviteId, 4, ..).
     * - 1030: onMsgSend(code, msg, msgId).
     * - 1202: registration retried after 5 s; 1204: the client registers again; 1208: logged;
     *   1210: notifyError(-116, "recvRoomInfo failed, code = ..").
     * Positive values, so they never collide with the client's own negative error codes.
     */
    static final int ROOM_NOT_FOUND = 4001;       // join / room code for a roomId the server does not have
    static final int RTOKEN_INVALID = 4002;       // join with an rtoken that is not the room's
    static final int SESSION_NOT_FOUND = 4003;    // in-room request with an unknown sessionId
    static final int USER_NOT_IN_ROOM = 4004;     // MSG_SEND naming a uid that is not in the room
    static final int FEED_NOT_FOUND = 4005;       // subscribe to a feed that is not published in the room
    static final int STREAM_NOT_FOUND = 4006;     // streamId that is neither the sender's feed nor its subscription
    static final int DEVICE_TOKEN_INVALID = 4007; // device heartbeat / online devices / room code with a wrong token
    static final int ROOM_CODE_INVALID = 4008;    // ROOM_INFO_REQ with an unknown or expired room code
    static final int BAD_REQUEST = 4009;          // a required field is missing, or the opcmd is unknown
    static final int INVITEE_OFFLINE = 4010;      // no open socket is known for the invitee's uid
    static final int INVITE_NOT_FOUND = 4011;     // REPLY_OF_INVITE that matches no pending invite

    /** Seconds; what 1202 tells the client to use between device heartbeats. */
    static final int DEVICE_HEARTBEAT_INTERVAL = 30;
    /** Seconds a room code stays valid (1208 "expired"). */
    static final int ROOM_CODE_EXPIRED = 300;

    /** LEAVE_ROOM_USER exitType: 0 the user left (1005), 1 its connection was lost or replaced. */
    static final int EXIT_LEAVE = 0;
    static final int EXIT_CONNECTION_LOST = 1;

    private static final Logger LOG = Logger.getLogger("RoomServer");

    private final Server server;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    /** Notification requestIds, far above the client's ms-clock ids. */
    private long notifyId = 9_000_000_000_000_000L;
    private long seq = 0;

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Participant> sessions = new HashMap<>();
    private final Map<String, Feed> feeds = new HashMap<>();
    private final Map<String, Sub> subs = new HashMap<>();
    private final Map<String, WebSocket> connByUid = new HashMap<>();
    private final List<Invite> invites = new ArrayList<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, RoomCode> roomCodes = new HashMap<>();

    /** port 0 picks any free port; {@link #getPort()} tells which after {@link #start()}. */
    public RoomServer(int port) {
        server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        server.setReuseAddr(true);
    }

    /** Binds and starts serving; returns once the port is bound. */
    public void start() throws IOException {
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("room server did not start in time");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        if (startError != null) {
            throw new IOException("room server failed to start", startError);
        }
        LOG.info("room server listening on ws://127.0.0.1:" + getPort());
    }

    public void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The bound port (the chosen one when constructed with 0). */
    public int getPort() {
        return server.getPort();
    }

    // ---------------------------------------------------------------- state

    private static final class Room {
        final String roomId;
        final String rtoken;
        final String bizName;
        final String subBiz;
        final Map<String, Participant> participants = new LinkedHashMap<>();

        Room(String roomId, String rtoken, String bizName, String subBiz) {
            this.roomId = roomId;
            this.rtoken = rtoken;
            this.bizName = bizName;
            this.subBiz = subBiz;
        }
    }

    private static final class Participant {
        final String uid;
        final String sessionId;
        final Room room;
        final String extraInfo;
        final int userType = 0;
        WebSocket conn;
        final Map<String, Feed> feeds = new LinkedHashMap<>();
        final Map<String, Sub> subs = new LinkedHashMap<>();

        Participant(String uid, String sessionId, Room room, WebSocket conn, String extraInfo) {
            this.uid = uid;
            this.sessionId = sessionId;
            this.room = room;
            this.conn = conn;
            this.extraInfo = extraInfo;
        }
    }

    private static final class Feed {
        final String feedId;
        final Participant owner;
        final String tag;
        final String mediaSource;
        final Map<String, Sub> subs = new LinkedHashMap<>();
        /** The publisher's last offer and what it sent after it, replayed to later subscribers. */
        final List<JSONObject> p2pHistory = new ArrayList<>();

        Feed(String feedId, Participant owner, String tag, String mediaSource) {
            this.feedId = feedId;
            this.owner = owner;
            this.tag = tag;
            this.mediaSource = mediaSource;
        }
    }

    private static final class Sub {
        final String streamId;
        final Feed feed;
        final Participant subscriber;

        Sub(String streamId, Feed feed, Participant subscriber) {
            this.streamId = streamId;
            this.feed = feed;
            this.subscriber = subscriber;
        }
    }

    private static final class Invite {
        final String inviteId;
        final Participant inviter;
        final String inviteeUid;

        Invite(String inviteId, Participant inviter, String inviteeUid) {
            this.inviteId = inviteId;
            this.inviter = inviter;
            this.inviteeUid = inviteeUid;
        }
    }

    private static final class Device {
        final String bizName;
        final String subBiz;
        final String uid;
        final String token;
        WebSocket conn;

        Device(String bizName, String subBiz, String uid, String token, WebSocket conn) {
            this.bizName = bizName;
            this.subBiz = subBiz;
            this.uid = uid;
            this.token = token;
            this.conn = conn;
        }
    }

    private static final class RoomCode {
        final String roomId;
        final long expiresAt;

        RoomCode(String roomId, long expiresAt) {
            this.roomId = roomId;
            this.expiresAt = expiresAt;
        }
    }

    private final class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            LOG.fine("open " + conn.getRemoteSocketAddress());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            LOG.fine("close " + conn.getRemoteSocketAddress() + " code=" + code);
            synchronized (lock) {
                connectionLost(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            handle(conn, message);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            handle(conn, inflate(message));
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                // The server socket itself failed (e.g. the port is taken).
                startError = ex;
                started.countDown();
            }
            LOG.log(Level.WARNING, "websocket error", ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }

    private static String inflate(ByteBuffer buffer) {
        byte[] input = new byte[buffer.remaining()];
        buffer.get(input);
        Inflater inflater = new Inflater();
        inflater.setInput(input);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(chunk, 0, n);
            }
        } catch (Exception e) {
            LOG.warning("binary frame is not zlib data: " + e);
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(WebSocket conn, String message) {
        LOG.fine("recv " + message);
        JSONObject req;
        try {
            req = JSON.parseObject(message);
        } catch (Exception e) {
            LOG.warning("not json: " + message);
            return;
        }
        if (req == null || !req.containsKey("opcmd")) {
            LOG.warning("no opcmd: " + message);
            return;
        }
        int opcmd = req.getIntValue("opcmd");
        synchronized (lock) {
            try {
                Participant self = bindSession(conn, req.getString("sessionId"));
                dispatch(conn, opcmd, req, self);
            } catch (RuntimeException e) {
                LOG.log(Level.WARNING, "failed to handle " + message, e);
                if (opcmd != 1019) {
                    send(conn, reply(req, BAD_REQUEST, "bad request: " + e));
                }
            }
        }
    }

    /** Finds the participant of a sessionId and rebinds it to the socket the message came on. */
    private Participant bindSession(WebSocket conn, String sessionId) {
        Participant p = sessionId == null ? null : sessions.get(sessionId);
        if (p != null && p.conn != conn) {
            LOG.fine("session " + sessionId + " rebound to a new socket");
            p.conn = conn;
        }
        if (p != null) {
            connByUid.put(p.uid, conn);
        }
        return p;
    }

    private void dispatch(WebSocket conn, int opcmd, JSONObject req, Participant self) {
        switch (opcmd) {
            case 1001: createRoom(conn, req); return;
            case 1003: joinRoom(conn, req); return;
            case 1019: return; // ACK: nothing to answer
            case 1027: replyOfInvite(conn, req); return;
            case 1201: deviceRegister(conn, req); return;
            case 1203: deviceHeartbeat(conn, req); return;
            case 1205: onlineDevices(conn, req); return;
            case 1207: roomCode(conn, req); return;
            case 1209: roomInfo(conn, req); return;
            default:
                break;
        }
        boolean inRoomRequest = opcmd == 1005 || opcmd == 1007 || opcmd == 1009 || opcmd == 1011
                || opcmd == 1013 || opcmd == 1015 || opcmd == 1017 || opcmd == 1021 || opcmd == 1023
                || opcmd == 1025 || opcmd == 1029 || opcmd == 1069;
        if (!inRoomRequest) {
            send(conn, reply(req, BAD_REQUEST, "unknown opcmd " + opcmd));
            return;
        }
        if (self == null) {
            JSONObject r = reply(req, SESSION_NOT_FOUND, "session not found: " + req.getString("sessionId"));
            copy(req, r, "streamId");
            copy(req, r, "inviteId");
            send(conn, r);
            return;
        }
        switch (opcmd) {
            case 1005: leaveRoom(conn, req, self); return;
            case 1007: publish(conn, req, self); return;
            case 1009: subscribe(conn, req, self); return;
            case 1011: transferP2PInfo(conn, req, self); return;
            case 1013: unpublish(conn, req, self); return;
            case 1015: unsubscribe(conn, req, self); return;
            case 1017: send(conn, reply(req, 0, "ok")); return;
            case 1021:
            case 1023: statistic(conn, req, self); return;
            case 1025: invite(conn, req, self); return;
            case 1029: msgSend(conn, req, self); return;
            case 1069: eventReport(conn, req, self); return;
            default:
        }
    }

    // ---------------------------------------------------------------- rooms

    private void createRoom(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        if (isEmpty(uid)) {
            send(conn, reply(req, BAD_REQUEST, "uid is missing"));
            return;
        }
        connByUid.put(uid, conn);
        Room room = new Room(nextId("R"), randomHex(16), req.getString("bizName"), req.getString("subBiz"));
        rooms.put(room.roomId, room);
        Participant p = addParticipant(room, uid, conn, textOf(req.get("extra")));
        JSONObject r = reply(req, 0, "ok");
        r.put("roomId", room.roomId);
        r.put("rtoken", room.rtoken);
        r.put("sessionId", p.sessionId);
        r.put("config", new JSONObject());
        r.put("extraInfo", new JSONObject());
        send(conn, r);
        LOG.fine("room " + room.roomId + " created by " + uid);
    }

    private void joinRoom(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        String roomId = req.getString("roomId");
        if (isEmpty(uid)) {
            send(conn, reply(req, BAD_REQUEST, "uid is missing"));
            return;
        }
        connByUid.put(uid, conn);
        Room room = roomId == null ? null : rooms.get(roomId);
        if (room == null) {
            send(conn, reply(req, ROOM_NOT_FOUND, "room not found: " + roomId));
            return;
        }
        if (!room.rtoken.equals(req.getString("rtoken"))) {
            send(conn, reply(req, RTOKEN_INVALID, "rtoken does not match room " + roomId));
            return;
        }
        Participant old = room.participants.get(uid);
        if (old != null) {
            // The same uid joins again (a new device or socket): the old one is taken out first.
            removeParticipant(old, EXIT_CONNECTION_LOST);
            rooms.put(room.roomId, room); // kept even if the old one was the last in it
        }
        Participant p = addParticipant(room, uid, conn, textOf(req.get("extraInfo")));
        JSONObject r = reply(req, 0, "ok");
        r.put("sessionId", p.sessionId);
        r.put("config", new JSONObject());
        r.put("extraInfo", new JSONObject());
        send(conn, r);

        JSONArray participants = new JSONArray();
        for (Participant other : room.participants.values()) {
            if (other == p) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("uid", other.uid);
            item.put("userType", other.userType);
            JSONArray publish = new JSONArray();
            for (Feed f : other.feeds.values()) {
                JSONObject feed = new JSONObject();
                feed.put("feedId", f.feedId);
                feed.put("tag", f.tag);
                feed.put("mediaSource", f.mediaSource);
                publish.add(feed);
            }
            JSONArray subscribe = new JSONArray();
            for (Sub s : other.subs.values()) {
                JSONObject feed = new JSONObject();
                feed.put("feedUid", s.feed.owner.uid);
                feed.put("feedId", s.feed.feedId);
                feed.put("tag", s.feed.tag);
                feed.put("mediaSource", s.feed.mediaSource);
                subscribe.add(feed);
            }
            item.put("publish", publish);
            item.put("subscribe", subscribe);
            participants.add(item);
        }
        JSONObject others = new JSONObject();
        others.put("participants", participants);
        notify(p, 1222, others);

        for (Participant other : room.participants.values()) {
            if (other == p) {
                continue;
            }
            JSONObject n = new JSONObject();
            n.put("participant", p.uid);
            n.put("userType", p.userType);
            n.put("extra", p.extraInfo == null ? "{}" : p.extraInfo);
            notify(other, 1224, n);
        }
        LOG.fine(uid + " joined room " + room.roomId);
    }

    private Participant addParticipant(Room room, String uid, WebSocket conn, String extraInfo) {
        Participant p = new Participant(uid, randomHex(16), room, conn, extraInfo);
        room.participants.put(uid, p);
        sessions.put(p.sessionId, p);
        return p;
    }

    private void leaveRoom(WebSocket conn, JSONObject req, Participant self) {
        send(conn, reply(req, 0, "ok"));
        removeParticipant(self, EXIT_LEAVE);
    }

    /** Cancels the participant's feeds and subscriptions, tells the others, and drops an empty room. */
    private void removeParticipant(Participant p, int exitType) {
        if (sessions.remove(p.sessionId) == null) {
            return;
        }
        Room room = p.room;
        room.participants.remove(p.uid, p);
        for (Feed f : new ArrayList<>(p.feeds.values())) {
            cancelFeed(f);
        }
        for (Sub s : new ArrayList<>(p.subs.values())) {
            cancelSub(s);
        }
        for (Iterator<Invite> it = invites.iterator(); it.hasNext(); ) {
            if (it.next().inviter == p) {
                it.remove();
            }
        }
        for (Participant other : room.participants.values()) {
            JSONObject n = new JSONObject();
            n.put("participant", p.uid);
            n.put("exitType", exitType);
            n.put("userType", p.userType);
            notify(other, 1234, n);
        }
        if (room.participants.isEmpty()) {
            rooms.remove(room.roomId);
            roomCodes.values().removeIf(c -> c.roomId.equals(room.roomId));
            LOG.fine("room " + room.roomId + " closed");
        }
        LOG.fine(p.uid + " left room " + room.roomId + " exitType=" + exitType);
    }

    private void connectionLost(WebSocket conn) {
        for (Participant p : new ArrayList<>(sessions.values())) {
            if (p.conn == conn) {
                removeParticipant(p, EXIT_CONNECTION_LOST);
            }
        }
        connByUid.values().removeIf(c -> c == conn);
        devices.values().removeIf(d -> d.conn == conn);
    }

    // ---------------------------------------------------------------- streams

    private void publish(WebSocket conn, JSONObject req, Participant self) {
        String tag = req.getString("tag");
        String mediaSource = req.getString("mediaSource");
        Feed f = new Feed(nextId("F"), self, tag, mediaSource);
        self.feeds.put(f.feedId, f);
        feeds.put(f.feedId, f);
        JSONObject r = reply(req, 0, "ok");
        r.put("streamId", f.feedId);
        r.put("tag", tag);
        r.put("mediaSource", mediaSource);
        r.put("iceServers", new JSONArray());
        JSONObject config = new JSONObject();
        config.put("forceRelay", false);
        r.put("config", config);
        send(conn, r);
        for (Participant other : self.room.participants.values()) {
            if (other == self) {
                continue;
            }
            JSONObject feed = new JSONObject();
            feed.put("uid", self.uid);
            feed.put("feedId", f.feedId);
            feed.put("tag", tag);
            feed.put("mediaSource", mediaSource);
            feed.put("userType", self.userType);
            JSONObject n = new JSONObject();
            n.put("feed", feed);
            notify(other, 1226, n);
        }
    }

    private void subscribe(WebSocket conn, JSONObject req, Participant self) {
        String feedId = req.getString("feedId");
        Feed f = feedId == null ? null : feeds.get(feedId);
        if (f == null || f.owner.room != self.room) {
            JSONObject r = reply(req, FEED_NOT_FOUND, "feed not found: " + feedId);
            r.put("feedId", feedId);
            send(conn, r);
            return;
        }
        Sub s = new Sub(nextId("S"), f, self);
        f.subs.put(s.streamId, s);
        self.subs.put(s.streamId, s);
        subs.put(s.streamId, s);
        JSONObject r = reply(req, 0, "ok");
        r.put("feedId", f.feedId);
        r.put("streamId", s.streamId);
        r.put("iceServers", new JSONArray());
        JSONObject config = new JSONObject();
        config.put("forceRelay", false);
        r.put("config", config);
        send(conn, r);

        JSONObject feed = new JSONObject();
        feed.put("uid", f.owner.uid);
        feed.put("feedId", f.feedId);
        JSONObject n = new JSONObject();
        n.put("subscriber", self.uid);
        n.put("userType", self.userType);
        n.put("feed", feed);
        notify(f.owner, 1232, n);

        for (JSONObject p2p : f.p2pHistory) {
            relayP2P(p2p, self, s.streamId);
        }
    }

    private void transferP2PInfo(WebSocket conn, JSONObject req, Participant self) {
        String streamId = req.getString("streamId");
        Feed f = self.feeds.get(streamId);
        Sub s = f == null ? self.subs.get(streamId) : null;
        JSONObject r = reply(req, f == null && s == null ? STREAM_NOT_FOUND : 0,
                f == null && s == null ? "stream not found: " + streamId : "ok");
        r.put("streamId", streamId);
        send(conn, r);
        if (f != null) {
            if ("offer".equals(req.getString("type"))) {
                f.p2pHistory.clear();
            }
            f.p2pHistory.add(req);
            for (Sub sub : f.subs.values()) {
                relayP2P(req, sub.subscriber, sub.streamId);
            }
        } else if (s != null) {
            relayP2P(req, s.feed.owner, s.feed.feedId);
        }
    }

    private void relayP2P(JSONObject from, Participant to, String streamId) {
        JSONObject n = new JSONObject();
        n.put("streamId", streamId);
        copy(from, n, "type");
        copy(from, n, "sdp");
        n.put("candidates", from.containsKey("candidates") ? from.get("candidates") : new JSONArray());
        notify(to, 1228, n);
    }

    private void unpublish(WebSocket conn, JSONObject req, Participant self) {
        String streamId = req.getString("streamId");
        Feed f = self.feeds.get(streamId);
        JSONObject r = reply(req, f == null ? STREAM_NOT_FOUND : 0, f == null ? "stream not found: " + streamId : "ok");
        r.put("streamId", streamId);
        send(conn, r);
        if (f != null) {
            cancelFeed(f);
        }
    }

    /** Drops a feed with its subscriptions and sends CANCEL_PUBLISH to everyone else in the room. */
    private void cancelFeed(Feed f) {
        feeds.remove(f.feedId);
        f.owner.feeds.remove(f.feedId);
        for (Sub s : f.subs.values()) {
            subs.remove(s.streamId);
            s.subscriber.subs.remove(s.streamId);
        }
        f.subs.clear();
        for (Participant other : f.owner.room.participants.values()) {
            if (other == f.owner) {
                continue;
            }
            JSONObject feed = new JSONObject();
            feed.put("uid", f.owner.uid);
            feed.put("feedId", f.feedId);
            feed.put("userType", f.owner.userType);
            JSONObject n = new JSONObject();
            n.put("feed", feed);
            notify(other, 1230, n);
        }
    }

    private void unsubscribe(WebSocket conn, JSONObject req, Participant self) {
        String streamId = req.getString("streamId");
        Sub s = self.subs.get(streamId);
        JSONObject r = reply(req, s == null ? STREAM_NOT_FOUND : 0, s == null ? "stream not found: " + streamId : "ok");
        r.put("streamId", streamId);
        send(conn, r);
        if (s != null) {
            cancelSub(s);
        }
    }

    /** Drops a subscription and sends CANCEL_SUBSCRIBER to the feed's publisher. */
    private void cancelSub(Sub s) {
        subs.remove(s.streamId);
        s.subscriber.subs.remove(s.streamId);
        s.feed.subs.remove(s.streamId);
        if (s.feed.owner == s.subscriber || !sessions.containsKey(s.feed.owner.sessionId)) {
            return;
        }
        JSONObject feed = new JSONObject();
        feed.put("uid", s.feed.owner.uid);
        feed.put("feedId", s.feed.feedId);
        JSONObject n = new JSONObject();
        n.put("unsubscriber", s.subscriber.uid);
        n.put("userType", s.subscriber.userType);
        n.put("feed", feed);
        notify(s.feed.owner, 1236, n);
    }

    private void statistic(WebSocket conn, JSONObject req, Participant self) {
        String streamId = req.getString("streamId");
        boolean known = streamId != null && (self.feeds.containsKey(streamId) || self.subs.containsKey(streamId));
        LOG.fine((req.getIntValue("opcmd") == 1021 ? "quality" : "time") + " report from " + self.uid
                + " stream " + streamId + ": " + req.getString("report"));
        JSONObject r = reply(req, known ? 0 : STREAM_NOT_FOUND, known ? "ok" : "stream not found: " + streamId);
        r.put("streamId", streamId);
        send(conn, r);
    }

    private void eventReport(WebSocket conn, JSONObject req, Participant self) {
        LOG.fine("event " + req.getIntValue("eventType") + " from " + self.uid + ": " + req.getString("eventDesc"));
        send(conn, reply(req, 0, "ok"));
        for (Participant other : self.room.participants.values()) {
            if (other != self) {
                JSONObject n = new JSONObject();
                n.put("uid", self.uid);
                copy(req, n, "eventType");
                copy(req, n, "eventDesc");
                copy(req, n, "eventExtra");
                notify(other, 1258, n);
            }
        }
    }

    // ---------------------------------------------------------------- messages and invites

    private void msgSend(WebSocket conn, JSONObject req, Participant self) {
        JSONArray users = req.getJSONArray("users");
        List<Participant> targets = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        if (users == null || users.isEmpty()) {
            for (Participant other : self.room.participants.values()) {
                if (other != self) {
                    targets.add(other);
                }
            }
        } else {
            for (int i = 0; i < users.size(); i++) {
                String uid = users.getString(i);
                Participant target = self.room.participants.get(uid);
                if (target == null) {
                    missing.add(uid);
                } else if (!targets.contains(target)) {
                    targets.add(target);
                }
            }
        }
        send(conn, missing.isEmpty() ? reply(req, 0, "ok")
                : reply(req, USER_NOT_IN_ROOM, "not in room: " + String.join(",", missing)));
        for (Participant target : targets) {
            JSONObject n = new JSONObject();
            n.put("uid", self.uid);
            copy(req, n, "msg");
            copy(req, n, "msgId");
            copy(req, n, "timestamp");
            notify(target, 1242, n);
        }
    }

    private void invite(WebSocket conn, JSONObject req, Participant self) {
        String inviteId = req.getString("inviteId");
        String inviteeUid = req.getString("inviteeUid");
        WebSocket inviteeConn = inviteeUid == null ? null : connByUid.get(inviteeUid);
        if (inviteeConn == null || !inviteeConn.isOpen()) {
            JSONObject r = reply(req, INVITEE_OFFLINE, "invitee is not online: " + inviteeUid);
            r.put("inviteId", inviteId);
            send(conn, r);
            return;
        }
        invites.add(new Invite(inviteId, self, inviteeUid));
        JSONObject r = reply(req, 0, "ok");
        r.put("inviteId", inviteId);
        send(conn, r);
        JSONObject n = new JSONObject();
        n.put("opcmd", 1238);
        n.put("requestId", ++notifyId);
        n.put("roomId", self.room.roomId);
        n.put("rtoken", self.room.rtoken);
        n.put("inviterUid", self.uid);
        n.put("extraInfo", textOf(req.get("extraInfo")));
        send(inviteeConn, n);
    }

    private void replyOfInvite(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        if (!isEmpty(uid)) {
            connByUid.put(uid, conn);
        }
        String inviteId = req.getString("inviteId");
        String roomId = req.getString("roomId");
        String inviterUid = req.getString("inviterUid");
        Invite found = null;
        for (Invite inv : invites) {
            if (inviteId != null ? inviteId.equals(inv.inviteId)
                    : inv.inviter.room.roomId.equals(roomId) && inv.inviter.uid.equals(inviterUid)
                    && inv.inviteeUid.equals(uid)) {
                found = inv;
            }
        }
        JSONObject r = reply(req, found == null ? INVITE_NOT_FOUND : 0, found == null ? "invite not found" : "ok");
        r.put("inviteId", inviteId != null ? inviteId : found != null ? found.inviteId : null);
        send(conn, r);
        if (found == null) {
            return;
        }
        invites.remove(found);
        JSONObject info = new JSONObject();
        info.put("audioEnable", req.getBooleanValue("audioEnable") ? 1 : 0);
        info.put("videoEnable", req.getBooleanValue("videoEnable") ? 1 : 0);
        JSONObject n = new JSONObject();
        n.put("roomId", found.inviter.room.roomId);
        n.put("invitee", uid);
        n.put("reply", req.getIntValue("reply"));
        n.put("inviteId", found.inviteId);
        n.put("inviteInfo", info);
        notify(found.inviter, 1240, n);
    }

    // ---------------------------------------------------------------- devices and room codes

    private void deviceRegister(WebSocket conn, JSONObject req) {
        String uid = req.getString("uid");
        if (isEmpty(uid)) {
            send(conn, reply(req, BAD_REQUEST, "uid is missing"));
            return;
        }
        connByUid.put(uid, conn);
        Device d = new Device(req.getString("bizName"), req.getString("subBiz"), uid, randomHex(16), conn);
        devices.put(deviceKey(d.bizName, d.subBiz, uid), d);
        JSONObject r = reply(req, 0, "ok");
        r.put("token", d.token);
        r.put("heartbeatInterval", DEVICE_HEARTBEAT_INTERVAL);
        send(conn, r);
    }

    /** The registered device the request's bizName/subBiz/uid/token name, or null. */
    private Device device(WebSocket conn, JSONObject req) {
        Device d = devices.get(deviceKey(req.getString("bizName"), req.getString("subBiz"), req.getString("uid")));
        if (d == null || !d.token.equals(req.getString("token"))) {
            return null;
        }
        d.conn = conn;
        connByUid.put(d.uid, conn);
        return d;
    }

    private void deviceHeartbeat(WebSocket conn, JSONObject req) {
        Device d = device(conn, req);
        send(conn, d == null ? reply(req, DEVICE_TOKEN_INVALID, "device not registered or token invalid") : reply(req, 0, "ok"));
    }

    /** devices: the uids of the other devices registered under the same bizName/subBiz and still connected. */
    private void onlineDevices(WebSocket conn, JSONObject req) {
        Device self = device(conn, req);
        if (self == null) {
            send(conn, reply(req, DEVICE_TOKEN_INVALID, "device not registered or token invalid"));
            return;
        }
        JSONArray list = new JSONArray();
        for (Device d : devices.values()) {
            if (d != self && eq(d.bizName, self.bizName) && eq(d.subBiz, self.subBiz) && d.conn.isOpen()) {
                list.add(d.uid);
            }
        }
        JSONObject r = reply(req, 0, "ok");
        r.put("devices", list);
        send(conn, r);
    }

    private void roomCode(WebSocket conn, JSONObject req) {
        if (device(conn, req) == null) {
            send(conn, reply(req, DEVICE_TOKEN_INVALID, "device not registered or token invalid"));
            return;
        }
        String roomId = req.getString("roomId");
        if (roomId == null || !rooms.containsKey(roomId)) {
            send(conn, reply(req, ROOM_NOT_FOUND, "room not found: " + roomId));
            return;
        }
        long now = System.currentTimeMillis();
        roomCodes.values().removeIf(c -> c.expiresAt <= now || c.roomId.equals(roomId));
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (roomCodes.containsKey(code));
        roomCodes.put(code, new RoomCode(roomId, now + ROOM_CODE_EXPIRED * 1000L));
        JSONObject r = reply(req, 0, "ok");
        r.put("roomCode", code);
        r.put("expired", ROOM_CODE_EXPIRED);
        send(conn, r);
    }

    private void roomInfo(WebSocket conn, JSONObject req) {
        if (device(conn, req) == null) {
            send(conn, reply(req, DEVICE_TOKEN_INVALID, "device not registered or token invalid"));
            return;
        }
        String code = req.getString("roomCode");
        RoomCode rc = code == null ? null : roomCodes.get(code);
        Room room = rc == null || rc.expiresAt <= System.currentTimeMillis() ? null : rooms.get(rc.roomId);
        if (room == null) {
            send(conn, reply(req, ROOM_CODE_INVALID, "room code unknown or expired: " + code));
            return;
        }
        JSONObject r = reply(req, 0, "ok");
        r.put("roomId", room.roomId);
        r.put("rtoken", room.rtoken);
        send(conn, r);
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject reply(JSONObject req, int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("opcmd", req.getIntValue("opcmd") + 1);
        r.put("requestId", req.get("requestId"));
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** Sends a notification with its own requestId and the recipient's sessionId. */
    private void notify(Participant to, int opcmd, JSONObject body) {
        JSONObject n = new JSONObject();
        n.put("opcmd", opcmd);
        n.put("requestId", ++notifyId);
        n.put("sessionId", to.sessionId);
        n.putAll(body);
        send(to.conn, n);
    }

    private static void send(WebSocket conn, JSONObject json) {
        String text = json.toJSONString();
        if (conn == null || !conn.isOpen()) {
            LOG.fine("drop (socket closed) " + text);
            return;
        }
        LOG.fine("send " + text);
        try {
            conn.send(text);
        } catch (RuntimeException e) {
            LOG.fine("send failed: " + e);
        }
    }

    private static void copy(JSONObject from, JSONObject to, String key) {
        if (from.containsKey(key)) {
            to.put(key, from.get(key));
        }
    }

    /** JSON text of a value the client sent as an object or as a string holding JSON. */
    private static String textOf(Object value) {
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String deviceKey(String bizName, String subBiz, String uid) {
        return bizName + "/" + subBiz + "/" + uid;
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
