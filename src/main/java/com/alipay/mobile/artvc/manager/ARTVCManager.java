/*
 * Wraps one RTC client and the device helpers around it, and hands app calls to that client. The
 * constructor runs initThread, which builds the client thread and the client, the user-leave
 * monitor, and the default audio listener, and posts the monitor setup to the main thread. clean
 * tears all of this down, and a later initThread builds it again from the same callback objects
 * and saved settings. Room entry first passes through the floating-window check, and publish and
 * mute calls record each local source's on/off state in two maps. Two locks are in use:
 * mutexObject guards the client and its thread, and the manager itself guards those maps and the
 * floating manager.
 */
package com.alipay.mobile.artvc.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventExtendListener;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.RemoteUserEventListener;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventType;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.AlipayRtcMeidaInfo;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RemoteAudioInfo;
import com.alipay.mobile.artvc.params.RemoteVideoInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.ScreenCaptureServiceCfg;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.service.foreground.ServiceForegroundHelper;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elsavia.RtcContext;

/**
 * Façade of the origin engine. It owns the RTC client and the device-side helpers around it:
 * audio routing, interrupt, network and CPU monitors, wake lock, user-leave monitor, floating
 * window and foreground service. Room and media calls are forwarded to the client; the client's
 * events come back through clientEventListener/clientEventExtendListener to the engine's
 * listeners.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager {
    private static final String TAG = "ARTVCManager";

    /**
     * Shared context that supplies the main-thread handler, the activity or application, the info
     * manager written by config, and the registry that holds the audio listener.
     */
    final RtcContext mContext;
    ARTVCEventListener eventListener;
    ARTVCEventExtendListener eventExtendListener;
    private RemoteUserEventListener remoteUserEventListener;
    /**
     * Null before initRtcClient and after clean. Every forwarding method checks it, so a call made
     * while it is null is dropped or returns a fallback value.
     */
    AlipayRtcClient rtcClient;
    /**
     * Guards creation and release of rtcClient, which the main thread (init runnable) and the
     * caller's thread both touch.
     */
    final Object mutexObject = new Object();
    ConfigManager configManager = ConfigManager.getInstance();
    /**
     * The monitors are built and released by runnables posted here, so they appear and disappear
     * only after the posting method has returned.
     */
    final IHandlerWrapper mainThreadHandler;
    /**
     * Guarded by mutexObject. clean quits it and sets it to null, and initThread or
     * getClientHandlerThread starts a new one.
     */
    private HandlerThread clientHandlerThread;
    /**
     * Kept so that initRtcClient can hand it to a rebuilt client. clean drops it but keeps
     * rtcOptions.
     */
    private SignalSender signalSender;
    private AlipayRtcOptions rtcOptions;
    private final ServiceForegroundHelper serviceForegroundHelper;

    /**
     * Null until the posted init runnable creates it. Audio calls made before then skip the
     * manager but still update the flags below.
     */
    AppRTCAudioManager audioManager;
    AppRTCAudioManager.AudioDevice currentAudioDevice;
    /**
     * Reset to true by clean, whatever the app chose during the previous call.
     */
    boolean isEnableSpeaker = true;
    boolean audioEnable = true;
    InterruptMonitor interruptMonitor;
    NetMonitor netMonitor;
    CpuMonitor cpuMonitor;
    MrtcWakeLock mrtcWakeLock;
    public UserLeaveHintMonitor userLeaveHintMonitor;
    FloatingManager floatingManager;
    FloatingWindowEventListener floatingWindowEventListener;
    /**
     * Written by the caller's thread (room calls, clean) and read from listener callbacks, hence
     * volatile.
     */
    volatile boolean isInRoom = false;
    boolean m_reportBgEvtOnlyScreen = false;
    /**
     * Set by setAlipayRtcOptions, createRoom and joinRoom, with the last call winning. Read by
     * initFloatingManager to look up the floating-window config.
     */
    String currentBizName;
    String currentSubBiz;
    /**
     * What the app asked for per source (true = sending). A return from background restores these.
     */
    Map<PublishVideoSource, Boolean> publishVideoStatus = new HashMap<PublishVideoSource, Boolean>();
    Map<PublishAudioSource, Boolean> publishAudioStatus = new HashMap<PublishAudioSource, Boolean>();

    /**
     * These callback objects are built once, each holding this manager, and are reused across
     * clean and initThread, so a rebuilt client receives the same listener instances.
     */
    AlipayRtcClientEventListener clientEventListener = new ARTVCManager$11(this);
    AlipayRtcClientEventExtendListener clientEventExtendListener = new ARTVCManager$12(this);
    AppRTCAudioManager.AudioManagerEvents audioManagerEvents = new ARTVCManager$6(this);
    InterruptMonitor.APInterruptListener interruptListener = new ARTVCManager$7(this);
    NetMonitor.APNetChangeListener netChangeListener = new ARTVCManager$8(this);
    UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintListener = new ARTVCManager$9(this);
    UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintFloatingManagerListener = new ARTVCManager$10(this);
    ARTVCManagerFunctionCallback functionCallback = new ARTVCManager$13(this);

    /**
     * mainThreadHandler and serviceForegroundHelper must be set before initThread, because
     * initMonitor posts to the handler and initLeaveHintMonitor hands the monitor to the helper.
     */
    public ARTVCManager(RtcContext context, ARTVCEventListener listener) {
        Log.I(TAG, "ARTVCManager create, context = " + context);
        mContext = context;
        eventListener = listener;
        mainThreadHandler = context.getMainThreadHandler();
        serviceForegroundHelper = new ServiceForegroundHelper(context);
        initThread();
    }

    /**
     * Starts the client thread, the client and the device monitors. Called on creation and again
     * when an engine is reused after clean.
     */
    public void initThread() {
        Log.I(TAG, "initThread");
        synchronized (mutexObject) {
            // A quit thread is not alive and cannot be restarted, so a fresh HandlerThread is made
            // whenever the old one is gone or has ended.
            if (clientHandlerThread == null || !clientHandlerThread.isAlive()) {
                clientHandlerThread = new HandlerThread("rtc_client_handler_thread");
                clientHandlerThread.start();
            }
        }
        // Each step below returns early or skips when its object already exists, so calling
        // initThread on a live manager only fills in what is missing.
        initRtcClient();
        initLeaveHintMonitor();
        initMonitor();
        // Runs last and does nothing when any audio listener is already registered under the
        // context, so an app listener survives a clean and rebuild.
        setDefaultAudioListener();
    }

    /**
     * Same lazy restart as initThread, so a caller that asks after clean gets a new running thread
     * rather than null.
     */
    public HandlerThread getClientHandlerThread() {
        synchronized (mutexObject) {
            if (clientHandlerThread == null || !clientHandlerThread.isAlive()) {
                clientHandlerThread = new HandlerThread("rtc_client_handler_thread");
                clientHandlerThread.start();
            }
            return clientHandlerThread;
        }
    }

    /**
     * The activity when there is one, otherwise the application context.
     */
    public Context getContext() {
        // Prefers the activity, which initFloatingManager needs to build the window, and falls
        // back to the application context when no activity is attached.
        Context context = mContext.getActivity();
        return context != null ? context : mContext.getApplicationContext();
    }

    final void initRtcClient() {
        synchronized (mutexObject) {
            // Idempotent: an existing client is kept, and only clean makes room for a new one.
            if (rtcClient != null) {
                return;
            }
            Log.I(TAG, "initRtcClient");
            rtcClient = new AlipayRtcClient(mContext, clientEventListener, functionCallback);
            rtcClient.setEventExtendListener(clientEventExtendListener);
            // Settings given while no client existed, or before a clean, are replayed here so that
            // a rebuilt client starts with them. The remote user listener and options survive
            // clean, while signalSender does not.
            rtcClient.setRemoteUserEventListener(remoteUserEventListener);
            if (signalSender != null) {
                rtcClient.setSignalSender(signalSender);
            }
            if (rtcOptions != null) {
                rtcClient.setAlipayRtcOptions(rtcOptions);
            }
            // When initRtcClient runs before the posted init runnable, both are still null and the
            // client gets no monitors here.
            if (audioManager != null || cpuMonitor != null) {
                rtcClient.updateMonitor(audioManager, cpuMonitor);
            }
        }
    }

    private void initLeaveHintMonitor() {
        // Built once per manager. clean only resets its foreground state, so the same monitor and
        // listeners serve later calls.
        if (userLeaveHintMonitor != null) {
            return;
        }
        userLeaveHintMonitor = new UserLeaveHintMonitor(mContext);
        // Both the handling listener and the floating-window listener are registered on this
        // monitor.
        userLeaveHintMonitor.setListener(userLeaveHintListener);
        userLeaveHintMonitor.setListener(userLeaveHintFloatingManagerListener);
        // The foreground helper shares this monitor, which the code after leaveRoom's
        // clearServiceMap refers to as waiting for the app to come back.
        serviceForegroundHelper.setUserLeaveHintMonitor(userLeaveHintMonitor);
        // Monitoring is started only when ToolSet reports the process watcher exists.
        // onUserLeaveOrReturn can still feed states in by hand.
        if (ToolSet.isProcessFgBgWatcherExists()) {
            userLeaveHintMonitor.startMonitor(mContext);
        }
    }

    private void initMonitor() {
        Log.I(TAG, "initMonitor");
        // The monitors are created on the main thread, not on the caller's thread; the runnable is
        // handed to DexAOPEntry before being posted.
        ARTVCManager$4 initRunnable = new ARTVCManager$4(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(initRunnable);
        mainThreadHandler.post(initRunnable);
    }

    private void releaseMonitor() {
        Log.I(TAG, "releaseMonitor");
        // Release is also posted, so monitors may still exist for a moment after clean returns.
        ARTVCManager$5 releaseRunnable = new ARTVCManager$5(this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(releaseRunnable);
        mainThreadHandler.post(releaseRunnable);
    }

    /**
     * Releases the client, the monitors, the floating window and the client thread. initThread
     * builds them again.
     */
    public void clean() {
        Log.I(TAG, "cleanARtcManager");
        // Cleared first so listener callbacks that run during teardown see the manager as out of
        // room.
        isInRoom = false;
        floatManagerLeaveRoom();
        // Dropping the floating manager lets the next createRoom or joinRoom build one again from
        // the config at that time.
        floatingManager = null;
        synchronized (mutexObject) {
            // Under mutexObject, so initRtcClient on another thread cannot see a half-cleaned
            // client.
            if (rtcClient != null) {
                rtcClient.clean();
                rtcClient = null;
            }
            // The client disconnected this sender; a reused engine sets a new one.
            signalSender = null;
        }
        releaseMonitor();
        if (userLeaveHintMonitor != null) {
            // Marks the shared monitor as foreground again, so the next call does not start as if
            // the app were in background.
            userLeaveHintMonitor.resetForegroud(true);
        }
        serviceForegroundHelper.stopServiceForeground();
        serviceForegroundHelper.clearServiceMap();
        // Same lock as updateMediaStatus, so a mute or publish arriving mid-clean is either
        // cleared or recorded after the clear, never half applied.
        synchronized (this) {
            publishVideoStatus.clear();
            publishAudioStatus.clear();
        }
        isEnableSpeaker = true;
        synchronized (mutexObject) {
            if (clientHandlerThread != null) {
                // quitSafely lets messages already due be handled before the looper stops. Setting
                // the field to null makes the next initThread start a new thread.
                clientHandlerThread.quitSafely();
                clientHandlerThread = null;
            }
        }
    }

    // ---- listeners and options ----

    public void setEventExtendListener(ARTVCEventExtendListener listener) {
        this.eventExtendListener = listener;
    }

    public void setRemoteUserEventListener(RemoteUserEventListener listener) {
        // Stored as well as forwarded, so initRtcClient can hand it to a rebuilt client.
        this.remoteUserEventListener = listener;
        if (rtcClient != null) {
            rtcClient.setRemoteUserEventListener(listener);
        }
    }

    public void setFloatingWindowOnclickListener(FloatingWindowEventListener listener) {
        this.floatingWindowEventListener = listener;
    }

    public void setSignalSender(SignalSender sender) {
        Log.I(TAG, "setSignalSender " + sender);
        // Stored for replay by initRtcClient until clean drops it.
        this.signalSender = sender;
        if (rtcClient != null) {
            rtcClient.setSignalSender(sender);
        }
    }

    public void setAlipayRtcOptions(AlipayRtcOptions options) {
        this.rtcOptions = options;
        // A null options object is forwarded but leaves the stored biz names as they were.
        if (options != null) {
            currentBizName = options.bizName;
            currentSubBiz = options.subBiz;
        }
        if (rtcClient != null) {
            rtcClient.setAlipayRtcOptions(options);
        }
    }

    /**
     * Only forwarded, never stored, so a client rebuilt after clean does not get it back.
     */
    public void setReportInterface(ReportInterface reporter) {
        if (rtcClient != null) {
            rtcClient.setReportInterface(reporter);
        }
    }

    /**
     * Keys set here are read back through the context's info manager (for example "lockWhenNear"
     * or "disableMuteLocalVideoWhenBG").
     */
    public void config(String key, Object value) {
        // Stored in the context's info manager, which other parts read back by key.
        mContext.infoManager().put(key, value);
        // Same switch as the new engine's "reportBgEvtOnlyScreen" extra: "1" keeps the
        // background/foreground events (301/302) from being reported.
        if ("reportBgEvtOnlyScreen".equals(key)) {
            // String.valueOf turns both the string "1" and the integer 1 into "1", so either sets
            // the flag; Boolean true becomes "true", which clears it.
            m_reportBgEvtOnlyScreen = "1".equals(String.valueOf(value));
        }
    }

    public void configFgService(FgServiceParams params) {
        // Stored by the helper and used when beforeCreateJoinRoom starts the foreground service.
        serviceForegroundHelper.configFgServiceParams(params);
    }

    public void configScreenCaptureService(ScreenCaptureServiceCfg config) {
        if (rtcClient != null) {
            rtcClient.configScreenCaptureService(config);
        }
    }

    public void connectToServerIfcould() {
        // The forwarding methods below share one pattern: with no client, the call is dropped, or
        // the method returns null, false, -1 or an error result.
        if (rtcClient != null) {
            rtcClient.connectToServerIfcould();
        }
    }

    public void checkRtcEnv(RtcEnvCheckParam checkParam, RtcEnvCheckListener checkListener) {
        if (rtcClient != null) {
            rtcClient.checkRtcEnv(checkParam, checkListener);
        }
    }

    // ---- room ----

    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, params = " + params);
        // Biz names are stored before the floating check because initFloatingManager reads them to
        // pick the window config for this room.
        if (params != null) {
            currentBizName = params.bizName;
            currentSubBiz = params.subBiz;
        }
        // The room creation itself runs in the ARTVCManager$1 callback. When no floating manager
        // is built, onCheckEnd fires at once on this thread; otherwise the floating manager
        // decides when after its check.
        checkAndCreateFloatingManager(new ARTVCManager$1(this, params));
    }

    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, params = " + params);
        if (params != null) {
            currentBizName = params.bizName;
            currentSubBiz = params.subBiz;
        }
        // Same flow as createRoom, with the join carried by ARTVCManager$2.
        checkAndCreateFloatingManager(new ARTVCManager$2(this, params));
    }

    /**
     * Runs right before the client creates or joins the room: the manager counts itself in the
     * room, and an app already in background opens the floating window at once.
     */
    final void beforeCreateJoinRoom() {
        Log.I(TAG, "beforeCreateJoinRoom");
        isInRoom = true;
        // If the app is already in background, no leave event will come, so the floating listener
        // is called as if the user had just left.
        if (userLeaveHintMonitor != null && !userLeaveHintMonitor.isForeground()) {
            userLeaveHintFloatingManagerListener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
        }
        // Started on every entry. leaveRoom and clean stop it.
        serviceForegroundHelper.startServiceForeground();
    }

    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        // Leaving does not clear the publish and audio maps; only clean does, so a second room in
        // the same manager starts from the previous requests.
        isInRoom = false;
        // The floating window leaves before the client does, in the same order as in clean.
        floatManagerLeaveRoom();
        if (rtcClient != null) {
            rtcClient.leaveRoom();
        }
        serviceForegroundHelper.stopServiceForeground();
        // A start still waiting for the app to come back must not run after the call.
        serviceForegroundHelper.clearServiceMap();
    }

    public void joinCode(String code) {
        if (rtcClient != null) {
            rtcClient.joinCode(code);
        }
    }

    public void doRegister(DeviceRegisterReq params) {
        if (rtcClient != null) {
            rtcClient.doRegister(params);
        }
    }

    public String invite(InviteParams params) {
        if (rtcClient != null) {
            return rtcClient.invite(params);
        }
        // Null means no client existed and no invite was sent.
        return null;
    }

    public void replyInvite(ReplyOfInviteParam params) {
        if (rtcClient != null) {
            rtcClient.replyInvite(params);
        }
    }

    public void sendMessage(Msg4Send message) {
        if (rtcClient != null) {
            rtcClient.sendMessage(message);
        }
    }

    public ResultType sendMessageWithDataChannel(Msg4SendDc message, PublishVideoSource videoSource) {
        if (rtcClient != null) {
            return rtcClient.sendMessageWithDataChannel(message, videoSource);
        }
        // Callers get an error result (-1) rather than null when there is no client.
        return new ResultType(-1, "engine is null");
    }

    public ResultType sendMessageWithDataChannel(Msg4SendDc message, FeedInfo feedInfo) {
        if (rtcClient != null) {
            return rtcClient.sendMessageWithDataChannel(message, feedInfo);
        }
        return new ResultType(-1, "engine is null");
    }

    public Long customRawRequest(int cmd, JSONObject body) {
        if (rtcClient != null) {
            return rtcClient.customRawRequest(cmd, body);
        }
        // The boxed Long is null without a client, so callers must check it before unboxing.
        return null;
    }

    public List<ParticipantInfo> getRemoteUsers() {
        if (rtcClient != null) {
            return rtcClient.getRemoteUsers();
        }
        return null;
    }

    public String getUploadUrl() {
        if (rtcClient != null) {
            return rtcClient.getUploadUrl();
        }
        return null;
    }

    public String getDebugInfo(String key) {
        if (rtcClient != null) {
            return rtcClient.getDebugInfo(key);
        }
        return "";
    }

    // ---- publish / subscribe ----

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        if (rtcClient != null) {
            rtcClient.setAutoPublishSubscribe(autoPublish, autoSubscribe);
        }
    }

    public void setAutoPublishConfig(PublishConfig config) {
        if (rtcClient != null) {
            rtcClient.setAutoPublishConfig(config);
        }
    }

    public void setAutoSubscribeConfig(SubscribeConfig config) {
        if (rtcClient != null) {
            rtcClient.setAutoSubscribeConfig(config);
        }
    }

    public PublishConfig getCurrentAutoPublishConfig() {
        if (rtcClient != null) {
            return rtcClient.getCurrentAutoPublishConfig();
        }
        return null;
    }

    public boolean isAutoPublish() {
        // False both when there is no client and when auto-publish is off.
        return rtcClient != null && rtcClient.isAutoPublish();
    }

    public boolean isAutoSubscribe() {
        return rtcClient != null && rtcClient.isAutoSubscribe();
    }

    public void publish(PublishConfig config) {
        if (config != null) {
            // Both sources are recorded as wanted even when no client exists, so a later return
            // from background restores them. A null source is ignored by updateMediaStatus.
            updateMediaStatus(config.videoSource, true);
            updateMediaStatus(config.audioSource, true);
        }
        if (rtcClient != null) {
            rtcClient.publish(config);
        }
    }

    public void unpublish(UnpublishConfig config) {
        if (rtcClient != null) {
            rtcClient.unpublish(config);
        }
    }

    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        if (rtcClient != null) {
            rtcClient.unpublish(config, listener);
        }
    }

    public void subscribe(SubscribeConfig config) {
        if (rtcClient != null) {
            rtcClient.subscribe(config);
        }
    }

    public void unsubscribe(UnsubscribeConfig config) {
        if (rtcClient != null) {
            rtcClient.unsubscribe(config);
        }
    }

    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        if (rtcClient != null) {
            rtcClient.unsubscribe(config, listener);
        }
    }

    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate, PublishVideoSource videoSource) {
        if (rtcClient != null) {
            rtcClient.updateVideoProfile(videoProfile, maxBitrate, videoSource);
        }
    }

    public void setPublishVideoDegradationPreference(PublishVideoSource videoSource, int preference) {
        if (rtcClient != null) {
            rtcClient.setPublishVideoDegradationPreference(videoSource, preference);
        }
    }

    public int getPublishVideoDegradationPreference(PublishVideoSource videoSource) {
        if (rtcClient != null) {
            return rtcClient.getPublishVideoDegradationPreference(videoSource);
        }
        // -1 is the only value that marks "no client" here.
        return -1;
    }

    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource videoSource) {
        if (rtcClient != null) {
            return rtcClient.getMeidaInfo(videoSource);
        }
        return null;
    }

    public void pushCustomVideoData(byte[] bytes, int width, int height, int rotation, String tag) {
        if (rtcClient != null) {
            rtcClient.pushCustomVideoData(bytes, width, height, rotation, tag);
        }
    }

    public void enableVideoSend(LocalVideoInfo info, boolean enable) {
        if (rtcClient != null) {
            rtcClient.enableVideoSend(info, enable);
        }
    }

    public void setVideoWeakNetDetect(boolean enable) {
        if (rtcClient != null) {
            rtcClient.setVideoWeakNetDetect(enable);
        }
    }

    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener trackListener, FeedInfo feedInfo) {
        if (rtcClient != null) {
            return rtcClient.setRemoteAudioListener(trackListener, feedInfo);
        }
        // False both for no client and for a failed attach by the client.
        return false;
    }

    public void setSubscribeVolume(FeedInfo feedInfo, int volume) {
        if (rtcClient != null) {
            rtcClient.setSubscribeVolume(feedInfo, volume);
        }
    }

    // ---- mute ----

    public void muteLocalAudio(LocalAudioInfo info, boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteLocalAudio(info, muted);
        }
        // Only the microphone is recorded. Muting (true) records false, unmuting records true, and
        // other sources leave no trace.
        if (info != null && info.audioSource == PublishAudioSource.AUDIO_SOURCE_MIC) {
            updateMediaStatus(info.audioSource, !muted);
        }
    }

    public void muteAllLocalAudio(LocalAudioInfo info, boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteAllLocalAudio(info, muted);
        }
        // Recorded for the microphone whatever info holds, even when info is null.
        updateMediaStatus(PublishAudioSource.AUDIO_SOURCE_MIC, !muted);
    }

    public void muteLocalVideo(LocalVideoInfo info, boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteLocalVideo(info, muted);
        }
        // Only the camera source is recorded, as with the microphone above.
        if (info != null && info.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            updateMediaStatus(info.videoSource, !muted);
        }
    }

    public void muteAllLocalVideo(boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteAllLocalVideo(muted);
        }
        // Recorded even when no client exists, as in the other local mutes.
        updateMediaStatus(PublishVideoSource.VIDEO_SOURCE_CAMERA, !muted);
    }

    public void muteRemoteAudio(RemoteAudioInfo info, boolean muted) {
        // Remote mutes are only forwarded; they are not part of the restore maps.
        if (rtcClient != null) {
            rtcClient.muteRemoteAudio(info, muted);
        }
    }

    public void muteRemoteVideo(RemoteVideoInfo info, boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteRemoteVideo(info, muted);
        }
    }

    public void muteAllRemoteAudio(boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteAllRemoteAudio(muted);
        }
    }

    public void muteAllRemoteVideo(boolean muted) {
        if (rtcClient != null) {
            rtcClient.muteAllRemoteVideo(muted);
        }
    }

    /**
     * Locks this manager, like clean, and overwrites any earlier entry, so the last publish or
     * mute for a source wins.
     */
    private void updateMediaStatus(PublishAudioSource audioSource, boolean isOpen) {
        if (audioSource == null) {
            return;
        }
        synchronized (this) {
            Log.D(TAG, "updateMediaStatus, audioSource = " + audioSource + ", status = " + isOpen);
            publishAudioStatus.put(audioSource, isOpen);
        }
    }

    private void updateMediaStatus(PublishVideoSource videoSource, boolean isOpen) {
        if (videoSource == null) {
            return;
        }
        synchronized (this) {
            Log.D(TAG, "updateMediaStatus, videoSource = " + videoSource + ", status = " + isOpen);
            publishVideoStatus.put(videoSource, isOpen);
        }
    }

    // ---- camera and view ----

    public void startCameraPreview() {
        if (rtcClient != null) {
            rtcClient.startCameraPreview();
        }
    }

    public void stopPreview() {
        if (rtcClient != null) {
            rtcClient.stopPreview();
        }
    }

    public boolean isPreviewStarted(PublishVideoSource videoSource) {
        // False covers both a missing client and a preview that has not started.
        return rtcClient != null && rtcClient.isPreviewStarted(videoSource);
    }

    public void switchCamera() {
        if (rtcClient != null) {
            rtcClient.switchCamera();
        }
    }

    public void changeFocusMode(String focusMode) {
        if (rtcClient != null) {
            rtcClient.changeFocusMode(focusMode);
        }
    }

    public void setBackCameraDefault(boolean isUseBackCamera) {
        if (rtcClient != null) {
            rtcClient.setBackCameraDefault(isUseBackCamera);
        }
    }

    public void setEnableFrontMirror(boolean enable) {
        if (rtcClient != null) {
            rtcClient.setEnableFrontMirror(enable);
        }
    }

    public void setCameraCapturePlugin(ArtvcViewPluginFactory plugin) {
        if (rtcClient != null) {
            rtcClient.setCameraCapturePlugin(plugin);
        }
    }

    public void snapshot(FeedInfo feedInfo) {
        if (rtcClient != null) {
            rtcClient.snapshot(feedInfo);
        }
    }

    public boolean isVirtualBackgroundSupported(FeedInfo feedInfo) {
        return rtcClient != null && rtcClient.isVirtualBackgroundSupported(feedInfo);
    }

    public void setBeautyLevel(FeedInfo feedInfo, float beautyLevel) {
        if (rtcClient != null) {
            rtcClient.setBeautyLevel(feedInfo, beautyLevel);
        }
    }

    public void setBackgroundImage(FeedInfo feedInfo, Bitmap bitmap) {
        if (rtcClient != null) {
            rtcClient.setBackgroundImage(feedInfo, bitmap);
        }
    }

    public void setBackgroundReplaceColor(FeedInfo feedInfo, int color) {
        if (rtcClient != null) {
            rtcClient.setBackgroundReplaceColor(feedInfo, color);
        }
    }

    public void setSmoothing(FeedInfo feedInfo, float smoothing) {
        if (rtcClient != null) {
            rtcClient.setSmoothing(feedInfo, smoothing);
        }
    }

    public void setLocalBackgroundColor(PublishVideoSource videoSource, int color) {
        if (rtcClient != null) {
            rtcClient.setLocalBackgroundColor(videoSource, color);
        }
    }

    public void setLocalBackgroundImage(PublishVideoSource videoSource, Bitmap bitmap) {
        if (rtcClient != null) {
            rtcClient.setLocalBackgroundImage(videoSource, bitmap);
        }
    }

    public void setLocalSmoothing(PublishVideoSource videoSource, float smoothing) {
        if (rtcClient != null) {
            rtcClient.setLocalSmoothing(videoSource, smoothing);
        }
    }

    // ---- audio ----

    public void enableSpeaker(boolean enable) {
        Log.I(TAG, "enableSpeaker " + enable);
        Log.I("ARTVCAudioRoute", "[OE] setSpeaker: enable=" + enable);
        // The flag is set even when no audio manager exists yet.
        isEnableSpeaker = enable;
        // With an audio manager, false selects EARPIECE as the default and reports
        // ON_CHANGE_TO_EARPIECE, while true selects SPEAKER_PHONE. Without one, nothing is
        // reported.
        if (audioManager != null) {
            audioManager.setDefaultAudioDevice(
                enable ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
            if (rtcClient != null) {
                if (enable) {
                    rtcClient.reportEventToServer(ReportEventType.ON_CHANGE_TO_SPEAKER_PHONE, "ON_CHANGE_TO_SPEAKER_PHONE");
                } else {
                    rtcClient.reportEventToServer(ReportEventType.ON_CHANGE_TO_EARPIECE, "ON_CHANGE_TO_EARPIECE");
                }
            }
        }
    }

    public void selectAudioDevice(AppRTCAudioManager.AudioDevice device) {
        Log.I(TAG, "selectAudioDevice " + device);
        // Any device other than SPEAKER_PHONE, for example EARPIECE, clears the flag.
        isEnableSpeaker = device == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE;
        if (audioManager != null) {
            audioManager.selectAudioDevice(device);
        }
    }

    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        Set<RtcAudioDeviceInfo> devices = null;
        if (audioManager != null) {
            devices = audioManager.getAudioDevices();
        }
        // Never null: callers get an empty set when there is no audio manager or when it returns
        // null.
        return devices != null ? devices : new HashSet<RtcAudioDeviceInfo>();
    }

    /**
     * The value is kept for the audio manager built by the init runnable; a running audio manager
     * is switched at once when the config allows it.
     */
    public void setAudioEnable(boolean enable) {
        Log.I(TAG, "setAudioEnable " + enable);
        audioEnable = enable;
        // Switched at once only when the config flag managerEnableSetAudio is on and the state
        // really changes, which avoids needless toggles.
        if (audioManager != null && ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio
            && audioManager.getAudioEnabled() != enable) {
            audioManager.setAudioEnabled(enable);
        }
    }

    public void setAudioListener(AudioListener audioListener) {
        // Only one listener is kept per context under the AudioListener class name, so the old one
        // gets onRemove before the new one replaces it. A null argument is not handled.
        removeAudioListener();
        // Every registered listener, the default included, gets the ARTVCManager$3 recording
        // callback.
        audioListener.setAudioRecordingCallback(new ARTVCManager$3(this));
        ListenerManager.registListenerByName(mContext, AudioListener.class.getName(), audioListener);
    }

    /**
     * Drops the app's audio listener and puts back the default one, which keeps volume reports
     * going.
     */
    public void removeAlipayRtcEngineAudioListener() {
        // Removal comes first because setDefaultAudioListener returns early while any listener is
        // still registered.
        removeAudioListener();
        setDefaultAudioListener();
    }

    private void removeAudioListener() {
        AudioListener audioListener = (AudioListener) ListenerManager.getListenerByName(mContext,
            AudioListener.class.getName());
        if (audioListener == null) {
            return;
        }
        // An exception in onRemove is logged so that unregistering still happens and the slot is
        // freed.
        try {
            audioListener.onRemove();
        } catch (Exception e) {
            Log.E(TAG, "audioListener.onRemove:" + e.getMessage());
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }
        ListenerManager.unregistListenerByName(mContext, AudioListener.class.getName());
    }

    private void setDefaultAudioListener() {
        // Leaves any registered listener, app or default, in place.
        if (ListenerManager.getListenerByName(mContext, AudioListener.class.getName()) != null) {
            return;
        }
        Log.I(TAG, "setDefaultAudioListener");
        AudioListener defaultListener = new AudioListenerImpl(mContext).getEngineAudioListener();
        // The default listener is wired to ARTVCManager$14 with sound volume reporting on, then
        // registered through setAudioListener like an app listener.
        defaultListener.setAudioListenerAndHandler(new ARTVCManager$14(this).setEnableAudioSoundVolume(true), null, false);
        setAudioListener(defaultListener);
    }

    // ---- floating window and app state ----

    private void initFloatingManager() {
        synchronized (this) {
            // The config is looked up per current biz and sub-biz. For a pair with no window,
            // FloatingManager.isOpen decides whether one is built.
            boolean floatingWindow = configManager.getFloatingWindowConfig()
                .getParams(currentBizName, currentSubBiz).floatingWindow;
            // Built at most once until clean or leave clears it, under this manager's lock so two
            // room calls cannot create two.
            if (floatingManager == null && FloatingManager.isOpen(mContext, floatingWindow)) {
                Log.I(TAG, "init floating window");
                floatingManager = new FloatingManager(getContext(), false);
            }
        }
    }

    private void checkAndCreateFloatingManager(FloatingManager.OnFloatingPermissionCheckListener listener) {
        // The callback always runs exactly once through one of the two branches, so the room call
        // is never lost when floating is off.
        initFloatingManager();
        if (floatingManager != null) {
            floatingManager.createOrJoinRoom(listener, mContext);
        } else {
            listener.onCheckEnd();
        }
    }

    private void floatManagerLeaveRoom() {
        // Same lock as initFloatingManager, so leaving cannot cross a creation in progress.
        synchronized (this) {
            if (floatingManager != null) {
                floatingManager.leaveRoom();
            }
        }
    }

    public void openFloatingWindow() {
        // May build the floating manager on demand, for example before any room call. Failures are
        // only logged.
        initFloatingManager();
        try {
            if (floatingManager != null) {
                floatingManager.onAppPause(floatingWindowEventListener);
            }
        } catch (Exception e) {
            Log.E(TAG, e.getMessage());
        }
    }

    public void closeFloatingWindow() {
        try {
            if (floatingManager != null) {
                // Never builds a manager; without one this does nothing.
                floatingManager.onAppResume();
            }
        } catch (Exception e) {
            Log.E(TAG, e.getMessage());
        }
    }

    public void onUserLeaveOrReturn(int state) {
        if (userLeaveHintMonitor == null) {
            return;
        }
        // Maps the raw int to the enum. An unknown value yields null and is logged and ignored
        // rather than forwarded.
        UserLeaveConditionEnum ulce = UserLeaveConditionEnum.valueOfInt(state);
        if (ulce == null) {
            Log.I(TAG, "onUserLeaveOrReturn invalid argument:" + state);
            return;
        }
        userLeaveHintMonitor.onUserLeaveOrRetrun(ulce);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (rtcClient != null) {
            rtcClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The interrupt monitor sees the permission result first, then the client; either is
        // skipped when it does not exist.
        if (interruptMonitor != null) {
            interruptMonitor.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (rtcClient != null) {
            rtcClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
