/*
 * Drives one real-time audio/video engine: it builds the Java-side collaborators, loads the native
 * library, starts the native engine and passes room, publish, subscribe, message and media
 * requests to RTCCSNativeAPI and RTCCSEngineMediaService. A normal engine starts its native side
 * in createEngine, and a cloud render engine starts it in startCloudRender; both paths end in
 * initNativeEngine. Room state lives here: inRoom, currentRoomId, cameraPreviewStarted, hasScreen
 * and publishConfigMap are set while requests run and are all reset when a leave completes. The
 * destroyed flag makes destroy run only once. After it is set, every guarded entry point returns
 * without calling its callback.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSAlipayRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSGrayConfigSnapshot;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSPeerConnectionSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalCircleRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalNetSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.ReportEventServer;
import com.alipay.mobile.artvc.engine.AlipayRtcMeidaInfo;
import com.alipay.mobile.artvc.engine.IMediaServiceListener;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.ReportManager;
import com.alipay.mobile.artvc.service.foreground.ServiceForegroundHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.NativeLibrary;
import org.elsavia.RtcContext;
import org.elsavia.VideoDecoderFactory;
import org.elsavia.VideoEncoderFactory;

/**
 * The cross-platform engine behind NewEngine and CloudRenderEngine. It owns the callback manager,
 * the media service and the native API, and drives the native engine through RTCCSNativeAPI.
 * Results of native calls come back through the RTCCSEngine$N wrappers and RTCCSEngine$1.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine {
    /**
     * Instance logs pass this tag through mContext.logTag. The static methods log with it directly
     * because they have no context.
     */
    private static final String TAG = "[Crossplatform] RTCCSEngine";
    // The library that also carries the cross-platform engine (see MrtsRpcWrapper).
    private static final String LIBRARY_NAME = "artvc_jingle_peerconnection_so";
    /**
     * Once this is true it is never reset, so later loadLibrary calls skip loading. A false result
     * is tried again on the next call.
     */
    private static volatile boolean sLibraryLoaded = false;

    /**
     * Null only when createEngine could not bring up the native engine.
     */
    public RTCCSEngineDefine.RTCCSEngineOptions engineInitOptions;
    /**
     * Set by leaveRoom and destroy, cleared when a room is entered; the signal channels drop what
     * arrives after it is set.
     */
    public volatile boolean leaveRoomCalled = false;

    /**
     * Supplies biz names, handlers, log tags, the activity and the info manager to the engine.
     */
    RtcContext mContext;
    /**
     * Fixed at construction and never changed afterwards.
     */
    RtcMode rtcMode;
    /**
     * The constructor builds the three collaborators below, each given this engine, after
     * engineInitOptions has been assigned.
     */
    RTCCSCallbackManager callbackManager;
    RTCCSEngineMediaService mediaService;
    RTCCSNativeAPI nativeAPI;

    /**
     * Set by setAutoPublish and by startMediaService when it is given a publish config. These are
     * package-visible so other classes in this package can read them.
     */
    volatile boolean autoPublish = false;
    volatile PublishConfig autoPublishOptions = null;
    volatile RTCCSEngineDefine.PublishCallback autoPublishCallback = null;
    /**
     * Only used while autoSubscribe is true. startMediaService sends null options when the flag is
     * off, even if options are stored.
     */
    volatile boolean autoSubscribe = false;
    volatile SubscribeConfig autoSubscribeOptions = null;
    volatile RTCCSEngineDefine.SubscribeCallback autoSubscribeCallback = null;
    /**
     * Stored by startCloudRender before any checks, so it holds the callback even for a start that
     * fails at once.
     */
    volatile CloudRenderOptions.CloudRenderStartCallback cloudRenderStartCallback = null;
    /**
     * True only when the init extras hold "supportPreCamera" = "1".
     */
    boolean supportPreCamera = false;
    /**
     * Cleared when a screen publish is cancelled and when a leave completes. isPreviewStarted
     * reports it for the screen source.
     */
    final AtomicBoolean hasScreen = new AtomicBoolean(false);
    /**
     * Set from the "preloadMode" extra or by markPreload. updateCloudRenderOptions always clears
     * it.
     */
    final AtomicBoolean preloadMode = new AtomicBoolean(false);
    /**
     * Publish configs by feedId, stored when a publish starts; a later Connected status reports
     * PUBLISH_SUCCESS with them.
     */
    final Map<String, PublishConfig> publishConfigMap = Collections.synchronizedMap(new HashMap<String, PublishConfig>());

    /**
     * Flipped once, by destroy through compareAndSet, and never cleared.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Set by markUsed. startCloudRender always marks the engine used.
     */
    private final AtomicBoolean used = new AtomicBoolean(false);
    private final ReportManager reportManager;
    private final ReportEventServer reportEventServer;
    /**
     * Starts as a default environment. initEngine (when given options), setSignalServer and
     * startCloudRender replace it. enterRoom and initNativeEngine read whatever it holds at call
     * time.
     */
    private volatile RTCCSEngineDefine.RTCCSNetEnv netEnv = new RTCCSEngineDefine.RTCCSNetEnv();
    private volatile CloudRenderOptions cloudRenderOptions = null;
    /**
     * Kept even after being handed to native, so a later native start replays the latest
     * preference and callback.
     */
    private volatile RTCCSEngineDefine.RTCCloudRenderVqcInitPreference vqcInitPreference = null;
    private volatile RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback vqcInitCallback = null;
    /**
     * Only one callback is pending at a time. A second leaveRoom before completion replaces the
     * first, and the replaced callback never runs.
     */
    private volatile RTCCSEngineDefine.LeaveRoomCallback leaveRoomCallback = null;
    /**
     * True only after nativeAPI.initEngine returned and left the API undestroyed. No shown code
     * clears it, so a destroyed engine keeps it true. It gates the signal server push, a second
     * startCloudRender, the VQC handover and stopping the plugin address.
     */
    private volatile boolean nativeEngineInited = false;
    private volatile boolean inRoom = false;
    private volatile boolean cameraPreviewStarted = false;
    /**
     * Computed in startMediaService from a non-zero 3A pointer and reported to that call's
     * listener.
     */
    private volatile boolean ai3aReady = false;
    // Room id of the room this engine is in; also serves as its session id (picked: the native
    // room info carries no separate session id).
    private volatile String currentRoomId = null;
    /**
     * Constructor wall-clock time. It is replaced by a non-zero engineStartMills or by
     * markStarted.
     */
    private volatile long startTimeMs;
    /**
     * Stays 0 when the "audio3AType" extra is absent or not an integer.
     */
    private int m3aType = 0;

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum RtcMode {
        RtcModeNormal,
        RtcModeCloudRender
    }

    /**
     * Builds the Java side only; the native engine starts in createEngine, or in startCloudRender
     * for the cloud render mode.
     */
    public RTCCSEngine(RtcContext context, boolean isCloudRender) {
        // The mode is chosen here once; isCloudRenderMode and afterEnterRoomSuccess depend on it.
        this.mContext = context;
        this.rtcMode = isCloudRender ? RtcMode.RtcModeCloudRender : RtcMode.RtcModeNormal;
        this.startTimeMs = System.currentTimeMillis();
        // The default options are built from the context first; initEngine and
        // updateCloudRenderOptions later overwrite fields in place.
        RTCCSEngineDefine.RTCCSEngineOptions options = new RTCCSEngineDefine.RTCCSEngineOptions();
        // Each engine instance gets its own generated id, and the constructor log line reports it.
        options.engineId = RTCCSUtils.generateEngineId();
        // RTC is the default type; initEngine replaces it with options.mode.value when a mode is
        // given.
        options.engineType = RTCCSEngineDefine.RTCCSEngineType.RTCCSEngineType_RTC.value();
        options.bizName = context.getBizName();
        options.subBiz = context.getSubBiz();
        options.tid = context.tid();
        // Native engine events come back through this callback object. It is set before the
        // options are stored and handed to native.
        options.engineCallback = new RTCCSEngine$1(this);
        this.engineInitOptions = options;
        this.callbackManager = new RTCCSCallbackManager(this);
        this.mediaService = new RTCCSEngineMediaService(this);
        this.nativeAPI = new RTCCSNativeAPI(this);
        this.reportManager = RTCCSUtils.createReportManager();
        // The engine registers itself with ReportEventServer and the engine cache. destroy is the
        // only shown code that undoes both.
        this.reportEventServer = ReportEventServer.register(this);
        RTCCSUtils.addCachedEngine(this);
        Log.I(logTag(TAG), "RTCCSEngine created, engineId=" + options.engineId + ", cloudRender=" + isCloudRender);
    }

    // ----------------------------------------------------------------- native library

    /**
     * Loads the native library once; a successful load also registers the SPI providers.
     */
    public static synchronized boolean loadLibrary() {
        // Both the check and the load run under the class lock, so two threads cannot load the
        // library at the same time.
        if (!sLibraryLoaded) {
            // If NativeLibrary already reports the library loaded, ToolUtils is not called.
            sLibraryLoaded = NativeLibrary.isLoaded() || ToolUtils.loadLibraryHasResult(LIBRARY_NAME);
            Log.I(TAG, "loadLibrary result=" + sLibraryLoaded);
            // These follow-up registrations run only on the call that first succeeds, because
            // later calls skip this block.
            if (sLibraryLoaded) {
                RTCCSRemoteLoggerAdapter.isInitJniLibrary = true;
                RTCCSGrayConfigSnapshot.getInstance().registerJniRegister();
            }
        }
        return sLibraryLoaded;
    }

    /**
     * Whether the native library can be had: loads it when no earlier call did.
     */
    public static boolean nativeLibraryHasLoaded() {
        // After the first successful load this returns at once without loading again.
        return loadLibrary();
    }

    /**
     * Creates the SPI singletons that the native engine calls by name.
     */
    public static void registerSPIProvider() {
        // Each sharedInstance call returns the provider's singleton; the return values are ignored
        // because only creating them matters.
        RTCCSSignalNetSPIProviderImpl.sharedInstance();
        RTCCSPeerConnectionSPIProviderImpl.sharedInstance();
        RTCCSSignalRemoteLogSPIProviderImpl.sharedInstance();
        RTCCSSignalCircleRemoteLogSPIProviderImpl.sharedInstance();
        RTCCSAlipayRemoteLogSPIProviderImpl.sharedInstance();
    }

    /**
     * Always returns an engine. Without the native library it has no native engine (every native
     * call is a no-op) and the listener registered on it hears -1009; when the native engine
     * cannot be brought up, the engine is destroyed and its engineInitOptions is null.
     */
    public static RTCCSEngine createEngine(RtcContext context, AlipayRtcOptions options) {
        // The engine is constructed before the library check, so the caller receives an object
        // even when nothing native can run.
        RTCCSEngine engine = new RTCCSEngine(context, false);
        if (!loadLibrary()) {
            Log.E(TAG, "createEngine native library not loaded");
            return engine;
        }
        // initEngine returns false when native init throws or leaves the API destroyed.
        if (!engine.initEngine(options)) {
            Log.E(TAG, "createEngine init native engine failed");
            // destroy also runs nativeAPI.destroy and removes the cached engine, even though
            // native never started.
            engine.destroy();
            engine.engineInitOptions = null;
        }
        return engine;
    }

    private boolean initEngine(AlipayRtcOptions options) {
        // extra is null whenever options is null; the steps below handle both being absent.
        Map<String, String> extra = options != null ? options.extra : null;
        if (options != null) {
            // updateBiz assigns both names as given, so a null subBiz next to a non-null bizName
            // is written as null.
            updateBiz(options.bizName, options.subBiz);
            engineInitOptions.tid = options.tid;
            if (options.mode != null) {
                engineInitOptions.engineType = options.mode.value;
            }
            // Zero means the caller gave no start time, so the constructor's timestamp is kept.
            if (options.engineStartMills != 0) {
                startTimeMs = options.engineStartMills;
            }
        }
        if (extra != null) {
            // These flags are true only for the exact string "1". Any other value, or a missing
            // key, gives false.
            engineInitOptions.disableRecordingOnStart = "1".equals(extra.get("disableRecordingOnStart"));
            supportPreCamera = "1".equals(extra.get("supportPreCamera"));
            preloadMode.set("1".equals(extra.get("preloadMode")));
            // Example: "2" sets m3aType to 2 and calls setApi3aMode(2). "x" is only logged, so
            // m3aType stays 0 and the media service is not told.
            String type = extra.get("audio3AType");
            if (type != null) {
                try {
                    m3aType = Integer.parseInt(type);
                    mediaService.setApi3aMode(m3aType);
                } catch (NumberFormatException e) {
                    Log.E(logTag(TAG), "audio3AType invalid: " + type);
                }
            }
        }
        // The media service is set up before the native engine because initNativeEngine takes the
        // codec factories and the audio observer from it.
        mediaService.initMediaService(false, extra);
        // With null options the current netEnv, the default or one set by setSignalServer, is
        // passed on unchanged.
        netEnv = options != null ? RTCCSUtils.getNetEnvFromRtcOptions(mContext.getApplicationContext(), options) : netEnv;
        // The normal path has no cloud render options and passes 0 as the cloud render instance.
        return initNativeEngine(null, 0L, extra);
    }

    /**
     * The codec factories are made without an EGL context here; startMediaService gives them the
     * view manager's context once a room is entered.
     */
    private boolean initNativeEngine(RTCCSEngineDefine.RTCCSCloudRenderOptions cloudOptions, long cloudRenderInstance, Map<String, String> extra) {
        try {
            VideoEncoderFactory encoderFactory = mediaService.createVideoEncodeFactory(true);
            VideoDecoderFactory decoderFactory = mediaService.createVideoDecodeFactory(true);
            // Copying into a fresh map means native always gets a non-null config, even with no
            // extras.
            HashMap<String, String> config = new HashMap<>();
            if (extra != null) {
                config.putAll(extra);
            }
            // The instance manager handle is fetched on every init, not cached.
            long instanceManager = RTCCSNativeAPI.nativeGetRTCInstanceManager();
            nativeAPI.initEngine(engineInitOptions, netEnv, instanceManager, encoderFactory, decoderFactory,
                    mediaService.getAudioDataObserver(), cloudOptions, config, cloudRenderInstance, null, null);
        } catch (Throwable t) {
            Log.E(logTag(TAG), "initNativeEngine exception: " + t.getMessage(), t);
            return false;
        }
        // nativeAPI.initEngine can fail without throwing; a destroyed API status after the call is
        // treated as failure.
        if (nativeAPI.apiStatus.isDestroyed()) {
            return false;
        }
        // The flag is set before didInitEngineEnd and the VQC replay, so calls made from them
        // already see the native engine as running.
        nativeEngineInited = true;
        mediaService.didInitEngineEnd(cloudRenderInstance, false);
        // A preference given by initCloudRenderVqcPreference before native started is handed over
        // now.
        if (vqcInitPreference != null) {
            nativeAPI.initCloudRenderVqcPreference(vqcInitPreference, vqcInitCallback);
        }
        return true;
    }

    private void updateBiz(String bizName, String subBiz) {
        // With both names null, neither the context nor the options change.
        if (bizName == null && subBiz == null) {
            return;
        }
        mContext.setBiz(bizName, subBiz);
        // A local copy is read because createEngine may set engineInitOptions to null after a
        // failed init.
        RTCCSEngineDefine.RTCCSEngineOptions options = engineInitOptions;
        if (options != null) {
            options.bizName = bizName;
            options.subBiz = subBiz;
        }
    }

    // ----------------------------------------------------------------- state

    public boolean hasDestroyed(String from) {
        // The caller name is logged. Guarded methods then return without calling their callbacks.
        if (destroyed.get()) {
            printLog(TAG, from + " ignored, engine has destroyed");
            return true;
        }
        return false;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isCloudRenderMode() {
        return rtcMode == RtcMode.RtcModeCloudRender;
    }

    public void markPreload(boolean preload) {
        // updateCloudRenderOptions clears this mark again.
        preloadMode.set(preload);
    }

    public void markStarted(long startMs) {
        startTimeMs = startMs;
    }

    public long startTimeMs() {
        return startTimeMs;
    }

    public void markUsed(boolean isUsed) {
        used.set(isUsed);
    }

    public boolean isUsed() {
        return used.get();
    }

    public String getSessionId() {
        // The room id doubles as the session id. It is null before a room is entered and after a
        // leave completes.
        return currentRoomId;
    }

    public String getBizName() {
        RTCCSEngineDefine.RTCCSEngineOptions options = engineInitOptions;
        // Falls back to the context's name when the options are null, after a failed create, or
        // when they carry no biz name.
        return options != null && options.bizName != null ? options.bizName : mContext.getBizName();
    }

    public String getSubBiz() {
        RTCCSEngineDefine.RTCCSEngineOptions options = engineInitOptions;
        return options != null && options.subBiz != null ? options.subBiz : mContext.getSubBiz();
    }

    public int getM3aType() {
        return m3aType;
    }

    public String logTag(String tag) {
        // All instance log tags are built by the context.
        return mContext.logTag(tag);
    }

    public void printLog(String tag, String msg) {
        Log.I(logTag(tag), msg);
    }

    public void notifyListenerRegistered() {
        // Only logs; no state changes here.
        printLog(TAG, "notifyListenerRegistered, inRoom=" + inRoom);
    }

    public void onErrorAndNotify(int errorCode, String errorMsg, Bundle extra) {
        Log.E(logTag(TAG), "onErrorAndNotify " + errorCode + ", " + errorMsg);
        // Logged first, then sent to the listener through the callback manager.
        callbackManager.callbackOnError(errorCode, errorMsg, extra);
    }

    public void setConfigValueForKey(String key, Object value) {
        printLog(TAG, "setConfigValueForKey " + key + "=" + value);
        // The value is only stored in the context's info manager; nothing here sends it to native.
        mContext.infoManager().put(key, value);
    }

    public void reportEvent(int eventType, Map params) {
        // Forwarded as given; the params map is raw and unchecked here.
        nativeAPI.reportEvent(eventType, params);
    }

    public void setReportInterface(ReportInterface reportInterface) {
        // Replaces the reporter used by this engine's report manager.
        reportManager.setReporter(reportInterface);
    }

    // ----------------------------------------------------------------- collaborators

    public RtcContext getRtcContext() {
        return mContext;
    }

    /**
     * The misspelled name is the public accessor; callers depend on it as it stands.
     */
    public RTCCSCallbackManager getCalbackManager() {
        return callbackManager;
    }

    public RTCCSEngineMediaService getMediaService() {
        return mediaService;
    }

    public RTCCSNativeAPI getNativeAPI() {
        return nativeAPI;
    }

    public RTCCSDeviceManager getDeviceManager() {
        // The device, view, capture and foreground helpers are owned by the media service. These
        // getters read through to it on every call.
        return mediaService.getDeviceManager();
    }

    public RTCCSViewManager getViewManager() {
        return mediaService.getViewManager();
    }

    public RTCCSCameraCapture getCameraCapture() {
        return mediaService.getCameraCapture();
    }

    public RTCCSCustomCapture getCustomCapture() {
        return mediaService.getCustomCapture();
    }

    public RTCCSScreenCapture getScreenCapture() {
        return mediaService.getScreenCapture();
    }

    public ServiceForegroundHelper getServiceForegroundHelper() {
        return mediaService.getServiceForegroundHelper();
    }

    public ReportManager getReportManager() {
        return reportManager;
    }

    public IHandlerWrapper getHandler() {
        // Engine work posted below (audio focus, environment checks) runs on this global handler,
        // not on the main thread.
        return mContext.getRtcGlobalHandler();
    }

    public IHandlerWrapper getMainThreadHandler() {
        return mContext.getMainThreadHandler();
    }

    public boolean canCreateCustomCapture() {
        // Custom capture may be created at any point until destroy.
        return !destroyed.get();
    }

    // ----------------------------------------------------------------- signal server

    /**
     * A server type wins over an address. Once the native engine runs, the new environment is
     * handed to it at once.
     */
    public void setSignalServer(ServerType serverType, String serverAddr, boolean isQuicAddr) {
        printLog(TAG, "setSignalServer type=" + serverType + ", addr=" + serverAddr + ", quic=" + isQuicAddr);
        // Example: with serverType set, serverAddr and isQuicAddr are ignored. With serverType
        // null, the address and the QUIC flag build the environment.
        RTCCSEngineDefine.RTCCSNetEnv env = serverType != null ? RTCCSUtils.getNetEnvFromServerType(serverType)
                : RTCCSUtils.getNetEnvFromServerAddr(serverAddr, isQuicAddr);
        RTCCSEngineDefine.RTCCSNetEnv old = netEnv;
        if (old != null) {
            // The previous connect timeout is carried over, so a timeout set through the init
            // options survives a server change.
            env.connectTimeout = old.connectTimeout;
        }
        netEnv = env;
        // Before native starts, the environment is only stored; initNativeEngine or the next
        // enterRoom picks it up.
        if (nativeEngineInited) {
            nativeAPI.setupNetManage(env, getBizName(), env.serverUrl);
        }
    }

    public void preloadTicket(RTCCSEngineDefine.QuickPreloadCallback callback) {
        // Forwarded to native at once, with no check for destroy.
        nativeAPI.preloadTicket(callback);
    }

    // ----------------------------------------------------------------- room

    public void createRoom(CreateRoomParams params, RTCCSEngineDefine.EnterRoomCallback callback) {
        if (hasDestroyed("createRoom")) {
            return;
        }
        printLog(TAG, "createRoom " + params);
        // The biz names are updated before the floating manager check, so the room request goes
        // out under the new names.
        updateBiz(params.bizName, params.subBiz);
        // Entering waits for checkAndCreateFloatingManager to run RTCCSEngine$3. The shared
        // RTCCSEngine$2 wrapper gets true here for create and false in joinRoom.
        getDeviceManager().checkAndCreateFloatingManager(new RTCCSEngine$3(this, params, new RTCCSEngine$2(this, callback, true)));
    }

    public void joinRoom(JoinRoomParams params, RTCCSEngineDefine.EnterRoomCallback callback) {
        if (hasDestroyed("joinRoom")) {
            return;
        }
        printLog(TAG, "joinRoom " + params);
        updateBiz(params.bizName, params.subBiz);
        getDeviceManager().checkAndCreateFloatingManager(new RTCCSEngine$4(this, params, new RTCCSEngine$2(this, callback, false)));
    }

    public void enterRoom(RTCCSEngineDefine.RTCCSRoomEnterOptions options, RTCCSEngineDefine.EnterRoomCallback callback) {
        if (hasDestroyed("enterRoom")) {
            return;
        }
        printLog(TAG, "enterRoom roomId=" + options.roomId);
        // Cleared before the native call so that signal traffic for the new room is accepted
        // again.
        leaveRoomCalled = false;
        // netEnv is read at call time, so a setSignalServer made earlier takes effect for this
        // entry.
        nativeAPI.enterRoom(options, netEnv, callback);
    }

    /**
     * Called once the room is entered, and for the cloud render mode once it has started.
     */
    public void afterEnterRoomSuccess(RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
        if (hasDestroyed("afterEnterRoomSuccess")) {
            return;
        }
        printLog(TAG, "afterEnterRoomSuccess roomId=" + (roomInfo != null ? roomInfo.roomId : null));
        // inRoom becomes true even when roomInfo is null; in that case the room id keeps its
        // earlier value.
        inRoom = true;
        if (roomInfo != null) {
            currentRoomId = roomInfo.roomId;
            mContext.updateRoomId(roomInfo.roomId);
        }
        // A cloud render plugin renders nothing locally, so no view is set up for it.
        CloudRenderOptions cloudOptions = cloudRenderOptions;
        // Example: cloud render mode with pluginAddrId 5 skips view setup. Normal mode, or
        // pluginAddrId 0, always sets views up.
        boolean skipViewInit = isCloudRenderMode() && cloudOptions != null && cloudOptions.pluginAddrId != 0;
        mediaService.startMediaService(skipViewInit);
    }

    /**
     * The caller's callback runs after the listener has been told about the leave. When native
     * cannot take the request, the leave completes here with code 0.
     */
    public void leaveRoom(RTCCSEngineDefine.LeaveRoomCallback callback) {
        printLog(TAG, "leaveRoom inRoom=" + inRoom);
        // Set before the native call so anything that arrives while the leave runs is dropped.
        leaveRoomCalled = true;
        leaveRoomCallback = callback;
        // A false return completes the leave at once, on the calling thread.
        if (!nativeAPI.leaveRoom(new RTCCSEngine$$ExternalSyntheticLambda2(this))) {
            onLeaveRoomComplete(0, "engine not running");
        }
    }

    private void onLeaveRoomComplete(int code, String msg) {
        printLog(TAG, "leaveRoom complete code=" + code + ", msg=" + msg);
        // Room state is reset even on a destroyed engine, so a late native leave result still
        // clears it.
        inRoom = false;
        currentRoomId = null;
        cameraPreviewStarted = false;
        hasScreen.set(false);
        publishConfigMap.clear();
        // After destroy the media service is already stopped and the callback manager destroyed,
        // so neither is touched again.
        if (!destroyed.get()) {
            mediaService.stopMediaServiceOnLeaveRoom();
            callbackManager.callbackOnLeaveRoom(code);
        }
        // The field is cleared before the callback runs, so a leaveRoom called from inside the
        // callback keeps its own new callback.
        RTCCSEngineDefine.LeaveRoomCallback callback = leaveRoomCallback;
        leaveRoomCallback = null;
        if (callback != null) {
            callback.onComplete(code, msg);
        }
    }

    /**
     * Passes a native leave result to onLeaveRoomComplete with code and message unchanged.
     */
    static void $r8$lambda$wwJvllF134hNARsOiJgKpgGBhGw(RTCCSEngine engine, int code, String msg) {
        engine.onLeaveRoomComplete(code, msg);
    }

    public List<ParticipantInfo> getRemoteUsers() {
        List<ParticipantInfo> users = new ArrayList<>();
        // Null entries from native are skipped; the list is empty when there are no remote users.
        for (RTCCSEngineDefine.RTCCSParticipantInfo info : nativeAPI.getAllRemoteUsers()) {
            if (info != null) {
                users.add(RTCCSUtils.convertToParticipantInfo(info));
            }
        }
        return users;
    }

    // ----------------------------------------------------------------- publish / subscribe

    public void setAutoPublish(boolean autoPublish, PublishConfig config, RTCCSEngineDefine.PublishCallback callback) {
        printLog(TAG, "setAutoPublish " + autoPublish + ", config=" + config);
        this.autoPublish = autoPublish;
        // A null config keeps the earlier options and a null callback keeps the earlier callback,
        // so setAutoPublish(false, null, null) turns the flag off but keeps both.
        if (config != null) {
            this.autoPublishOptions = config.copy();
        }
        if (callback != null) {
            this.autoPublishCallback = callback;
        }
    }

    public void setAutoSubscribe(boolean autoSubscribe, SubscribeConfig config, RTCCSEngineDefine.SubscribeCallback callback) {
        printLog(TAG, "setAutoSubscribe " + autoSubscribe + ", config=" + config);
        this.autoSubscribe = autoSubscribe;
        // Same rule as auto publish: null arguments leave the stored options and callback as they
        // were.
        if (config != null) {
            this.autoSubscribeOptions = config.copy();
        }
        if (callback != null) {
            this.autoSubscribeCallback = callback;
        }
    }

    public boolean isAutoPublish() {
        return autoPublish;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    public PublishConfig getCurrentAutoPublishConfig() {
        return autoPublishOptions;
    }

    /**
     * A screen publish first asks for the capture permission (RTCCSEngine$6 publishes once it is
     * granted). Other sources start their capture and publish at once.
     */
    public void publish(PublishConfig config, RTCCSEngineDefine.PublishCallback callback) {
        if (hasDestroyed("publish")) {
            return;
        }
        printLog(TAG, "publish " + config);
        // The screen branch always returns before the native publish here; the publish then
        // happens from RTCCSEngine$6.
        if (config.videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            Context activity = mContext.getActivity();
            // With no activity, the callback gets -1012 at once and no capture or permission
            // request is started.
            if (activity == null) {
                callback.onPublishComplete(-1012, "Activity context is null, can not start Screen Capture!", null);
                return;
            }
            // The screen capture getter is installed before the permission request, so it is in
            // place when the permission result arrives.
            getScreenCapture().setScreenCaptureGetor(new RTCCSEngine$5(this));
            getScreenCapture().activeScreenCapturePermissionFragment(activity, new RTCCSEngine$6(this, config, callback));
            return;
        }
        RTCCSEngineDefine.RTCCSRoomPublishOptions options = RTCCSUtils.parseCSPublishOptions(mContext.getApplicationContext(), config);
        // When the config asks to start without a camera, no capture starts and
        // cameraPreviewStarted keeps its value.
        if (!config.needStartWithoutCamera()) {
            mediaService.startMediaCapture(config);
            if (config.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                // Only the camera source marks the preview as started; other sources capture
                // without changing that flag.
                cameraPreviewStarted = true;
            }
        }
        // RTCCSEngine$7 receives the original config as well as the callback for the native
        // result.
        nativeAPI.publish(options, new RTCCSEngine$7(this, config, callback));
    }

    /**
     * The feed to cancel is the local feed of the config's source; with none, native is asked
     * with an empty id and answers that nothing was published.
     */
    public void unpublish(UnpublishConfig config, RTCCSEngineDefine.CancelPublishCallback callback) {
        if (hasDestroyed("unpublish")) {
            return;
        }
        printLog(TAG, "unpublish " + config);
        // The feed is looked up among the feeds native reports as currently published, not from
        // publishConfigMap.
        RTCCSEngineDefine.RTCCSFeed feed = findLocalFeed(config.videoSource);
        if (feed != null) {
            // The stored config is dropped up front, whatever native answers.
            publishConfigMap.remove(feed.feedId);
        }
        if (config.videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            // For a screen share the flag is cleared and capture stops before native is asked to
            // cancel.
            hasScreen.set(false);
            getScreenCapture().stopScreenCapture();
        }
        // The camera keeps its preview (and render view) after the publish ends.
        boolean releaseRenderView = config.videoSource != PublishVideoSource.VIDEO_SOURCE_CAMERA;
        // Example: a screen unpublish passes releaseRenderView true, and a camera unpublish passes
        // false.
        nativeAPI.cancelPublish(RTCCSUtils.convertToCSVideoSource(config.videoSource), feed != null ? feed.feedId : "",
                releaseRenderView, new RTCCSEngine$8(this, callback, config));
    }

    public void subscribe(SubscribeConfig config, RTCCSEngineDefine.SubscribeCallback callback) {
        if (hasDestroyed("subscribe")) {
            return;
        }
        printLog(TAG, "subscribe " + config);
        // The feed id comes from config.info. The options are built from the same config that
        // RTCCSEngine$9 receives.
        nativeAPI.subscribe(config.info.feedId, RTCCSUtils.parseSubscribeOptions(config), new RTCCSEngine$9(this, callback, config));
    }

    public void unsubscribe(UnsubscribeConfig config, RTCCSEngineDefine.CancelSubscribeCallback callback) {
        if (hasDestroyed("unsubscribe")) {
            return;
        }
        printLog(TAG, "unsubscribe " + config);
        // Cancels by the feed id in config.feedInfo; RTCCSEngine$10 gets the config for the
        // result.
        nativeAPI.cancelSubscribe(config.feedInfo.feedId, new RTCCSEngine$10(this, callback, config));
    }

    private RTCCSEngineDefine.RTCCSFeed findLocalFeed(PublishVideoSource source) {
        for (RTCCSEngineDefine.RTCCSFeed feed : nativeAPI.getAllPublishFeeds()) {
            // Native's integer source and dataEnable flag are mapped back to a PublishVideoSource.
            // Null feeds are skipped, and the first match wins.
            if (feed != null && RTCCSUtils.convertToVideoSource(RTCCSEngineDefine.RTCCSVideoSource.parseInt(feed.videoSource), feed.dataEnable) == source) {
                return feed;
            }
        }
        return null;
    }

    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource source) {
        RTCCSEngineDefine.RTCCSFeed feed = findLocalFeed(source);
        if (feed == null) {
            // Returns null when this source has no published feed.
            return null;
        }
        AlipayRtcMeidaInfo info = new AlipayRtcMeidaInfo();
        info.feedInfo = RTCCSUtils.convertToFeedInfo(feed);
        return info;
    }

    public void setPublishVideoDegradationPreference(PublishVideoSource source, int degradationPreference) {
        RTCCSEngineDefine.RTCCSFeed feed = findLocalFeed(source);
        // The same value is passed for both preference arguments, and the empty id is used when
        // the source has no feed.
        nativeAPI.setPublishVideoDegradationPreference(feed != null ? feed.feedId : "", degradationPreference, degradationPreference);
    }

    public int getPublishVideoDegradationPreference(PublishVideoSource source) {
        RTCCSEngineDefine.RTCCSFeed feed = findLocalFeed(source);
        if (feed == null) {
            // Returns -1 both when the source has no feed and as the default native returns.
            return -1;
        }
        return nativeAPI.getPublishVideoDegradationPreference(feed.feedId, -1);
    }

    public void setVideoFps(int fps, PublishVideoSource source) {
        printLog(TAG, "setVideoFps " + fps + ", source=" + source);
        // The capture frame rate changes only when a camera capture already exists; native is told
        // the new rate in every case.
        if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA && mediaService.getExistingCameraCapture() != null) {
            mediaService.getExistingCameraCapture().updateCaptureFrameRate(fps);
        }
        nativeAPI.setVideoFps(fps, RTCCSUtils.convertToCSVideoSource(source));
    }

    public void updateVideoProfile(VideoProfile profile, int maxBitrate, PublishVideoSource source) {
        printLog(TAG, "updateVideoProfile " + profile + ", maxBitrate=" + maxBitrate + ", source=" + source);
        if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA && mediaService.getExistingCameraCapture() != null) {
            // The fresh config carries only the new profile into modifyVideoFormat. maxBitrate
            // reaches native alone, through the converted profile below.
            PublishConfig config = new PublishConfig();
            config.videoProfile = profile;
            mediaService.modifyVideoFormat(config);
        }
        updateVideoProfile(RTCCSUtils.convertToCSVideoProfile(mContext.getApplicationContext(), profile, maxBitrate),
                RTCCSUtils.convertToCSVideoSource(source));
    }

    public void updateVideoProfile(RTCCSEngineDefine.RTCCSVideoProfile profile, RTCCSEngineDefine.RTCCSVideoSource source) {
        nativeAPI.setVideoProfile(profile, source);
    }

    // ----------------------------------------------------------------- messages

    public void sendMessage(Msg4Send msg, RTCCSEngineDefine.IMMessageSendCallback callback) {
        if (hasDestroyed("sendMessage")) {
            return;
        }
        RTCCSEngineDefine.RTCCSIMMessage message = new RTCCSEngineDefine.RTCCSIMMessage();
        message.message = msg.msg;
        message.messageId = msg.msgId;
        // The timestamp is taken locally at send time, not from msg.
        message.timestamp = System.currentTimeMillis();
        // A null user list is sent as an empty target array.
        String[] targets = msg.users != null ? msg.users.toArray(new String[0]) : new String[0];
        nativeAPI.sendIMMessage(targets, message, new RTCCSEngine$11(this, callback, msg));
    }

    /**
     * Sent reliably; the message level is handed on as the native processing type (picked: the
     * only per-message setting the native call takes besides the payload).
     */
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg) {
        if (msg == null || msg.msg == null) {
            return new ResultType(-1, "msg is null");
        }
        // A null msg or payload is answered with -1 before native is called; otherwise native's
        // boolean result becomes code 0 or -1.
        boolean sent = nativeAPI.sendDatachannelMessage(msg.msg, true, msg.level);
        return sent ? new ResultType(0, "success") : new ResultType(-1, "send datachannel message failed");
    }

    public void sendMessageWithDataChannel(Msg4SendDc msg, RTCCSEngineDefine.DataChannelMessageSendCallback callback) {
        if (msg == null || msg.msg == null) {
            if (callback != null) {
                callback.onComplete(-1, "msg is null");
            }
            return;
        }
        // This variant passes no level; native reports the result through the callback, and a null
        // callback with a null msg is answered by nobody.
        nativeAPI.sendDatachannelMessageWithCallback(msg.msg, true, callback);
    }

    public void sendRemoteCommand(String tid, Map<String, String> params, RTCCSEngineDefine.CommonCompleteCallback callback) {
        // Forwarded unchanged, with no check for destroy.
        nativeAPI.sendRemoteCommand(tid, params, callback);
    }

    public void sendTimePing(String pingId, String peerName, RTCCSEngineDefine.TimeDelayPingCallback callback) {
        nativeAPI.sendTimePing(pingId, peerName, callback);
    }

    // ----------------------------------------------------------------- media service

    /**
     * The given publish and subscribe configs become the auto publish and subscribe settings and
     * reach native together with the extras; the listener hears when native has taken them.
     */
    public void startMediaService(Context context, Handler handler, Map<String, String> params, PublishConfig publishConfig,
                                  SubscribeConfig subscribeConfig, IMediaServiceListener listener) {
        if (hasDestroyed("startMediaService")) {
            return;
        }
        printLog(TAG, "startMediaService params=" + params + ", pub=" + publishConfig + ", sub=" + subscribeConfig);
        // The context and the event handler are replaced only when given; null keeps the current
        // ones.
        if (context != null) {
            mContext.setContext(context);
        }
        if (handler != null) {
            callbackManager.setEventHandler(handler);
        }
        // A given config turns auto publish or subscribe on, but a null one never turns it off.
        if (publishConfig != null) {
            setAutoPublish(true, publishConfig, null);
        }
        if (subscribeConfig != null) {
            setAutoSubscribe(true, subscribeConfig, null);
        }
        // Computed before the native call, so the listener learns whether 3A was ready when the
        // start began.
        ai3aReady = mediaService.getAi3aPtr() != 0;
        PublishConfig pubConfig = autoPublish ? autoPublishOptions : null;
        SubscribeConfig subConfig = autoSubscribe ? autoSubscribeOptions : null;
        // Null params become an empty map. The audio play options are derived even when subConfig
        // is null.
        nativeAPI.startMediaService(params != null ? params : new HashMap<String, String>(),
                pubConfig != null ? RTCCSUtils.parseCSPublishOptions(mContext.getApplicationContext(), pubConfig) : null,
                subConfig != null ? RTCCSUtils.parseSubscribeOptions(subConfig) : null,
                RTCCSUtils.parseAudioPlayOption(subConfig, nativeAPI),
                new RTCCSEngine$$ExternalSyntheticLambda0(this, listener));
    }

    private void onMediaServiceStarted(IMediaServiceListener listener, ArrayList feeds) {
        printLog(TAG, "startMediaService complete, feeds=" + (feeds != null ? feeds.size() : 0));
        // Without a listener, or once destroyed, the completion is only logged.
        if (listener == null || hasDestroyed("startMediaService onComplete")) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only the 3A flag reaches the listener; the feeds list is used for the log line alone.
        bundle.putBoolean(IMediaServiceListener.EXTRA_KEY_INIT_3A, ai3aReady);
        listener.onComplete(bundle);
    }

    static void $r8$lambda$8vju6vgjWdGJjflKSvgJgoZiP8A(RTCCSEngine engine, IMediaServiceListener listener, ArrayList feeds) {
        // Passes the native start result on to onMediaServiceStarted.
        engine.onMediaServiceStarted(listener, feeds);
    }

    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        // The check runs later on the engine handler inside RTCCSEngine$12, not before this method
        // returns.
        getHandler().post(new RTCCSEngine$12(this, listener, param));
    }

    public void configFgService(FgServiceParams params) {
        mediaService.configFgService(params);
    }

    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory factory) {
        mediaService.setArtvcViewPluginFactory(factory);
    }

    // ----------------------------------------------------------------- audio

    public void setAudioListener(AudioListener listener) {
        mediaService.setAudioListener(listener);
    }

    public void enableSpeaker(boolean enable) {
        mediaService.enableSpeaker(enable);
    }

    public void selectAudioDevice(AppRTCAudioManager.AudioDevice device) {
        mediaService.selectAudioDevice(device);
    }

    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        return mediaService.getAudioDevices();
    }

    /**
     * Audio focus changes run on the engine handler.
     */
    public void requestAudioFocusMode(int type) {
        // Posted, so the request runs in order after work already queued on the engine handler.
        getHandler().post(new RTCCSEngine$$ExternalSyntheticLambda1(this, type));
    }

    static void $r8$lambda$09Tj07XokTJm1yF_vFrYnzcRwjc(RTCCSEngine engine, int type) {
        // Runs on the engine handler and passes the type through unchanged.
        engine.mediaService.requestAudioFocusMode(type);
    }

    public void abandonAudioFocusMode() {
        // Queued on the same handler as requestAudioFocusMode, so the two keep their call order.
        getHandler().post(new RTCCSEngine$$ExternalSyntheticLambda3(this));
    }

    static void $r8$lambda$EXUb8vJUYNuQDjTTmbiq5O_c_2U(RTCCSEngine engine) {
        engine.mediaService.abandonAudioFocusMode();
    }

    public AudioPlayData getAudioPlayoutData(long ssn) {
        // The one-argument form lets native pick the play position; the other passes playPosition.
        return nativeAPI.getAudioPlayData(ssn);
    }

    public AudioPlayData getAudioPlayoutData(long ssn, long playPosition) {
        return nativeAPI.getAudioPlayData(ssn, playPosition);
    }

    // ----------------------------------------------------------------- camera

    public void startCameraPreview() {
        // The flag is set before the preview starts, so isPreviewStarted reports true even if
        // starting fails.
        cameraPreviewStarted = true;
        mediaService.startCameraPreview();
    }

    public void stopCameraPreview() {
        // Cleared before the media service stops the preview.
        cameraPreviewStarted = false;
        mediaService.stopCameraPreview();
    }

    public boolean isPreviewStarted(PublishVideoSource source) {
        if (source == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
            return cameraPreviewStarted;
        }
        if (source == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            return hasScreen.get();
        }
        // Sources other than camera and screen always report false.
        return false;
    }

    public void ensureCameraPrepared() {
        mediaService.ensureCameraPrepared();
    }

    public void switchCamera() {
        mediaService.switchCamera();
    }

    public void setBackCameraDefault(boolean backCameraDefault) {
        mediaService.setBackCameraDefault(backCameraDefault);
    }

    public void setEnableFrontMirror(boolean enable) {
        mediaService.setEnableFrontMirror(enable);
    }

    public void setCameraFocus(float pos) {
        mediaService.setCameraFocus(pos);
    }

    public void setCameraExposure(float pos) {
        mediaService.setCameraExposure(pos);
    }

    // ----------------------------------------------------------------- cloud render

    public void updateCloudRenderOptions(CloudRenderOptions options) {
        // A null options value is ignored entirely; the earlier options stay in place.
        if (options == null) {
            return;
        }
        printLog(TAG, "updateCloudRenderOptions tid=" + options.tid + ", uid=" + options.uid);
        cloudRenderOptions = options;
        // Giving cloud render options always ends preload mode.
        markPreload(false);
        updateBiz(options.bizName, options.subBiz);
        RTCCSEngineDefine.RTCCSEngineOptions engineOptions = engineInitOptions;
        if (engineOptions != null) {
            // The tid is written into the engine options so the later native start reports it.
            engineOptions.tid = options.tid;
        }
    }

    /**
     * The native engine of the cloud render mode starts here, with the options given by
     * updateCloudRenderOptions; it reports through EngineCallback.event_onCloudRenderStartComplete.
     */
    public void startCloudRender(CloudRenderOptions.CloudRenderStartCallback callback) {
        if (hasDestroyed("startCloudRender")) {
            return;
        }
        // The callback is stored and the engine marked used before the option check, so even a
        // start that fails at once leaves both set.
        cloudRenderStartCallback = callback;
        markUsed(true);
        leaveRoomCalled = false;
        CloudRenderOptions options = cloudRenderOptions;
        if (options == null) {
            Log.E(logTag(TAG), "startCloudRender options is null");
            if (callback != null) {
                callback.event_onCloudRenderStartComplete(-1, "cloud render options is null", null);
            }
            return;
        }
        // A second start returns without calling the callback; the first start's result is the
        // only one reported.
        if (nativeEngineInited) {
            printLog(TAG, "startCloudRender already started");
            return;
        }
        printLog(TAG, "startCloudRender pull=" + options.pullAddress + ", push=" + options.pushAddress);
        // The media service is prepared for cloud render before the native engine is created from
        // it.
        mediaService.initByCloudRender(options);
        // The network environment is rebuilt from the cloud options and replaces any earlier one.
        netEnv = RTCCSUtils.getNetEnvFromRtcOptions(mContext.getApplicationContext(), options);
        RTCCSEngineDefine.RTCCSCloudRenderOptions cloudOptions = new RTCCSEngineDefine.RTCCSCloudRenderOptions();
        cloudOptions.tid = options.tid;
        cloudOptions.uid = options.uid;
        cloudOptions.pullAddress = options.pullAddress;
        cloudOptions.pushAddress = options.pushAddress;
        cloudOptions.pluginAddrId = options.pluginAddrId;
        cloudOptions.enableAudio = options.enableAudio;
        cloudOptions.enableStereo = options.enableStereo;
        // Cloud engines never pass through createEngine, so the library load is attempted here.
        // pluginAddrId also serves as the cloud render instance. On failure the callback gets -1
        // and the engine stays undestroyed.
        if (!loadLibrary() || !initNativeEngine(cloudOptions, options.pluginAddrId, options.extra)) {
            Log.E(logTag(TAG), "startCloudRender init native engine failed");
            if (callback != null) {
                callback.event_onCloudRenderStartComplete(-1, "init native engine failed", null);
            }
        }
    }

    /**
     * Before the native engine runs, the preference is kept and handed over once it does.
     */
    public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference preference,
                                             RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        // The preference is stored on every call, and replaces the earlier one, whether or not
        // native is running.
        vqcInitPreference = preference;
        vqcInitCallback = callback;
        if (nativeEngineInited) {
            nativeAPI.initCloudRenderVqcPreference(preference, callback);
        }
    }

    // ----------------------------------------------------------------- destroy

    /**
     * Runs once. Media and listeners stop first; the native engine leaves its room and goes away
     * on its own thread (RTCCSNativeAPI.destroy), so no leave result reaches the listener.
     */
    public void destroy() {
        // compareAndSet lets only one of several concurrent callers go on; the rest only log.
        if (!destroyed.compareAndSet(false, true)) {
            printLog(TAG, "destroy already called");
            return;
        }
        printLog(TAG, "destroy inRoom=" + inRoom);
        // The engine leaves the cache first, so lookups stop finding it while teardown runs.
        RTCCSUtils.removeCachedEngine(this);
        // Marked as left so that signal channels drop anything arriving during and after teardown.
        leaveRoomCalled = true;
        inRoom = false;
        // A media teardown failure is logged so that the listener, report and native teardown
        // below still run.
        try {
            mediaService.stopMediaServiceOnLeaveRoom();
            mediaService.destroyMediaServiceOnEngineDestroyed();
        } catch (Throwable t) {
            Log.E(logTag(TAG), "destroy media service exception: " + t.getMessage(), t);
        }
        // Listeners are torn down before native, so native events during its own teardown have no
        // listener to reach.
        callbackManager.destroy();
        reportEventServer.unregister();
        CloudRenderOptions options = cloudRenderOptions;
        // The plugin address is stopped only when native ran and a non-zero plugin id was given,
        // and always before the native engine goes away.
        if (nativeEngineInited && options != null && options.pluginAddrId != 0) {
            nativeAPI.stopPluginAddr(options.pluginAddrId);
        }
        // This runs even when native never started, as on the createEngine failure path.
        nativeAPI.destroy();
        // Cleared last, after native teardown has begun.
        publishConfigMap.clear();
    }
}
