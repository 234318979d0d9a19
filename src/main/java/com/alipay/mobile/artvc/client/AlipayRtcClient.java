/*
 * A caller first creates or joins a room, then publishes and subscribes. Each publish or subscribe
 * builds a StreamHandlerInfo, which a taskHandler timeout message guards until the signal reply
 * and the peer connection come back. Unpublish, unsubscribe, timeouts and leaving release those
 * records through closeHandler, which hands the factory share back. The stream lists, the timer
 * maps and the pending event reports are shared by the caller's thread, the client thread and the
 * network thread, so they are concurrent collections or are locked. Statistics from each peer
 * connection flow through PeerConnectionEvents into its StatisticsManager and then to the event
 * listener.
 */
package com.alipay.mobile.artvc.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.config.CodecExperiments;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.FieldTrialExperiments;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.ReportEventType;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadHandler;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSLogCommonParams;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.RoomInfoReq;
import com.alipay.mobile.artvc.e2ee.RTCE2EEManagerAdapter;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.AlipayRtcMeidaInfo;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCManagerFunctionCallback;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.mindalgo.EmptyNoiseProcessor;
import com.alipay.mobile.artvc.mindalgo.INoiseProcessor;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CreateRoomReqInfo;
import com.alipay.mobile.artvc.params.EventReportReqInfo;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.InviteReqInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomReqInfo;
import com.alipay.mobile.artvc.params.LeaveRoomReqInfo;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.Msg4SendReqInfo;
import com.alipay.mobile.artvc.params.P2PInfo;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.PublishReqInfo;
import com.alipay.mobile.artvc.params.RemoteAudioInfo;
import com.alipay.mobile.artvc.params.RemoteVideoInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ReplyOfInviteReqInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.ScreenCaptureServiceCfg;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.SubscribeReqInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnpublishReqInfo;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.params.UnsubscribeReqInfo;
import com.alipay.mobile.artvc.params.VideoFormat;
import com.alipay.mobile.artvc.plugin.ArtvcViewPlugin;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.report.params.MRTCCallEstablishStatusInfo;
import com.alipay.mobile.artvc.report.params.PublishReportInfo;
import com.alipay.mobile.artvc.report.params.SubscribeReportInfo;
import com.alipay.mobile.artvc.statistic.QualityReport;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.statistic.global.SGRoomReporter;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.BooleanChangeable;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.artvc.video.RtcViewHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.elsavia.DefaultVideoDecoderFactory;
import org.elsavia.DefaultVideoEncoderFactory;
import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCVideoCodecPerformanceProbeResult;
import org.elsavia.RtcContext;
import org.elsavia.SessionDescription;
import org.elsavia.StatsReport;
import org.elsavia.audio.JavaAudioDeviceModule;

/**
 * Room client of the origin engine. It talks to the room server through the SignalSender
 * (replies and notifications come back to AlipayRtcClient$14), keeps one StreamHandlerInfo per
 * published source and per subscribed feed, builds their peer connection handlers over one shared
 * PeerConnectionFactory, and reports every outcome to its AlipayRtcClientEventListener.
 * Timeouts and statistics messages run on taskHandler (AlipayRtcClient$4), signalling work on
 * handlerWrapper, and polling work on handlerCostly.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient {
    private static final String TAG = "AlipayRtcClient";

    /**
     * Request code of the screen capture grant (PermissionFragment uses the same one).
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 1027;

    /**
     * Picked: the room server gives no interval (its config is empty), so heartbeats go every 5 s,
     * well inside the server's grace period. A room config key "heartbeatInterval" (ms) overrides
     * it.
     */
    private static final int DEFAULT_HEARTBEAT_INTERVAL_MS = 5000;

    /**
     * Result of the last screen capture grant, shared by every engine (the capturer reads it).
     */
    public static int mediaProjectionPermissionResultCode = 0;
    /**
     * Written only in onActivityResult: it holds the granted Intent on RESULT_OK and null
     * otherwise. publishInner asks for a screen grant whenever this is null.
     */
    public static Intent mediaProjectionPermissionResultData = null;

    /**
     * Source of the handlers, the activity, the main-thread handler and the shared info map. The
     * info map holds uid, ScreenIcon and supportLookback.
     */
    final RtcContext mContext;
    /**
     * Receives room, publish, subscribe, error and statistic events. Every call site here checks
     * it for null, so the client still runs without one.
     */
    AlipayRtcClientEventListener eventListener;
    /**
     * Gets local report events and weak-network alerts. An exception thrown from
     * onLocalReportEvent is caught and logged, so it never stops the report from being sent.
     */
    AlipayRtcClientEventExtendListener eventExtendListener;
    RemoteUserEventListener remoteUserEventListener;
    /**
     * Passed unchanged to every peer connection handler through
     * createPeerConnectionHandlerOptions.
     */
    final ARTVCManagerFunctionCallback functionCallback;
    /**
     * Null until setSignalSender is called. Room, publish, subscribe and message calls fail or
     * return early while it is null.
     */
    SignalSender signalSender;
    /**
     * One receiver serves the whole life of the client and is attached to whichever sender is
     * current.
     */
    final AlipayRtcClient$14 signalReceiver;
    /**
     * Also handed to each sender. The report types used in this class are 0 for publish, 1 for
     * subscribe and 3 for call status.
     */
    final ReportManager reportManager = new ReportManager();
    AlipayRtcOptions alipayRtcOptions;

    /**
     * Lock for building the factory, so two callers cannot each build one.
     */
    final Object mutexObject = new Object();
    /**
     * Shared by every stream and null until createPeerConnectionFactory succeeds. publishInner
     * fails at once while it is null.
     */
    PeerConnectionFactory factory;
    /**
     * Set when the last factory build threw. reportError adds it to every playback error message
     * as FE=.
     */
    boolean isFactoryError = false;
    /**
     * Tracks users of the factory. beginRoom adds a room share and leaveRoomInner gives it back,
     * and every StreamHandlerInfo is built with this listener.
     */
    final ResourceReleaseCompleteListener pcfactoryResourceReleaseCompleteListener;
    final ReportEventToServerListener reportEventToServerListener;
    /**
     * Starts as the empty processor. It is reset whenever a room is torn down and destroyed by
     * clean.
     */
    INoiseProcessor mNoiseProcessor = new EmptyNoiseProcessor();

    /**
     * The looper behind both handlerWrapper and taskHandler. clean quits it and sets the field to
     * null.
     */
    private HandlerThread clientThread;
    HandlerWrapper handlerWrapper;
    HandlerWrapper taskHandler;
    /**
     * A separate thread for polling work such as the volume runnable, so that work never holds up
     * signalling on the client thread.
     */
    RtcThreadHandler handlerCostly;

    /**
     * Owns the EGL context shared by the encoder and decoder factories, and builds the publish
     * views.
     */
    final RtcViewHandler artvcViewHandler;
    final DefaultVideoEncoderFactory videoEncoderFactory;
    /**
     * Adds the codec offer to room requests. It is given the factory once the factory has been
     * built.
     */
    final EncoderNegotiator encoderNegotiator;
    final CodecExperiments codecExperiments = new CodecExperiments();
    final FieldTrialExperiments fieldTrialExperiments = new FieldTrialExperiments();

    /**
     * Set through updateMonitor and may stay null.
     */
    AppRTCAudioManager audioManager;
    CpuMonitor cpuMonitor;
    UserLeaveConditionEnum userFgbgCondition;

    /**
     * Holds the participants and feeds of the current room; leaveRoomInner clears it.
     */
    final RoomManager roomManager = new RoomManager();
    /**
     * Replaced by a fresh object on every create or join, so the room id and token of an earlier
     * room never carry into the next one.
     */
    RoomParameters roomParameters = new RoomParameters();
    /**
     * Only joinRoom creates it here. While it is null, publish and subscribe reports start from
     * empty report objects.
     */
    RoomReportInfo roomReportInfo;
    /**
     * Null until the server gives a session. Event reports made without it are queued, and
     * requests built in the meantime carry null.
     */
    volatile String currentSessionId;
    /**
     * Written only by setInRoom, which also starts or stops the heartbeat and informs the sender.
     */
    private volatile boolean inRoom = false;
    /**
     * True from create, join or device registration until leaveRoomInner. While inRoom is still
     * false, it means a request is in flight, and the room timeout acts only in that state.
     */
    volatile boolean isOnTheWayRoom = false;
    /**
     * Makes reportMrtcCallStatus fire at most once per room; beginRoom clears it.
     */
    private boolean mrtcCallStatusReported = false;
    /**
     * True while this client holds the room's share of the factory, so that leaveRoomInner gives
     * the share back at most once.
     */
    private boolean roomShareHeld = false;
    String uploadUrl;

    // dragonfly device registration and room codes
    String bizName;
    String subBiz;
    String uid;
    String sign;
    /**
     * Sent as the token of every joinCode request.
     */
    String deviceToken;
    int deviceHeartbeatInterval;
    /**
     * Set by doRegister and cleared when the room is torn down.
     */
    boolean needRoomCode = false;

    /**
     * Replaced only by a positive heartbeatInterval value from the room config in parseConfig.
     */
    int heartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL_MS;
    /**
     * setInRoom(true) posts it and setInRoom(false) cancels it, both through tasks on
     * handlerWrapper.
     */
    final HandlerWrapper.HandlerWrapperRunnable heartbeatRunnable;
    /**
     * Cancelled in leaveRoomInner together with the other room runnables.
     */
    final HandlerWrapper.HandlerWrapperRunnable deviceHeartbeatRunnable;
    /**
     * leaveRoomInner removes it straight from handlerWrapper rather than through a posted cancel
     * task.
     */
    final HandlerWrapper.HandlerWrapperRunnable getRoomCodeRunnable;
    /**
     * Polling runnable on handlerCostly. leaveRoomInner cancels it and sets the field to null, so
     * a later room starts without it.
     */
    HandlerWrapper.HandlerWrapperRunnable getVolumeRunnable;

    /**
     * Overwritten by every publishInner, so it holds the parameters of the latest publish only.
     */
    PeerConnectionClient.PeerConnectionParameters publishParams = new PeerConnectionClient.PeerConnectionParameters();
    final PeerConnectionClient.PeerConnectionParameters subscribeParams = new PeerConnectionClient.PeerConnectionParameters();

    /**
     * Picked: both off until setAutoPublishSubscribe turns them on, so a room brings no media the
     * app did not ask for.
     */
    private boolean autoPublish = false;
    private boolean autoSubscribe = false;
    /**
     * Replaced only when the setter gets a non-null config, so this field is never null.
     */
    PublishConfig autoPublishConfig = new PublishConfig();
    /**
     * Same rule as the publish config: a null argument to the setter keeps the current one.
     */
    SubscribeConfig autoSubscribeConfig = new SubscribeConfig();

    /**
     * Publishes that are pending or live. There is at most one per video source, because
     * publishInner refuses a second publish for a source that is already listed.
     */
    final List<StreamHandlerInfo> publisherStreamHandlerInfos = new CopyOnWriteArrayList<StreamHandlerInfo>();
    /**
     * Subscriptions keyed by feed. Besides being a CopyOnWriteArrayList, it is also locked by
     * subscribe and by findSubscribeStreamInfoForFeedId.
     */
    final List<StreamHandlerInfo> subscriberStreamHandlerInfos = new CopyOnWriteArrayList<StreamHandlerInfo>();
    /**
     * Publishes whose unpublish request has gone out and whose server reply is still awaited.
     */
    final List<StreamHandlerInfo> unpublishStreamHandlerInfos = new CopyOnWriteArrayList<StreamHandlerInfo>();
    /**
     * Subscriptions whose unsubscribe request has gone out. leaveRoomInner releases them again,
     * and the release guard skips those already released.
     */
    final List<StreamHandlerInfo> unsubscribeStreamHandlerInfos = new CopyOnWriteArrayList<StreamHandlerInfo>();
    /**
     * P2P messages that arrived before their stream id was known, keyed by stream id. Every access
     * locks the map itself.
     */
    final Map<String, Set<P2PInfo>> iceMsgQueue = new HashMap<String, Set<P2PInfo>>();
    final Map<String, Runnable> participantOnEnterTasks = new ConcurrentHashMap<String, Runnable>();

    /**
     * Maps each pending invite to its timeout message index. Every access locks the map, because
     * the map is a plain HashMap.
     */
    final Map<InviteTimeoutParams, Integer> inviteTimer = new HashMap<InviteTimeoutParams, Integer>();
    /**
     * Maps each reply id to its timeout message index. Every access locks the map.
     */
    private final Map<String, Integer> replyTimer = new HashMap<String, Integer>();
    /**
     * Publish timers keyed by the stream record. Removing the entry is how a timeout claims a
     * publish, and the same removal cancels the timer.
     */
    private final Map<StreamHandlerInfo, Integer> publishTimer = new ConcurrentHashMap<StreamHandlerInfo, Integer>();
    /**
     * Subscribe timers keyed by feed id.
     */
    private final Map<String, Integer> subscribeTimer = new ConcurrentHashMap<String, Integer>();
    /**
     * Event reports made while there is no session or no sender. At most 64 are kept, and the
     * oldest is dropped first.
     */
    private final List<EventReportReqInfo> pendingEventReports = new ArrayList<EventReportReqInfo>();

    /**
     * Set to null in leaveRoomInner together with its subscribe counterpart.
     */
    StatisticsManager fstPublishStatisticsManager;
    StatisticsManager fstSubscribeStatisticsManager;

    // camera, preview and screen capture
    private boolean backCameraDefault = false;
    /**
     * Applied to each new camera publish, and to the running camera publish whenever
     * setEnableFrontMirror changes it.
     */
    private boolean enableFrontMirror = true;
    /**
     * When on, the stats rounds of a publish can raise onWeakNetDetected.
     */
    private boolean videoWeakNetDetect = false;
    /**
     * The camera preview shown before publishing. A camera publish takes this holder over and
     * clears the field.
     */
    private RtcViewHandler.ViewHolder previewHolder;
    /**
     * The publish that is waiting for the screen capture grant. Only one waits at a time.
     */
    private PublishConfig pendingScreenPublishConfig;
    PermissionFragment fragment;

    public AlipayRtcClient(RtcContext context, AlipayRtcClientEventListener listener, ARTVCManagerFunctionCallback functionCallback) {
        Log.I(TAG, "AlipayRtcClient create, context = " + context);
        this.mContext = context;
        this.eventListener = listener;
        this.functionCallback = functionCallback;
        this.reportEventToServerListener = new AlipayRtcClient$1(this);
        this.pcfactoryResourceReleaseCompleteListener = new AlipayRtcClient$2(this);
        // Built once here and attached to each sender in setSignalSender.
        this.signalReceiver = new AlipayRtcClient$14(this);

        // A single thread backs both handlerWrapper and taskHandler, so signalling tasks and
        // timeout messages run one after another and never at the same time.
        clientThread = new HandlerThread("AlipayRtcClient_handler_thread");
        clientThread.start();
        handlerWrapper = context.createHandlerWrapper(new Handler(clientThread.getLooper()));
        handlerWrapper.setHandlerName("AlipayRtcClient_handler_thread");
        // Timeout and statistics messages reach the client through this handler subclass, which
        // runs on the same looper.
        taskHandler = context.createHandlerWrapper(new AlipayRtcClient$4(this, clientThread.getLooper()));
        taskHandler.setHandlerName("AlipayRtcClient_task_handler");
        // Polling work gets its own thread, apart from signalling.
        handlerCostly = context.createRtcThreadHandler("AlipayRtcClient_costly");

        // Each runnable is wrapped so that removeRunnable can cancel it later.
        heartbeatRunnable = handlerWrapper.createRunnableWrapper(new AlipayRtcClient$19(this));
        deviceHeartbeatRunnable = handlerWrapper.createRunnableWrapper(new AlipayRtcClient$20(this));
        getRoomCodeRunnable = handlerWrapper.createRunnableWrapper(new AlipayRtcClient$21(this));

        artvcViewHandler = new RtcViewHandler(context);
        // Built on the view handler's EGL context, the same context the decoder factory later uses
        // in createPeerConnectionFactory.
        videoEncoderFactory = new DefaultVideoEncoderFactory(context, artvcViewHandler.getEglBaseContext(), true, true);
        encoderNegotiator = new EncoderNegotiator(context, videoEncoderFactory, handlerWrapper);
        // Registered with the shared config manager. getFieldTrials later reads the field trial
        // experiment.
        ConfigManager.getInstance().registerSubConfig(codecExperiments);
        ConfigManager.getInstance().registerSubConfig(fieldTrialExperiments);

        // These log and room environment delegates are process-wide singletons, so clean sets each
        // of them back to null.
        RTCCSSignalRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(new AlipayRtcClient$5(this));
        RTCCSLogCommonParams.setRoomEnvDelegate(new AlipayRtcClient$6(this));
        RTCCSSignalCircleRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(new AlipayRtcClient$7(this));
    }

    // ---- listeners, options and collaborators ----

    public void setEventExtendListener(AlipayRtcClientEventExtendListener listener) {
        this.eventExtendListener = listener;
    }

    public void setRemoteUserEventListener(RemoteUserEventListener listener) {
        this.remoteUserEventListener = listener;
    }

    /**
     * A replaced sender is closed; the new one delivers its replies to this client.
     */
    public void setSignalSender(SignalSender sender) {
        Log.I(TAG, "setSignalSender " + sender);
        SignalSender old = this.signalSender;
        // Setting the same sender again does nothing, so its connection is not closed and
        // reopened.
        if (old == sender) {
            return;
        }
        if (old != null) {
            // The old sender is detached before it is closed, so it no longer holds this client's
            // receiver.
            old.setSignalReceiver(null);
            old.close();
        }
        this.signalSender = sender;
        if (sender != null) {
            sender.setSignalReceiver(signalReceiver);
            sender.setReportManager(reportManager);
            // The new sender learns at once whether the client is in a room.
            sender.setInRoom(isInRoom());
        }
    }

    public void setAlipayRtcOptions(AlipayRtcOptions options) {
        Log.I(TAG, "setAlipayRtcOptions " + options);
        this.alipayRtcOptions = options;
    }

    /**
     * The reporter receives whatever reportManager gets, including data the sender reports through
     * the same manager.
     */
    public void setReportInterface(ReportInterface reporter) {
        reportManager.setReporter(reporter);
    }

    public void updateMonitor(AppRTCAudioManager audioManager, CpuMonitor cpuMonitor) {
        Log.I(TAG, "updateMonitor audioManager=" + audioManager + ", cpuMonitor=" + cpuMonitor);
        this.audioManager = audioManager;
        this.cpuMonitor = cpuMonitor;
    }

    public void setUserLeaveReturnCondition(UserLeaveConditionEnum condition) {
        Log.I(TAG, "setUserLeaveReturnCondition " + condition);
        this.userFgbgCondition = condition;
    }

    public void configScreenCaptureService(ScreenCaptureServiceCfg config) {
        // Only a config with an icon changes anything. The icon is stored in the shared info map
        // under ScreenIcon.
        if (config != null && config.icon != null) {
            mContext.infoManager().put("ScreenIcon", config.icon);
        }
    }

    public void connectToServerIfcould() {
        Log.I(TAG, "connectToServerIfcould");
        // Connects only when a sender exists and cannot send yet. A sender that can already send
        // is left alone.
        if (signalSender != null && !signalSender.canSendMessage()) {
            signalSender.connect();
        }
    }

    public void checkRtcEnv(RtcEnvCheckParam checkParam, RtcEnvCheckListener checkListener) {
        // The check runs as a task on the client thread, not on the caller's thread.
        handlerWrapper.post(new AlipayRtcClient$27(this, checkListener, checkParam));
    }

    /**
     * Leaves any room, drops the factory, the views and the client threads. The client is not
     * used afterwards.
     */
    public void clean() {
        Log.I(TAG, "clean");
        // Leaving runs first, so the leave request is sent and the listener is told while the
        // client threads are still running.
        if (isInRoom() || isOnTheWayRoom) {
            leaveRoom();
        }
        // Posted, so it runs after every task already queued on the client thread.
        handlerWrapper.post(new AlipayRtcClient$3(this));
        mNoiseProcessor.destroy();
        RTCCSSignalRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(null);
        RTCCSLogCommonParams.setRoomEnvDelegate(null);
        RTCCSSignalCircleRemoteLogSPIProviderImpl.sharedInstance().setDelegateRemoteLog(null);
        // The sender is detached and disconnected, but the field still refers to it.
        if (signalSender != null) {
            signalSender.setSignalReceiver(null);
            signalSender.disconnect();
        }
        artvcViewHandler.release();
        handlerCostly.release();
        // quitSafely lets messages that are already due run before the thread ends. Delayed
        // messages still pending, such as timeouts, are dropped.
        if (clientThread != null) {
            clientThread.quitSafely();
            clientThread = null;
        }
    }

    // ---- room ----

    public boolean isInRoom() {
        return inRoom;
    }

    void setInRoom(boolean inRoom) {
        Log.I(TAG, "setInRoom " + inRoom);
        this.inRoom = inRoom;
        // Keeps the sender's in-room flag in step with the client's.
        if (signalSender != null) {
            signalSender.setInRoom(inRoom);
        }
        if (inRoom) {
            // Entering sets the global call status to entered room. inRoomE is stamped only while
            // it is still invalid, so the first entry time is kept.
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusEnterRoom;
            if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.inRoomE)) {
                StatsGlobalReportManager.getInstance().roomReporter.inRoomE = System.currentTimeMillis();
            }
            // Heartbeats start on entry and stop on exit. Both go through posted tasks, so they
            // run in order on the client thread.
            repostRunnable(heartbeatRunnable);
        } else {
            removeRunnable(heartbeatRunnable);
        }
    }

    /**
     * Starts the room records shared by create and join.
     */
    private void beginRoom(String bizName, String subBiz, String uid) {
        // A fresh object drops the previous room's id and token. joinRoom then fills in the new
        // ones.
        roomParameters = new RoomParameters();
        roomParameters.bizName = bizName;
        roomParameters.subBiz = subBiz;
        roomParameters.uid = uid;
        // Clears the session id and the once-per-room status flag for the new room.
        currentSessionId = null;
        mrtcCallStatusReported = false;
        mContext.infoManager().put("uid", uid);
        // The global reporter is fetched and told about the new room before inRoomB stamps when
        // the attempt began.
        StatsGlobalReportManager.onGetInstance();
        StatsGlobalReportManager.getInstance().onJoinOrCreateRoom();
        StatsGlobalReportManager.getInstance().roomReporter.inRoomB = System.currentTimeMillis();
        // Stays true until the room is entered or torn down. The room timeout acts only while this
        // is true and inRoom is false.
        isOnTheWayRoom = true;
        // Each create or join takes a share of the factory: a failed reply gives it back
        // (AlipayRtcClient$14), leaving gives back the room's.
        roomShareHeld = true;
        pcfactoryResourceReleaseCompleteListener.Add("room");
        // Stats of earlier rooms that were never sent go out once this room is on its way.
        handlerWrapper.postDelayed(new AlipayRtcClient$9(this), 1000L);
    }

    /**
     * Builds the extra JSON for a room request. The caller's object, or a new one when it is null,
     * is changed in place: first the E2EE offer params are added, then the codec offer. If the
     * codec step throws, the JSON keeps its E2EE values and is returned without the codec offer.
     */
    private JSONObject roomExtra(JSONObject extra, boolean enableE2EE, String ikm, String uid) {
        JSONObject json = extra == null ? new JSONObject() : extra;
        RTCE2EEManagerAdapter.getInstance().processE2EEOfferParams(enableE2EE, ikm, uid, json);
        try {
            json = encoderNegotiator.putCodecOffer(json);
        } catch (Exception e) {
            Log.E(TAG, "putCodecOffer failed, " + e.getMessage());
        }
        return json;
    }

    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, params = " + params);
        // All checks run before beginRoom, so a rejected call leaves the state of the previous
        // room untouched and takes no factory share.
        if (params == null) {
            notifyError(-103, "createRoom with null params");
            return;
        }
        // Code -115 here and -116 in joinRoom tell the two calls apart in an already-in-room
        // error.
        if (isInRoom()) {
            notifyError(-115, "already in room");
            return;
        }
        if (signalSender == null) {
            notifyError(-1005, "room server is not set");
            return;
        }
        // From this point the room holds a factory share, which a failed reply or leaving gives
        // back.
        beginRoom(params.bizName, params.subBiz, params.uid);
        CreateRoomReqInfo reqInfo = new CreateRoomReqInfo();
        reqInfo.appId = params.appid;
        reqInfo.bizName = params.bizName;
        reqInfo.subBiz = params.subBiz;
        reqInfo.uid = params.uid;
        reqInfo.roomType = params.type;
        reqInfo.signature = params.signature;
        reqInfo.workspaceId = params.worksapceId;
        reqInfo.extra = roomExtra(params.extraInfo, params.enableE2EE, params.e2EEIkm, params.uid);
        // The request is sent from a task on the client thread. This method itself arms no room
        // timeout, unlike joinRoom.
        handlerWrapper.post(new AlipayRtcClient$10(this, reqInfo, params));
    }

    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, params = " + params);
        if (params == null) {
            notifyError(-103, "joinRoom with null params");
            return;
        }
        if (isInRoom()) {
            notifyError(-116, "already in room");
            return;
        }
        if (signalSender == null) {
            notifyError(-1005, "room server is not set");
            return;
        }
        beginRoom(params.bizName, params.subBiz, params.uid);
        roomParameters.roomId = params.roomId;
        roomParameters.token = params.rtoken;
        // Only a join builds a room report here. Role and engine are fixed values, and
        // beginTimestamp is the start point for later durations.
        roomReportInfo = new RoomReportInfo(null);
        roomReportInfo.bizName = params.bizName;
        roomReportInfo.subBiz = params.subBiz;
        roomReportInfo.uid = params.uid;
        // A null room id is reported as an empty string.
        roomReportInfo.roomId = params.roomId == null ? "" : params.roomId;
        roomReportInfo.roomRole = 1;
        roomReportInfo.roomEngine = 0;
        roomReportInfo.beginTimestamp = System.currentTimeMillis();

        JoinRoomReqInfo reqInfo = new JoinRoomReqInfo();
        reqInfo.uid = params.uid;
        reqInfo.bizName = params.bizName;
        reqInfo.subBiz = params.subBiz;
        reqInfo.roomId = params.roomId;
        reqInfo.rtoken = params.rtoken;
        reqInfo.signature = params.signature;
        reqInfo.appId = params.appid;
        reqInfo.workspaceId = params.worksapceId;
        reqInfo.envType = params.envType;
        reqInfo.extraInfo = roomExtra(params.extraInfo, params.enableE2EE, params.e2EEIkm, params.uid);
        // Sent directly from the caller's thread, and then the room timeout is armed.
        signalSender.joinRoom(reqInfo);
        // timeout is in seconds: 30 gives a MSG_TIMEOUT_ROOM message 30000 ms later, and arming
        // again replaces the earlier one.
        sendRoomTimeoutMsg(params.timeout);
    }

    /**
     * Sends the leave request while the session is still valid, tears the room down and tells the
     * listener.
     */
    public void leaveRoom() {
        Log.I(TAG, "leaveRoom, inRoom = " + isInRoom() + ", onTheWay = " + isOnTheWayRoom);
        // Taken before teardown, because leaveRoomInner clears both flags.
        boolean wasInRoom = isInRoom() || isOnTheWayRoom;
        // Leave statistics need a session. Once they are sent, the global reporter is marked as
        // reported.
        if (isInRoom() && currentSessionId != null) {
            reportEventToServer(ReportEventType.ON_LEAVEROOM_STATS, "LEAVEROOM_STATS", StatsGlobalReportManager.getInstance().toJSONObject(null));
            StatsGlobalReportManager.getInstance().isReported = true;
        }
        // Only an entered room sends a leave request. A create or join still in flight is dropped
        // locally, with no request to the server.
        if (isInRoom() && signalSender != null) {
            LeaveRoomReqInfo reqInfo = new LeaveRoomReqInfo();
            reqInfo.sessionId = currentSessionId;
            signalSender.leaveRoom(reqInfo);
        }
        leaveRoomInner();
        // The listener hears 0 only when the client was in a room or on its way, so a second leave
        // in a row stays silent.
        if (wasInRoom && eventListener != null) {
            eventListener.onLeaveRoom(0);
        }
    }

    /**
     * Local teardown of the room: timers, streams, pending work and records. Used by leaveRoom
     * and when the server says the room is gone.
     */
    void leaveRoomInner() {
        Log.I(TAG, "leaveRoomInner");
        // The status is reported before the flags drop, because reportMrtcCallStatus returns early
        // once neither inRoom nor isOnTheWayRoom is true.
        reportMrtcCallStatus();
        isOnTheWayRoom = false;
        setInRoom(false);
        removeRoomTimeoutMsg();
        removeRunnable(deviceHeartbeatRunnable);
        handlerWrapper.removeCallbacks(getRoomCodeRunnable);
        if (getVolumeRunnable != null) {
            removeRunnableCostly(getVolumeRunnable);
            getVolumeRunnable = null;
        }
        // Pending invites fail with code 6, and the reply timers are cancelled.
        cancelAllInvites();

        // Each publish timer is removed before release, so onTimeout finds no entry for it. The
        // release itself is posted to the client thread.
        for (StreamHandlerInfo info : publisherStreamHandlerInfos) {
            removePublishTimeoutMsg(info);
            handlerWrapper.post(new AlipayRtcClient$11(this, info));
        }
        publisherStreamHandlerInfos.clear();
        // Subscriptions are released on the calling thread. The release guard skips any stream
        // that an unsubscribe or timeout has already released.
        for (StreamHandlerInfo info : subscriberStreamHandlerInfos) {
            releaseResource(info);
        }
        subscriberStreamHandlerInfos.clear();
        for (StreamHandlerInfo info : unsubscribeStreamHandlerInfos) {
            releaseResource(info);
        }
        unsubscribeStreamHandlerInfos.clear();
        // Unpublish entries are only forgotten here, because unpublish has already posted their
        // release.
        unpublishStreamHandlerInfos.clear();
        // Iterates over a copy of the keys, because removeSubscribeTimeoutMsg removes entries from
        // the map.
        for (String feedId : new ArrayList<String>(subscribeTimer.keySet())) {
            removeSubscribeTimeoutMsg(feedId);
        }
        synchronized (iceMsgQueue) {
            iceMsgQueue.clear();
        }
        handlerWrapper.post(new AlipayRtcClient$8(this));
        roomManager.clean();
        mNoiseProcessor.reset();
        // A preview that no publish took is stopped together with the room.
        if (previewHolder != null) {
            stopPreview();
        }
        fstPublishStatisticsManager = null;
        fstSubscribeStatisticsManager = null;
        currentSessionId = null;
        needRoomCode = false;
        // Gives back, once, the room share that beginRoom took.
        if (roomShareHeld) {
            roomShareHeld = false;
            pcfactoryResourceReleaseCompleteListener.onFinish("leaveRoom");
        }
    }

    public void doRegister(DeviceRegisterReq params) {
        Log.I(TAG, "doRegister " + params);
        // Without params or a sender, nothing is stored or sent and the client stays out of any
        // room.
        if (params == null || signalSender == null) {
            return;
        }
        bizName = params.bizName;
        subBiz = params.subBiz;
        uid = params.uid;
        sign = params.sign;
        // Registration keeps the identity that joinCode needs and marks the client as on its way,
        // so a later leaveRoom tears it down.
        needRoomCode = true;
        isOnTheWayRoom = true;
        signalSender.deviceRegister(params);
    }

    public void joinCode(String code) {
        Log.I(TAG, "joinCode " + code);
        if (signalSender == null) {
            return;
        }
        // Uses the identity stored by doRegister. Before any registration, these fields are null.
        RoomInfoReq req = new RoomInfoReq();
        req.bizName = bizName;
        req.subBiz = subBiz;
        req.uid = uid;
        req.token = deviceToken;
        req.roomCode = code;
        signalSender.getRoomInfo(req);
    }

    /**
     * Example: participants A (type 0), B (type 1) and the local uid (type 0) give a list holding
     * only A. Null entries are skipped too.
     */
    public List<ParticipantInfo> getRemoteUsers() {
        List<ParticipantInfo> users = new ArrayList<ParticipantInfo>();
        for (ParticipantInfo info : roomManager.getCurrentRoomParticipants()) {
            if (info == null || info.userType != 0 || (info.uid != null && info.uid.equals(roomParameters.uid))) {
                continue;
            }
            users.add(info.copy());
        }
        return users;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    /**
     * Keys picked for debugging: roomId, sessionId, uid and inRoom; anything else gives "".
     */
    public String getDebugInfo(String key) {
        if ("roomId".equals(key)) {
            return roomParameters.roomId == null ? "" : roomParameters.roomId;
        }
        if ("sessionId".equals(key)) {
            return currentSessionId == null ? "" : currentSessionId;
        }
        if ("uid".equals(key)) {
            return roomParameters.uid == null ? "" : roomParameters.uid;
        }
        if ("inRoom".equals(key)) {
            return String.valueOf(isInRoom());
        }
        return "";
    }

    /**
     * Room config keys read here: heartbeatInterval (ms).
     */
    void parseConfig(String config) {
        Log.I(TAG, "parseConfig " + config);
        try {
            JSONObject json = JSON.parseObject(config);
            // A missing, zero or negative value keeps the current interval, and JSON that cannot
            // be parsed is logged and ignored. Example: {"heartbeatInterval":3000} sets 3000 ms.
            if (json != null && json.containsKey("heartbeatInterval")) {
                int interval = json.getIntValue("heartbeatInterval");
                if (interval > 0) {
                    heartbeatInterval = interval;
                }
            }
        } catch (Exception e) {
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
        }
    }

    /**
     * The quality report plan comes from the "qualityReport" object of the stream config when
     * there is one; its keys are the QualityReport field names.
     */
    void parseStatisticConfig(StatisticsManager statisticsManager, String config) {
        if (statisticsManager == null) {
            return;
        }
        QualityReport report = null;
        try {
            JSONObject json = JSON.parseObject(config);
            if (json != null && json.getJSONObject("qualityReport") != null) {
                report = json.getJSONObject("qualityReport").toJavaObject(QualityReport.class);
            }
        } catch (Exception e) {
            Log.E(TAG, "parseStatisticConfig failed, " + e.getMessage());
        }
        // With no qualityReport object, or when parsing fails, the manager gets a default
        // QualityReport, so setConfig always runs once a manager exists.
        statisticsManager.setConfig(report != null ? report : new QualityReport());
    }

    String getFieldTrials() {
        return fieldTrialExperiments.getFieldTrials();
    }

    /**
     * Read from the shared info map. PeerConnectionEvents checks it after the first connection of
     * a publish.
     */
    boolean supportLookback() {
        return mContext.infoManager().getBool("supportLookback");
    }

    PublishVideoSource StringToVideoSource(String mediaSource) {
        return ToolSet.StringToVideoSource(mediaSource);
    }

    /**
     * Tells the server how the signalling link was built once the room is entered.
     */
    void createQuicEvent() {
        // Uses the values the global reporter collected while the signalling link was being set
        // up.
        SGRoomReporter reporter = StatsGlobalReportManager.getInstance().roomReporter;
        JSONObject json = new JSONObject();
        json.put("isOverQuic", reporter.isOverQuic);
        json.put("isDegraded", reporter.isDegraded);
        json.put("quicDegradedReason", reporter.quicDegradedReason);
        json.put("wssConnTime", reporter.wssConnTime);
        reportEventToServer(ReportEventType.ON_SIGNALING_COST_TIME, "SIGNALING_COST_TIME", json);
    }

    // ---- participants and feeds ----

    boolean addFeedInfo(FeedInfo feedInfo) {
        return roomManager.addFeedInfo(feedInfo);
    }

    void removeFeedInfo(FeedInfo feedInfo) {
        roomManager.removeFeedInfo(feedInfo);
    }

    void addParticipantInfo(ParticipantInfo participantInfo) {
        roomManager.addParticipantInfo(participantInfo);
    }

    void removeParticipantInfo(String uid) {
        roomManager.removeParticipantInfo(uid);
    }

    FeedInfo getFeedInfoFromFeedId(String feedId) {
        return roomManager.getFeedInfoFromFeedId(feedId);
    }

    boolean isNormalFeed(String feedId) {
        return roomManager.isNormalFeed(feedId);
    }

    boolean isNormalUser(String uid) {
        return roomManager.isNormalUser(uid);
    }

    void autoSubscribe(List<FeedInfo> feedInfos) {
        if (feedInfos == null) {
            return;
        }
        // The list is copied before posting, so later changes the caller makes to its own list do
        // not reach the task on the client thread.
        handlerWrapper.post(new AlipayRtcClient$25(this, new ArrayList<FeedInfo>(feedInfos)));
    }

    void autoSubscribeForSpecialUsers(List<FeedInfo> feedInfos) {
        if (feedInfos == null) {
            return;
        }
        // Copied and posted the same way as autoSubscribe.
        handlerWrapper.post(new AlipayRtcClient$26(this, new ArrayList<FeedInfo>(feedInfos)));
    }

    // ---- auto publish and subscribe ----

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        Log.I(TAG, "setAutoPublishSubscribe " + autoPublish + ", " + autoSubscribe);
        this.autoPublish = autoPublish;
        this.autoSubscribe = autoSubscribe;
    }

    public void setAutoPublishConfig(PublishConfig config) {
        // A null config keeps the previous one.
        if (config != null) {
            autoPublishConfig = config;
        }
    }

    public void setAutoSubscribeConfig(SubscribeConfig config) {
        if (config != null) {
            autoSubscribeConfig = config;
        }
    }

    public PublishConfig getCurrentAutoPublishConfig() {
        return autoPublishConfig;
    }

    public boolean isAutoPublish() {
        return autoPublish;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    // ---- publish ----

    public void publish(PublishConfig config) {
        Log.I(TAG, "publish, config = " + config);
        publishInner(config);
    }

    /**
     * The video source picks the view, the notifier and the handler. Encoded parameters come from
     * the profile, and the answer and ICE messages arrive later through parseIceMsg.
     */
    void publishInner(PublishConfig config) {
        // A null config is dropped without any event to the listener.
        if (config == null) {
            return;
        }
        // A missing video source means the camera.
        PublishVideoSource videoSource = config.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : config.videoSource;
        // Without a room or a factory, the listener hears PUBLISH_FAIL at once and nothing is
        // built.
        if (!isInRoom() || factory == null) {
            notifyPublishFail(config, "publish failed, not in room", null);
            return;
        }
        // One publish per video source. A second camera publish fails while the first is pending
        // or live.
        if (findPublishStreamHandlerInfoFromVideoSource(videoSource) != null) {
            notifyPublishFail(config, "publish failed, " + videoSource + " is already published", null);
            return;
        }
        // A screen publish without a grant waits for it. onActivityResult calls publishInner again
        // with the same config once the grant arrives.
        if (videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN && mediaProjectionPermissionResultData == null) {
            requestScreenCapturePermission(config);
            return;
        }
        StreamHandlerInfo info = new StreamHandlerInfo(pcfactoryResourceReleaseCompleteListener);
        info.publishConfig = config;
        info.isOfferSdp = true;
        info.sessionId = currentSessionId;
        info.publishStartTime = System.currentTimeMillis();
        info.feedInfo = new FeedInfo();
        info.feedInfo.uid = roomParameters.uid;
        info.feedInfo.mediaSource = videoSource;
        info.feedInfo.setTag(config.getTag());
        // Audio counts as enabled only when a source is set and ToolSet reports it as enabled.
        boolean audioEnable = config.audioSource != null && ToolSet.isAudioEnabled(config.audioSource);
        boolean videoEnable = ToolSet.isVideoEnabled(videoSource);
        // A data channel source always carries data, whatever dataEnable says.
        boolean dataEnable = config.dataEnable || videoSource == PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;

        PeerConnectionClient.PeerConnectionParameters params = new PeerConnectionClient.PeerConnectionParameters();
        // Video can be enabled and still not sent when the config asks to start without the
        // camera.
        params.videoSend = videoEnable && !config.needStartWithoutCamera();
        params.datachannelEnable = dataEnable;
        // Uses the front camera unless setBackCameraDefault(true) was called.
        params.frontCamera = !backCameraDefault;
        if (videoEnable) {
            // The profile sets width, height, fps and bitrate. PROFILE_CUSTOM overrides all of
            // them from the config, and a custom max bitrate of 0 or less keeps the profile
            // bitrate.
            VideoFormat format = new VideoFormat(mContext.getApplicationContext(), config.videoProfile == null ? VideoProfile.PROFILE_DEFAULT : config.videoProfile);
            if (config.videoProfile == VideoProfile.PROFILE_CUSTOM) {
                format.videoWidth = config.videoCustomWidth;
                format.videoHeight = config.videoCustomHeight;
                format.fps = config.videoCustomFps;
                if (config.videoCustomMaxBitrate > 0) {
                    format.videoBitrate = config.videoCustomMaxBitrate;
                }
            }
            params.videoWidth = format.videoWidth;
            params.videoHeight = format.videoHeight;
            params.videoFps = format.fps;
            params.videoMaxBitrate = format.videoBitrate;
        }
        publishParams = params;

        // The report starts from the room values when a join created them, and from an empty
        // report otherwise.
        PublishReportInfo publishReportInfo = roomReportInfo != null ? roomReportInfo.setValuesToPublishReportInfo(new PublishReportInfo()) : new PublishReportInfo();
        publishReportInfo.beginTimeStamp = System.currentTimeMillis();
        publishReportInfo.videoEnable = videoEnable ? 1 : 0;
        publishReportInfo.audioEnable = audioEnable ? 1 : 0;
        // Example: a width of 1280 and a height of 720 give "1280x720". Without video, both are
        // whatever PeerConnectionParameters starts with.
        publishReportInfo.resolution = params.videoWidth + "x" + params.videoHeight;
        publishReportInfo.fps = params.videoFps;
        publishReportInfo.bitrate = params.videoMaxBitrate;
        info.publishReportInfo = publishReportInfo;

        RtcViewHandler.ViewHolder holder = null;
        if (videoEnable) {
            // A running camera preview is reused instead of making a second view. Clearing
            // previewHolder keeps stopPreview and leaveRoomInner from releasing the view that the
            // publish now owns.
            if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA && previewHolder != null) {
                holder = previewHolder;
                previewHolder = null;
                // The preview's view was made without a publish config: hand it this one's getor.
                if (config.cameraCaptureGetor != null && holder.artvcView instanceof ArtvcViewPlugin) {
                    ((ArtvcViewPlugin) holder.artvcView).setCameraCaptureGetor(config.cameraCaptureGetor);
                }
            } else {
                holder = createPublishViewHolder(videoSource, info, config);
            }
            info.artvcView = holder.artvcView;
            publishReportInfo.useBloxRender = holder.useBlox ? 1 : 0;
        }
        // Three notifier kinds: one for the camera, one for other video sources, and one for audio
        // or data only.
        PeerConnectionHandler.EventNotifier notifier;
        if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            notifier = new AlipayRtcClient$33(this);
        } else if (videoEnable) {
            notifier = new AlipayRtcClient$34(this);
        } else {
            notifier = new AlipayRtcClient$38(this);
        }
        // The handler gets a capturer and a renderer only when a view holder exists, that is, only
        // for video.
        PeerConnectionHandler handler = new PeerConnectionHandler(mContext, artvcViewHandler.getRootEglBase(), params,
                holder == null ? null : holder.capturer, holder == null ? null : holder.renderer, null,
                new PeerConnectionEvents(info), notifier, factory, videoSource, roomParameters, createPeerConnectionHandlerOptions());
        handler.setVideoSource(config.audioSource == null ? PublishAudioSource.AUDIO_SOURCE_NULL : config.audioSource);
        if (config.customAudioOptions != null) {
            handler.setCustomAudioOptions(config.customAudioOptions);
        }
        if (dataEnable) {
            handler.setOnDatachannelMsgListener(new AlipayRtcClient$35(this, info));
        }
        if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            handler.setEnableFrontMirror(enableFrontMirror);
        }
        // The record is listed and timed before the request goes out, so a fast reply can find it
        // and a lost reply ends in a timeout.
        info.handler = handler;
        publisherStreamHandlerInfos.add(info);
        // timeout is in seconds: 20 gives a timeout message 20000 ms later.
        sendPublishTimeoutMsg(info, config.timeout);

        PublishReqInfo reqInfo = new PublishReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.mediaSource = videoSource.toString();
        reqInfo.StreamTag = config.getTag();
        reqInfo.resolution = params.videoWidth + "x" + params.videoHeight;
        reqInfo.maxBitrate = params.videoMaxBitrate;
        reqInfo.fps = params.videoFps;
        reqInfo.audioEnable = audioEnable;
        reqInfo.videoEnable = videoEnable;
        reqInfo.dataEnable = dataEnable;
        // publish is the number of milliseconds spent building the publish before the request is
        // sent.
        publishReportInfo.publish = (int) (System.currentTimeMillis() - publishReportInfo.beginTimeStamp);
        signalSender.publish(reqInfo);
    }

    private void notifyPublishFail(PublishConfig config, String msg, FeedInfo feedInfo) {
        Log.E(TAG, msg);
        if (eventListener != null) {
            eventListener.onPublishEvent(config, PublishEventCode.PUBLISH_FAIL, msg, feedInfo);
        }
    }

    /**
     * The view announces itself to the listener as a preview; its first rendered frame is passed
     * on by AlipayRtcClient$36 once that announcement is made.
     */
    private RtcViewHandler.ViewHolder createPublishViewHolder(PublishVideoSource videoSource, StreamHandlerInfo info, PublishConfig config) {
        // The first flag tells the view callback whether the listener has been told of the view
        // yet. The second lets the callback pass on the first rendered frame only once.
        BooleanChangeable hasBeenCameraPreviewInfo = new BooleanChangeable(false);
        BooleanChangeable needFirstFrameRendered = new BooleanChangeable(true);
        AlipayRtcClient$36 firstFrameRenderedRunnable = new AlipayRtcClient$36(this, videoSource, info);
        RtcViewHandler.ViewHolder holder = artvcViewHandler.createPublishViewHolder(
                new AlipayRtcClient$37(this, hasBeenCameraPreviewInfo, needFirstFrameRendered, firstFrameRenderedRunnable, videoSource),
                videoSource, roomParameters.bizName, roomParameters.subBiz, config == null ? null : config.cameraCaptureGetor);
        // Also runs for the preview, when info and config are null, so the app gets the camera
        // view before any publish.
        if (holder.artvcView != null && eventListener != null) {
            if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                eventListener.onCameraPreviewInfo(holder.artvcView);
            } else {
                eventListener.onCustomPublishPreviewInfo(videoSource, holder.artvcView);
            }
        }
        // The flag is set under its own lock after the listener calls, so the render callback sees
        // it set only once the announcement has been made.
        synchronized (hasBeenCameraPreviewInfo) {
            hasBeenCameraPreviewInfo.setBool(true);
        }
        return holder;
    }

    /**
     * Each handler gets its own options object with a new event listener and the shared function
     * callback.
     */
    PeerConnectionHandlerOptions createPeerConnectionHandlerOptions() {
        PeerConnectionHandlerOptions options = new PeerConnectionHandlerOptions();
        options.eventListener = new AlipayRtcClient$39(this);
        options.functionCallback = functionCallback;
        return options;
    }

    private void requestScreenCapturePermission(PublishConfig config) {
        Context context = mContext.getActivity();
        // The grant needs an activity. Without one, the publish fails straight away and nothing
        // waits.
        if (!(context instanceof Activity)) {
            notifyPublishFail(config, "screen capture needs an activity to ask for the grant", null);
            return;
        }
        // Only the latest request is remembered, so a second call before the result replaces the
        // first config.
        pendingScreenPublishConfig = config;
        Activity activity = (Activity) context;
        // Fragment work runs on the main thread. commitAllowingStateLoss lets the transaction go
        // through even after the activity has saved its state.
        mContext.getMainThreadHandler().post(() -> {
            fragment = PermissionFragment.newInstance();
            fragment.setResultCallback(new AlipayRtcClient$44(this, activity));
            activity.getFragmentManager().beginTransaction().add(fragment, "TAG_PERMISSION").commitAllowingStateLoss();
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Results for other request codes do not belong to this client and are ignored.
        if (requestCode != REQUEST_CODE_SCREEN_CAPTURE) {
            return;
        }
        mediaProjectionPermissionResultCode = resultCode;
        // A refusal also clears any earlier grant, so the next screen publish asks again.
        mediaProjectionPermissionResultData = resultCode == Activity.RESULT_OK ? data : null;
        PublishConfig config = pendingScreenPublishConfig;
        pendingScreenPublishConfig = null;
        if (config == null) {
            return;
        }
        if (mediaProjectionPermissionResultData != null) {
            // Retried on the client thread. Now that the grant is set, publishInner gets past the
            // permission check.
            handlerWrapper.post(() -> publishInner(config));
        } else {
            notifyPublishFail(config, "screen capture permission denied", null);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult, requestCode = " + requestCode);
    }

    // ---- unpublish ----

    public void unpublish(UnpublishConfig config) {
        unpublish(config, null);
    }

    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        Log.I(TAG, "unpublish, config = " + config);
        if (config == null) {
            return;
        }
        PublishVideoSource videoSource = config.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : config.videoSource;
        StreamHandlerInfo info = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        // An unknown source gets UNPUBLISH_FAIL, and the finish listener is still called, so a
        // caller waiting on it resumes.
        if (info == null) {
            if (eventListener != null) {
                eventListener.onUnpublishEvent(config, PublishEventCode.UNPUBLISH_FAIL, "unpublish failed, " + videoSource + " is not published");
            }
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        info.isUnpublish = true;
        if (listener != null) {
            // The wrapper is told about the reply and the release separately, through
            // onReplyFinish and onReleaseFinish.
            info.unpublishFinishAutoListener = new UnpublishFinishAutoListener(listener);
        }
        publisherStreamHandlerInfos.remove(info);
        removePublishTimeoutMsg(info);
        // A request goes out only when the server knows the stream id and the client is in a room.
        // Otherwise success is reported locally at once.
        if (info.streamId != null && isInRoom() && signalSender != null) {
            unpublishStreamHandlerInfos.add(info);
            UnpublishReqInfo reqInfo = new UnpublishReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.streamId = info.streamId;
            signalSender.unpublish(reqInfo);
        } else {
            if (eventListener != null) {
                eventListener.onUnpublishEvent(config, PublishEventCode.UNPUBLISH_SUCCESS, "");
            }
            if (info.unpublishFinishAutoListener != null) {
                info.unpublishFinishAutoListener.onReplyFinish();
            }
        }
        // Release always follows on the client thread, whether or not a request was sent.
        handlerWrapper.post(new AlipayRtcClient$11(this, info));
    }

    /**
     * Drops the record from the waiting list and tells the wrapper that the reply part is done. A
     * null record is ignored.
     */
    void removeUnpublishStreamHandlerInfo(StreamHandlerInfo info) {
        if (info == null) {
            return;
        }
        unpublishStreamHandlerInfos.remove(info);
        if (info.unpublishFinishAutoListener != null) {
            info.unpublishFinishAutoListener.onReplyFinish();
        }
    }

    /**
     * Closes the stream's peer connection and view; the close callback gives the factory share
     * back.
     */
    void releasePublishSource(StreamHandlerInfo info) {
        // compareAndSet lets only the first of unpublish, timeout and leave release a stream.
        // Later callers return at once.
        if (info == null || !info.isReleased.compareAndSet(false, true)) {
            return;
        }
        Log.I(TAG, "releasePublishSource " + info.streamId);
        PublishVideoSource videoSource = info.feedInfo == null ? null : info.feedInfo.mediaSource;
        closeHandler(info, "pub:" + info.streamId);
        if (info.artvcView != null) {
            releaseView(info.artvcView);
            if (eventListener != null) {
                if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                    eventListener.onCameraPreviewStop();
                } else {
                    eventListener.onCustomPublishPreviewStop(videoSource);
                }
            }
            info.artvcView = null;
        }
        // The record is removed from the list only when it is still the entry for its stream id.
        if (info == findPublishStreamHandlerInfoFromStreamId(info.streamId)) {
            publisherStreamHandlerInfos.remove(info);
        }
    }

    /**
     * Close completion reaches both the unpublish wrapper and the release listener. With no
     * handler, both are told at once, so the factory share is given back either way.
     */
    private void closeHandler(StreamHandlerInfo info, String what) {
        if (info.handler != null) {
            info.handler.close(new AlipayRtcClient$29(this, info.unpublishFinishAutoListener, info.releaseCompleteListener, what));
        } else {
            if (info.unpublishFinishAutoListener != null) {
                info.unpublishFinishAutoListener.onReleaseFinish();
            }
            info.releaseCompleteListener.onFinish("no handler:" + what);
        }
    }

    private void releaseView(ArtvcViewInner view) {
        // Views are always released on the main thread.
        mContext.getMainThreadHandler().post(view::release);
    }

    public void unpublishAllAudio() {
        // Turns off both sent audio and local audio on every publish. The streams themselves stay
        // published.
        for (StreamHandlerInfo info : publisherStreamHandlerInfos) {
            if (info.handler != null) {
                info.handler.setAudioEnable(false);
                info.handler.setLocalAudioEnabled(false);
            }
        }
    }

    // ---- subscribe ----

    public void subscribe(SubscribeConfig config) {
        Log.I(TAG, "subscribe, config = " + config);
        // A config without a feed id is dropped with only a log, and the listener hears nothing.
        if (config == null || config.info == null || config.info.feedId == null) {
            Log.E(TAG, "subscribe with invalid config");
            return;
        }
        // A cleared options object is replaced with the defaults before any of its values are
        // read.
        if (config.options == null) {
            config.options = new SubscribeConfig.Option();
        }
        FeedInfo feedInfo = config.info;
        if (!isInRoom() || signalSender == null) {
            if (eventListener != null) {
                eventListener.onSubscribeEvent(feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe failed, not in room", null);
            }
            return;
        }
        // A second subscribe to the same feed is ignored while the first record exists, and no
        // event is sent.
        if (findSubscribeStreamInfoForFeedId(feedInfo.feedId) != null) {
            Log.W(TAG, "subscribe, feed is already subscribed, " + feedInfo.feedId);
            return;
        }
        StreamHandlerInfo info = new StreamHandlerInfo(pcfactoryResourceReleaseCompleteListener);
        info.subscribeConfig = config;
        info.feedInfo = feedInfo;
        info.isOfferSdp = false;
        info.subscribeStartTime = System.currentTimeMillis();
        SubscribeReportInfo reportInfo = new SubscribeReportInfo();
        if (roomReportInfo != null) {
            roomReportInfo.setValuesToSubscribeReportInfo(reportInfo);
            // recvFeed takes the time at which the room report first saw this feed, when it has
            // one.
            Integer recvFeed = roomReportInfo.recvFeedsTimestamp.get(feedInfo.feedId);
            if (recvFeed != null) {
                reportInfo.recvFeed = recvFeed;
            }
        }
        reportInfo.recvAudio = config.options.recvAudio ? 1 : 0;
        reportInfo.recvVideo = config.options.recvVideo ? 1 : 0;
        reportInfo.feedId = feedInfo.feedId;
        reportInfo.beginTimeStamp = System.currentTimeMillis();
        info.subscribeReportInfo = reportInfo;
        // Only the first subscribe of the room stamps fstSubscribeB. reportMrtcCallStatus later
        // reads it as hasInitiateSubscribe.
        if (StatsGlobalReportManager.isInvalid(StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB)) {
            StatsGlobalReportManager.getInstance().roomReporter.fstSubscribeB = System.currentTimeMillis();
        }
        SubscribeReqInfo reqInfo = new SubscribeReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.feedId = feedInfo.feedId;
        reqInfo.audioEnable = config.options.recvAudio;
        // Video is not requested when the feed has no video source, even if recvVideo is on.
        reqInfo.videoEnable = config.options.recvVideo && feedInfo.mediaSource != PublishVideoSource.VIDEO_SOURCE_NULL;
        reqInfo.dataEnable = config.options.recvDatachannel;
        // The timer is keyed by feed id and is armed before the request goes out.
        sendSubscribeTimeoutMsg(feedInfo.feedId, config.options.timeout);
        // The reply is looked up on the network thread; holding the list until the request id is
        // known keeps the reply from being matched against the unset id.
        synchronized (subscriberStreamHandlerInfos) {
            subscriberStreamHandlerInfos.add(info);
            info.subscribeRequestId = signalSender.subscribe(reqInfo);
        }
        // subscribe is the number of milliseconds spent from the start of the report until the
        // request was sent.
        reportInfo.subscribe = (int) (System.currentTimeMillis() - reportInfo.beginTimeStamp);
    }

    public void unsubscribe(UnsubscribeConfig config) {
        unsubscribe(config, null);
    }

    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        Log.I(TAG, "unsubscribe, config = " + config);
        FeedInfo feedInfo = config == null ? null : config.feedInfo;
        StreamHandlerInfo info = feedInfo == null ? null : findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        // A null config, a null feed or an unknown feed gets UNSUBSCRIBE_FAIL, and the finish
        // listener is still called.
        if (info == null) {
            if (eventListener != null) {
                eventListener.onUnsubscribeEvent(feedInfo, SubscribeEventCode.UNSUBSCRIBE_FAIL, "unsubscribe failed, feed is not subscribed");
            }
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        if (listener != null) {
            // Listeners collect on the record and are all called once the unsubscribe is done or
            // the subscription times out.
            info.addUnsubscribeFinishListener(listener);
        }
        if (info.streamId == null) {
            // The reply is still pending; AlipayRtcClient$14.recvSubscribeReply finishes this and
            // calls back here once it has marked the reply done, when nothing was built yet.
            info.isUnsubscribe = true;
            if (info.condition == StreamHandlerInfo.CON_REPLY_DONE) {
                releaseResource(info);
            }
            return;
        }
        info.isUnsubscribe = true;
        // The record leaves the list and loses its subscribe timer before the request is sent.
        removeSubscribeHandlerInfo(info);
        if (isInRoom() && signalSender != null) {
            // Without a room or a sender no request is sent, but the local release and the success
            // event still happen.
            unsubscribeStreamHandlerInfos.add(info);
            UnsubscribeReqInfo reqInfo = new UnsubscribeReqInfo();
            reqInfo.sessionId = currentSessionId;
            reqInfo.streamId = info.streamId;
            signalSender.unsubscribe(reqInfo);
        }
        releaseResource(info);
        // Success is reported as soon as the release has started, without waiting for the server's
        // reply.
        if (eventListener != null) {
            eventListener.onUnsubscribeEvent(info.feedInfo, SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "");
            info.callAllUnsubscribeFinishListener(eventListener);
        }
    }

    void removeSubscribeHandlerInfo(StreamHandlerInfo info) {
        if (info == null) {
            return;
        }
        // Also cancels the subscribe timer for the record's feed.
        subscriberStreamHandlerInfos.remove(info);
        if (info.feedInfo != null) {
            removeSubscribeTimeoutMsg(info.feedInfo.feedId);
        }
    }

    /**
     * Closes a subscription's peer connection and view.
     */
    void releaseResource(StreamHandlerInfo info) {
        // Only the first caller releases. The condition becomes CON_DESTROY before anything is
        // closed.
        if (info == null || !info.isReleased.compareAndSet(false, true)) {
            return;
        }
        Log.I(TAG, "releaseResource " + info.streamId);
        info.condition = StreamHandlerInfo.CON_DESTROY;
        // Statistics stop before the connection closes, so no further stats round runs for a
        // closed stream.
        if (info.statisticsManager != null) {
            info.statisticsManager.stopReport();
            info.statisticsManager.conferenceDisconnectiong(null);
        }
        closeHandler(info, "sub:" + info.streamId);
        if (info.artvcView != null) {
            ArtvcViewInner view = info.artvcView;
            releaseView(view);
            if (eventListener != null) {
                eventListener.onRemoteViewStop(info.feedInfo, view);
            }
            info.artvcView = null;
        }
    }

    public void unsubscribeAllAudio() {
        // Only silences playback of remote audio; the subscriptions stay.
        for (StreamHandlerInfo info : subscriberStreamHandlerInfos) {
            if (info.handler != null) {
                info.handler.setRemoteAudioEnabled(false);
            }
        }
    }

    // ---- lookups ----

    StreamHandlerInfo findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource videoSource) {
        // Returns the first match by source, which is also the only one, since publishInner keeps
        // at most one per source.
        for (StreamHandlerInfo info : publisherStreamHandlerInfos) {
            if (info.feedInfo != null && info.feedInfo.mediaSource == videoSource) {
                return info;
            }
        }
        return null;
    }

    StreamHandlerInfo findPublishStreamHandlerInfoFromStreamId(String streamId) {
        // A null id never matches, not even a record whose streamId is still null.
        if (streamId == null) {
            return null;
        }
        for (StreamHandlerInfo info : publisherStreamHandlerInfos) {
            if (streamId.equals(info.streamId)) {
                return info;
            }
        }
        return null;
    }

    StreamHandlerInfo findUnpublishStreamHandlerInfoFromStreamId(String streamId) {
        if (streamId == null) {
            return null;
        }
        for (StreamHandlerInfo info : unpublishStreamHandlerInfos) {
            if (streamId.equals(info.streamId)) {
                return info;
            }
        }
        return null;
    }

    StreamHandlerInfo findSubscribeStreamInfoForFeedId(String feedId) {
        if (feedId == null) {
            return null;
        }
        // Holds the same lock that subscribe holds while it adds a record and stores its request
        // id.
        synchronized (subscriberStreamHandlerInfos) {
            for (StreamHandlerInfo info : subscriberStreamHandlerInfos) {
                if (info.feedInfo != null && feedId.equals(info.feedInfo.feedId)) {
                    return info;
                }
            }
        }
        return null;
    }

    StreamHandlerInfo findSubscribeStreamInfoForStreamId(String streamId) {
        if (streamId == null) {
            return null;
        }
        for (StreamHandlerInfo info : subscriberStreamHandlerInfos) {
            if (streamId.equals(info.streamId)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Tries, in order, a subscription by feed id, a publish whose stream id equals the feed id,
     * and then a publish by media source. Example: a local camera FeedInfo with an unknown feed id
     * falls through to the camera publish.
     */
    private StreamHandlerInfo findStreamHandlerInfo(FeedInfo feedInfo) {
        if (feedInfo == null) {
            return null;
        }
        StreamHandlerInfo info = findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        if (info == null) {
            info = findPublishStreamHandlerInfoFromStreamId(feedInfo.feedId);
        }
        if (info == null && feedInfo.mediaSource != null) {
            info = findPublishStreamHandlerInfoFromVideoSource(feedInfo.mediaSource);
        }
        return info;
    }

    // ---- SDP and ICE ----

    void sendOfferAnswerSdp(StreamHandlerInfo info, boolean isOffer, SessionDescription sdp) {
        // Sending is posted to the client thread, so signalling messages leave in the order they
        // were made.
        handlerWrapper.post(new AlipayRtcClient$22(this, info, isOffer, sdp));
    }

    void sendLocalIceCandidate(StreamHandlerInfo info, IceCandidate candidate) {
        handlerWrapper.post(new AlipayRtcClient$23(this, info, candidate));
    }

    void sendLocalIceCandidateRemovals(StreamHandlerInfo info, IceCandidate[] candidates) {
        handlerWrapper.post(new AlipayRtcClient$24(this, info, candidates));
    }

    /**
     * Applies one P2P message to the stream it names: an offer is answered, an answer completes
     * the publish negotiation, candidates are added or removed.
     */
    void parseIceMsg(P2PInfo p2PInfo) {
        // Subscriptions are searched before publishes for the stream id.
        StreamHandlerInfo info = findSubscribeStreamInfoForStreamId(p2PInfo.streamId);
        if (info == null) {
            info = findPublishStreamHandlerInfoFromStreamId(p2PInfo.streamId);
        }
        // A message for an unknown stream, or for a stream without a handler, is logged and
        // dropped here.
        if (info == null || info.handler == null) {
            Log.E(TAG, "parseIceMsg, no stream for " + p2PInfo.streamId);
            return;
        }
        PeerConnectionHandler handler = info.handler;
        // An offer means this side answers. recvOffer records the milliseconds since the subscribe
        // began.
        if ("offer".equals(p2PInfo.type)) {
            if (info.subscribeReportInfo != null) {
                info.subscribeReportInfo.recvOffer = (int) (System.currentTimeMillis() - info.subscribeReportInfo.beginTimeStamp);
            }
            handler.setRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, p2PInfo.sdp));
            handler.createAnswer();
        } else if ("answer".equals(p2PInfo.type)) {
            if (info.publishReportInfo != null) {
                info.publishReportInfo.recvAnswer = (int) (System.currentTimeMillis() - info.publishReportInfo.beginTimeStamp);
            }
            handler.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, p2PInfo.sdp));
        } else if ("candidate".equals(p2PInfo.type)) {
            // A candidate message without a list is ignored.
            if (p2PInfo.candidates == null) {
                return;
            }
            for (P2PInfo.Candidate candidate : p2PInfo.candidates) {
                handler.addRemoteCandidate(new IceCandidate(candidate.id, candidate.label, candidate.candidate));
            }
            // Candidate timing goes to the publish report on the offering side and to the
            // subscribe report otherwise.
            if (info.isOfferSdp && info.publishReportInfo != null) {
                info.publishReportInfo.recvCandidate = (int) (System.currentTimeMillis() - info.publishReportInfo.beginTimeStamp);
            } else if (info.subscribeReportInfo != null) {
                info.subscribeReportInfo.recvCandidate = (int) (System.currentTimeMillis() - info.subscribeReportInfo.beginTimeStamp);
            }
        } else if ("remove-candidates".equals(p2PInfo.type)) {
            if (p2PInfo.candidates == null) {
                return;
            }
            IceCandidate[] candidates = new IceCandidate[p2PInfo.candidates.size()];
            for (int i = 0; i < candidates.length; i++) {
                P2PInfo.Candidate candidate = p2PInfo.candidates.get(i);
                candidates[i] = new IceCandidate(candidate.id, candidate.label, candidate.candidate);
            }
            handler.removeRemoteCandidates(candidates);
        } else {
            Log.E(TAG, "parseIceMsg, unknown type " + p2PInfo.type);
        }
    }

    /**
     * Applies the P2P messages that came before the stream id was known, offers and answers
     * first.
     */
    void processCacheIceMsg(String streamId) {
        // The set is taken out under the lock, so messages queued afterwards for the same id are
        // not mixed into this pass.
        Set<P2PInfo> cached;
        synchronized (iceMsgQueue) {
            cached = iceMsgQueue.remove(streamId);
        }
        if (cached == null) {
            return;
        }
        List<P2PInfo> ordered = new ArrayList<P2PInfo>();
        for (P2PInfo info : cached) {
            // Offers and answers go to the front, so the remote description is set before
            // candidates are added. Example: {c1, offer, c2} becomes [offer, c1, c2].
            if ("offer".equals(info.type) || "answer".equals(info.type)) {
                ordered.add(0, info);
            } else {
                ordered.add(info);
            }
        }
        for (P2PInfo info : ordered) {
            parseIceMsg(info);
        }
    }

    // ---- messages and data channel ----

    public void sendMessage(Msg4Send message) {
        // A null message, or a missing sender, is dropped silently.
        if (message == null || signalSender == null) {
            return;
        }
        // Outside a room, the listener gets -1 with the message id, and nothing is sent.
        if (!isInRoom()) {
            if (eventListener != null) {
                eventListener.onMsgSend(-1, "not in room", message.msgId);
            }
            return;
        }
        Msg4SendReqInfo reqInfo = new Msg4SendReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.users = message.users;
        reqInfo.msg = message.msg;
        reqInfo.msgId = message.msgId;
        reqInfo.timestamp = System.currentTimeMillis();
        signalSender.sendMessage(reqInfo);
    }

    public ResultType sendMessageWithDataChannel(Msg4SendDc message, PublishVideoSource videoSource) {
        // A null source means the data channel publish.
        StreamHandlerInfo info = findPublishStreamHandlerInfoFromVideoSource(videoSource == null ? PublishVideoSource.VIDEO_SOURCE_DATACHANNEL : videoSource);
        return sendWithDataChannel(info, message);
    }

    public ResultType sendMessageWithDataChannel(Msg4SendDc message, FeedInfo feedInfo) {
        // Finds the stream the way findStreamHandlerInfo does: a subscription first, then a
        // publish.
        return sendWithDataChannel(findStreamHandlerInfo(feedInfo), message);
    }

    /**
     * Returns -1 for a missing message or text and -2 for a missing stream or handler. Otherwise
     * it returns the handler's own result.
     */
    private ResultType sendWithDataChannel(StreamHandlerInfo info, Msg4SendDc message) {
        if (message == null || message.msg == null) {
            return new ResultType(-1, "invalid datachannel message");
        }
        if (info == null || info.handler == null) {
            return new ResultType(-2, "datachannel stream not found");
        }
        return info.handler.sendWithDataChannel(message.msg, message.isBinary);
    }

    /**
     * Returns null without a sender, and whatever the sender returns otherwise. The session id
     * goes into extInfo only once it is known.
     */
    public Long customRawRequest(int opcmd, JSONObject body) {
        if (signalSender == null) {
            return null;
        }
        JSONObject extInfo = null;
        if (currentSessionId != null) {
            extInfo = new JSONObject();
            extInfo.put("sessionId", currentSessionId);
        }
        return signalSender.customRequest(opcmd, body == null ? null : body.toJSONString(), extInfo);
    }

    // ---- invite ----

    /**
     * Returns the invite task id; the answer comes through onInviteResponse and the invitee's
     * reply through onReplyOfInviteNotiry.
     */
    public String invite(InviteParams params) {
        // The id is made first, so even a rejected invite returns an id that matches its failure
        // callback.
        String inviteTaskId = UUID.randomUUID().toString();
        Log.I(TAG, "invite, params = " + params + ", id = " + inviteTaskId);
        if (params == null || ToolSet.isStrEmpty(params.inviteeUid)) {
            onInviteFailed(inviteTaskId, 1, "invalid invite params");
            return inviteTaskId;
        }
        if (!isInRoom() || signalSender == null) {
            onInviteFailed(inviteTaskId, 2, "not in a valid room");
            return inviteTaskId;
        }
        // Timeout indexes come from a limited pool. A negative index means all are taken, and the
        // invite fails with code 3 before anything is sent.
        int index = TimeoutEventIndex.getInviteTimeoutIndex();
        if (index < 0) {
            onInviteFailed(inviteTaskId, 3, "too many invites under processing");
            return inviteTaskId;
        }
        InviteTimeoutParams timeoutParams = new InviteTimeoutParams();
        timeoutParams.inviteTaskId = inviteTaskId;
        // Registered before the timer message, so the timeout can find the entry when it fires.
        synchronized (inviteTimer) {
            inviteTimer.put(timeoutParams, index);
        }
        Message message = Message.obtain();
        message.what = index;
        message.obj = timeoutParams;
        // timeout is in seconds: 15 gives a message 15000 ms later, whose what is the pool index.
        taskHandler.sendMessageDelayed(message, params.timeout * 1000L);

        InviteReqInfo reqInfo = new InviteReqInfo();
        reqInfo.sessionId = currentSessionId;
        reqInfo.inviteeUid = params.inviteeUid;
        reqInfo.channelType = params.channelType;
        reqInfo.audioEnable = params.audioEnable;
        reqInfo.videoEnable = params.videoEnable;
        reqInfo.extraInfo = params.extraInfo;
        reqInfo.inviteTaskId = inviteTaskId;
        signalSender.invite(reqInfo);
        return inviteTaskId;
    }

    /**
     * Every invite failure goes to onInviteResponse with its code: 1 for bad params, 2 for no
     * room, 3 for no timeout slot, 5 for a timeout and 6 for leaving the room.
     */
    private void onInviteFailed(String inviteTaskId, int code, String msg) {
        Log.E(TAG, "invite failed, " + code + ", " + msg);
        if (eventListener != null) {
            eventListener.onInviteResponse(inviteTaskId, code, msg);
        }
    }

    /**
     * An invite stays valid until its timer entry is removed.
     */
    boolean isInviteTaskIdValid(String inviteTaskId) {
        return findInviteTimer(inviteTaskId) != null;
    }

    /**
     * Marks the invite as answered but leaves its timer running.
     */
    void inviteTimerHasResponse(String inviteTaskId) {
        InviteTimeoutParams params = findInviteTimer(inviteTaskId);
        if (params != null) {
            params.hasResponse = true;
        }
    }

    /**
     * Removes the entry, cancels its message and returns the index to the pool. An unknown id does
     * nothing. findInviteTimer takes the same lock again, which Java allows for the same thread.
     */
    void removeInviteTimeoutMsg(String inviteTaskId) {
        synchronized (inviteTimer) {
            InviteTimeoutParams params = findInviteTimer(inviteTaskId);
            if (params == null) {
                return;
            }
            Integer index = inviteTimer.remove(params);
            if (index != null) {
                taskHandler.removeMessages(index);
                TimeoutEventIndex.recycleInviteTimeoutIndex(index);
            }
        }
    }

    /**
     * Searches by task id one entry at a time, because the map is keyed by the params object.
     */
    private InviteTimeoutParams findInviteTimer(String inviteTaskId) {
        if (inviteTaskId == null) {
            return null;
        }
        synchronized (inviteTimer) {
            for (InviteTimeoutParams params : inviteTimer.keySet()) {
                if (inviteTaskId.equals(params.inviteTaskId)) {
                    return params;
                }
            }
        }
        return null;
    }

    /**
     * The invites are copied under the lock, then each one is removed and failed outside the lock.
     */
    private void cancelAllInvites() {
        List<InviteTimeoutParams> pending;
        synchronized (inviteTimer) {
            pending = new ArrayList<InviteTimeoutParams>(inviteTimer.keySet());
        }
        for (InviteTimeoutParams params : pending) {
            removeInviteTimeoutMsg(params.inviteTaskId);
            onInviteFailed(params.inviteTaskId, 6, "invite canceled when leave room");
        }
        synchronized (replyTimer) {
            // Iterates over a copy of the reply ids, because removal changes the map.
            for (String replyId : new ArrayList<String>(replyTimer.keySet())) {
                removeReplyTimeoutMsg(replyId);
            }
        }
    }

    public void replyInvite(ReplyOfInviteParam params) {
        Log.I(TAG, "replyInvite, params = " + params);
        if (params == null || signalSender == null) {
            return;
        }
        // Without an invite task id, a random id keys the reply timer.
        String replyId = params.inviteTaskId != null ? params.inviteTaskId : UUID.randomUUID().toString();
        int index = TimeoutEventIndex.getReplyTimeoutIndex();
        // When no index is free, the reply is still sent, only without a timeout.
        if (index >= 0) {
            synchronized (replyTimer) {
                replyTimer.put(replyId, index);
            }
            Message message = Message.obtain();
            message.what = index;
            message.obj = replyId;
            // timeout is in seconds, as for invites.
            taskHandler.sendMessageDelayed(message, params.timeout * 1000L);
        }
        ReplyOfInviteReqInfo reqInfo = new ReplyOfInviteReqInfo();
        reqInfo.bizName = params.bizName;
        reqInfo.subBiz = params.subBiz;
        reqInfo.roomId = params.roomId;
        reqInfo.uid = params.uid;
        reqInfo.inviterUid = params.inviterUid;
        reqInfo.reply = params.reply;
        reqInfo.inviteTaskId = params.inviteTaskId;
        reqInfo.audioEnable = params.enableAudio;
        reqInfo.videoEnable = params.enableVideo;
        reqInfo.appId = params.appid;
        reqInfo.workspaceId = params.workspaceId;
        reqInfo.extra = params.bizExtendInfo;
        signalSender.replayOfInvite(reqInfo);
    }

    void removeReplyTimeoutMsg(String replyId) {
        if (replyId == null) {
            return;
        }
        synchronized (replyTimer) {
            // The index is recycled only when the entry was still present.
            Integer index = replyTimer.remove(replyId);
            if (index != null) {
                taskHandler.removeMessages(index);
                TimeoutEventIndex.recycleReplyTimeoutIndex(index);
            }
        }
    }

    // ---- timeouts (handled on taskHandler by AlipayRtcClient$4) ----

    void sendRoomTimeoutMsg(int timeoutSec) {
        // Only one room timeout exists, so arming again cancels the earlier message first.
        taskHandler.removeMessages(TimeoutEventIndex.MSG_TIMEOUT_ROOM);
        Message message = Message.obtain();
        message.what = TimeoutEventIndex.MSG_TIMEOUT_ROOM;
        taskHandler.sendMessageDelayed(message, timeoutSec * 1000L);
    }

    void removeRoomTimeoutMsg() {
        taskHandler.removeMessages(TimeoutEventIndex.MSG_TIMEOUT_ROOM);
    }

    private void sendPublishTimeoutMsg(StreamHandlerInfo info, int timeoutSec) {
        // When no index is free, the publish runs without a timeout.
        int index = TimeoutEventIndex.getPublishTimeoutIndex();
        if (index < 0) {
            return;
        }
        // The map entry is stored before the message is sent, so a timeout always finds its entry.
        publishTimer.put(info, index);
        Message message = Message.obtain();
        message.what = index;
        message.obj = info;
        taskHandler.sendMessageDelayed(message, timeoutSec * 1000L);
    }

    void removePublishTimeoutMsg(StreamHandlerInfo info) {
        if (info == null) {
            return;
        }
        // The index is recycled only when this removal found the entry. A timeout that fired and a
        // removal cannot both recycle the same index, because the map removal is atomic.
        Integer index = publishTimer.remove(info);
        if (index != null) {
            taskHandler.removeMessages(index);
            TimeoutEventIndex.recyclePublishTimeoutIndex(index);
        }
    }

    private void sendSubscribeTimeoutMsg(String feedId, int timeoutSec) {
        int index = TimeoutEventIndex.getSubscribeTimeoutIndex();
        if (index < 0) {
            return;
        }
        // Keyed by feed id. subscribe refuses a second record for the same feed before it gets
        // here.
        subscribeTimer.put(feedId, index);
        Message message = Message.obtain();
        message.what = index;
        message.obj = feedId;
        taskHandler.sendMessageDelayed(message, timeoutSec * 1000L);
    }

    void removeSubscribeTimeoutMsg(String feedId) {
        if (feedId == null) {
            return;
        }
        // The same single-claim rule as for publish timers applies to subscribe indexes.
        Integer index = subscribeTimer.remove(feedId);
        if (index != null) {
            taskHandler.removeMessages(index);
            TimeoutEventIndex.recycleSubscribeTimeoutIndex(index);
        }
    }

    void onTimeout(int what, Object obj) {
        Log.W(TAG, "onTimeout what=" + what + ", obj=" + obj);
        // A room timeout matters only while create or join is still in flight. After entry, or
        // after leaving, it is ignored.
        if (what == TimeoutEventIndex.MSG_TIMEOUT_ROOM) {
            if (isOnTheWayRoom && !isInRoom()) {
                if (roomReportInfo != null) {
                    roomReportInfo.lastEventCode = -108;
                }
                // -108 is recorded in the report and sent to the server and the listener, and then
                // the room is torn down locally.
                notifyError(-108, "create or join room timeout");
                leaveRoomInner();
            }
        } else if (what >= TimeoutEventIndex.TIMEOUT_PUBLISH_START && what <= TimeoutEventIndex.TIMEOUT_PUBLISH_END) {
            StreamHandlerInfo info = (StreamHandlerInfo) obj;
            // Removing the entry claims the timeout. If the entry was already removed, nothing
            // more happens.
            if (publishTimer.remove(info) == null) {
                return;
            }
            TimeoutEventIndex.recyclePublishTimeoutIndex(what);
            // Fails and releases only when the stream was still listed, so a stream that was
            // already unpublished is never reported as failed.
            if (publisherStreamHandlerInfos.remove(info)) {
                notifyPublishFail(info.publishConfig, "publish timeout", info.feedInfo);
                releasePublishSource(info);
            }
        } else if (what >= TimeoutEventIndex.TIMEOUT_SUBSCRIBE_START && what <= TimeoutEventIndex.TIMEOUT_SUBSCRIBE_END) {
            String feedId = (String) obj;
            if (subscribeTimer.remove(feedId) == null) {
                return;
            }
            TimeoutEventIndex.recycleSubscribeTimeoutIndex(what);
            StreamHandlerInfo info = findSubscribeStreamInfoForFeedId(feedId);
            if (info != null) {
                subscriberStreamHandlerInfos.remove(info);
                if (eventListener != null) {
                    eventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "subscribe timeout", null);
                    // Unsubscribe listeners waiting on the record are called here as well.
                    info.callAllUnsubscribeFinishListener(eventListener);
                }
                releaseResource(info);
            }
        } else if (what >= TimeoutEventIndex.TIMEOUT_INVITE_START && what <= TimeoutEventIndex.TIMEOUT_INVITE_END) {
            InviteTimeoutParams params = (InviteTimeoutParams) obj;
            synchronized (inviteTimer) {
                // Claimed under the same lock that every other invite access uses.
                if (inviteTimer.remove(params) == null) {
                    return;
                }
            }
            TimeoutEventIndex.recycleInviteTimeoutIndex(what);
            onInviteFailed(params.inviteTaskId, 5, "invite timeout");
        }
    }

    // ---- runnable helpers ----

    void removeRunnable(HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (runnable != null) {
            // The cancel runs on the client thread, after any tasks queued before it.
            handlerWrapper.post(new CancelRunnable(this, runnable));
        }
    }

    void repostRunnable(HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (runnable != null) {
            // The repost also runs as a task on the client thread.
            handlerWrapper.post(new AlipayRtcClient$18(this, runnable));
        }
    }

    void removeRunnableCostly(HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (runnable != null) {
            handlerCostly.post(new CancelCostlyRunnable(this, runnable));
        }
    }

    void repostRunnableCostly(HandlerWrapper.HandlerWrapperRunnable runnable, int delayMillis) {
        if (runnable != null) {
            // The delay is passed to the repost task on the costly thread.
            handlerCostly.post(new DelayedPostRunnable(this, runnable, delayMillis));
        }
    }

    // ---- statistics sent through signalling ----

    void sendCallQualityStatsticsInfo(StatisticsManager.ReportInfo reportInfo) {
        // Only reports tied to a stream record are sent.
        if (reportInfo != null && reportInfo.extraInfo instanceof StreamHandlerInfo) {
            handlerWrapper.post(new AlipayRtcClient$31(this, reportInfo));
        }
    }

    void sendCallTimeCostInfo(StatisticsManager.ReportInfo reportInfo) {
        if (reportInfo != null) {
            handlerWrapper.post(new AlipayRtcClient$32(this, reportInfo));
        }
    }

    void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
        if (result != null) {
            handlerWrapper.post(new AlipayRtcClient$30(this, result));
        }
    }

    // ---- reports ----

    public void reportEventToServer(int eventType, String eventDesc) {
        reportEventToServer(eventType, eventDesc, (Map) null);
    }

    /**
     * Success is always 1 here. extInfo is turned into a JSON string, or null when it is absent.
     */
    public void reportEventToServer(int eventType, String eventDesc, Map extInfo) {
        EventReportReqInfo reqInfo = new EventReportReqInfo();
        reqInfo.success = 1;
        reqInfo.eventType = eventType;
        reqInfo.eventDesc = eventDesc;
        reqInfo.eventExtra = extInfo == null ? null : JSON.toJSONString(extInfo);
        sendEventReport(reqInfo);
    }

    /**
     * Type and description come from the enum constant. A null enum sends nothing.
     */
    public void reportEventToServer(ReportEventEnum eventEnum, boolean success, Map extInfo) {
        if (eventEnum == null) {
            return;
        }
        EventReportReqInfo reqInfo = new EventReportReqInfo();
        reqInfo.success = success ? 1 : 0;
        reqInfo.eventType = eventEnum.eventType;
        reqInfo.eventDesc = eventEnum.name();
        reqInfo.eventExtra = extInfo == null ? null : JSON.toJSONString(extInfo);
        sendEventReport(reqInfo);
    }

    /**
     * Remote-log events of the native reporters: the map goes as the event's log parameters.
     */
    void reportEventToServerInner(int eventType, Map<String, String> params) {
        EventReportReqInfo reqInfo = new EventReportReqInfo();
        reqInfo.success = 1;
        reqInfo.eventType = eventType;
        reqInfo.eventLogParams = params;
        sendEventReport(reqInfo);
    }

    /**
     * Tells the extend listener, then sends. Without a session the report waits for
     * reReportEventToServer.
     */
    private void sendEventReport(EventReportReqInfo reqInfo) {
        // The client time is stamped when the report is made, not when a queued report is finally
        // sent.
        reqInfo.clientTime = System.currentTimeMillis();
        if (eventExtendListener != null) {
            ReportEventMsg msg = new ReportEventMsg();
            msg.reportEventType = reqInfo.eventType;
            msg.eventResult = reqInfo.success;
            msg.extra = reqInfo.eventExtra;
            msg.msg = reqInfo.eventDesc;
            try {
                eventExtendListener.onLocalReportEvent(msg);
            } catch (Exception e) {
                Log.E(TAG, "onLocalReportEvent: " + e);
            }
        }
        // Session and sender are read once into locals, so the null check and the send see the
        // same values.
        String sessionId = currentSessionId;
        SignalSender sender = signalSender;
        if (sessionId == null || sender == null) {
            synchronized (pendingEventReports) {
                // Bounded, so a client that never enters a room keeps only the latest reports.
                if (pendingEventReports.size() >= 64) {
                    // Example: with 64 reports queued, a 65th drops the oldest, so at most 64
                    // wait.
                    pendingEventReports.remove(0);
                }
                pendingEventReports.add(reqInfo);
            }
            return;
        }
        reqInfo.sessionId = sessionId;
        sender.eventReport(reqInfo);
    }

    /**
     * Sends the queue once a session and a sender exist. The queue is copied and cleared under the
     * lock, then sent outside it. Without a session, the queue is left as it is.
     */
    void reReportEventToServer() {
        String sessionId = currentSessionId;
        SignalSender sender = signalSender;
        if (sessionId == null || sender == null) {
            return;
        }
        List<EventReportReqInfo> pending;
        synchronized (pendingEventReports) {
            pending = new ArrayList<EventReportReqInfo>(pendingEventReports);
            pendingEventReports.clear();
        }
        for (EventReportReqInfo reqInfo : pending) {
            reqInfo.sessionId = sessionId;
            sender.eventReport(reqInfo);
        }
    }

    /**
     * Reports once per room how far the call got.
     */
    void reportMrtcCallStatus() {
        // The flag is claimed under the client's lock, so concurrent callers report only once. The
        // report itself is built outside the lock.
        synchronized (this) {
            if (mrtcCallStatusReported || (!isInRoom() && !isOnTheWayRoom)) {
                return;
            }
            mrtcCallStatusReported = true;
        }
        SGRoomReporter reporter = StatsGlobalReportManager.getInstance().roomReporter;
        MRTCCallEstablishStatusInfo info = new MRTCCallEstablishStatusInfo();
        // The status is the ordinal of the global call status, or 0 when it is unset. Null names
        // go out as empty strings.
        info.status = reporter.mrtcCallEstablishStatus == null ? 0 : reporter.mrtcCallEstablishStatus.ordinal();
        info.bizName = roomParameters.bizName == null ? "" : roomParameters.bizName;
        info.subbiz = roomParameters.subBiz == null ? "" : roomParameters.subBiz;
        // 1 when a subscribe was started in this room, 0 otherwise.
        info.hasInitiateSubscribe = StatsGlobalReportManager.isValid(reporter.fstSubscribeB) ? 1 : 0;
        reportManager.reportData(3, info);
    }

    // ---- errors and events ----

    void notifyError(int code, String msg) {
        notifyError(code, msg, null);
    }

    /**
     * Every error also records lastEventCode and goes to the server as a failed ON_ERROR_DEFAULT
     * event carrying the code and message, before the listener hears it.
     */
    void notifyError(int code, String msg, Bundle extra) {
        Log.E(TAG, "notifyError, code = " + code + ", msg = " + msg);
        if (roomReportInfo != null) {
            roomReportInfo.lastEventCode = code;
        }
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        reportEventToServer(ReportEventEnum.ON_ERROR_DEFAULT, false, json);
        if (eventListener != null) {
            eventListener.onError(code, msg, extra);
        }
    }

    /**
     * Common events go only to the listener; nothing is reported to the server.
     */
    void notifyEvent(int code, String msg, Bundle extra) {
        Log.I(TAG, "notifyEvent, code = " + code + ", msg = " + msg);
        if (eventListener != null) {
            eventListener.onCommonEvent(code, msg, extra);
        }
    }

    void reportError(int code, String msg, Bundle extra) {
        notifyError(code, msg, extra);
    }

    /**
     * Playback errors go out as -1015, with whether the factory failed appended.
     */
    void reportError(String error) {
        // Example: "x" with a failed factory build gives "x FE=true".
        notifyError(-1015, error + " FE=" + isFactoryError);
    }

    /**
     * Capture failures are -1008 with reason -1; audioDeviceConflict uses reason -2.
     */
    void audioCaptureError(String error) {
        Bundle bundle = new Bundle();
        bundle.putInt("reason", -1);
        notifyError(-1008, error, bundle);
    }

    void audioDeviceConflict(String error) {
        Bundle bundle = new Bundle();
        bundle.putInt("reason", -2);
        notifyError(-1008, error, bundle);
    }

    // ---- factory and audio device ----

    JavaAudioDeviceModule createJavaAudioDevice() {
        // Recording and playback errors come back through the two callbacks built here.
        return JavaAudioDeviceModule.builder(mContext)
                .setRtcContext(mContext)
                .setAudioRecordErrorCallback(new AlipayRtcClient$42(this))
                .setAudioTrackErrorCallback(new AlipayRtcClient$43(this))
                .createAudioDeviceModule();
    }

    void createPeerConnectionFactory() {
        synchronized (mutexObject) {
            // A factory that has been built is kept, so later calls return at once.
            if (factory != null) {
                return;
            }
            Log.I(TAG, "createPeerConnectionFactory");
            try {
                EglBase.Context eglContext = artvcViewHandler.getEglBaseContext();
                JavaAudioDeviceModule adm = createJavaAudioDevice();
                // The encoder factory built in the constructor is reused. The decoder factory is
                // new but uses the same EGL context.
                factory = PeerConnectionFactory.builder()
                        .setAudioDeviceModule(adm)
                        .setVideoEncoderFactory(videoEncoderFactory)
                        .setVideoDecoderFactory(new DefaultVideoDecoderFactory(mContext, eglContext))
                        .setAudioDataObserver(new AlipayRtcClient$41(this))
                        .createPeerConnectionFactory();
                // The module is released once the factory has been built from it.
                adm.release();
                // Handed to the negotiator only after a successful build.
                encoderNegotiator.SetPeerconnectionFactory(factory);
                isFactoryError = false;
            } catch (Throwable e) {
                Log.E(TAG, "createPeerConnectionFactory failed, " + e);
                factory = null;
                isFactoryError = true;
            }
        }
    }

    // ---- local and remote media control ----

    public void muteLocalAudio(LocalAudioInfo info, boolean muted) {
        Log.I(TAG, "muteLocalAudio " + info + ", " + muted);
        // A null info or source means the microphone, and every publish with that audio source is
        // muted.
        PublishAudioSource audioSource = info == null || info.audioSource == null ? PublishAudioSource.AUDIO_SOURCE_MIC : info.audioSource;
        for (StreamHandlerInfo handlerInfo : publisherStreamHandlerInfos) {
            if (handlerInfo.handler != null && handlerInfo.publishConfig != null && handlerInfo.publishConfig.audioSource == audioSource) {
                // audioRecordingMuted chooses the recording-only path in the helper.
                muteLocalAudio(handlerInfo, info != null && info.audioRecordingMuted, muted);
            }
        }
        // Reported to the server even when no stream matched.
        reportEventToServer(muted ? ReportEventType.ON_MUTE_LOCAL_AUDIO_TRUE : ReportEventType.ON_MUTE_LOCAL_AUDIO_FALSE, "MUTE_LOCAL_AUDIO");
    }

    public void muteAllLocalAudio(LocalAudioInfo info, boolean muted) {
        Log.I(TAG, "muteAllLocalAudio " + muted);
        for (StreamHandlerInfo handlerInfo : publisherStreamHandlerInfos) {
            if (handlerInfo.handler != null) {
                muteLocalAudio(handlerInfo, info != null && info.audioRecordingMuted, muted);
            }
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_LOCAL_AUDIO_TRUE : ReportEventType.ON_MUTE_LOCAL_AUDIO_FALSE, "MUTE_ALL_LOCAL_AUDIO");
    }

    /**
     * recordingOnly switches setLocalAudioEnabled and otherwise setAudioEnable. Both receive the
     * inverse of muted.
     */
    private void muteLocalAudio(StreamHandlerInfo handlerInfo, boolean recordingOnly, boolean muted) {
        if (recordingOnly) {
            handlerInfo.handler.setLocalAudioEnabled(!muted);
        } else {
            handlerInfo.handler.setAudioEnable(!muted);
        }
    }

    public void muteLocalVideo(LocalVideoInfo info, boolean muted) {
        Log.I(TAG, "muteLocalVideo " + info + ", " + muted);
        // A null info or source means the camera. Only the one publish for that source changes.
        PublishVideoSource videoSource = info == null || info.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : info.videoSource;
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setVideoEnable(!muted);
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_LOCAL_VIDEO_TRUE : ReportEventType.ON_MUTE_LOCAL_VIDEO_FALSE, "MUTE_LOCAL_VIDEO");
    }

    public void muteAllLocalVideo(boolean muted) {
        Log.I(TAG, "muteAllLocalVideo " + muted);
        for (StreamHandlerInfo handlerInfo : publisherStreamHandlerInfos) {
            if (handlerInfo.handler != null) {
                handlerInfo.handler.setVideoEnable(!muted);
            }
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_LOCAL_VIDEO_TRUE : ReportEventType.ON_MUTE_LOCAL_VIDEO_FALSE, "MUTE_ALL_LOCAL_VIDEO");
    }

    public void muteRemoteAudio(RemoteAudioInfo info, boolean muted) {
        // A feed that is not subscribed is skipped, but the event is still reported.
        StreamHandlerInfo handlerInfo = info == null ? null : findSubscribeStreamInfoForFeedId(info.feedId);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setRemoteAudioEnabled(!muted);
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_OTHERS_AUDIO_TRUE : ReportEventType.ON_MUTE_OTHERS_AUDIO_FALSE, "MUTE_REMOTE_AUDIO");
    }

    public void muteRemoteVideo(RemoteVideoInfo info, boolean muted) {
        StreamHandlerInfo handlerInfo = info == null ? null : findSubscribeStreamInfoForFeedId(info.feedId);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setVideoEnable(!muted);
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_OTHERS_VIDEO_TRUE : ReportEventType.ON_MUTE_OTHERS_VIDEO_FALSE, "MUTE_REMOTE_VIDEO");
    }

    public void muteAllRemoteAudio(boolean muted) {
        for (StreamHandlerInfo handlerInfo : subscriberStreamHandlerInfos) {
            if (handlerInfo.handler != null) {
                handlerInfo.handler.setRemoteAudioEnabled(!muted);
            }
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_OTHERS_AUDIO_TRUE : ReportEventType.ON_MUTE_OTHERS_AUDIO_FALSE, "MUTE_ALL_REMOTE_AUDIO");
    }

    public void muteAllRemoteVideo(boolean muted) {
        for (StreamHandlerInfo handlerInfo : subscriberStreamHandlerInfos) {
            if (handlerInfo.handler != null) {
                handlerInfo.handler.setVideoEnable(!muted);
            }
        }
        reportEventToServer(muted ? ReportEventType.ON_MUTE_OTHERS_VIDEO_TRUE : ReportEventType.ON_MUTE_OTHERS_VIDEO_FALSE, "MUTE_ALL_REMOTE_VIDEO");
    }

    public void enableVideoSend(LocalVideoInfo info, boolean enable) {
        // A null source means the camera. enable goes straight to setRtpSendActive, separate from
        // muting.
        PublishVideoSource videoSource = info == null || info.videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : info.videoSource;
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setRtpSendActive(enable);
        }
    }

    public void setVideoWeakNetDetect(boolean enable) {
        this.videoWeakNetDetect = enable;
    }

    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener, FeedInfo feedInfo) {
        // Returns false when the feed is not subscribed or has no handler yet.
        StreamHandlerInfo handlerInfo = feedInfo == null ? null : findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        if (handlerInfo == null || handlerInfo.handler == null) {
            return false;
        }
        return handlerInfo.handler.setRemoteAudioListener(listener);
    }

    public void setSubscribeVolume(FeedInfo feedInfo, int volume) {
        StreamHandlerInfo handlerInfo = feedInfo == null ? null : findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setVolume(volume);
        }
    }

    /**
     * The profile gives size and fps, and a maxBitrate above 0 replaces the profile bitrate. An
     * unknown source or a null profile does nothing.
     */
    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate, PublishVideoSource videoSource) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource == null ? PublishVideoSource.VIDEO_SOURCE_CAMERA : videoSource);
        if (handlerInfo == null || handlerInfo.handler == null || videoProfile == null) {
            return;
        }
        VideoFormat format = new VideoFormat(mContext.getApplicationContext(), videoProfile);
        PeerConnectionHandler.AudioVideoFormat avFormat = new PeerConnectionHandler.AudioVideoFormat();
        avFormat.videoWidth = format.videoWidth;
        avFormat.videoHeight = format.videoHeight;
        avFormat.videoFps = format.fps;
        avFormat.videoBitrate = maxBitrate > 0 ? maxBitrate : format.videoBitrate;
        handlerInfo.handler.updateVideoFormat(avFormat, handlerInfo.feedInfo.mediaSource);
    }

    public void setPublishVideoDegradationPreference(PublishVideoSource videoSource, int preference) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setVideoDegradationPreference(preference);
        }
    }

    /**
     * Returns -1 when there is no such publish or handler.
     */
    public int getPublishVideoDegradationPreference(PublishVideoSource videoSource) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo != null && handlerInfo.handler != null) {
            return handlerInfo.handler.getVideoDegradationPreference();
        }
        return -1;
    }

    /**
     * Returns null without a matching publish.
     */
    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource videoSource) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo == null || handlerInfo.feedInfo == null) {
            return null;
        }
        AlipayRtcMeidaInfo info = new AlipayRtcMeidaInfo();
        info.feedInfo = handlerInfo.feedInfo.copy();
        return info;
    }

    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String tag) {
        // Only a custom video publish takes pushed frames. Frames for a missing publish are
        // dropped.
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource.VIDEO_SOURCE_CUSTOM);
        if (handlerInfo != null && handlerInfo.handler != null) {
            // The handler passes its arguments on in this order to CustomVideoCapturer.onFrame(data, width, height, ...).
            handlerInfo.handler.onFrame(data, width, height, rotation, tag);
        }
    }

    // ---- camera and views ----

    /**
     * Shows the camera view before publishing; a camera publish then takes this view over.
     */
    public void startCameraPreview() {
        Log.I(TAG, "startCameraPreview");
        // Does nothing when a preview already exists or the camera is already published.
        if (previewHolder != null || findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource.VIDEO_SOURCE_CAMERA) != null) {
            return;
        }
        // No stream record or config exists yet. publishInner later takes this holder over.
        previewHolder = createPublishViewHolder(PublishVideoSource.VIDEO_SOURCE_CAMERA, null, null);
    }

    public void stopPreview() {
        Log.I(TAG, "stopPreview");
        // The field is cleared before the release, so a second call does nothing.
        RtcViewHandler.ViewHolder holder = previewHolder;
        previewHolder = null;
        if (holder != null && holder.artvcView != null) {
            releaseView(holder.artvcView);
            if (eventListener != null) {
                eventListener.onCameraPreviewStop();
            }
        }
    }

    public boolean isPreviewStarted(PublishVideoSource videoSource) {
        // For the camera, a preview that is waiting to be published counts as started.
        if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA && previewHolder != null) {
            return true;
        }
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        return handlerInfo != null && handlerInfo.artvcView != null;
    }

    public void switchCamera() {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.switchCamera();
        }
    }

    public void changeFocusMode(String focusMode) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        // Uses the published camera view, or the preview view when there is no camera publish.
        ArtvcViewInner view = handlerInfo != null ? handlerInfo.artvcView : (previewHolder != null ? previewHolder.artvcView : null);
        if (view != null) {
            view.changeFocusMode(focusMode);
        }
    }

    public void setBackCameraDefault(boolean isUseBackCamera) {
        // Read at the next publish; a running camera is not switched.
        this.backCameraDefault = isUseBackCamera;
    }

    public void setEnableFrontMirror(boolean enable) {
        // Also applied at once to a running camera publish.
        this.enableFrontMirror = enable;
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(PublishVideoSource.VIDEO_SOURCE_CAMERA);
        if (handlerInfo != null && handlerInfo.handler != null) {
            handlerInfo.handler.setEnableFrontMirror(enable);
        }
    }

    public void setCameraCapturePlugin(ArtvcViewPluginFactory plugin) {
        artvcViewHandler.setArtvcViewPluginFactory(plugin);
    }

    /**
     * A subscribed feed is shot from its view; anything else is taken as a local source.
     */
    public void snapshot(FeedInfo feedInfo) {
        // A null feed still gets a completion callback, with null values.
        if (feedInfo == null) {
            if (eventListener != null) {
                eventListener.onSnapShotComplete(null, null);
            }
            return;
        }
        // Subscribed feeds are captured from their stream, and anything else takes the local path.
        // Both run on the client thread.
        StreamHandlerInfo handlerInfo = findSubscribeStreamInfoForFeedId(feedInfo.feedId);
        if (handlerInfo != null) {
            handlerWrapper.post(new AlipayRtcClient$13(this, handlerInfo, feedInfo));
        } else {
            handlerWrapper.post(new AlipayRtcClient$12(this, feedInfo));
        }
    }

    public boolean isVirtualBackgroundSupported(FeedInfo feedInfo) {
        // Always returns false here, whatever the feed.
        return false;
    }

    private ArtvcViewInner findView(FeedInfo feedInfo) {
        StreamHandlerInfo handlerInfo = findStreamHandlerInfo(feedInfo);
        return handlerInfo == null ? null : handlerInfo.artvcView;
    }

    /**
     * Looks at the published view first, then, for the camera, at the waiting preview.
     */
    private ArtvcViewInner findLocalView(PublishVideoSource videoSource) {
        StreamHandlerInfo handlerInfo = findPublishStreamHandlerInfoFromVideoSource(videoSource);
        if (handlerInfo != null) {
            return handlerInfo.artvcView;
        }
        if (videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA && previewHolder != null) {
            return previewHolder.artvcView;
        }
        return null;
    }

    public void setBeautyLevel(FeedInfo feedInfo, float beautyLevel) {
        ArtvcViewInner view = findView(feedInfo);
        if (view != null) {
            view.setBeautyLevel(beautyLevel);
        }
    }

    public void setBackgroundImage(FeedInfo feedInfo, Bitmap bitmap) {
        ArtvcViewInner view = findView(feedInfo);
        if (view != null) {
            view.setBackgroundImage(bitmap);
        }
    }

    public void setBackgroundReplaceColor(FeedInfo feedInfo, int color) {
        ArtvcViewInner view = findView(feedInfo);
        if (view != null) {
            view.setBackgroundReplaceColor(color);
        }
    }

    public void setSmoothing(FeedInfo feedInfo, float smoothing) {
        ArtvcViewInner view = findView(feedInfo);
        if (view != null) {
            view.setSmoothing(smoothing);
        }
    }

    public void setLocalBackgroundColor(PublishVideoSource videoSource, int color) {
        ArtvcViewInner view = findLocalView(videoSource);
        if (view != null) {
            view.setLocalBackgroundColor(color);
        }
    }

    public void setLocalBackgroundImage(PublishVideoSource videoSource, Bitmap bitmap) {
        ArtvcViewInner view = findLocalView(videoSource);
        if (view != null) {
            view.setLocalBackgroundImage(bitmap);
        }
    }

    public void setLocalSmoothing(PublishVideoSource videoSource, float smoothing) {
        ArtvcViewInner view = findLocalView(videoSource);
        if (view != null) {
            view.setLocalSmoothing(smoothing);
        }
    }

    // ---- peer connection outcomes ----

    /**
     * First connection of a stream: statistics start, the app hears of the success, and the
     * report goes out.
     */
    void onStreamConnected(StreamHandlerInfo info) {
        // Marked as connected even after release, so a later disconnect is still seen. Everything
        // else is skipped for a released stream.
        info.isConnected = true;
        if (info.isReleased.get()) {
            return;
        }
        // Statistics restart on every connect, not only on the first.
        if (info.statisticsManager != null) {
            info.statisticsManager.EndEstablishConnecting("connected");
            info.statisticsManager.startReport();
        }
        if (info.handler != null) {
            info.handler.setStatsReportEnable();
        }
        // Success events and reports go out only once per stream. A reconnection only restarts
        // statistics.
        if (info.fstConnected) {
            return;
        }
        info.fstConnected = true;
        if (info.isOfferSdp) {
            if (info.publishReportInfo != null) {
                // pcConnectComplete counts milliseconds from the start of the publish. The result
                // is 0 and the report type is 0.
                info.publishReportInfo.pcConnectComplete = (int) (System.currentTimeMillis() - info.publishReportInfo.beginTimeStamp);
                info.publishReportInfo.peerConnectionResult = 0;
                reportManager.reportData(0, info.publishReportInfo);
            }
            if (eventListener != null) {
                eventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_SUCCESS, "publish success", info.feedInfo);
            }
        } else {
            // A subscription moves to CON_PC_DONE, and the global status moves to subscribe
            // success.
            info.condition = StreamHandlerInfo.CON_PC_DONE;
            StatsGlobalReportManager.getInstance().roomReporter.mrtcCallEstablishStatus = SGRoomReporter.MRTCCallEstablishStatus.MRTCCallEstablishStatusSubscribeSuccess;
            if (info.subscribeReportInfo != null) {
                info.subscribeReportInfo.pcConnectComplete = (int) (System.currentTimeMillis() - info.subscribeReportInfo.beginTimeStamp);
                info.subscribeReportInfo.peerConnectionResult = 0;
                reportManager.reportData(1, info.subscribeReportInfo);
            }
            // Only normal feeds are announced to the listener, but the report still goes out for
            // every feed.
            if (eventListener != null && info.feedInfo != null && isNormalFeed(info.feedInfo.feedId)) {
                eventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_SUCCESS, "subscribe success", info.artvcView);
            }
        }
    }

    void onStreamDisconnected(StreamHandlerInfo info) {
        // A disconnect is reported only after a connect, and never after release.
        boolean wasConnected = info.isConnected;
        info.isConnected = false;
        if (!wasConnected || info.isReleased.get() || eventListener == null) {
            return;
        }
        if (info.isOfferSdp) {
            eventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_DISCONNECT, "publish disconnect", info.feedInfo);
        } else {
            eventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_DISCONNECT, "subscribe disconnect", info.artvcView);
        }
    }

    void onStreamError(StreamHandlerInfo info, String description) {
        Log.E(TAG, "peer connection error, " + description + ", stream = " + info.streamId);
        // Errors after release are not reported.
        if (info.isReleased.get() || eventListener == null) {
            return;
        }
        if (info.isOfferSdp) {
            eventListener.onPublishEvent(info.publishConfig, PublishEventCode.PUBLISH_FAIL, "peer connection error, " + description, info.feedInfo);
        } else {
            eventListener.onSubscribeEvent(info.feedInfo, SubscribeEventCode.SUBSCRIBE_FAIL, "peer connection error, " + description, null);
        }
    }

    /**
     * Each stats round feeds the stream's statistics and gives the app the real-time numbers.
     */
    void onStreamStatsReady(StreamHandlerInfo info, StatsReport[] reports) {
        // Rounds that arrive before the stream has statistics are dropped.
        StatisticsManager statisticsManager = info.statisticsManager;
        if (statisticsManager == null || reports == null) {
            return;
        }
        try {
            for (StatsReport report : reports) {
                statisticsManager.parseValueWithSSRC(report);
                // The connection values (total bytes, rtt) come from the active candidate pair,
                // the bandwidth estimate from the VideoBwe report.
                boolean activePair = false;
                // activePair must be known before any value of the report is parsed, so the values
                // are walked twice.
                for (StatsReport.Value value : report.values) {
                    activePair |= StatisticsManager.CANDIDATE_PAIR_KEY_STR.equals(report.type)
                            && StatisticsManager.ACTIVE_CONNNECTION_KEY_STR.equals(value.name) && "true".equals(value.value);
                }
                for (StatsReport.Value value : report.values) {
                    statisticsManager.parseSelectChannelValues(activePair, value, report.timestamp);
                    statisticsManager.parseVideoBweInfo(StatisticsManager.VIDEOBWE_TYPE_KEY_STR.equals(report.type), value);
                }
            }
            statisticsManager.parseValueWithSSRCArray(reports);
            if (eventListener != null) {
                // The listener gets a fresh report object every round.
                eventListener.onRealTimeStatisticInfo(statisticsManager.getRealTimeStatisticReport(new RealTimeStatisticReport()), info.feedInfo);
            }
            // A weak network alert needs the detect flag, a publish stream, an extend listener and
            // low bandwidth all at once.
            if (videoWeakNetDetect && info.isOfferSdp && eventExtendListener != null && statisticsManager.isBandwidthLow()) {
                eventExtendListener.onWeakNetDetected();
            }
        } catch (Exception e) {
            Log.E(TAG, "onStreamStatsReady: " + e);
        }
    }

    // ---- nested types ----

    /**
     * The room the client is in or heading for.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class RoomParameters {
        public String bizName;
        public String subBiz;
        public String uid;
        public String roomId;
        public String token;

        @Override
        public String toString() {
            // The token is left out of the text, while the other fields are printed.
            return "RoomParameters{bizName='" + bizName + "', subBiz='" + subBiz + "', uid='" + uid + "', roomId='" + roomId + "'}";
        }
    }

    /**
     * A pending invite; the value in inviteTimer is its timeout index.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class InviteTimeoutParams {
        public String inviteTaskId;
        /**
         * Set when a response arrives, while the invite's timer keeps running.
         */
        public boolean hasResponse = false;
    }

    /**
     * Room values that every publish and subscribe report starts from.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public class RoomReportInfo {
        /**
         * String fields start empty rather than null, so the reports copy usable values.
         */
        public String uid = "";
        public String roomId = "";
        public String bizName = "";
        public String subBiz = "";
        public int roomType = -44444;
        public int roomRole = -44444;
        public int roomEngine = -44444;
        public int roomResult = -44444;
        public int createOrJoinResponse = -44444;
        /**
         * Updated by notifyError and by the room timeout.
         */
        public int lastEventCode = 0;
        public long beginTimestamp = -44444;
        /**
         * Milliseconds from beginTimestamp to the arrival of each feed, by feed id.
         */
        public Map<String, Integer> recvFeedsTimestamp = new ConcurrentHashMap<String, Integer>();

        RoomReportInfo(AlipayRtcClient$RoomReportInfo_IA ia) {
        }

        /**
         * Copies the room fields into a publish report and returns the same object, for chaining.
         */
        public PublishReportInfo setValuesToPublishReportInfo(PublishReportInfo info) {
            info.uid = uid;
            info.roomId = roomId;
            info.bizName = bizName;
            info.subBiz = subBiz;
            info.roomType = roomType;
            info.roomRole = roomRole;
            info.roomEngine = roomEngine;
            info.roomResult = roomResult;
            info.createOrJoinResponse = createOrJoinResponse;
            return info;
        }

        /**
         * Copies the same room fields into a subscribe report and returns it.
         */
        public SubscribeReportInfo setValuesToSubscribeReportInfo(SubscribeReportInfo info) {
            info.uid = uid;
            info.roomId = roomId;
            info.bizName = bizName;
            info.subBiz = subBiz;
            info.roomType = roomType;
            info.roomRole = roomRole;
            info.roomEngine = roomEngine;
            info.roomResult = roomResult;
            info.createOrJoinResponse = createOrJoinResponse;
            return info;
        }
    }

    /**
     * What one stream's peer connection reports; each goes to the client for that stream.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public class PeerConnectionEvents implements PeerConnectionClient.PeerConnectionEvents {
        /**
         * The outer client, held so the callbacks can reach it.
         */
        final AlipayRtcClient client;
        final StreamHandlerInfo info;

        public PeerConnectionEvents(StreamHandlerInfo info) {
            this.client = AlipayRtcClient.this;
            this.info = info;
        }

        @Override
        public void onLocalDescription(SessionDescription sdp) {
            // The description type follows the stream's role: publishes send offers, subscriptions
            // send answers.
            client.sendOfferAnswerSdp(info, info.isOfferSdp, sdp);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            client.sendLocalIceCandidate(info, candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            client.sendLocalIceCandidateRemovals(info, candidates);
        }

        @Override
        public void onIceConnected() {
            Log.I(TAG, "onIceConnected, stream = " + info.streamId);
        }

        @Override
        public void onIceDisconnected() {
            Log.I(TAG, "onIceDisconnected, stream = " + info.streamId);
        }

        @Override
        public void onConnected() {
            Log.I(TAG, "onConnected, stream = " + info.streamId);
            // Read before onStreamConnected sets fstConnected.
            boolean first = !info.fstConnected;
            client.onStreamConnected(info);
            if (!first) {
                return;
            }
            // Reports kept while there was no session go out once the first stream is up.
            client.handlerWrapper.postDelayed(new AlipayRtcClient$PeerConnectionEvents$1(this, client.roomParameters.roomId), 1000L);
            // A publish also posts a lookback task when the info map says it is supported.
            if (info.isOfferSdp && client.supportLookback()) {
                client.handlerWrapper.post(new AlipayRtcClient$PeerConnectionEvents$2(this));
            }
        }

        @Override
        public void onDisconnected() {
            Log.I(TAG, "onDisconnected, stream = " + info.streamId);
            client.onStreamDisconnected(info);
        }

        @Override
        public void onPeerConnectionClosed() {
            Log.I(TAG, "onPeerConnectionClosed, stream = " + info.streamId);
        }

        @Override
        public void onPeerConnectionStatsReady(StatsReport[] reports) {
            client.onStreamStatsReady(info, reports);
        }

        @Override
        public void onPeerConnectionError(String description) {
            client.onStreamError(info, description);
        }

        @Override
        public void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
            client.onVideoCodecPerformanceProbeResult(result);
        }
    }
}
