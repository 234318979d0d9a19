/*
 * Stand-in for the native cross-platform engine (the `native` methods of RTCCSNativeAPI), not the
 * real library: a Robolectric shadow, listed in src/test/resources/robolectric.properties.
 *
 * nativeInitEngine makes an Engine with a handle from a counter. Each engine has one thread of its
 * own, on which every asynchronous call answers its callback once, with success and data computed
 * from what it was told (enter room -> the room id it was given, or a new one for a created room;
 * publish -> a new local feed, once the Java side's PrePublish allowed it; subscribe -> the feed
 * asked for), and then sends the EngineCallback (RTCCSEngineOptions.engineCallback, given at init)
 * the events a real engine sends for that call: the peer connection of a publish or subscribe
 * reports Connected, a cancelled one Closed; a local or subscribed video asks for its render view,
 * and a view that the engine drops (capturer destroyed, publish cancelled with its local view,
 * subscribe cancelled, room left) is released on the engine thread, which tells the host it stopped.
 * Queries answer from the lists the engine holds. Every call is also kept, with its arguments, in
 * Engine.calls. There is no network and no media: no room server is reached, no remote user ever
 * appears, captured frames are only shown in the local render view.
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSNativeAPI;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.MetaData;

import org.elsavia.PeerConnectionFactory;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

@Implements(RTCCSNativeAPI.class)
public class ShadowRTCCSNativeAPI {
    private static final String TAG = "[Crossplatform] NativeEngineStub";
    private static final int OK = 0;
    private static final String OK_MSG = "success";
    /** WebRTC DataChannel.State.OPEN; RTCCSEngine$1 reports a channel ready on (ready, 1). */
    private static final int DATA_CHANNEL_OPEN = 1;
    /** Picked: the answer to a data channel send while no published feed carries a data channel. */
    private static final int ERROR_NO_DATA_CHANNEL = -1;

    private static final AtomicLong HANDLES = new AtomicLong(0);
    private static final Map<Long, Engine> ENGINES = new ConcurrentHashMap<>();
    private static volatile long instanceManager;
    /** Plugin handles given to nativeStopPlugin. */
    public static final List<Long> stoppedPlugins = Collections.synchronizedList(new ArrayList<Long>());

    /** One call the engine was told: its native name and arguments. */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(args);
        }
    }

    /** Audio handed to nativeInsertPlayoutAudio for one ssn, read out by nativeGetAudioPlayoutData. */
    static final class Playout {
        byte[] data = new byte[0];
        int readPos;
        boolean ended;
        int bytesPer10Ms;
    }

    /** The state of one engine handle. */
    public static final class Engine {
        public final long handle;
        public final RTCCSEngineDefine.RTCCSEngineOptions options;
        public final RTCCSEngineDefine.RTCCSNetEnv netEnv;
        public final RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions;
        public final Map<String, String> config;
        public final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
        public final List<RTCCSEngineDefine.RTCCSFeed> publishFeeds = new ArrayList<>();
        public final List<RTCCSEngineDefine.RTCCSFeed> subscribeFeeds = new ArrayList<>();
        /** Nobody else is ever in the room of this stand-in, so this stays empty. */
        public final List<RTCCSEngineDefine.RTCCSParticipantInfo> remoteUsers = new ArrayList<>();
        /** Local capture feeds by video source (nativeCreateCapturerAndRenderView). */
        public final Map<Integer, RTCCSEngineDefine.RTCCSFeed> captureFeeds = new HashMap<>();
        /** Render views from EngineCallback.onRenderViewCreate: "local:<videoSource>" or the remote feed id. */
        public final Map<String, RTCCSEngineDefine.RTCCSViewInterface> renderViews = new ConcurrentHashMap<>();
        public final Map<Integer, Long> capturedFrames = new ConcurrentHashMap<>();
        public final Map<String, Integer> degradationPreferences = new HashMap<>();
        public final Map<String, String> roleConnects = new HashMap<>();
        public volatile RTCCSEngineDefine.RTCCSRoomInfo roomInfo;
        public volatile boolean destroyed;
        public volatile ByteBuffer customAudioBuffer;
        public volatile long customAudioFrames;
        public volatile RTCCSEngineDefine.RTCCSAudioPlayOption audioPlayOption;
        final Map<Long, Playout> playouts = new HashMap<>();
        final ExecutorService thread;

        Engine(long handle, RTCCSEngineDefine.RTCCSEngineOptions options, RTCCSEngineDefine.RTCCSNetEnv netEnv,
               RTCCSEngineDefine.RTCCSCloudRenderOptions cloudRenderOptions, Map<String, String> config) {
            this.handle = handle;
            this.options = options;
            this.netEnv = netEnv;
            this.cloudRenderOptions = cloudRenderOptions;
            this.config = config;
            this.thread = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "RTCCSNativeEngine-" + handle);
                t.setDaemon(true);
                return t;
            });
        }

        RTCCSEngineDefine.EngineCallback events() {
            return options == null ? null : options.engineCallback;
        }

        /**
         * The engine is told no user id for a room (RTCCSRoomEnterOptions has none), so its own
         * feeds carry the cloud render uid, else the tid it was created with.
         */
        String localUid() {
            if (cloudRenderOptions != null && !isEmpty(cloudRenderOptions.uid)) {
                return cloudRenderOptions.uid;
            }
            return options == null ? null : options.tid;
        }

        /** A new local feed from publish options, kept in publishFeeds. */
        RTCCSEngineDefine.RTCCSFeed addPublishFeed(RTCCSEngineDefine.RTCCSRoomPublishOptions publishOptions) {
            RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
            feed.feedId = "feed" + HANDLES.incrementAndGet();
            feed.uid = localUid();
            feed.isLocal = true;
            if (publishOptions != null) {
                feed.tag = publishOptions.tag;
                feed.videoSource = publishOptions.videoSource;
                feed.audioSource = publishOptions.audioSource;
                feed.dataEnable = publishOptions.dataEnable;
            }
            synchronized (this) {
                publishFeeds.add(feed);
            }
            return feed;
        }

        /** What a real engine reports once the peer connection of a published feed is up. */
        void publishConnected(RTCCSEngineDefine.RTCCSFeed feed) {
            RTCCSEngineDefine.EngineCallback events = events();
            if (events == null) {
                return;
            }
            boolean screen = feed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value();
            events.event_onPeerClientConnStatusChanged(feed.feedId, RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value(),
                    listOf(copyFeed(feed)), new ArrayList<RTCCSEngineDefine.RTCCSFeed>(), screen, "");
            if (feed.dataEnable) {
                events.event_onDataChannelState(feed.feedId, DATA_CHANNEL_OPEN, true, "");
            }
        }

        void told(String name, Object... args) {
            calls.add(new Call(name, args));
            Log.D(TAG, "engine " + handle + " " + name + Arrays.toString(args));
        }

        /** Runs r later on the engine thread; a callback that throws does not stop the engine. */
        void post(String what, Runnable r) {
            try {
                thread.execute(() -> {
                    try {
                        r.run();
                    } catch (Throwable t) {
                        Log.E(TAG, "engine " + handle + " " + what + " callback threw", t);
                    }
                });
            } catch (RejectedExecutionException e) {
                Log.W(TAG, "engine " + handle + " destroyed, " + what + " dropped");
            }
        }

        /** Asks the Java side for a render view of feed and keeps it under key. */
        void createRenderView(String key, RTCCSEngineDefine.RTCCSFeed feed) {
            RTCCSEngineDefine.EngineCallback events = events();
            if (events == null) {
                return;
            }
            RTCCSEngineDefine.RTCCSViewInterface view = events.onRenderViewCreate(feed);
            if (view != null) {
                renderViews.put(key, view);
            }
        }

        /** Forgets the render view under key and releases it, as the engine does with a view it drops. */
        void dropRenderView(String key) {
            RTCCSEngineDefine.RTCCSViewInterface view = renderViews.remove(key);
            if (view != null) {
                post("releaseRenderView", view::release);
            }
        }
    }

    /** The engine behind handle, or null. */
    public static Engine engine(long handle) {
        return ENGINES.get(handle);
    }

    /** The engine created last, or null. */
    public static Engine lastEngine() {
        Engine last = null;
        for (Engine engine : ENGINES.values()) {
            if (last == null || engine.handle > last.handle) {
                last = engine;
            }
        }
        return last;
    }

    private static Engine live(long handle, String name, Object... args) {
        Engine engine = ENGINES.get(handle);
        if (engine == null || engine.destroyed) {
            Log.W(TAG, name + " on unknown or destroyed engine " + handle);
            return null;
        }
        engine.told(name, args);
        return engine;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static RTCCSEngineDefine.RTCCSFeed copyFeed(RTCCSEngineDefine.RTCCSFeed feed) {
        RTCCSEngineDefine.RTCCSFeed copy = new RTCCSEngineDefine.RTCCSFeed();
        copy.feedId = feed.feedId;
        copy.uid = feed.uid;
        copy.userType = feed.userType;
        copy.tag = feed.tag;
        copy.videoSource = feed.videoSource;
        copy.audioSource = feed.audioSource;
        copy.dataEnable = feed.dataEnable;
        copy.isLocal = feed.isLocal;
        return copy;
    }

    private static ArrayList<RTCCSEngineDefine.RTCCSFeed> listOf(RTCCSEngineDefine.RTCCSFeed feed) {
        ArrayList<RTCCSEngineDefine.RTCCSFeed> list = new ArrayList<>();
        list.add(feed);
        return list;
    }

    private static RTCCSEngineDefine.RTCCSFeed find(List<RTCCSEngineDefine.RTCCSFeed> feeds, String feedId) {
        for (RTCCSEngineDefine.RTCCSFeed feed : feeds) {
            if (feedId != null && feedId.equals(feed.feedId)) {
                return feed;
            }
        }
        return null;
    }

    private static String localViewKey(int videoSource) {
        return "local:" + videoSource;
    }

    // ---------------------------------------------------------------- engine lifecycle

    @Implementation
    protected static long nativeGetRTCInstanceManager() {
        synchronized (ShadowRTCCSNativeAPI.class) {
            if (instanceManager == 0) {
                instanceManager = HANDLES.incrementAndGet();
            }
            return instanceManager;
        }
    }

    @Implementation
    protected static String nativeGenerateTid(String tid) {
        return isEmpty(tid) ? "tid" + HANDLES.incrementAndGet() : tid;
    }

    @Implementation
    protected static long nativeInitEngine(RTCCSEngineDefine.RTCCSEngineOptions engineOptions,
                                           RTCCSEngineDefine.RTCCSNetEnv env,
                                           long peerConnectionFactoryJni,
                                           VideoEncoderFactory encoderFactory,
                                           VideoDecoderFactory decoderFactory,
                                           PeerConnectionFactory.AudioDataObserver dataObserver,
                                           RTCCSEngineDefine.RTCCSCloudRenderOptions overseaCfg,
                                           HashMap<String, String> config,
                                           long nativeRTCCloudRenderInstance,
                                           RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni initPreference,
                                           RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        long handle = HANDLES.incrementAndGet();
        Engine engine = new Engine(handle, engineOptions, env, overseaCfg,
                config == null ? new HashMap<String, String>() : new HashMap<>(config));
        ENGINES.put(handle, engine);
        engine.told("nativeInitEngine", engineOptions, env, peerConnectionFactoryJni, encoderFactory, decoderFactory,
                dataObserver, overseaCfg, config, nativeRTCCloudRenderInstance, initPreference, callback);
        Log.I(TAG, "engine " + handle + " created, cloud render: " + (overseaCfg != null));
        if (initPreference != null && callback != null) {
            engine.post("initCloudRenderVqcPreference", () -> callback.onComplete(OK, OK_MSG));
        }
        if (overseaCfg != null) {
            // An engine made with cloud render options starts its cloud render session at once.
            RTCCSEngineDefine.RTCCSRoomInfo roomInfo = new RTCCSEngineDefine.RTCCSRoomInfo();
            roomInfo.roomId = "cloudrender" + HANDLES.incrementAndGet();
            roomInfo.rtoken = "rtoken" + HANDLES.incrementAndGet();
            roomInfo.roleList = new ArrayList<>();
            engine.roomInfo = roomInfo;
            engine.post("event_onCloudRenderStartComplete", () -> {
                RTCCSEngineDefine.EngineCallback events = engine.events();
                if (events != null) {
                    events.event_onCloudRenderStartComplete(OK, OK_MSG, roomInfo);
                }
            });
        }
        return handle;
    }

    @Implementation
    protected void nativeDestroy(long engineId) {
        Engine engine = live(engineId, "nativeDestroy");
        if (engine == null) {
            return;
        }
        engine.destroyed = true;
        // Answers already queued (the leave before destroy) are still delivered.
        engine.thread.shutdown();
    }

    // ---------------------------------------------------------------- room

    @Implementation
    protected void nativeEnterRoom(long engineId, RTCCSEngineDefine.RTCCSRoomEnterOptions options,
                                   RTCCSEngineDefine.RTCCSNetEnv netEnv, RTCCSEngineDefine.EnterRoomCallback cb) {
        Engine engine = live(engineId, "nativeEnterRoom", options, netEnv);
        if (engine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSRoomInfo roomInfo = new RTCCSEngineDefine.RTCCSRoomInfo();
        // Join names the room; create leaves it empty and the engine makes one.
        roomInfo.roomId = options != null && !isEmpty(options.roomId) ? options.roomId : "room" + HANDLES.incrementAndGet();
        roomInfo.rtoken = options != null && !isEmpty(options.rtoken) ? options.rtoken : "rtoken" + HANDLES.incrementAndGet();
        roomInfo.roleList = new ArrayList<>();
        engine.roomInfo = roomInfo;
        engine.post("enterRoom", () -> cb.onEnterRoomComplete(OK, OK_MSG, roomInfo));
    }

    @Implementation
    protected void nativeLeaveRoom(long engineId, RTCCSEngineDefine.LeaveRoomCallback cb) {
        Engine engine = live(engineId, "nativeLeaveRoom");
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            engine.roomInfo = null;
            engine.publishFeeds.clear();
            engine.subscribeFeeds.clear();
            engine.remoteUsers.clear();
            engine.roleConnects.clear();
            for (String key : engine.renderViews.keySet()) {
                if (!key.startsWith("local:")) {
                    engine.dropRenderView(key);
                }
            }
        }
        if (cb != null) {
            engine.post("leaveRoom", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    @Implementation
    protected void nativePreloadTicket(long engineId, RTCCSEngineDefine.QuickPreloadCallback cb) {
        Engine engine = live(engineId, "nativePreloadTicket");
        if (engine != null && cb != null) {
            engine.post("preloadTicket", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    @Implementation
    protected void nativeInvite(long engineId, RTCCSEngineDefine.RTCCSInviteParams params, RTCCSEngineDefine.InviteCallback cb) {
        Engine engine = live(engineId, "nativeInvite", params);
        if (engine != null) {
            // Nobody is there to reply, so onReceiveReply never comes.
            engine.post("invite", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    @Implementation
    protected void nativeReply(long engineId, RTCCSEngineDefine.RTCCSReplyParams params, RTCCSEngineDefine.ReplyCallback cb) {
        Engine engine = live(engineId, "nativeReply", params);
        if (engine != null) {
            engine.post("reply", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    @Implementation
    protected void nativeStartRoleConnect(long engineId, String feedId, int priority, RTCCSEngineDefine.CommonCompleteCallback cb) {
        Engine engine = live(engineId, "nativeStartRoleConnect", feedId, priority);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            engine.roleConnects.put(feedId, String.valueOf(priority));
        }
        engine.post("startRoleConnect", () -> cb.onComplete(OK, OK_MSG));
    }

    @Implementation
    protected void nativeStopRoleConnect(long engineId, String feedId, RTCCSEngineDefine.CommonCompleteCallback cb) {
        Engine engine = live(engineId, "nativeStopRoleConnect", feedId);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            engine.roleConnects.remove(feedId);
        }
        engine.post("stopRoleConnect", () -> cb.onComplete(OK, OK_MSG));
    }

    // ---------------------------------------------------------------- publish / subscribe

    @Implementation
    protected void nativePublish(long engineId, RTCCSEngineDefine.RTCCSRoomPublishOptions options, RTCCSEngineDefine.PublishCallback cb) {
        Engine engine = live(engineId, "nativePublish", options);
        if (engine == null) {
            return;
        }
        // As a real engine does, it first asks the Java side (PrePublish: phone call, permissions)
        // and publishes only when that answers 0; any other answer fails the publish with it.
        long ptr = ShadowRTCCSPeerConnectionSPIProviderImpl.expect((code, msg) -> {
            if (code != OK) {
                engine.post("publish", () -> cb.onPublishComplete(code, msg, null));
                return;
            }
            RTCCSEngineDefine.RTCCSFeed feed = engine.addPublishFeed(options);
            engine.post("publish", () -> cb.onPublishComplete(OK, OK_MSG, copyFeed(feed)));
            engine.post("publish connected", () -> engine.publishConnected(feed));
        });
        RTCCSPeerConnectionSPIProviderImpl.sharedInstance().PrePublish(engine.options.engineId, options, ptr);
    }

    @Implementation
    protected void nativeCancelPublish(long engineId, int videoSource, String feedId, boolean destoryLocalRenderView,
                                       RTCCSEngineDefine.CancelPublishCallback cb) {
        Engine engine = live(engineId, "nativeCancelPublish", videoSource, feedId, destoryLocalRenderView);
        if (engine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed = null;
        synchronized (engine) {
            for (RTCCSEngineDefine.RTCCSFeed f : engine.publishFeeds) {
                if (isEmpty(feedId) ? f.videoSource == videoSource : feedId.equals(f.feedId)) {
                    feed = f;
                    break;
                }
            }
            if (feed != null) {
                engine.publishFeeds.remove(feed);
            }
        }
        if (destoryLocalRenderView) {
            engine.dropRenderView(localViewKey(videoSource));
        }
        if (feed == null) {
            engine.post("cancelPublish", () -> cb.onComplete(
                    RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value(),
                    "feed has not been published"));
            return;
        }
        RTCCSEngineDefine.RTCCSFeed closed = feed;
        engine.post("cancelPublish", () -> cb.onComplete(OK, OK_MSG));
        engine.post("publish closed", () -> {
            RTCCSEngineDefine.EngineCallback events = engine.events();
            if (events != null) {
                boolean screen = closed.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value();
                events.event_onPeerClientConnStatusChanged(closed.feedId, RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value(),
                        listOf(copyFeed(closed)), new ArrayList<RTCCSEngineDefine.RTCCSFeed>(), screen, "");
            }
        });
    }

    @Implementation
    protected void nativeSubscribe(long engineId, String feedId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options,
                                   RTCCSEngineDefine.SubscribeCallback cb) {
        Engine engine = live(engineId, "nativeSubscribe", feedId, options);
        if (engine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed = null;
        synchronized (engine) {
            for (RTCCSEngineDefine.RTCCSParticipantInfo user : engine.remoteUsers) {
                if (user.publishFeeds != null && (feed = find(user.publishFeeds, feedId)) != null) {
                    feed = copyFeed(feed);
                    break;
                }
            }
            if (feed == null) {
                feed = new RTCCSEngineDefine.RTCCSFeed();
                feed.feedId = feedId;
            }
            feed.isLocal = false;
            engine.subscribeFeeds.add(feed);
        }
        RTCCSEngineDefine.RTCCSFeed subscribed = feed;
        boolean receiveVideo = options == null || options.receiveVideo;
        engine.post("subscribe", () -> cb.onSubscribeComplete(OK, OK_MSG, copyFeed(subscribed)));
        engine.post("subscribe connected", () -> {
            if (receiveVideo) {
                engine.createRenderView(subscribed.feedId, copyFeed(subscribed));
            }
            RTCCSEngineDefine.EngineCallback events = engine.events();
            if (events != null) {
                events.event_onPeerClientConnStatusChanged(subscribed.feedId, RTCCSEngineDefine.RTCCSPeerConnectionStatus.Connected.value(),
                        new ArrayList<RTCCSEngineDefine.RTCCSFeed>(), listOf(copyFeed(subscribed)), false, "");
            }
        });
    }

    @Implementation
    protected void nativeCancelSubscribe(long engineId, String feedId, RTCCSEngineDefine.CancelSubscribeCallback cb) {
        Engine engine = live(engineId, "nativeCancelSubscribe", feedId);
        if (engine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed;
        synchronized (engine) {
            feed = find(engine.subscribeFeeds, feedId);
            if (feed != null) {
                engine.subscribeFeeds.remove(feed);
            }
        }
        if (feed == null) {
            engine.post("cancelSubscribe", () -> cb.onComplete(
                    RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value(),
                    "feed has not been subscribed"));
            return;
        }
        engine.dropRenderView(feedId);
        RTCCSEngineDefine.RTCCSFeed closed = feed;
        engine.post("cancelSubscribe", () -> cb.onComplete(OK, OK_MSG));
        engine.post("subscribe closed", () -> {
            RTCCSEngineDefine.EngineCallback events = engine.events();
            if (events != null) {
                events.event_onPeerClientConnStatusChanged(closed.feedId, RTCCSEngineDefine.RTCCSPeerConnectionStatus.Closed.value(),
                        new ArrayList<RTCCSEngineDefine.RTCCSFeed>(), listOf(copyFeed(closed)), false, "");
            }
        });
    }

    @Implementation
    protected void nativeSwitchTrackFeeds(long engineId, ArrayList<RTCCSEngineDefine.RTCCSSwitchTrackFeedPair> pairs,
                                          RTCCSEngineDefine.SwitchTrackFeedsCallback cb) {
        Engine engine = live(engineId, "nativeSwitchTrackFeeds", pairs);
        if (engine != null) {
            engine.post("switchTrackFeeds", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllPublishFeeds(long engineId) {
        ArrayList<RTCCSEngineDefine.RTCCSFeed> list = new ArrayList<>();
        Engine engine = ENGINES.get(engineId);
        if (engine != null) {
            synchronized (engine) {
                for (RTCCSEngineDefine.RTCCSFeed feed : engine.publishFeeds) {
                    list.add(copyFeed(feed));
                }
            }
        }
        return list;
    }

    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSParticipantInfo> nativeGetAllRemoteUsers(long engineId) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null) {
            return new ArrayList<>();
        }
        synchronized (engine) {
            return new ArrayList<>(engine.remoteUsers);
        }
    }

    @Implementation
    protected ArrayList<RTCCSEngineDefine.RTCCSFeed> nativeGetAllSubscribeFeeds(long engineId) {
        ArrayList<RTCCSEngineDefine.RTCCSFeed> list = new ArrayList<>();
        Engine engine = ENGINES.get(engineId);
        if (engine != null) {
            synchronized (engine) {
                for (RTCCSEngineDefine.RTCCSFeed feed : engine.subscribeFeeds) {
                    list.add(copyFeed(feed));
                }
            }
        }
        return list;
    }

    /** The published feed of that source, else a description of the local stream. */
    @Implementation
    protected RTCCSEngineDefine.RTCCSFeed nativeGetLocalFeed(long engineId, int videoSource, String tid, boolean hasAudio) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null) {
            return null;
        }
        synchronized (engine) {
            for (RTCCSEngineDefine.RTCCSFeed feed : engine.publishFeeds) {
                if (feed.videoSource == videoSource) {
                    return copyFeed(feed);
                }
            }
        }
        RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
        feed.uid = isEmpty(tid) ? engine.localUid() : tid;
        feed.videoSource = videoSource;
        feed.audioSource = hasAudio ? RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value()
                : RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value();
        feed.isLocal = true;
        return feed;
    }

    // ---------------------------------------------------------------- capture and render views

    @Implementation
    protected void nativeCreateCapturerAndRenderView(long engineId, String vCaptureId, int videoSource, int audioSource,
                                                     boolean dataEnable, boolean createLocalRenderView) {
        Engine engine = live(engineId, "nativeCreateCapturerAndRenderView", vCaptureId, videoSource, audioSource,
                dataEnable, createLocalRenderView);
        if (engine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSFeed feed = new RTCCSEngineDefine.RTCCSFeed();
        feed.uid = engine.localUid();
        feed.videoSource = videoSource;
        feed.audioSource = audioSource;
        feed.isLocal = true;
        synchronized (engine) {
            engine.captureFeeds.put(videoSource, feed);
        }
        engine.post("createCapturerAndRenderView", () -> {
            RTCCSEngineDefine.EngineCallback events = engine.events();
            if (events != null) {
                events.event_onLocalFeedGenerated(copyFeed(feed));
            }
            if (createLocalRenderView && videoSource != RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceNone.value()) {
                engine.createRenderView(localViewKey(videoSource), copyFeed(feed));
            }
        });
    }

    @Implementation
    protected void nativeDestroyCapturerAndRenderView(long engineId, int videoSource) {
        Engine engine = live(engineId, "nativeDestroyCapturerAndRenderView", videoSource);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            engine.captureFeeds.remove(videoSource);
        }
        engine.dropRenderView(localViewKey(videoSource));
    }

    @Implementation
    protected RTCCSEngineDefine.RTCCSViewInterface nativeGetRenderViewForFeed(long engineId, int videoSource, String feedId) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null) {
            return null;
        }
        if (!isEmpty(feedId)) {
            RTCCSEngineDefine.RTCCSViewInterface remote = engine.renderViews.get(feedId);
            if (remote != null) {
                return remote;
            }
        }
        return engine.renderViews.get(localViewKey(videoSource));
    }

    /** Captured frames are counted and shown in the local render view of their source. */
    @Implementation
    protected static void nativeOnFrameCaptured(long engineId, int videoSource, int rotation, long timestampNs,
                                                VideoFrame.Buffer videoFrameBuffer, String rumInfo, long lastServerTime,
                                                long lastLocalTime, long inkovetime, long handleThreadLocalTime,
                                                MetaData metaData) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null || engine.destroyed || videoFrameBuffer == null) {
            return;
        }
        engine.told("nativeOnFrameCaptured", videoSource, rotation, videoFrameBuffer.getWidth(), videoFrameBuffer.getHeight(),
                rumInfo, metaData);
        engine.capturedFrames.merge(videoSource, 1L, Long::sum);
        RTCCSEngineDefine.RTCCSViewInterface view = engine.renderViews.get(localViewKey(videoSource));
        if (view instanceof VideoSink) {
            VideoFrame frame = new VideoFrame(videoFrameBuffer, rotation, timestampNs, rumInfo);
            frame.startServerTime = lastServerTime;
            frame.startLocalTime = lastLocalTime;
            frame.invokeLocalTime = inkovetime;
            frame.handleThreadLocalTime = handleThreadLocalTime;
            frame.metaData = metaData;
            ((VideoSink) view).onFrame(frame);
        }
    }

    @Implementation
    protected void nativeUpdateRemoteVideoStatStutters(long engineId, String streamId, long currentTimestamp, long endTimestamp,
                                                       long playloadTimestamp, boolean isInvisible) {
        live(engineId, "nativeUpdateRemoteVideoStatStutters", streamId, currentTimestamp, endTimestamp, playloadTimestamp, isInvisible);
    }

    @Implementation
    protected int nativeGetConfigRemoteVideoStatutterDuration(long engineId) {
        return 0;
    }

    /** Nothing is decoded here, so there is no first frame. */
    @Implementation
    protected long nativeGetFirstFrameDecodeStart(long engineId) {
        return 0;
    }

    // ---------------------------------------------------------------- mutes and settings (kept in calls)

    @Implementation
    protected void nativeMuteAllLocalVideo(long engineId, boolean bMute) {
        live(engineId, "nativeMuteAllLocalVideo", bMute);
    }

    @Implementation
    protected void nativeMuteAllRemoteVideos(long engineId, boolean bMute) {
        live(engineId, "nativeMuteAllRemoteVideos", bMute);
    }

    @Implementation
    protected void nativeMuteRemoteVideo(long engineId, String feedId, boolean bMute) {
        live(engineId, "nativeMuteRemoteVideo", feedId, bMute);
    }

    @Implementation
    protected void nativeMuteAllRemoteAudios(long engineId, boolean bMute) {
        live(engineId, "nativeMuteAllRemoteAudios", bMute);
    }

    @Implementation
    protected void nativeMuteRemoteAudio(long engineId, String feedId, boolean bMute) {
        live(engineId, "nativeMuteRemoteAudio", feedId, bMute);
    }

    @Implementation
    protected void nativeMuteLocalVideo(long engineId, int videoSource, boolean bMute) {
        live(engineId, "nativeMuteLocalVideo", videoSource, bMute);
    }

    @Implementation
    protected void nativeMuteLocalAudio(long engineId, boolean bMute) {
        live(engineId, "nativeMuteLocalAudio", bMute);
    }

    @Implementation
    protected void nativeReportEvent(long engineId, int eventId, Map params) {
        live(engineId, "nativeReportEvent", eventId, params);
    }

    @Implementation
    protected void nativeSetMockConfig(long engineId, String mockConfig) {
        live(engineId, "nativeSetMockConfig", mockConfig);
    }

    @Implementation
    protected void nativeSetLocalAudioPlayout(long engineId, boolean disable) {
        live(engineId, "nativeSetLocalAudioPlayout", disable);
    }

    @Implementation
    protected void nativeSetNetworkType(long engineId, int networkType) {
        live(engineId, "nativeSetNetworkType", networkType);
    }

    @Implementation
    protected void nativeSwitchVideoSource(long engineId, RTCCSEngineDefine.RTCCSSwitchSourceOptions options) {
        live(engineId, "nativeSwitchVideoSource", options == null ? null : options.videoSource);
    }

    @Implementation
    protected static void nativeSetPlayoutVolume(long engineId, int volume, String remoteStreamIdKey) {
        live(engineId, "nativeSetPlayoutVolume", volume, remoteStreamIdKey);
    }

    @Implementation
    protected void nativeSetVideoFps(long engineId, int fps, int videoSource) {
        live(engineId, "nativeSetVideoFps", fps, videoSource);
    }

    @Implementation
    protected void nativeSetVideoProfile(long engineId, RTCCSEngineDefine.RTCCSVideoProfile videoProfile) {
        live(engineId, "nativeSetVideoProfile", videoProfile);
    }

    @Implementation
    protected void nativeSetVideoProfileWithSource(long engineId, RTCCSEngineDefine.RTCCSVideoProfile videoProfile, int source) {
        live(engineId, "nativeSetVideoProfileWithSource", videoProfile, source);
    }

    @Implementation
    protected void nativeSetupNetManage(long engineId, RTCCSEngineDefine.RTCCSNetEnv netEnv, String bizType, String remoteHost) {
        live(engineId, "nativeSetupNetManage", netEnv, bizType, remoteHost);
    }

    @Implementation
    protected void nativeStartOfflineDecodeTest(long engineId, String codec, boolean isHWDecode, String fileId, String path) {
        live(engineId, "nativeStartOfflineDecodeTest", codec, isHWDecode, fileId, path);
    }

    @Implementation
    protected void nativeStopOfflineDecodeTest(long engineId) {
        live(engineId, "nativeStopOfflineDecodeTest");
    }

    /** The handle here is a plugin's, not an engine's. */
    @Implementation
    protected void nativeStopPlugin(long engineId) {
        stoppedPlugins.add(engineId);
    }

    /** The expected preference set for the feed, else the one asked about. */
    @Implementation
    protected static int nativeGetPublishVideoDegradationPreference(long engineId, String feedId, int publishDegradation) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null) {
            return publishDegradation;
        }
        synchronized (engine) {
            Integer expected = engine.degradationPreferences.get(feedId);
            return expected == null ? publishDegradation : expected;
        }
    }

    @Implementation
    protected static void nativeSetPublishVideoDegradationPreference(long engineId, String feedId,
                                                                     int expectedPublishDegradation, int publishDegradation) {
        Engine engine = live(engineId, "nativeSetPublishVideoDegradationPreference", feedId, expectedPublishDegradation, publishDegradation);
        if (engine != null) {
            synchronized (engine) {
                engine.degradationPreferences.put(feedId, expectedPublishDegradation);
            }
        }
    }

    @Implementation
    protected void nativeInitCloudRenderVqcPreference(long engineId, RTCCSEngineDefine.RTCCloudRenderVqcInitPreferenceJni initPreference,
                                                      RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        Engine engine = live(engineId, "nativeInitCloudRenderVqcPreference", initPreference);
        if (engine != null && callback != null) {
            engine.post("initCloudRenderVqcPreference", () -> callback.onComplete(OK, OK_MSG));
        }
    }

    // ---------------------------------------------------------------- messages

    @Implementation
    protected void nativeSendIMMessage(long engineId, String[] tids, RTCCSEngineDefine.RTCCSIMMessage chatMessage,
                                       RTCCSEngineDefine.IMMessageSendCallback cb) {
        Engine engine = live(engineId, "nativeSendIMMessage", tids == null ? null : Arrays.asList(tids), chatMessage);
        if (engine != null) {
            engine.post("sendIMMessage", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    /** A message goes out only on the data channel of a published feed. */
    private static boolean hasDataChannel(Engine engine) {
        synchronized (engine) {
            for (RTCCSEngineDefine.RTCCSFeed feed : engine.publishFeeds) {
                if (feed.dataEnable) {
                    return true;
                }
            }
            return false;
        }
    }

    @Implementation
    protected boolean nativeSendDatachannelMessage(long engineId, byte[] data, boolean reliable, int messageProcess) {
        Engine engine = live(engineId, "nativeSendDatachannelMessage", data == null ? null : data.clone(), reliable, messageProcess);
        return engine != null && hasDataChannel(engine);
    }

    @Implementation
    protected void nativeSendDatachannelMessageWithCallback(long engineId, byte[] data, boolean reliable,
                                                            RTCCSEngineDefine.DataChannelMessageSendCallback cb) {
        Engine engine = live(engineId, "nativeSendDatachannelMessageWithCallback", data == null ? null : data.clone(), reliable);
        if (engine == null) {
            return;
        }
        boolean sent = hasDataChannel(engine);
        engine.post("sendDatachannelMessage", () -> {
            if (sent) {
                cb.onComplete(OK, OK_MSG);
            } else {
                cb.onComplete(ERROR_NO_DATA_CHANNEL, "data channel not ready");
            }
        });
    }

    @Implementation
    protected void nativeSendRemoteCommand(long engineId, String feedId, Map<String, String> result,
                                           RTCCSEngineDefine.CommonCompleteCallback cb) {
        Engine engine = live(engineId, "nativeSendRemoteCommand", feedId, result == null ? null : new HashMap<>(result));
        if (engine != null) {
            engine.post("sendRemoteCommand", () -> cb.onComplete(OK, OK_MSG));
        }
    }

    /** The delay is the time from the ping to its answer on the engine thread. */
    @Implementation
    protected void nativeSendTimePing(long engineId, String feedId, String remoteServerHost, RTCCSEngineDefine.TimeDelayPingCallback cb) {
        Engine engine = live(engineId, "nativeSendTimePing", feedId, remoteServerHost);
        if (engine == null) {
            return;
        }
        long start = System.currentTimeMillis();
        engine.post("sendTimePing", () -> cb.onComplete(OK, OK_MSG, (int) (System.currentTimeMillis() - start)));
    }

    // ---------------------------------------------------------------- audio

    @Implementation
    protected void nativeCreateCustomAudioCapture(long engineId, ByteBuffer buffer, int sampleRate, int channels) {
        Engine engine = live(engineId, "nativeCreateCustomAudioCapture", buffer, sampleRate, channels);
        if (engine != null) {
            engine.customAudioBuffer = buffer;
        }
    }

    /** Takes one frame from the buffer registered by nativeCreateCustomAudioCapture. */
    @Implementation
    protected void nativeSendCustomAudioData(long engineId) {
        Engine engine = ENGINES.get(engineId);
        if (engine != null && !engine.destroyed && engine.customAudioBuffer != null) {
            engine.customAudioFrames++;
        }
    }

    @Implementation
    protected void nativeActiveSendCustomAudioData(long engineId, int volume, int length, long systemTime, long capSystemTime,
                                                   long framePosition) {
        Engine engine = ENGINES.get(engineId);
        if (engine != null && !engine.destroyed) {
            engine.customAudioFrames++;
        }
    }

    @Implementation
    protected void nativeInsertPlayoutAudio(long engineId, long ssn, byte[] data, int length, int sampleRate, int channels,
                                            int byteResolution, int volume, int audioEnd, String timeExtra) {
        // Kept in playouts only: audio comes in many small pieces.
        Engine engine = ENGINES.get(engineId);
        if (engine == null || engine.destroyed) {
            return;
        }
        synchronized (engine) {
            Playout playout = engine.playouts.get(ssn);
            if (playout == null) {
                playout = new Playout();
                engine.playouts.put(ssn, playout);
            }
            int n = data == null ? 0 : Math.max(0, Math.min(length, data.length));
            if (n > 0) {
                byte[] grown = Arrays.copyOf(playout.data, playout.data.length + n);
                System.arraycopy(data, 0, grown, playout.data.length, n);
                playout.data = grown;
            }
            playout.bytesPer10Ms = Math.max(1, sampleRate * channels * byteResolution / 100);
            playout.ended |= audioEnd != 0;
        }
    }

    /** A null or empty ssn stops all speaking. */
    @Implementation
    protected static void nativeInterruptSpeaking(long engineId, String ssn) {
        Engine engine = live(engineId, "nativeInterruptSpeaking", ssn);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            Long key = null;
            try {
                key = isEmpty(ssn) ? null : Long.valueOf(ssn);
            } catch (NumberFormatException e) {
                // not an ssn of this engine: stop all
            }
            for (Map.Entry<Long, Playout> entry : engine.playouts.entrySet()) {
                if (key == null || key.equals(entry.getKey())) {
                    entry.getValue().readPos = entry.getValue().data.length;
                    entry.getValue().ended = true;
                }
            }
        }
    }

    /**
     * The next chunk of the audio inserted for ssn (from playPosition bytes on, when given), written
     * to the start of the play buffer given to nativeStartMediaService. A chunk lasts the play
     * option's dataDurationMills, or 10 ms without one. Null for an ssn never inserted.
     */
    @Implementation
    protected static AudioPlayData nativeGetAudioPlayoutData(long engineId, long ssn, long playPosition) {
        Engine engine = ENGINES.get(engineId);
        if (engine == null || engine.destroyed) {
            return null;
        }
        synchronized (engine) {
            Playout playout = engine.playouts.get(ssn);
            if (playout == null) {
                return null;
            }
            if (playPosition > 0) {
                playout.readPos = (int) Math.min(playPosition, playout.data.length);
            }
            RTCCSEngineDefine.RTCCSAudioPlayOption option = engine.audioPlayOption;
            int chunk = playout.bytesPer10Ms;
            if (option != null && option.dataDurationMills > 0 && option.sampleRate > 0) {
                chunk = Math.max(1, option.dataDurationMills * option.sampleRate / 1000
                        * Math.max(1, option.channels) * Math.max(1, option.bytesPerSample));
            }
            ByteBuffer out = option == null ? null : option.buffer;
            if (out != null) {
                chunk = Math.min(chunk, out.capacity());
            }
            int n = Math.min(chunk, playout.data.length - playout.readPos);
            AudioPlayData result = new AudioPlayData();
            result.ssn = ssn;
            result.size = n;
            result.pcmData = Arrays.copyOfRange(playout.data, playout.readPos, playout.readPos + n);
            if (out != null && n > 0) {
                ByteBuffer dst = out.duplicate();
                dst.clear();
                dst.put(result.pcmData);
            }
            playout.readPos += n;
            result.isEnd = playout.ended && playout.readPos >= playout.data.length;
            return result;
        }
    }

    /**
     * Starts the media of the engine without a room: publish options make it publish on its own
     * (an auto publish), and the answer lists the feeds it publishes. Subscribe options find no
     * remote feed here. The play option's buffer is where nativeGetAudioPlayoutData writes.
     */
    @Implementation
    protected void nativeStartMediaService(long engineId, Map<String, String> options,
                                           RTCCSEngineDefine.RTCCSRoomPublishOptions publishOptions,
                                           RTCCSEngineDefine.RTCCSRoomSubscribeOptions subscribeOptions,
                                           RTCCSEngineDefine.RTCCSAudioPlayOption playOption,
                                           RTCCSEngineDefine.StartMediaServiceCallback callback) {
        Engine engine = live(engineId, "nativeStartMediaService", options, publishOptions, subscribeOptions, playOption);
        if (engine == null) {
            return;
        }
        engine.audioPlayOption = playOption;
        RTCCSEngineDefine.RTCCSFeed feed = publishOptions == null ? null : engine.addPublishFeed(publishOptions);
        engine.post("startMediaService", () -> {
            ArrayList<RTCCSEngineDefine.RTCCSFeed> feeds = new ArrayList<>();
            if (feed != null) {
                feeds.add(copyFeed(feed));
            }
            if (callback != null) {
                callback.onComplete(feeds);
            }
        });
        if (feed != null) {
            engine.post("auto publish", () -> {
                RTCCSEngineDefine.EngineCallback events = engine.events();
                if (events != null) {
                    events.event_onAutoPublishComplete(OK, OK_MSG, copyFeed(feed));
                }
                engine.publishConnected(feed);
            });
        }
    }
}
