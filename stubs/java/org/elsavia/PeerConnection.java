/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * No network: the connection keeps what it is given (descriptions, remote candidates, data
 * channels, local tracks), writes offers and answers as SDP text from that, makes a receiver with a
 * remote track for each audio or video section that the remote description sends, and counts as
 * connected once both descriptions are set. Its first local description gathers one host candidate
 * on the loopback address, told to the observer, and no more. Two connections of the process whose
 * descriptions belong together (each one's remote description carries the other's o= session id)
 * are linked, as a network would link them: each gets the other's data channels, and the frames of
 * a sent video track go to the sinks of the peer's remote video track. Stats count the bytes that
 * data channels and linked frames carried. Observers are called on the factory's signaling thread,
 * as upstream. While connected, sending an audio track and with audio recording on, it asks the
 * factory for the microphone.
 */
package org.elsavia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PeerConnection {

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public enum PeerConnectionState {
        NEW,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        FAILED,
        CLOSED
    }

    public enum IceTransportsType {
        NONE,
        RELAY,
        NOHOST,
        ALL
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    /** The ICE servers and, for a forced relay, iceTransportsType RELAY. */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** What the engine tells about a connection. */
    public interface Observer {
        /**
         * WebRTC's observer also has onSignalingChange, onIceGatheringChange, onAddStream and
         * onRemoveStream; this stub has none of them, so those events never arrive.
         */
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        /** A remote track arrived (a section of the remote description sends it). */
        default void onAddTrack(RtpReceiver receiver) {
        }

        /** Fork addition: the result of the engine's video codec performance probe. */
        default void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
        }
    }

    // Fixed parts of the SDP that the stand-in writes: Opus for audio, dynamic payload types
    // from 96 for video, SCTP for data.
    private static final String RTP_PROTO = "UDP/TLS/RTP/SAVPF";
    private static final String SCTP_PROTO = "UDP/DTLS/SCTP";
    private static final int FIRST_VIDEO_PAYLOAD = 96;
    // Host candidates take ports of the dynamic range (49152-65535) in turn.
    private static final int FIRST_PORT = 49152;
    private static final AtomicInteger nextPort = new AtomicInteger();
    // The connections with both descriptions set, where a connection finds its peer.
    private static final List<PeerConnection> network = new ArrayList<>();

    private final PeerConnectionFactory factory;
    private final RTCConfiguration configuration;
    private Observer observer;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private final long sessionId = Math.abs(UUID.randomUUID().getLeastSignificantBits() >> 2);
    private int sdpVersion = 1;
    private final String iceUfrag = UUID.randomUUID().toString().substring(0, 8);
    private final String icePwd = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    private int nextDataChannelId = 1;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<RtpReceiver> receivers = new ArrayList<>();
    private boolean audioRecording = true;
    private IceCandidate localCandidate;
    private final List<PeerConnection> peers = new CopyOnWriteArrayList<>();
    private final VideoSink frameLink = this::sendFrame;
    private long mediaBytesSent;
    private long mediaBytesReceived;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Sends the track from now on (a video track's frames go to the linked peers); the next offer
     * has a section for its kind.
     */
    public synchronized RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        // A closed connection or a null track gives null here, and a track added twice gets a
        // second sender; WebRTC's addTrack throws in each case. The streamIds are ignored here,
        // while WebRTC uses them as the stream ids of the sender.
        if (isClosed() || track == null) {
            return null;
        }
        if (track instanceof VideoTrack) {
            ((VideoTrack) track).addSink(frameLink);
        }
        // No onRenegotiationNeeded follows, though WebRTC fires it when a track is added, so
        // callers here must start the next offer on their own.
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        return sender;
    }

    public synchronized List<RtpSender> getSenders() {
        return new ArrayList<>(senders);
    }

    public synchronized List<RtpReceiver> getReceivers() {
        return new ArrayList<>(receivers);
    }

    /** Whether the microphone records for this connection. */
    public synchronized void setAudioRecording(boolean recording) {
        audioRecording = recording;
        updateRecording();
    }

    /** Called with this connection's lock held, so that the factory hears its changes in order. */
    private void updateRecording() {
        factory.setRecording(this, audioRecording && connectionState == PeerConnectionState.CONNECTED
                && sends(MediaStreamTrack.AUDIO_TRACK_KIND));
    }

    /**
     * The offer has an audio and a video section when a track of that kind is sent or the
     * constraints ask to receive it ("OfferToReceiveAudio"/"OfferToReceiveVideo" = "true"), with
     * the matching direction, and a data section once a data channel exists.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (isClosed()) {
                post(() -> sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed."));
                return;
            }
            List<MediaSection> sections = new ArrayList<>();
            boolean sendAudio = sends(MediaStreamTrack.AUDIO_TRACK_KIND);
            boolean receiveAudio = wants(constraints, "OfferToReceiveAudio");
            if (sendAudio || receiveAudio) {
                MediaSection section = audioSection(String.valueOf(sections.size()));
                section.direction = direction(sendAudio, receiveAudio);
                sections.add(section);
            }
            boolean sendVideo = sends(MediaStreamTrack.VIDEO_TRACK_KIND);
            boolean receiveVideo = wants(constraints, "OfferToReceiveVideo");
            if (sendVideo || receiveVideo) {
                MediaSection section = videoSection(String.valueOf(sections.size()), factory.videoCodecsForOffer());
                section.direction = direction(sendVideo, receiveVideo);
                sections.add(section);
            }
            if (!dataChannels.isEmpty()) {
                sections.add(dataSection(String.valueOf(sections.size())));
            }
            sdp = writeSdp(sections, "actpass");
        }
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp);
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    /**
     * The answer takes each media section of the remote offer, with its formats; it receives what
     * the offer sends and sends its own tracks where the offer receives.
     */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (isClosed()) {
                post(() -> sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is closed."));
                return;
            }
            if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
                post(() -> sdpObserver.onCreateFailure("CreateAnswer called without a remote offer."));
                return;
            }
            // Every format of the offer is copied into the answer; WebRTC answers only with codecs
            // both sides support, so an offer of an unknown codec still gets that codec back here.
            List<MediaSection> sections = readSections(remoteDescription.description);
            for (MediaSection section : sections) {
                if (section.direction != null) {
                    section.direction = direction(sends(section.kind) && receives(section.direction),
                            remoteSends(section.direction));
                }
            }
            sdp = writeSdp(sections, "active");
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        setDescription(sdpObserver, sdp, true);
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        setDescription(sdpObserver, sdp, false);
    }

    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        if (isClosed() || candidate == null) {
            return false;
        }
        // Taken even before any remote description is set and without parsing; WebRTC fails to add
        // a candidate while there is no remote description, and rejects one it cannot parse.
        remoteCandidates.add(candidate);
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        if (isClosed() || candidates == null) {
            return false;
        }
        for (IceCandidate removed : candidates) {
            for (int i = remoteCandidates.size() - 1; i >= 0; i--) {
                IceCandidate held = remoteCandidates.get(i);
                if (held.sdpMLineIndex == removed.sdpMLineIndex && same(held.sdpMid, removed.sdpMid)
                        && same(held.sdp, removed.sdp)) {
                    remoteCandidates.remove(i);
                }
            }
        }
        return true;
    }

    /**
     * A channel made on a connected connection opens at once, and appears on the linked peers;
     * otherwise it opens with the connection.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel;
        synchronized (this) {
            if (isClosed()) {
                return null;
            }
            int id = init != null && init.id >= 0 ? init.id : nextDataChannelId++;
            channel = new DataChannel(this, label, id);
            // Making a channel fires no onRenegotiationNeeded here, where WebRTC fires it for the
            // first channel so that the next offer gets a data section.
            dataChannels.add(channel);
            if (connectionState == PeerConnectionState.CONNECTED) {
                channel.changeState(DataChannel.State.OPEN);
            }
        }
        synchronized (network) {
            for (PeerConnection peer : peers) {
                peer.accept(channel);
            }
        }
        return channel;
    }

    /**
     * Answers with a candidate pair report for the local candidate and the first remote candidate
     * (active while connected, with the bytes that data channels and linked frames carried) and one
     * report per data channel.
     */
    public boolean getStats(StatsObserver statsObserver) {
        List<StatsReport> reports = new ArrayList<>();
        synchronized (this) {
            double now = System.currentTimeMillis();
            boolean connected = connectionState == PeerConnectionState.CONNECTED;
            long bytesSent = mediaBytesSent;
            long bytesReceived = mediaBytesReceived;
            for (DataChannel channel : dataChannels) {
                bytesSent += channel.bytesSent();
                bytesReceived += channel.bytesReceived();
            }
            if (localCandidate != null && !remoteCandidates.isEmpty()) {
                String[] local = localCandidate.sdp.split(" ");
                String[] parts = remoteCandidates.get(0).sdp.replaceFirst("^a=", "").split(" ");
                List<StatsReport.Value> values = new ArrayList<>();
                values.add(new StatsReport.Value("googActiveConnection", String.valueOf(connected)));
                values.add(new StatsReport.Value("googReadable", String.valueOf(connected)));
                values.add(new StatsReport.Value("googWritable", String.valueOf(connected)));
                values.add(new StatsReport.Value("googLocalAddress", local[4] + ":" + local[5]));
                values.add(new StatsReport.Value("googLocalCandidateType", local[7]));
                if (parts.length > 7) {
                    values.add(new StatsReport.Value("googRemoteAddress", parts[4] + ":" + parts[5]));
                    values.add(new StatsReport.Value("googRemoteCandidateType", parts[7]));
                }
                values.add(new StatsReport.Value("bytesSent", String.valueOf(bytesSent)));
                values.add(new StatsReport.Value("bytesReceived", String.valueOf(bytesReceived)));
                reports.add(new StatsReport("Conn-0-1-0", "googCandidatePair", now,
                        values.toArray(new StatsReport.Value[0])));
            }
            for (DataChannel channel : dataChannels) {
                reports.add(new StatsReport("datachannel_" + channel.id(), "datachannel", now, new StatsReport.Value[] {
                        new StatsReport.Value("label", channel.label()),
                        new StatsReport.Value("datachannelid", String.valueOf(channel.id())),
                        new StatsReport.Value("state", channel.state().name().toLowerCase(Locale.US)),
                        new StatsReport.Value("messagesSent", String.valueOf(channel.messagesSent())),
                        new StatsReport.Value("bytesSent", String.valueOf(channel.bytesSent()))
                }));
            }
        }
        post(() -> statsObserver.onComplete(reports.toArray(new StatsReport[0])));
        return true;
    }

    /**
     * Closes the data channels, leaves the peers and reports CLOSED; the observer has heard it
     * when this returns.
     */
    public void close() {
        List<DataChannel> channels;
        Observer current;
        synchronized (this) {
            if (isClosed()) {
                return;
            }
            iceConnectionState = IceConnectionState.CLOSED;
            connectionState = PeerConnectionState.CLOSED;
            updateRecording();
            channels = new ArrayList<>(dataChannels);
            current = observer;
        }
        for (DataChannel channel : channels) {
            channel.changeState(DataChannel.State.CLOSED);
        }
        synchronized (network) {
            network.remove(this);
            for (PeerConnection peer : peers) {
                peer.peers.remove(this);
            }
            peers.clear();
        }
        factory.postAndWait(() -> {
            if (current != null) {
                current.onIceConnectionChange(IceConnectionState.CLOSED);
                current.onConnectionChange(PeerConnectionState.CLOSED);
            }
        });
    }

    /** Closes the connection; after this the observer hears nothing more. */
    public void dispose() {
        // Senders, receivers and their tracks are not disposed here, while WebRTC's dispose also
        // disposes its senders and receivers.
        close();
        synchronized (this) {
            observer = null;
            for (DataChannel channel : dataChannels) {
                channel.dispose();
            }
            dataChannels.clear();
        }
    }

    void post(Runnable task) {
        factory.post(task);
    }

    private void setDescription(SdpObserver sdpObserver, SessionDescription sdp, boolean local) {
        boolean connects;
        boolean described;
        IceCandidate gathered = null;
        Observer current;
        List<DataChannel> channels;
        List<RtpReceiver> added = new ArrayList<>();
        synchronized (this) {
            if (isClosed() || sdp == null) {
                String error = (local ? "SetLocalDescription" : "SetRemoteDescription")
                        + (sdp == null ? " called with no description." : " called when PeerConnection is closed.");
                post(() -> sdpObserver.onSetFailure(error));
                return;
            }
            if (local) {
                localDescription = sdp;
                if (localCandidate == null) {
                    localCandidate = hostCandidate(sdp);
                    gathered = localCandidate;
                }
            } else {
                // Any text is stored as given, with no parsing check and no check of the
                // description type against the signaling state, so this never fails on malformed
                // SDP or on an answer without an offer, where WebRTC calls onSetFailure.
                remoteDescription = sdp;
                added = addReceivers(sdp);
            }
            described = localDescription != null && remoteDescription != null;
            // Both descriptions being set is enough: the states jump from NEW to CONNECTED with no
            // CHECKING or CONNECTING step and whatever the candidates, where WebRTC connects only
            // after ICE and DTLS succeed.
            connects = described && connectionState != PeerConnectionState.CONNECTED;
            if (connects) {
                iceConnectionState = IceConnectionState.CONNECTED;
                connectionState = PeerConnectionState.CONNECTED;
            }
            updateRecording();
            current = observer;
            channels = new ArrayList<>(dataChannels);
        }
        post(sdpObserver::onSetSuccess);
        if (current != null) {
            IceCandidate candidate = gathered;
            if (candidate != null) {
                post(() -> current.onIceCandidate(candidate));
            }
            for (RtpReceiver receiver : added) {
                post(() -> current.onAddTrack(receiver));
            }
        }
        if (connects) {
            if (current != null) {
                post(() -> {
                    current.onIceConnectionChange(IceConnectionState.CONNECTED);
                    current.onConnectionChange(PeerConnectionState.CONNECTED);
                });
            }
            for (DataChannel channel : channels) {
                channel.changeState(DataChannel.State.OPEN);
            }
        }
        if (described) {
            link();
        }
    }

    /**
     * The one host candidate, on the loopback address, for the first section of the description
     * (none without sections). Priority as RFC 8445 5.1.2.1 gives it: type preference 126 (host),
     * local preference 65535, component 1; the foundation stands for type, address and protocol.
     */
    private IceCandidate hostCandidate(SessionDescription sdp) {
        List<MediaSection> sections = readSections(sdp.description);
        if (sections.isEmpty()) {
            return null;
        }
        String address = "127.0.0.1";
        // Ports come from one process-wide counter that wraps after 65535: the first host
        // candidate of the process gets 49152, the next 49153; real candidates take the ports of
        // bound sockets.
        int port = FIRST_PORT + nextPort.getAndIncrement() % (65536 - FIRST_PORT);
        long priority = (126L << 24) + (65535L << 8) + (256 - 1);
        String foundation = Integer.toUnsignedString(("host" + address + "udp").hashCode());
        // WebRTC gathers a host candidate per network interface and, with ICE servers,
        // server-reflexive and relay candidates too; here the configuration's ICE servers and
        // transport type are never read.
        return new IceCandidate(sections.get(0).mid, 0, "candidate:" + foundation + " 1 udp " + priority + " "
                + address + " " + port + " typ host generation 0 ufrag " + iceUfrag);
    }

    /**
     * Links this connection, as the network would, to the one whose o= session id this one's remote
     * description carries and whose remote description carries this one's; each then has the
     * other's data channels. Lock order: network, then a connection.
     */
    private void link() {
        synchronized (network) {
            String remoteSession;
            synchronized (this) {
                if (isClosed()) {
                    return;
                }
                remoteSession = sessionOf(remoteDescription);
            }
            if (!network.contains(this)) {
                network.add(this);
            }
            for (PeerConnection other : network) {
                if (other == this || peers.contains(other) || !String.valueOf(other.sessionId).equals(remoteSession)
                        || !String.valueOf(sessionId).equals(sessionOf(other.getRemoteDescription()))) {
                    continue;
                }
                peers.add(other);
                other.peers.add(this);
                List<DataChannel> mine = dataChannels();
                List<DataChannel> theirs = other.dataChannels();
                for (DataChannel channel : mine) {
                    other.accept(channel);
                }
                for (DataChannel channel : theirs) {
                    accept(channel);
                }
            }
        }
    }

    /** The peer's channel appears here: one of the same label and id, open, paired with it. */
    private void accept(DataChannel remote) {
        DataChannel channel;
        Observer current;
        synchronized (this) {
            if (isClosed()) {
                return;
            }
            channel = new DataChannel(this, remote.label(), remote.id());
            dataChannels.add(channel);
            current = observer;
        }
        channel.changeState(DataChannel.State.OPEN);
        DataChannel.pair(remote, channel);
        if (current != null) {
            post(() -> current.onDataChannel(channel));
        }
    }

    private synchronized List<DataChannel> dataChannels() {
        return new ArrayList<>(dataChannels);
    }

    /** A frame of a sent video track goes to each peer; it carries its I420 size in bytes. */
    private void sendFrame(VideoFrame frame) {
        // Counts the raw I420 size, not the encoded bytes a real connection sends: a 640x480 frame
        // counts 640*480*3/2 = 460800 bytes, once per peer whose remote video track took it.
        long bytes = (long) frame.getBuffer().getWidth() * frame.getBuffer().getHeight() * 3 / 2;
        for (PeerConnection peer : peers) {
            if (peer.receiveFrame(frame, bytes)) {
                synchronized (this) {
                    mediaBytesSent += bytes;
                }
            }
        }
    }

    /**
     * The frame reaches the sinks of the remote video track; the stand-in writes one video
     * section, so its receiver is the one of that section.
     */
    private boolean receiveFrame(VideoFrame frame, long bytes) {
        VideoTrack track = null;
        synchronized (this) {
            for (RtpReceiver receiver : receivers) {
                if (receiver.track() instanceof VideoTrack) {
                    track = (VideoTrack) receiver.track();
                }
            }
            if (track == null) {
                return false;
            }
            mediaBytesReceived += bytes;
        }
        // The sender's frame object itself is handed over, so the sinks see its exact pixels at
        // once; WebRTC delivers newly decoded frames, changed by encoding.
        track.deliver(frame);
        return true;
    }

    /** The session id on the o= line of a description. */
    private static String sessionOf(SessionDescription sdp) {
        if (sdp != null) {
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("o=")) {
                    String[] parts = line.split(" ");
                    return parts.length > 1 ? parts[1] : null;
                }
            }
        }
        return null;
    }

    /** A receiver for each audio or video section that the remote side sends and has none yet. */
    private List<RtpReceiver> addReceivers(SessionDescription sdp) {
        List<RtpReceiver> added = new ArrayList<>();
        for (MediaSection section : readSections(sdp.description)) {
            if (section.direction == null || !remoteSends(section.direction)) {
                continue;
            }
            String id = section.kind + section.mid;
            boolean known = false;
            for (RtpReceiver receiver : receivers) {
                known |= receiver.id().equals(id);
            }
            if (known) {
                continue;
            }
            MediaStreamTrack track = MediaStreamTrack.AUDIO_TRACK_KIND.equals(section.kind)
                    ? new AudioTrack(id) : new VideoTrack(id);
            RtpReceiver receiver = new RtpReceiver(id, track);
            receivers.add(receiver);
            added.add(receiver);
        }
        return added;
    }

    private boolean sends(String kind) {
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            if (track != null && kind.equals(track.kind())) {
                return true;
            }
        }
        return false;
    }

    private static String direction(boolean send, boolean receive) {
        return send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive");
    }

    private static boolean remoteSends(String direction) {
        return "sendrecv".equals(direction) || "sendonly".equals(direction);
    }

    private static boolean receives(String direction) {
        return "sendrecv".equals(direction) || "recvonly".equals(direction);
    }

    private boolean isClosed() {
        return connectionState == PeerConnectionState.CLOSED;
    }

    private static boolean wants(MediaConstraints constraints, String key) {
        if (constraints == null) {
            return false;
        }
        List<MediaConstraints.KeyValuePair> pairs = new ArrayList<>(constraints.mandatory);
        pairs.addAll(constraints.optional);
        for (MediaConstraints.KeyValuePair pair : pairs) {
            if (key.equals(pair.getKey())) {
                return "true".equalsIgnoreCase(pair.getValue());
            }
        }
        return false;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** One m= section: its kind, transport, formats, mid and the attribute lines of its formats. */
    private static final class MediaSection {
        String kind;
        String proto;
        final List<String> formats = new ArrayList<>();
        String mid;
        // sendrecv, sendonly, recvonly or inactive; null for the data section
        String direction;
        final List<String> attributes = new ArrayList<>();
    }

    private static MediaSection audioSection(String mid) {
        MediaSection section = new MediaSection();
        section.kind = "audio";
        section.proto = RTP_PROTO;
        section.mid = mid;
        // Only Opus is written; WebRTC's own offers also list other audio codecs such as G722,
        // PCMU and PCMA.
        section.formats.add("111");
        section.attributes.add("a=rtpmap:111 opus/48000/2");
        return section;
    }

    private static MediaSection videoSection(String mid, List<VideoCodecInfo> codecs) {
        MediaSection section = new MediaSection();
        section.kind = "video";
        section.proto = RTP_PROTO;
        section.mid = mid;
        int payload = FIRST_VIDEO_PAYLOAD;
        for (VideoCodecInfo codec : codecs) {
            section.formats.add(String.valueOf(payload));
            section.attributes.add("a=rtpmap:" + payload + " " + codec.name + "/90000");
            if (codec.params != null && !codec.params.isEmpty()) {
                StringBuilder fmtp = new StringBuilder();
                for (Map.Entry<String, String> param : codec.params.entrySet()) {
                    fmtp.append(fmtp.length() == 0 ? "" : ";").append(param.getKey()).append('=').append(param.getValue());
                }
                section.attributes.add("a=fmtp:" + payload + " " + fmtp);
            }
            payload++;
        }
        return section;
    }

    private static MediaSection dataSection(String mid) {
        MediaSection section = new MediaSection();
        section.kind = "application";
        section.proto = SCTP_PROTO;
        section.mid = mid;
        section.formats.add("webrtc-datachannel");
        section.attributes.add("a=sctp-port:5000");
        return section;
    }

    /** Reads the m= sections of an SDP text, keeping the lines that describe their formats. */
    private static List<MediaSection> readSections(String sdp) {
        List<MediaSection> sections = new ArrayList<>();
        MediaSection section = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).split(" ");
                section = new MediaSection();
                section.kind = parts[0];
                section.proto = parts.length > 2 ? parts[2] : RTP_PROTO;
                for (int i = 3; i < parts.length; i++) {
                    section.formats.add(parts[i]);
                }
                section.mid = String.valueOf(sections.size());
                if (!"application".equals(section.kind)) {
                    section.direction = "sendrecv";
                }
                sections.add(section);
            } else if (section != null && section.direction != null && (line.equals("a=sendrecv")
                    || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive"))) {
                section.direction = line.substring(2);
            } else if (section != null && line.startsWith("a=mid:")) {
                section.mid = line.substring("a=mid:".length());
            } else if (section != null && (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:")
                    || line.startsWith("a=sctp-port:"))) {
                section.attributes.add(line);
            }
        }
        return sections;
    }

    private String writeSdp(List<MediaSection> sections, String setup) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(sdpVersion++).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        if (!sections.isEmpty()) {
            sdp.append("a=group:BUNDLE");
            for (MediaSection section : sections) {
                sdp.append(' ').append(section.mid);
            }
            sdp.append("\r\n");
        }
        for (MediaSection section : sections) {
            sdp.append("m=").append(section.kind).append(" 9 ").append(section.proto);
            for (String format : section.formats) {
                sdp.append(' ').append(format);
            }
            sdp.append("\r\n");
            sdp.append("c=IN IP4 0.0.0.0\r\n");
            // No a=fingerprint, a=msid or a=ssrc lines are written; WebRTC's descriptions carry
            // them, and WebRTC refuses a DTLS description without a fingerprint, so these texts
            // suit only this stub.
            sdp.append("a=ice-ufrag:").append(iceUfrag).append("\r\n");
            sdp.append("a=ice-pwd:").append(icePwd).append("\r\n");
            sdp.append("a=setup:").append(setup).append("\r\n");
            sdp.append("a=mid:").append(section.mid).append("\r\n");
            if (section.direction != null) {
                sdp.append("a=").append(section.direction).append("\r\n");
            }
            if (!"application".equals(section.kind)) {
                sdp.append("a=rtcp-mux\r\n");
            }
            for (String attribute : section.attributes) {
                sdp.append(attribute).append("\r\n");
            }
        }
        return sdp.toString();
    }
}
