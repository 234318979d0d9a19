/*
 * Adapts the engine interface onto one ARTVCManager. Most public methods log their arguments, then
 * either forward to the manager or, when it is null, return early with a neutral value such as
 * null, false, -1 or "". The constructor wires three internal event listeners into the manager and
 * reports creation to the action listener. refreshEnv picks the signalling server (an explicit
 * address, a QUIC address or an environment default), passes the options on and can pre-connect;
 * every server change builds its sender in createSignalSender. Caller listeners sit in
 * package-visible fields that destroy clears after leaving the room, and several interface methods
 * are empty, only log, or report unsupported.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.RemoteUserEventListener;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.WssGrayConfig;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcMeidaInfo;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.engine.IMediaServiceListener;
import com.alipay.mobile.artvc.engine.RoleConnectConfig;
import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.engine.refract.interf.IExtendRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngineActionListener;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.ARTVCEventExtendListener;
import com.alipay.mobile.artvc.manager.ARTVCEventListener;
import com.alipay.mobile.artvc.manager.ARTVCManager;
import com.alipay.mobile.artvc.manager.AudioListenerImpl;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.artvc.params.CustomVideoSendParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.InsertAudioParams;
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
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.artvc.params.ScreenCaptureServiceCfg;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.artvc.plugin.ArtvcViewPluginFactory;
import com.alipay.mobile.artvc.report.EmptyReporter;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.transfer.SignalSender;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.EnvSwitcher;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.artvc.websocket.WebSocketProcessor;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elsavia.RtcContext;

/**
 * Implements IExtendRtcEngine by delegating to one ARTVCManager, and uses mEngineId to tag every
 * lifecycle action it reports to the action listener.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public class OriginEngine implements IExtendRtcEngine {

    private static final String                TAG                              = "OriginEngine";

    /**
     * Wraps the handler given to setRtcListenerAndHandler. It stays null until that call and is
     * set back to null by destroy.
     */
    HandlerWrapper                             eventHandler                     = null;
    /**
     * Set by setRtcListenerAndHandler with no null check. destroy(1) uses it to report error -1014
     * before clearing it.
     */
    AlipayRtcEngineEventListener               engineEventListener;
    /**
     * Stored by setRtcEventExtendListener and cleared by destroy. Nothing in this class calls it
     * directly.
     */
    AlipayRtcEngineEventExtendListener         alipayRtcEngineEventExtendListener;
    /**
     * Stored by the deprecated setDragonflyListener and cleared by destroy.
     */
    DragonflyEventListener                     dragonflyEventListener;
    /**
     * Stored by setImListener without checks and cleared by destroy.
     */
    AlipayRtcEngineIMListener                  imListener;
    AlipayRtcEngineInviteListener              inviteListener;
    /**
     * Stored by setCustomPublishListener and cleared by destroy. Nothing in this class reads it.
     */
    AlipayRtcEngineCustomPublishListener       customPublishListener;
    /**
     * Stored by setRemoteUserEventListener and nulled by destroy, which is separate from the
     * internal remoteUserEventListener registered with the manager.
     */
    AlipayRtcEngineRemoteUserEventListener     alipayRtcEngineRemoteUserEventListener;
    /**
     * Created lazily and registered with ConfigManager under the lock in createSignalSender.
     * Registration therefore happens once per engine, and later senders reuse the same instance.
     */
    private WssGrayConfig                      wssGrayConfig                    = null;
    /**
     * Set only by the two-argument snapshot. It is a weak reference, so this engine does not keep
     * the caller's callback reachable. It is volatile so a write on one thread is seen by readers
     * on another. A snapshot call without a callback leaves the previous reference in place.
     */
    volatile WeakReference<RTCCSEngineDefine.SnapshotCallback> mSnapshotCallback = null;
    /**
     * Handed to the ARTVCManager constructor. Field initialisers run before the constructor body,
     * so this listener already exists when the manager is built.
     */
    private ARTVCEventListener                 artvcEventListener               = new OriginEngine$1(this);
    /**
     * Attached to the manager in the constructor, after the manager is created.
     */
    private ARTVCEventExtendListener           artvcEventExtendListener         = new OriginEngine$2(this);
    private RemoteUserEventListener            remoteUserEventListener          = new OriginEngine$3(this);

    /**
     * May be null, in which case notifyAction reports nothing.
     */
    private IRtcEngineActionListener           mActionListener;
    /**
     * Creation time in milliseconds. notifyAction stamps it onto each action as actionInsId.
     */
    private long                               mEngineId;
    /**
     * Assigned once in the constructor and never reassigned in this class. The null guards
     * throughout turn a missing manager into a silent no-op or a neutral return value.
     */
    private ARTVCManager                       manager;
    /**
     * Holds only the sender built by setDefaultServerAddr. setServerAddr, setServerAddrWithQuic
     * and setServerType hand their senders straight to the manager without storing them here.
     */
    private SignalSender                       signalSender;
    /**
     * Supplies handler wrappers, the biz name used for retry configuration, and the application
     * context for environment detection.
     */
    RtcContext                                 mContext;

    /**
     * Builds the manager with the core event listener, reports ACTION_CREATE, then attaches the
     * extend and remote-user listeners. No server is chosen here; that is left to refreshEnv or
     * the server setters.
     */
    public OriginEngine(RtcContext context, AlipayRtcOptions options, IRtcEngineActionListener actionListener) {
        mActionListener = actionListener;
        mEngineId = System.currentTimeMillis();
        mContext = context;
        manager = new ARTVCManager(context, artvcEventListener);
        // Reported once the manager exists but before the extend and remote-user listeners are
        // attached.
        notifyAction(RtcType.Action.ACTION_CREATE);
        manager.setEventExtendListener(artvcEventExtendListener);
        manager.setRemoteUserEventListener(remoteUserEventListener);
    }

    /**
     * Builds a WebSocketProcessor to act as the signal sender. isQuic has three values: null from
     * the default and server-type paths, false from setServerAddr when the address maps to no
     * ServerType, and true from setServerAddrWithQuic. The work is synchronized on this engine, so
     * concurrent server changes cannot create two gray configs or interleave processor setup.
     */
    private SignalSender createSignalSender(String serverAddr, Boolean isQuic) {
        WebSocketProcessor processor = null;
        synchronized (this) {

            // Lazy creation keeps the gray config from being registered with ConfigManager again
            // on each server change.
            if (wssGrayConfig == null) {
                wssGrayConfig = new WssGrayConfig();
                ConfigManager.getInstance().registerSubConfig(wssGrayConfig);
            }

            // The handler runs on the looper of the manager's client handler thread, so WebSocket
            // events are handled on the same thread as the manager's client work.
            HandlerWrapper wssHandle = mContext.createHandlerWrapper(
                new Handler(manager.getClientHandlerThread().getLooper()), new OriginEngine$4(this));
            wssHandle.setHandlerName("WebSocketProcessor_handler_thread");
            // Logs the liveness and state of that looper thread, which shows up when the handler
            // thread has already stopped.
            Log.I(TAG,
                "thread alive=" + wssHandle.getHandler().getLooper().getThread().isAlive() + ",state="
                        + wssHandle.getHandler().getLooper().getThread().getState());
            processor = new WebSocketProcessor(mContext, serverAddr, isQuic, wssHandle);
            // A result of 0 means no matching configuration, so the processor keeps its own
            // default retry count. Only positive values override it.
            int tryTimes = getConfigTryTimes(mContext.getBizName());
            if (tryTimes > 0) {
                processor.setRetryConnetTimes(tryTimes);
            }
        }
        // Returned outside the lock. The caller installs it with manager.setSignalSender.
        return processor;
    }

    @Override
    @Region("mpaas")
    public Long customRawRequest(int cmd, JSONObject body) {
        Log.I(TAG, "customRawRequest opcmd=" + cmd + " jsonObject=" + body);
        if (manager != null) {
            return manager.customRawRequest(cmd, body);
        }
        return null;
    }

    /**
     * Reads the "mrtc_wss_try_times" config as JSON holding a "bizConfigs" array and returns the
     * "times" of the first entry whose "bizName" equals bizName. For example,
     * {"bizConfigs":[{"bizName":"a","times":3}]} gives 3 for "a" and 0 for "b". A missing array
     * gives 0, and any Throwable is logged and also gives 0.
     */
    private static int getConfigTryTimes(String bizName) {
        String configString = RTCCSUtils.alipayConfigForKey("mrtc_wss_try_times");
        try {
            JSONObject configObj = JSON.parseObject(configString);
            JSONArray bizConfigs = configObj.getJSONArray("bizConfigs");
            if (bizConfigs != null) {
                for (int i = 0; i < bizConfigs.size(); i++) {
                    JSONObject bizConfig = bizConfigs.getJSONObject(i);
                    // The first matching entry wins, so later duplicates with the same bizName are
                    // never read.
                    if (bizConfig.getString("bizName").equals(bizName)) {
                        return bizConfig.getIntValue("times");
                    }
                }
            }
        } catch (Throwable e) {
            Log.E(TAG, ToolSet.getStackTraceString(e));
        }

        return 0;
    }

    @MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
    public static class ExtendedUid {
        public String uid;
        public String serverAddr;
    }

    /**
     * Returns null when uid is null or has no "%##%" marker. Otherwise it splits at the first
     * marker: "u1%##%srv" gives uid "u1" and serverAddr "srv", while "a%##%b%##%c" gives uid "a"
     * and serverAddr "b%##%c". A marker at the very start gives an empty uid.
     */
    private ExtendedUid hasExtraServerAddr(String uid) {
        ExtendedUid extendedUid = null;
        if (uid == null) {
            return extendedUid;
        }
        String split = "%##%";
        if (uid.contains(split)) {
            extendedUid = new ExtendedUid();
            extendedUid.uid = uid.substring(0, uid.indexOf(split));
            extendedUid.serverAddr = uid.substring(uid.indexOf(split) + split.length());
        }

        return extendedUid;
    }

    /**
     * Writes this engine's id into the action object before passing it on, so anything holding
     * that object sees the id of the most recent engine that reported it.
     */
    private void notifyAction(RtcType.Action action) {
        if (mActionListener != null) {
            action.actionInsId = mEngineId;
            mActionListener.onRtcEngineAction(type(), action);
        }
    }

    @Override
    public RtcType.Engine type() {
        return RtcType.Engine.RTC_Origin_Engine;
    }

    /**
     * Takes the address from AppCommonUtility first and consults EnvSwitcher only when that
     * returns null. Environment values outside 0 to 4 keep SERVER_ONLINE. The sender is built with
     * isQuic null and kept in signalSender.
     */
    private void setDefaultServerAddr() {
        Log.I(TAG, "initAlipayRtcEngine");
        String serverAddr = ServerAddressUtility.SERVER_ONLINE;
        serverAddr = AppCommonUtility.getSeverAddress();
        if (serverAddr == null) {
            serverAddr = ServerAddressUtility.SERVER_ONLINE;
            EnvSwitcher switcher = new EnvSwitcher(mContext.getApplicationContext());
            int envType = switcher.getEnv();
            // 0 online, 1 pre, 2 dev, 3 test, 4 sandbox
            switch (envType) {
                case 0:
                    serverAddr = ServerAddressUtility.SERVER_ONLINE;
                    break;
                case 1:
                    serverAddr = ServerAddressUtility.SERVER_PRE;
                    break;
                case 2:
                    serverAddr = ServerAddressUtility.SERVER_DEV;
                    break;
                case 3:
                    serverAddr = ServerAddressUtility.SERVER_TEST;
                    break;
                case 4:
                    serverAddr = ServerAddressUtility.SERVER_SANDBOX;
                    break;
            }
        }

        // Without a manager no sender is built, even though the address was already resolved.
        if (manager == null) {
            return;
        }
        signalSender = createSignalSender(serverAddr, null);
        manager.setSignalSender(signalSender);
    }

    @Override
    @Deprecated
    public void changeFocusMode(String focusMode) {
        if (manager != null) {
            manager.changeFocusMode(focusMode);
        }
    }

    @Override
    public void checkRtcEnv(RtcEnvCheckParam checkParam, RtcEnvCheckListener checkListener) {
        Log.I(TAG, "checkRtcEnv param=" + checkParam + " listener=" + checkListener);
        if (checkListener == null) {
            return;
        }
        if (checkParam == null) {
            checkListener.onCheckException("checkParam is null");
            checkListener.onCheckResult(new RtcEnvCheckResult());
            return;
        }
        if (manager == null) {
            return;
        }
        manager.checkRtcEnv(checkParam, checkListener);
    }

    @Override
    public void closeFloatingWindow() {
        Log.I(TAG, "closeFloatingWindow");
        if (manager == null) {
            return;
        }
        manager.closeFloatingWindow();
    }

    @Override
    public void config(String key, Object value) {
        Log.I(TAG, "cnofig-key=" + key + " value=" + value);
        if (manager == null) {
            return;
        }
        manager.config(key, value);
    }

    @Override
    public void configAutoPublish(PublishConfig config) {
        Log.I(TAG, "configAutoPublish, config = " + config);
        if (config == null) {
            return;
        }
        if (manager == null) {
            return;
        }
        manager.setAutoPublishConfig(config.copy());
    }

    @Override
    public void configAutoSubscribe(SubscribeConfig.Option option) {
        Log.I(TAG, "configAutoSubscribe, option = " + option);
        if (option == null) {
            return;
        }

        SubscribeConfig config = new SubscribeConfig();
        config.options = option.copy();

        if (manager == null) {
            return;
        }
        manager.setAutoSubscribeConfig(config);
    }

    @Override
    public void configFgService(FgServiceParams config) {
        Log.I(TAG, "configFgService params=" + config);
        if (manager == null) {
            return;
        }
        manager.configFgService(config);
    }

    @Override
    public void configScreenCaptureService(ScreenCaptureServiceCfg config) {
        Log.I(TAG, "configScreenCaptureService config=" + config);
        if (config == null) {
            return;
        }
        manager.configScreenCaptureService(config);
    }

    @Override
    public void connectToServerIfcould() {
        Log.I(TAG, "connectToServerIfcould");
        if (manager == null) {
            return;
        }
        manager.connectToServerIfcould();
    }

    @Override
    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, params = " + params);
        if (manager == null) {
            return;
        }
        ExtendedUid extendedUid = null;
        if (params != null) {
            extendedUid = hasExtraServerAddr(params.uid);
            if (extendedUid != null) {
                setServerAddr(extendedUid.serverAddr);
                params.uid = extendedUid.uid;
            }
        }
        manager.createRoom(params);
    }

    @Override
    public void destroy(int access) {
        Log.I(TAG, "destroy");
        // Only access 1 reports error -1014 "forcecall Leave Room" to the event listener, with
        // null as the third argument, before anything else is torn down.
        if (access == 1) {
            if (engineEventListener != null) {
                engineEventListener.onError(-1014, "forcecall Leave Room", null);
            }
        }
        setBackCameraDefault(false);
        removeAlipayRtcEngineAudioListener();
        if (manager != null) {
            manager.leaveRoom();
        }
        // Goes through configAutoPublish and configAutoSubscribe, so each reset is copied and
        // skipped when there is no manager.
        configAutoPublish(new PublishConfig());
        configAutoSubscribe(new SubscribeConfig.Option());

        if (manager != null) {
            manager.clean();
        }
        eventHandler = null;
        engineEventListener = null;
        alipayRtcEngineEventExtendListener = null;
        dragonflyEventListener = null;
        imListener = null;
        inviteListener = null;
        customPublishListener = null;
        alipayRtcEngineRemoteUserEventListener = null;
        notifyAction(RtcType.Action.ACTION_DESTROY);
    }

    @Override
    public void doRegister(DeviceRegisterReq params) {
        Log.I(TAG, "doRegister, params = " + params);
        if (manager == null) {
            return;
        }
        manager.doRegister(params);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        Log.I(TAG, "enableSpeaker, enable = " + enable);
        if (manager == null) {
            return;
        }
        manager.enableSpeaker(enable);
    }

    @Override
    public void abandonAudioFocusMode() {
    }

    @Override
    public void requestAudioFocusMode(int mode) {
    }

    @Override
    public void enableVideoSend(LocalVideoInfo info, boolean enable) {
        Log.I(TAG, "enableVideoSend info=" + info + " enable=" + enable);
        if (info == null) {
            return;
        }
        if (manager == null) {
            return;
        }
        manager.enableVideoSend(info, enable);
    }

    @Override
    public void ensureCameraPrepared() {
        Log.I(TAG, "ensureCameraPrepared");
        if (manager == null) {
            return;
        }
        manager.startCameraPreview();
    }

    @Override
    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        Log.I(TAG, "getAudioDevices ");
        if (manager == null) {
            return null;
        }
        Set<RtcAudioDeviceInfo> audiodevices = manager.getAudioDevices();
        return audiodevices;
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long sampleCount) {
        return null;
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long sampleCount, long timeoutMs) {
        return null;
    }

    @Override
    public PublishConfig getCurrentAutoPublishConfig() {
        Log.I(TAG, "getCurrentAutoPublishConfig");
        if (manager == null) {
            return null;
        }

        PublishConfig currentConfig = manager.getCurrentAutoPublishConfig();
        if (currentConfig != null) {
            currentConfig = currentConfig.copy();
        }
        return currentConfig;
    }

    @Override
    public String getDebugInfo(String key) {
        if (manager != null) {
            return manager.getDebugInfo(key);
        }
        return "";
    }

    @Override
    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource mediaSource) {
        Log.I(TAG, "getMeidaInfo mediaSource=" + mediaSource);
        if (manager != null) {
            return manager.getMeidaInfo(mediaSource);
        }
        return null;
    }

    @Override
    public int getPublishVideoDegradationPreference(PublishVideoSource videoSource) {
        Log.I(TAG, "getPublishVideoDegradationPreference publishVideoSource=" + videoSource);
        if (manager != null) {
            return manager.getPublishVideoDegradationPreference(videoSource);
        }
        return -1;
    }

    @Override
    public List<ParticipantInfo> getRemoteUsers() {
        Log.I(TAG, "getRemoteUsers");
        if (manager == null) {
            return null;
        }

        List<ParticipantInfo> remoteUsers = manager.getRemoteUsers();
        if (remoteUsers == null) {
            return null;
        }

        List<ParticipantInfo> newList = new ArrayList<>();
        for (ParticipantInfo info : remoteUsers) {
            if (info != null) {
                newList.add(info.copy());
            }
        }
        return newList;
    }

    @Override
    public String getUploadUrl() {
        if (manager != null) {
            return manager.getUploadUrl();
        }

        return null;
    }

    @Override
    public UserLeaveHintMonitor getUserLeaveHintMonitor() {
        if (manager != null) {
            return manager.userLeaveHintMonitor;
        }
        return null;
    }

    /**
     * Not part of the overridden interface, and it starts the manager's thread without a null
     * check.
     */
    public void initNativeEngine() {
        manager.initThread();
    }

    @Override
    public void insertPlayoutAudio(InsertAudioParams params) {
        Log.I(TAG, "origin engine don't support insertPlayoutAudio~");

    }

    @Override
    public void interruptSpeaking(String uid) {
    }

    @Override
    public String invite(InviteParams params) {
        Log.I(TAG, "invite, params = " + params);
        if (manager == null) {
            return null;
        }
        return manager.invite(params);
    }

    @Override
    public boolean isAutoPublish() {
        Log.I(TAG, "isAutoPublish");
        if (manager != null) {
            return manager.isAutoPublish();
        }
        return false;
    }

    @Override
    public boolean isAutoSubscribe() {
        Log.I(TAG, "isAutoSubscribe");
        if (manager != null) {
            return manager.isAutoSubscribe();
        }
        return false;
    }

    @Override
    @Deprecated
    public boolean isPreviewStarted(PublishVideoSource videoSource) {
        Log.I(TAG, "isPreviewStarted, videoSource = " + videoSource);
        if (manager == null) {
            return false;
        }
        return manager.isPreviewStarted(videoSource);
    }

    @Override
    @Region("mpaas")
    public boolean isVirtualBackgroundSupported(FeedInfo info) {
        if (manager != null) {
            return manager.isVirtualBackgroundSupported(info);
        }
        return false;
    }

    @Override
    public void joinCode(String uid) {
        Log.I(TAG, "joinCode, " + uid);
        if (manager == null) {
            return;
        }
        manager.joinCode(uid);
    }

    @Override
    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, params = " + params);
        if (manager == null) {
            return;
        }
        ExtendedUid extendedUid = null;
        if (params != null) {
            extendedUid = hasExtraServerAddr(params.uid);
            if (extendedUid != null) {
                setServerAddr(extendedUid.serverAddr);
                params.uid = extendedUid.uid;
            }
        }
        manager.joinRoom(params);
    }

    @Override
    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        if (manager == null) {
            return;
        }
        manager.leaveRoom();
    }

    @Override
    @Region("mpaas")
    public void mockRoomConfig(JSONObject mockConfig) {
    }

    @Override
    public void muteAllLocalAudio(LocalAudioInfo info, boolean muted) {
        Log.I(TAG, "muteAllLocalAudio, muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteAllLocalAudio(info, muted);
    }

    @Override
    public void muteAllLocalAudio(boolean muted) {
        LocalAudioInfo info = new LocalAudioInfo();
        Log.I(TAG, "muteAllLocalAudio, muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteAllLocalAudio(info, muted);
    }

    @Override
    public void muteAllLocalVideo(boolean muted) {
        Log.I(TAG, "muteAllLocalVideo, muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteAllLocalVideo(muted);
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        Log.I(TAG, "muteAllRemoteAudio, muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteAllRemoteAudio(muted);
    }

    @Override
    public void muteAllRemoteVideo(boolean muted) {
        Log.I(TAG, "muteAllRemoteVideo, muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteAllRemoteVideo(muted);
    }

    @Override
    public void muteLocalAudio(LocalAudioInfo info, boolean muted) {
        Log.I(TAG, "muteLocalAudio, info = " + info + ", muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteLocalAudio(info, muted);
    }

    @Override
    public void muteLocalVideo(LocalVideoInfo info, boolean muted) {
        Log.I(TAG, "muteLocalVideo, info = " + info + ", muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteLocalVideo(info, muted);
    }

    @Override
    public void muteRemoteAudio(RemoteAudioInfo info, boolean muted) {
        Log.I(TAG, "muteRemoteAudio, info = " + info + ", muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteRemoteAudio(info, muted);
    }

    @Override
    public void muteRemoteVideo(RemoteVideoInfo info, boolean muted) {
        Log.I(TAG, "muteRemoteVideo, info = " + info + ", muted = " + muted);
        if (manager == null) {
            return;
        }
        manager.muteRemoteVideo(info, muted);
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + "，data = "
                                                        + data);
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult: " + requestCode);
        if (manager == null) {
            return;
        }
        manager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLeaveOrReturn(int state) {
        Log.I(TAG, "onUserLeaveOrReturn, " + state);
        if (manager != null) {
            manager.onUserLeaveOrReturn(state);
        }
    }

    @Override
    public void openFloatingWindow() {
        Log.I(TAG, "openFloatingWindow");
        if (manager == null) {
            return;
        }
        manager.openFloatingWindow();
    }

    @Override
    public void preloadTicket(final RTCCSEngineDefine.QuickPreloadCallback callback) {
    }

    @Override
    public void publish(PublishConfig config) {
        Log.I(TAG, "publish, config = " + config);
        if (manager == null) {
            return;
        }
        manager.publish(config);
    }

    @Override
    public void pushCustomAudioData(CustomAudioSendParams params) {
        Log.I(TAG, "origin engine don't support pushCustomAudioData~");
    }

    @Override
    public void pushCustomVideoData(CustomVideoSendParams params) {
        if (manager != null) {
            manager.pushCustomVideoData(params.bytes, params.width, params.height, params.rotation, params.userData);
        }
    }

    @Override
    public void pushCustomVideoData(byte[] bytes, int width, int height, int rotation, String tag) {
        if (manager != null) {
            manager.pushCustomVideoData(bytes, width, height, rotation, tag);
        }
    }

    /**
     * Picks the server first: with options and an address, isQuicAddr chooses the QUIC or plain
     * setter; otherwise the default address is resolved. Then it passes the options (possibly
     * null) to the manager, enables audio, resets isPreBuild to 0, and connects unless
     * disablePreConnect is set. Example: an address with isQuicAddr true and disablePreConnect
     * false installs a QUIC sender and then connects.
     */
    public void refreshEnv(AlipayRtcOptions rtcOptions) {
        if (rtcOptions != null && rtcOptions.serverAddr != null) {
            if (rtcOptions.isQuicAddr) {
                setServerAddrWithQuic(rtcOptions.serverAddr);
            } else {
                setServerAddr(rtcOptions.serverAddr);
            }
        } else {
            setDefaultServerAddr();
        }
        manager.setAlipayRtcOptions(rtcOptions);
        manager.setAudioEnable(true);
        StatsGlobalReportManager.getInstance().roomReporter.isPreBuild = 0;
        // Null options count as "pre-connect allowed".
        if (rtcOptions == null || !rtcOptions.disablePreConnect) {
            connectToServerIfcould();
        }
    }

    @Override
    public void removeAlipayRtcEngineAudioListener() {
        Log.I(TAG, "AlipayRtcEngineAudioListener");
        if (manager != null) {
            manager.removeAlipayRtcEngineAudioListener();
        }
    }

    @Override
    public void replyInvite(ReplyOfInviteParam params) {
        Log.I(TAG, "replyInvite, params = " + params);
        if (manager == null) {
            return;
        }
        manager.replyInvite(params);
    }

    @Override
    public void selectAudioDevice(AppRTCAudioManager.AudioDevice device) {
        Log.I(TAG, "selectAudioDevice " + device);
        if (manager == null) {
            return;
        }
        manager.selectAudioDevice(device);
    }

    @Override
    public void sendDataChannelMessageWithCallback(Msg4SendDc message,
                                                   final RTCCSEngineDefine.DataChannelMessageSendCallback callback) {
        if (callback == null) {
            return;
        }
        if (manager != null) {
            ResultType resultType = manager.sendMessageWithDataChannel(message, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
            callback.onComplete(resultType.code, resultType.errMsg);
        } else {
            callback.onComplete(-1, "engine is null");
        }
    }

    @Override
    public void sendMessage(Msg4Send message) {
        // Logs only message.msg, or the text "null" when the message is absent.
        Log.I(TAG, "sendMessage " + (message == null ? "null" : message.msg));
        if (manager == null) {
            return;
        }
        manager.sendMessage(message);
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc message, PublishVideoSource videoSource) {
        if (manager != null) {
            return manager.sendMessageWithDataChannel(message, videoSource);
        } else {
            return new ResultType(-1, "engine is null");
        }
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc message, FeedInfo videoSource) {
        if (manager != null) {
            return manager.sendMessageWithDataChannel(message, videoSource);
        } else {
            return new ResultType(-1, "engine is null");
        }
    }

    @Override
    public void setAlipayRtcEngineAudioListener(AlipayRtcEngineAudioListener audioListener, Handler handler) {
        Log.I(TAG, "setAlipayRtcEngineAudioListener listener=" + audioListener + " handler=" + handler);
        if (audioListener == null) {
            removeAlipayRtcEngineAudioListener();
            return;
        }

        boolean oriHandler = false;
        if (handler == null) {
            oriHandler = true;
            handler = HandlerUtils.createHandler("rtc_engine_audio_handler_default");
        }

        AudioListenerImpl audioListenerImpl = new AudioListenerImpl(mContext);
        AudioListener realAudioListener = audioListenerImpl.getEngineAudioListener();

        realAudioListener.setAudioListenerAndHandler(audioListener, handler, oriHandler);

        if (manager == null) {
            return;
        }
        manager.setAudioListener(realAudioListener);
    }

    @Override
    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory plugin) {
        Log.I(TAG, "setArtvcViewPluginFactory plugin=" + plugin);
        if (manager != null) {
            manager.setCameraCapturePlugin(plugin);
        }
    }

    @Override
    public void setAudioEnable(boolean enable) {
        Log.I(TAG,
            "setAudioEnable " + enable + " enableManualAudio: "
                    + ConfigManager.getInstance().getAudioRecordArguments().enableManualAudio
                    + " managerEnableSetAudio "
                    + ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio);
        if (manager != null) {
            manager.setAudioEnable(enable);
        }
    }

    @Override
    public void setAudioTrackListener(AlipayRtcEngineAudioTrackListener trackListener, Handler handler) {
        if (trackListener != null) {
            if (handler == null) {
                handler = HandlerUtils.createHandler("AudioTrackListener_" + System.currentTimeMillis() % 10000L);
            }
            HandlerWrapper handlerWrapper = mContext.createHandlerWrapper(handler);
            trackListener.setHandlerWrapper(handlerWrapper);
            ListenerManager.registListenerByName(mContext, AlipayRtcEngineAudioTrackListener.class.getName(),
                trackListener);
        } else {
            ListenerManager.unregistListenerByName(mContext, AlipayRtcEngineAudioTrackListener.class.getName());
        }
    }

    @Override
    public void setAutoPublishSubscribe(boolean autoPub, boolean autoSub) {
        Log.I(TAG, "setAutoPublishSubscribe, autoPub = " + autoPub + ", autoSub = " + autoSub);
        if (manager == null) {
            return;
        }
        manager.setAutoPublishSubscribe(autoPub, autoSub);
    }

    @Override
    public void setBackCameraDefault(boolean isUseBackCamera) {
        Log.I(TAG, "setBackCameraDefault " + isUseBackCamera);
        if (manager != null) {
            manager.setBackCameraDefault(isUseBackCamera);
        }
    }

    @Deprecated
    public void setBackgroundImage(FeedInfo feedTag, Bitmap backgroundBitmap) {
        setRemoteBackgroundReplaceImage(feedTag, backgroundBitmap);
    }

    @Override
    public void setBeautyLevel(FeedInfo feedTag, float beautyLevel) {
        Log.I(TAG, "setBeautyLevel feedInfo=" + feedTag + " level=" + beautyLevel);
        if (manager != null) {
            manager.setBeautyLevel(feedTag, beautyLevel);
        }
    }

    @Override
    public void setCameraExposure(float exposure) {
        Log.I(TAG, "setCameraExposure, old Engineinfo not surpport");
    }

    @Override
    public void setCameraFocus(float focus) {
        Log.I(TAG, "setCameraFocus, old Engineinfo not surpport");
    }

    @Override
    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener listener) {
        this.customPublishListener = listener;

    }

    @Override
    @Deprecated
    public void setDragonflyListener(DragonflyEventListener eventListener) {
        this.dragonflyEventListener = eventListener;
    }

    @Override
    public void setEnableFrontCameraPreviewMirror(boolean enable) {
        Log.I(TAG, "setEnableFrontMirror enable=" + enable);
        if (manager == null) {
            return;
        }
        manager.setEnableFrontMirror(enable);
    }

    @Override
    public void setFloatingWindowOnclickListener(FloatingWindowEventListener listener) {
        Log.I(TAG, "setFloatingWindowOnclickListener listener=" + listener);
        if (manager == null) {
            return;
        }
        manager.setFloatingWindowOnclickListener(listener);
    }

    @Override
    public void setImListener(AlipayRtcEngineIMListener imListener) {
        this.imListener = imListener;
    }

    @Override
    public void setInviteListener(AlipayRtcEngineInviteListener listener) {
        this.inviteListener = listener;
    }

    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceColor(PublishVideoSource publishVideoSource, int backgroundColor) {
        Log.I(TAG, "setLocalBackgroundReplaceColor publishVideoSource=" + publishVideoSource + " backgroundColor="
                                                        + backgroundColor);
        if (manager != null) {
            manager.setLocalBackgroundColor(publishVideoSource, backgroundColor);
        }
    }

    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceImage(PublishVideoSource publishVideoSource, Bitmap backgroundBitmap) {
        Log.I(TAG, "setLocalBackgroundReplaceImage publishVideoSource=" + publishVideoSource + " bitmap="
                                                        + backgroundBitmap);
        if (manager != null) {
            manager.setLocalBackgroundImage(publishVideoSource, backgroundBitmap);
        }
    }

    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceSmoothing(PublishVideoSource publishVideoSource, float smoothing) {
        Log.I(TAG, "setLocalBackgroundReplaceSmoothing publishVideoSource=" + publishVideoSource + " smoothing="
                                                        + smoothing);
        if (manager != null) {
            manager.setLocalSmoothing(publishVideoSource, smoothing);
        }
    }

    @Override
    public void setPlayoutVolume(int volume, String uid) {
    }

    @Override
    public void setPublishVideoDegradationPreference(PublishVideoSource videoSource, int preference) {
        Log.I(TAG, "setPublishVideoDegradationPreference publishVideoSource=" + videoSource
                                                        + " degradationPreference=" + preference);
        if (videoSource == null) {
            return;
        }
        if (manager != null) {
            manager.setPublishVideoDegradationPreference(videoSource, preference);
        }
    }

    @Override
    @Beta
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener trackListener, FeedInfo feedInfo) {
        Log.I(TAG, "setRemoteAudioListener listener=" + trackListener + " feedInfo=" + feedInfo);
        if (manager != null) {
            return manager.setRemoteAudioListener(trackListener, feedInfo);
        } else {
            return false;
        }
    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceColor(FeedInfo remoteFeedInfo, int backgroundColor) {
        Log.I(TAG, "setBackgroundReplaceColor feedInfo=" + remoteFeedInfo + " backgroundColor=" + backgroundColor);
        if (manager != null) {
            manager.setBackgroundReplaceColor(remoteFeedInfo, backgroundColor);
        }
    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceImage(FeedInfo remoteFeedInfo, Bitmap backgroundBitmap) {
        Log.I(TAG, "setRemoteBackgroundReplaceImage feedInfo=" + remoteFeedInfo + " bitmap=" + backgroundBitmap);
        if (manager != null) {
            manager.setBackgroundImage(remoteFeedInfo, backgroundBitmap);
        }

    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceSmoothing(FeedInfo remoteFeedInfo, float smoothing) {
        Log.I(TAG, "setSmoothing feedInfo=" + remoteFeedInfo + " smoothing=" + smoothing);
        if (manager != null) {
            manager.setSmoothing(remoteFeedInfo, smoothing);
        }
    }

    @Override
    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener) {
        Log.I(TAG, "setRemoteUserEventListener listener=" + listener);
        alipayRtcEngineRemoteUserEventListener = listener;
    }

    @Override
    public void setReportInterface(ReportInterface reporter) {
        ReportInterface tempReporter = reporter;
        if (reporter == null) {
            tempReporter = new EmptyReporter();
        }
        if (manager != null) {
            manager.setReportInterface(tempReporter);
        }
    }

    @Override
    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener eventExtendListener) {
        Log.I(TAG, "setRtcEventExtendListener, listener = " + eventExtendListener);
        this.alipayRtcEngineEventExtendListener = eventExtendListener;
    }

    @Override
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener eventListener, Handler handler) {
        Log.I(TAG, "setRtcListenerAndHandler, listener = " + eventListener + ", handelr = " + handler);
        engineEventListener = eventListener;
        eventHandler = mContext.createHandlerWrapper(handler);
    }

    @Override
    public void setServerAddr(String addr) {
        Log.I(TAG, "setServerAddr addr=" + addr);
        if (manager == null) {
            return;
        }
        StatsGlobalReportManager.getInstance().instanceReporter.callSetServerAddr = true;
        ServerType type = ServerAddressUtility.convertServerType(addr);
        SignalSender sender = createSignalSender(addr, (type != null) ? null : false);
        StatsGlobalReportManager.getInstance().instanceReporter.callSetServerAddr = true;
        manager.setSignalSender(sender);

    }

    @Override
    public void setServerAddrWithQuic(String quicAddr) {
        if (manager == null) {
            return;
        }
        SignalSender sender = createSignalSender(quicAddr, true);
        manager.setSignalSender(sender);
    }

    @Override
    public void setServerType(ServerType type) {
        Log.I(TAG, "setServerType, type = " + type);
        if (manager == null) {
            return;
        }

        // Online is the fallback for every type not listed, including ARTVCRoomServerType_Online
        // itself. type must be non-null, because switching on a null enum throws
        // NullPointerException.
        String tempServerAddr = ServerAddressUtility.SERVER_ONLINE;
        switch (type) {
            case ARTVCRoomServerType_Dev:
                tempServerAddr = ServerAddressUtility.SERVER_DEV;
                break;
            case ARTVCRoomServerType_Test:
                tempServerAddr = ServerAddressUtility.SERVER_TEST;
                break;
            case ARTVCRoomServerType_PreOnline:
                tempServerAddr = ServerAddressUtility.SERVER_PRE;
                break;
            case ARTVCRoomServerType_Sandbox:
                tempServerAddr = ServerAddressUtility.SERVER_SANDBOX;
                break;
        }
        SignalSender sender = createSignalSender(tempServerAddr, null);
        manager.setSignalSender(sender);
    }

    @Override
    @Beta
    public void setSubscribeVolume(FeedInfo feedInfo, int volume) {
        Log.I(TAG, "setSubscribeVolume feedInfo=" + feedInfo + ",volume=" + volume);
        if (!ToolSet.isDebugMod()) {
            Log.E(TAG, "cannot use Beta function!!!");
            return;
        }
        if (manager != null) {
            manager.setSubscribeVolume(feedInfo, volume);
        }
    }

    @Override
    public void setVideoFps(int fps, PublishVideoSource publishVideoSource) {
    }

    @Override
    public void setVideoWeakNetDetect(boolean enable) {
        Log.I(TAG, "setVideoWeakNetDetect " + enable);
        if (manager != null) {
            manager.setVideoWeakNetDetect(enable);
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo) {
        Log.I(TAG, "snapshot, info = " + feedInfo);
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.mediaSource == null) {
            feedInfo.mediaSource = ToolSet.StringToVideoSource(feedInfo.getTag());
        }
        if (manager != null) {
            manager.snapshot(feedInfo);
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback) {
        if (callback != null) {
            mSnapshotCallback = new WeakReference<>(callback);
        }
        snapshot(feedInfo);
    }

    @Override
    public void startCameraPreview() {
        Log.I(TAG, "startCameraPreview");
        if (manager == null) {
            return;
        }
        manager.startCameraPreview();
    }

    @Override
    public void startMediaService(Context context, Handler handler, Map<String, String> serverInfo,
                                  PublishConfig publishConfig, SubscribeConfig.Option subscribeConfig,
                                  IMediaServiceListener listener) {
        notifyAction(RtcType.Action.ACTION_START);
    }

    @Override
    public void startRoleConnect(RoleConnectConfig roleConnectConfig,
                                 RTCCSEngineDefine.CommonCompleteCallback callback) {
        Log.D(TAG, "startRoleConnect don't support,please use newEngine");
    }

    @Override
    public void stopCameraPreview() {
        Log.I(TAG, "stopCameraPreview");
        if (manager == null) {
            return;
        }
        manager.stopPreview();
    }

    @Override
    public void stopRoleConnect(String roleId, RTCCSEngineDefine.CommonCompleteCallback callback) {
        Log.D(TAG, "stopRoleConnect don't support,please use newEngine");
    }

    @Override
    public void subscribe(SubscribeConfig config) {
        Log.I(TAG, "subscribe, config = " + config);
        if (manager == null) {
            return;
        }
        manager.subscribe(config);
    }

    @Override
    public void switchCamera() {
        Log.I(TAG, "switchCamera");
        if (manager == null) {
            return;
        }
        manager.switchCamera();
    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions options) {
        switchVideoSource(options, null);
    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions options, RTCCSEngineDefine.CommonCompleteCallback callback) {
        Log.D(TAG, "switchVideoSource don't support,please use newEngine");
        if (callback != null) {
            callback.onComplete(-1, "switchVideoSource not supported in OriginEngine, please use NewEngine");
        }
    }

    @Override
    public void unpublish(UnpublishConfig config) {
        Log.I(TAG, "unpublish, config = " + config);
        if (manager == null) {
            return;
        }
        manager.unpublish(config);
    }

    @Override
    @Beta
    @Deprecated
    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        Log.I(TAG, "unpublish, config = " + config + " listener = " + listener);
        if (manager == null) {
            return;
        }
        manager.unpublish(config, listener);
    }

    @Override
    public void unsubscribe(UnsubscribeConfig config) {
        Log.I(TAG, "unsubscribe, config = " + config);
        if (manager == null) {
            return;
        }
        manager.unsubscribe(config);
    }

    @Override
    @Beta
    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        Log.I(TAG, "unsubscribe, config = " + config + " listener = " + listener);
        if (manager == null) {
            return;
        }
        manager.unsubscribe(config, listener);
    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate) {
        Log.I(TAG, "updateVideoProfile, videoProfile = " + videoProfile + ", maxBitrate = " + maxBitrate);
        if (manager != null) {
            manager.updateVideoProfile(videoProfile, maxBitrate, PublishVideoSource.VIDEO_SOURCE_CAMERA);
        }
    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int width, int height, int fps, int minBitrate,
                                   int maxBitrate, PublishVideoSource videoSource) {

    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate, PublishVideoSource videoSource) {
        Log.I(TAG, "updateVideoProfile, videoProfile = " + videoProfile + ", maxBitrate = " + maxBitrate
                                                        + ", videoSource = " + videoSource);
        if (manager != null) {
            manager.updateVideoProfile(videoProfile, maxBitrate, videoSource);
        }
    }
}
