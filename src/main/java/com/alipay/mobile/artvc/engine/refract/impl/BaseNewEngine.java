/*
 * Wraps one RTCCSEngine and exposes it through the IExtendRtcEngine API. The subclass builds that
 * engine in createEngine, which runs from the constructor. Almost every public method checks
 * csEngine for null and then forwards the call to csEngine or to one of its helpers: the device
 * manager, callback manager, view manager, custom capture or native API. Listeners are stored in
 * the callback manager. Calls that finish later (room, publish, subscribe, message, snapshot) get
 * a BaseNewEngine$N instance built with this engine. notifyAction reports lifecycle actions to the
 * IRtcEngineActionListener, stamped with mEngineId. When there is no engine, methods do nothing or
 * return a fallback value such as null, false, -1 or an error ResultType.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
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
import com.alipay.mobile.artvc.engine.refract.interf.IExtendRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngineActionListener;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.log.Log;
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
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elsavia.RtcContext;

/**
 * im+rtc引擎入口类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public abstract class BaseNewEngine implements IExtendRtcEngine {

    /**
     * Log tag. The constructor sets it from getClass().getSimpleName(), so log lines carry the
     * concrete subclass name, not this base class name.
     */
    protected String TAG;

    /**
     * Volatile, so a thread other than the constructing one sees the engine once it is assigned.
     * Each method reads it and tests it for null before use, so an engine that createEngine failed
     * to build turns calls into no-ops or fallback returns.
     */
    protected volatile RTCCSEngine csEngine = null;
    /**
     * 状态改变监听器
     */
    protected IRtcEngineActionListener mActionListener;
    /**
     * 引擎唯一id
     */
    protected long mEngineId;

    /**
     * The order matters: TAG, the action listener and mEngineId are set first, so createEngine can
     * already use them when it runs.
     */
    public BaseNewEngine(RtcContext context, AlipayRtcOptions options, IRtcEngineActionListener actionListener) {
        TAG = getClass().getSimpleName();
        csEngine = null;
        mActionListener = actionListener;
        // Millisecond timestamp taken at construction. notifyAction copies it into every action so
        // the listener can tell engine instances apart.
        mEngineId = System.currentTimeMillis();
        // createEngine is called from inside the base constructor. A subclass override therefore
        // runs before the subclass's own field initializers and constructor body, and any fields
        // they set are still at their default values here.
        csEngine = createEngine(context, options);
    }

    /**
     * 创建底层引擎
     *
     * @param context       全局上下文
     * @param engineOptions 引擎参数
     */
    public abstract RTCCSEngine createEngine(RtcContext context, AlipayRtcOptions engineOptions);

    @Override
    public void checkRtcEnv(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        // A null listener gets no result at all, so the check has nowhere to report to. With no
        // engine, the listener is never called either.
        Log.I(TAG, "checkRtcEnv param=" + param + " listener=" + listener);
        if (listener == null) {
            return;
        }
        if (param == null) {
            // A null param is reported twice: first as an exception message, then as a default
            // RtcEnvCheckResult. A caller that waits only for onCheckResult still completes.
            listener.onCheckException("checkParam is null");
            listener.onCheckResult(new RtcEnvCheckResult());
            return;
        }
        if (csEngine != null) {
            csEngine.checkRtcEnv(param, listener);
        }
    }

    @Override
    public void ensureCameraPrepared() {
        Log.I(TAG, "ensureCameraPrepared");
        // Forwarded only when an engine exists; there is no callback or return value to signal the
        // no-engine case.
        if (csEngine != null)
            csEngine.ensureCameraPrepared();
    }

    @Override
    public void muteAllLocalAudio(LocalAudioInfo info, boolean muted) {
        Log.I(TAG, "muteAllLocalAudio, muted = " + muted);
        if (null != csEngine) {
            // The flag is changed only when all three hold: info is non-null, init options exist
            // and disableRecordingOnStart is set. Otherwise info goes through unchanged.
            if (info != null && csEngine.engineInitOptions != null && csEngine.engineInitOptions.disableRecordingOnStart) {
                // The caller's LocalAudioInfo object is modified in place. Example: muted = true
                // with disableRecordingOnStart gives audioRecordingMuted = false before the device
                // manager sees it.
                Log.I(TAG, "muteAllLocalAudio, bizName = " + csEngine.engineInitOptions.bizName + ",muted:" + muted);
                // 禁用启动录音时，录音标志取静音状态的反值
                info.audioRecordingMuted = !muted;
            }
            csEngine.getDeviceManager().muteAllLocalAudio(info, muted);
        }
    }

    @Override
    public void muteLocalVideo(LocalVideoInfo localVideoInfo,boolean muted) {
        Log.I(TAG, "muteLocalVideo, info = " + localVideoInfo + ", muted = " + muted);
        if (null != csEngine) {
            // Only the camera source controls the preview. Muting stops the camera preview and
            // unmuting starts it again, before the device manager's mute state is updated. Other
            // sources skip straight to the device manager.
            if (localVideoInfo.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                if (muted) {
                    csEngine.stopCameraPreview();
                } else {
                    csEngine.startCameraPreview();
                }
                // The native event tag is 321 for a mute and 322 for an unmute. It is reported
                // with a null payload.
                int tag=muted?321:322;
                csEngine.getNativeAPI().reportEvent(tag,null);

            }
            csEngine.getDeviceManager().muteLocalVideo(localVideoInfo, muted);
        }
    }

    @Override
    public void muteLocalAudio(LocalAudioInfo info, boolean muted) {
        // Unlike muteAllLocalAudio, this path never touches audioRecordingMuted, whatever the init
        // options say.
        Log.I(TAG, "muteLocalAudio, info = " + info + ", muted = " + muted);
        if (null != csEngine) {
            csEngine.getDeviceManager().muteLocalAudio(info, muted);
        }
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.I(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + "，data = " + data);
        // Nothing is stored or forwarded unless both an engine and its screen capture exist. In
        // that case every request code reaches the screen capture, not just 1027.
        if (null != csEngine && null != csEngine.getScreenCapture()) {
            if (1027 == requestCode) {
                // Request code 1027 also stores the result code and Intent in static fields on
                // AlipayRtcClient. Those fields are shared by every engine instance in the
                // process, and the last call overwrites them.
                AlipayRtcClient.mediaProjectionPermissionResultCode = resultCode;
                AlipayRtcClient.mediaProjectionPermissionResultData = data;
                // A result code of -1 only adds a second log line; it does not change what is
                // stored or forwarded.
                if (resultCode == -1) {
                    Log.I(TAG, "onActivityResult, publish requestCode = " + requestCode + ", resultCode = " + resultCode + "，data = " + data);
                }
            }
            csEngine.getScreenCapture().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @Deprecated
    public void changeFocusMode(String mode) {
    }

    @Override
    public void muteAllLocalAudio(boolean muted) {
        // A fresh LocalAudioInfo is built on every call, so the disableRecordingOnStart adjustment
        // from the other overload never applies here.
        LocalAudioInfo info = new LocalAudioInfo();
        Log.I(TAG, "muteAllLocalAudio, muted = " + muted);
        if (null != csEngine) {
            csEngine.getDeviceManager().muteAllLocalAudio(info, muted);
        }
    }

    @Override
    public void muteAllLocalVideo(boolean muted) {
        Log.I(TAG, "muteAllLocalVideo, muted = " + muted);
        if (csEngine != null) {
            // Uses the device manager's boolean-only overload, which takes no LocalVideoInfo. The
            // camera preview is left as it is, unlike muteLocalVideo.
            csEngine.getDeviceManager().muteLocalVideo(muted);
        }

    }

    @Override
    public void muteAllRemoteVideo(boolean muted) {
        Log.I(TAG, "muteAllRemoteVideo, muted = " + muted);
        if (csEngine != null) {
            csEngine.getDeviceManager().muteAllRemoteVideos(muted);
        }
    }

    @Override
    public void setVideoWeakNetDetect(boolean isDetect) {
        // Only the flag is logged; the engine is not told about it.
        Log.I(TAG, "setVideoWeakNetDetect " + isDetect);
    }

    @Override
    public void muteRemoteAudio(RemoteAudioInfo info, boolean muted) {
        Log.I(TAG, "muteRemoteAudio, info = " + info + ", muted = " + muted);
        if (null != csEngine) {
            // Only feedId is taken from info to pick the remote audio to mute.
            csEngine.getDeviceManager().muteRemoteAudio(info.feedId, muted);
        }
    }

    @Override
    public void muteRemoteVideo(RemoteVideoInfo info, boolean muted) {
        Log.I(TAG, "muteRemoteVideo, info = " + info + ", muted = " + muted);
        if (null != csEngine) {
            // As with audio, only info.feedId selects the remote stream.
            csEngine.getDeviceManager().muteRemoteVideo(info.feedId, muted);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        Log.I(TAG, "muteAllRemoteAudio, muted = " + muted);
        if (null != csEngine) {
            csEngine.getDeviceManager().muteAllRemoteAudios(muted);
        }
    }
    
    @Override
    public void setServerType(ServerType serverType) {
        Log.I(TAG, "setServerType, type = " + serverType);
        if (csEngine != null) {
            // setSignalServer takes a server type, an address and a QUIC flag. This variant sets
            // just the type, with no address and without QUIC.
            csEngine.setSignalServer(serverType, null, false);
        }
    }

    @Override
    public void publish(PublishConfig config) {
        Log.I(TAG, "publish, config = " + config);
        if (null != csEngine) {
            // The outcome is reported through a BaseNewEngine$4 instance bound to this engine.
            // This method returns before the publish completes.
            csEngine.publish(config, new BaseNewEngine$4(this));
        }
    }

    @Override
    public void unpublish(UnpublishConfig config) {
        Log.I(TAG, "unpublish, config = " + config);
        if (null != csEngine) {
            // The unpublish result goes to a BaseNewEngine$5 instance built with this engine.
            csEngine.unpublish(config, new BaseNewEngine$5(this));
        }
    }

    @Beta
    @Deprecated
    @Override
    public void unpublish(UnpublishConfig config, UnpublishFinishListener listener) {
        Log.I(TAG, "unpublish, config = " + config + " listener = " + listener);
        if (null != csEngine) {
            // The finish listener is registered under the config before unpublish starts, so it is
            // already in place if the engine completes quickly.
            csEngine.getCalbackManager().setUnpublishFinishListener(config, listener);
            csEngine.unpublish(config, new BaseNewEngine$6(this));
        }
    }

    @Override
    public void subscribe(SubscribeConfig config) {
        Log.I(TAG, "subscribe, config = " + config);
        if (null != csEngine) {
            // The subscribe result is delivered to a BaseNewEngine$7 instance bound to this
            // engine.
            csEngine.subscribe(config, new BaseNewEngine$7(this));
        }
    }

    @Override
    public void unsubscribe(UnsubscribeConfig config) {
        Log.I(TAG, "unsubscribe, config = " + config);
        if (null != csEngine) {
            // The unsubscribe result is delivered to a BaseNewEngine$8 instance bound to this
            // engine.
            csEngine.unsubscribe(config, new BaseNewEngine$8(this));
        }
    }

    @Beta
    @Override
    public void unsubscribe(UnsubscribeConfig config, UnsubscribeFinishListener listener) {
        Log.I(TAG, "unsubscribe, config = " + config + " listener = " + listener);
        if (null != csEngine) {
            // The same ordering as the listener form of unpublish: the listener is stored before
            // the engine call so completion can find it.
            csEngine.getCalbackManager().setUnsubscribeFinishListener(config, listener);
            csEngine.unsubscribe(config, new BaseNewEngine$9(this));
        }
    }

    @Override
    public List<ParticipantInfo> getRemoteUsers() {
        Log.I(TAG, "getRemoteUsers");
        if (null != csEngine) {
            return csEngine.getRemoteUsers();
        }
        // Returns null, not an empty list, when there is no engine, so callers must check for null
        // before iterating.
        return null;
    }

    @Override
    public void replyInvite(ReplyOfInviteParam params) {
        Log.I(TAG, "replyInvite, params = " + params);
    }

    @Override
    public void sendMessage(Msg4Send msg) {
        Log.I(TAG, "sendMessage " + (null == msg ? "null" : msg.msg));
        if (null != csEngine) {
            // The log line prints "null" for a null msg, but the msg is still passed to the engine
            // unchanged. The send outcome goes to a BaseNewEngine$11 instance.
            csEngine.sendMessage(msg, new BaseNewEngine$11(this));
        }
    }

    @Override
    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        Log.I(TAG, "setAutoPublishSubscribe, autoPub = " + autoPublish + ", autoSub = " + autoSubscribe);
        if (csEngine != null) {
            // Both flags go in with null configs, so only the on/off state comes from this call.
            csEngine.setAutoPublish(autoPublish, null, null);
            csEngine.setAutoSubscribe(autoSubscribe, null, null);
        }
    }

    @Override
    public void configAutoPublish(PublishConfig config) {
        Log.I(TAG, "configAutoPublish, config = " + config);
        // A null config returns before the engine is reached, so the auto-publish flag is not
        // touched either.
        if(config == null) {
            return;
        }
        if (csEngine != null) {
            // Keeps the engine's current auto-publish on/off state and changes only the config
            // attached to it.
            csEngine.setAutoPublish(csEngine.isAutoPublish(), config, null);
        }
    }

    @Override
    public void configAutoSubscribe(SubscribeConfig.Option config) {
        Log.I(TAG, "configAutoSubscribe, option = " + config);
        if(config == null) {
            return;
        }
        if (csEngine != null) {
            SubscribeConfig subscribeConfig = new SubscribeConfig();
            // The caller's Option is wrapped, via copy(), in a new SubscribeConfig. Then it is
            // applied with the engine's current auto-subscribe flag.
            subscribeConfig.options=config.copy();
            csEngine.setAutoSubscribe(csEngine.isAutoSubscribe(), subscribeConfig, null);
        }
    }

    @Override
    public void configFgService(FgServiceParams params) {
        Log.I(TAG, "configFgService params=" + params);
        if (csEngine != null) {
            csEngine.configFgService(params);
        }
    }

    @Override
    public void configScreenCaptureService(ScreenCaptureServiceCfg config) {
        Log.I(TAG, "configScreenCaptureService config=" + config);
    }

    @Override
    public void setAudioEnable(boolean enable) {
        // Logs the two audio-record settings from ConfigManager next to the requested value.
        // Nothing is passed to the engine.
        Log.I(TAG, "setAudioEnable " + enable
                + " enableManualAudio: "  + ConfigManager.getInstance().getAudioRecordArguments().enableManualAudio
                + " managerEnableSetAudio " + ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio);
    }

    @Override
    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener listener) {
        Log.I(TAG, "setRemoteUserEventListener listener=" + listener);
        if (csEngine != null) {
            csEngine.getCalbackManager().setRemoteUserEventListener(listener);
        }
    }

    @Override
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener listener, Handler handler) {
        Log.I(TAG, "setRtcListenerAndHandler, listener = " + listener + ", handelr = " + handler);
        if (null != csEngine) {
            csEngine.getCalbackManager().setRtcListenerAndHandler(listener, handler);
        }
    }

    @Override
    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener listener) {
        Log.I(TAG, "setRtcEventExtendListener, listener = " + listener);
        if (null != csEngine) {
            csEngine.getCalbackManager().setRtcEventExtendListener(listener);
        }
    }

    @Override
    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener listener) {
        if (null != csEngine) {
            csEngine.getCalbackManager().setCustomPublishListener(listener);
        }
    }

    @Override
    public void setAudioTrackListener(AlipayRtcEngineAudioTrackListener listener, Handler handler) {
        // Per its log text this listener is not supported; only the call is logged.
        Log.I(TAG, "setAudioTrackListener listener=" + listener + ", don't support");
    }

    @Override
    public void setAlipayRtcEngineAudioListener(AlipayRtcEngineAudioListener listener, Handler handler) {
        if (null != csEngine) {
            Log.I(TAG, "setAlipayRtcEngineAudioListener listener=" + listener + " handler=" + handler);
            // A null listener goes to removeAlipayRtcEngineAudioListener and stops, so no new
            // AudioListener is built or set.
            if (null == listener) {
                removeAlipayRtcEngineAudioListener();
                return;
            }
            boolean isDefault = false;
            // With no handler, a named handler is created and isDefault is set to true. The
            // listener implementation is told that the handler came from this method and not from
            // the caller.
            if (null == handler) {
                isDefault = true;
                handler = HandlerUtils.createHandler("rtc_engine_audio_handler_default");
            }
            // Each call builds a new AudioListenerImpl from the engine's RtcContext and installs
            // its listener on csEngine. A second call therefore sets a fresh AudioListener rather
            // than updating the previous one.
            AudioListener engineAudioListener = new AudioListenerImpl(csEngine.getRtcContext()).getEngineAudioListener();
            engineAudioListener.setAudioListenerAndHandler(listener, handler, isDefault);
            csEngine.setAudioListener(engineAudioListener);
        }
    }

    @Override
    public void removeAlipayRtcEngineAudioListener() {
        Log.I(TAG, "AlipayRtcEngineAudioListener");
    }

    @Override
    public void setVideoFps(int videoFps, PublishVideoSource videoSource) {
        Log.I(TAG, "setVideoFps, fps = " + videoFps + ", videoSource = " + videoSource);
        if (csEngine != null) {
            // The fps is forwarded without a range check; the engine decides how to apply it to
            // the given source.
            csEngine.setVideoFps(videoFps, videoSource);
        }
    }

    @Override
    public void setImListener(AlipayRtcEngineIMListener listener) {
        if (null != csEngine) {
            csEngine.getCalbackManager().setImListener(listener);
        }
    }

    @Override
    public void setInviteListener(AlipayRtcEngineInviteListener listener) {
        if (null != csEngine) {
            csEngine.getCalbackManager().setInviteListener(listener);
        }
    }

    @Override
    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory plugin) {
        Log.I(TAG, "setArtvcViewPluginFactory plugin=" + plugin);
        if (csEngine != null) {
            csEngine.setArtvcViewPluginFactory(plugin);
        }
    }

    @Override
    public void preloadTicket(RTCCSEngineDefine.QuickPreloadCallback quickPreloadCallback) {
        if (null != csEngine) {
            // The callback is handed over only when an engine exists. Without one it is never
            // invoked.
            csEngine.preloadTicket(quickPreloadCallback);
        }
    }

    @Override
    public void closeFloatingWindow() {
        Log.I(TAG, "closeFloatingWindow");
        if (csEngine != null) {
            csEngine.getDeviceManager().closeFloatingWindow();
        }
    }

    @Override
    public void setServerAddr(String serverAddr) {
        Log.I(TAG, "setServerAddr addr=" + serverAddr);
        if (csEngine != null) {
            // Sets an explicit address with no server type and QUIC off. setServerAddrWithQuic
            // below is the same call with the QUIC flag set to true.
            csEngine.setSignalServer(null, serverAddr, false);
        }
    }

    @Override
    public void setServerAddrWithQuic(String serverAddr) {
        if (csEngine != null) {
            // Unlike setServerAddr, this variant writes no log line.
            csEngine.setSignalServer(null, serverAddr, true);
        }
    }

    @Override
    public void setBackCameraDefault(boolean backCameraDefault) {
        Log.I(TAG, "setBackCameraDefault " + backCameraDefault);
        if (csEngine != null) {
            csEngine.setBackCameraDefault(backCameraDefault);
        }
    }

    @Override
    public void setEnableFrontCameraPreviewMirror(boolean isEnable) {
        Log.I(TAG, "setEnableFrontMirror enable=" + isEnable);
        if (csEngine != null) {
            // The flag is passed to setEnableFrontMirror, so it affects only the front camera's
            // preview mirroring.
            csEngine.setEnableFrontMirror(isEnable);
        }
    }

    @Override
    public void switchCamera() {
        Log.I(TAG, "switchCamera");
        if (csEngine != null) {
            csEngine.switchCamera();
        }
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg, PublishVideoSource publishVideoSource) {
        if (csEngine != null) {
            // Only msg is handed to the engine. When there is no engine, the caller gets
            // ResultType(-1, "engine is null") instead of an exception.
            return csEngine.sendMessageWithDataChannel(msg);
        }
        return new ResultType(-1, "engine is null");
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc msg, FeedInfo feedInfo) {
        if (csEngine != null) {
            // Same path as the other overload: the engine receives only msg, and the no-engine
            // fallback is the same error ResultType.
            return csEngine.sendMessageWithDataChannel(msg);
        }
        return new ResultType(-1, "engine is null");
    }

    @Override
    public void sendDataChannelMessageWithCallback(Msg4SendDc msg, RTCCSEngineDefine.DataChannelMessageSendCallback callback) {
        // A null callback stops the call before anything is sent, so a message with no callback is
        // dropped even if the engine exists.
        if (null == callback) {
            return;
        }
        if (csEngine != null) {
            csEngine.sendMessageWithDataChannel(msg, callback);
        } else {
            // With no engine, the callback still completes, synchronously on the calling thread,
            // with code -1.
            callback.onComplete(-1, "engine is null");
        }

    }

    @Override
    public void setPublishVideoDegradationPreference(PublishVideoSource publishVideoSource, int degradationPreference) {
        Log.I(TAG, "setPublishVideoDegradationPreference publishVideoSource=" + publishVideoSource + " degradationPreference=" + degradationPreference);
        // A null source returns without logging an error or reaching the engine.
        if(publishVideoSource == null){
            return;
        }
        if (csEngine != null) {
            csEngine.setPublishVideoDegradationPreference(publishVideoSource, degradationPreference);
        }
    }

    @Override
    public int getPublishVideoDegradationPreference(PublishVideoSource publishVideoSource) {
        Log.I(TAG, "getPublishVideoDegradationPreference publishVideoSource=" + publishVideoSource);
        if (csEngine != null) {
            return csEngine.getPublishVideoDegradationPreference(publishVideoSource);
        }
        // -1 is the value when no engine exists.
        return -1;
    }

    @Override
    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource mediaSource) {
        Log.I(TAG, "getMeidaInfo mediaSource=" + mediaSource);
        if (csEngine != null) {
            return csEngine.getMeidaInfo(mediaSource);
        }
        // Null when no engine exists; otherwise the engine's media info for that source.
        return null;
    }

    @Override
    public void setReportInterface(ReportInterface reportInterface) {
        // A null reporter is replaced with an EmptyReporter, so the engine never receives a null
        // ReportInterface from here.
        if (reportInterface == null) {
            reportInterface = new EmptyReporter();
        }
        if (csEngine != null) {
            csEngine.setReportInterface(reportInterface);
        }
    }

    @Override
    @Beta
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener, FeedInfo feedInfo) {
        Log.I(TAG, "setRemoteAudioListener listener=" + listener + " feedInfo=" + feedInfo);
        // Always returns false; the listener and feed are only logged.
        return false;
    }

    @Beta
    @Override
    public void setSubscribeVolume(FeedInfo feedInfo, int volume) {
        Log.I(TAG, "setSubscribeVolume feedInfo=" + feedInfo + ",volume=" + volume);
        // Outside debug mode an error line is logged. In either mode the volume is not passed on.
        if (!ToolSet.isDebugMod()) {
            Log.E(TAG, "cannot use Beta function!!!");
        }
    }

    @Override
    public void setPlayoutVolume(int volume, String feedId) {
    }


    @Override
    public void connectToServerIfcould() {
        Log.I(TAG, "connectToServerIfcould");
    }

    @Override
    public void openFloatingWindow() {
        Log.I(TAG, "openFloatingWindow");
        if (csEngine != null) {
            csEngine.getDeviceManager().openFloatingWindow();
        }
    }

    @Override
    public UserLeaveHintMonitor getUserLeaveHintMonitor() {
        if (csEngine != null) {
            // Returns the device manager's monitor field directly, or null without an engine.
            return csEngine.getDeviceManager().userLeaveHintMonitor;
        }
        return null;
    }


    @Override
    public void onUserLeaveOrReturn(int resume) {
        Log.I(TAG, "onUserLeaveOrReturn, " + resume);
        if (csEngine != null) {
            // The resume value is passed through unchanged; the device manager decides what each
            // value means.
            csEngine.getDeviceManager().onUserLeaveOrReturn(resume);
        }
    }

    @Override
    @Deprecated
    public boolean isPreviewStarted(PublishVideoSource surface) {
        Log.I(TAG, "isPreviewStarted, videoSource = " + surface);
        if (null != csEngine) {
            return csEngine.isPreviewStarted(surface);
        }
        // Reports false when no engine exists, the same value as a preview that has not started.
        return false;
    }


    @Override
    public boolean isAutoPublish() {
        Log.I(TAG, "isAutoPublish");
        if (null != csEngine) {
            // False without an engine, so "no engine" cannot be told apart from auto-publish being
            // off.
            return csEngine.isAutoPublish();
        }
        return false;
    }


    @Override
    public boolean isAutoSubscribe() {
        Log.I(TAG, "isAutoSubscribe");
        if (null != csEngine) {
            // Same fallback as isAutoPublish: false when no engine exists.
            return csEngine.isAutoSubscribe();
        }
        return false;
    }

    @Override
    public PublishConfig getCurrentAutoPublishConfig() {
        Log.I(TAG, "getCurrentAutoPublishConfig");
        if (null != csEngine) {
            // Null either when there is no engine or when the engine returns null.
            return csEngine.getCurrentAutoPublishConfig();
        }
        return null;
    }

    @Override
    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String format) {
        // Frames are dropped silently unless the engine exists and reports it can create a custom
        // capture.
        if (csEngine != null && csEngine.canCreateCustomCapture()) {
            csEngine.getCustomCapture().pushCustomVideoData(data, width, height, rotation, format);
        }
    }

    @Override
    public void leaveRoom() {
        Log.I(TAG, "leaveRoom");
        if(null!=csEngine){
            // Leave completion is reported to a BaseNewEngine$3 instance built with this engine.
            csEngine.leaveRoom(new BaseNewEngine$3(this));
        }
    }


    @Override
    public void interruptSpeaking(String speakId) {
    }

    @Override
    public void createRoom(CreateRoomParams params) {
        Log.I(TAG, "createRoom, params = " + params);
        if (null != csEngine) {
            // The room-creation result goes to a BaseNewEngine$1 instance bound to this engine.
            csEngine.createRoom(params, new BaseNewEngine$1(this));
        }
    }

    @Override
    public void joinRoom(JoinRoomParams params) {
        Log.I(TAG, "joinRoom, params = " + params);
        if (null != csEngine) {
            // The join result goes to a BaseNewEngine$2 instance bound to this engine.
            csEngine.joinRoom(params, new BaseNewEngine$2(this));
        }
    }

    @Override
    public void doRegister(DeviceRegisterReq params) {
        Log.I(TAG, "doRegister, params = " + params);
    }

    @Override
    public void joinCode(String joinCode) {
        Log.I(TAG, "joinCode, " + joinCode);
    }

    @Override
    public String invite(InviteParams params) {
        Log.I(TAG, "invite, params = " + params);
        // Always returns null whatever the params are.
        return null;
    }

    @Override
    public void selectAudioDevice(AppRTCAudioManager.AudioDevice device) {
        Log.I(TAG, "selectAudioDevice " + device);
        if (csEngine != null) {
            // After the device is selected, the speaker flag is kept in step with it.
            // SPEAKER_PHONE turns the speaker on, EARPIECE turns it off, and any other device
            // leaves the speaker state unchanged.
            csEngine.selectAudioDevice(device);
            if (device == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
                enableSpeaker(true);
            } else if (device == AppRTCAudioManager.AudioDevice.EARPIECE) {
                enableSpeaker(false);
            }
        }
    }

    @Override
    public void enableSpeaker(boolean enabled) {
        Log.I(TAG, "enableSpeaker, enable = " + enabled);
        if (csEngine != null) {
            csEngine.enableSpeaker(enabled);
        }
    }

    /**
     * A null info is ignored. Enabling the send is unmuting the local video.
     */
    @Override
    public void enableVideoSend(LocalVideoInfo info, boolean enable) {
        Log.I(TAG, "enableVideoSend info=" + info + " enable=" + enable);
        if (info == null) {
            return;
        }
        if (csEngine != null) {
            // Goes straight to the device manager, so unlike muteLocalVideo the camera preview is
            // not started or stopped and no native event is reported.
            csEngine.getDeviceManager().muteLocalVideo(info, !enable);
        }
    }

    @Override
    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        Log.I(TAG, "getAudioDevices ");
        if (csEngine != null) {
            return csEngine.getAudioDevices();
        }
        // Null without an engine, not an empty set.
        return null;
    }

    @Override
    @Deprecated
    public void setDragonflyListener(DragonflyEventListener dragonflyEventListener) {
    }

    @Override
    public void startMediaService(final Context context, final Handler handler, Map<String, String> params,
                                  PublishConfig pubConfig, SubscribeConfig.Option subOptionConfig, IMediaServiceListener mediaServiceListener) {
        // subOptionConfig is copied into a new SubscribeConfig before the engine null check, so
        // this copy happens on every call.
        SubscribeConfig config = new SubscribeConfig();
        config.options=subOptionConfig.copy();
        if (null != csEngine) {
            // The START action is sent to the action listener before the engine starts the media
            // service, so the listener hears of it first.
            notifyAction(RtcType.Action.ACTION_START);
            csEngine.startMediaService(context, handler, params, pubConfig, config, mediaServiceListener);
        }
    }


    @Override
    public String getUploadUrl() {
        // Always returns null.
        return null;
    }


    /**
     * Does nothing without an action listener. Otherwise it writes mEngineId into the given action
     * object, changing it, and reports it with this engine's type().
     */
    public void notifyAction(RtcType.Action action) {
        if (null != mActionListener) {
            action.actionInsId = mEngineId;
            mActionListener.onRtcEngineAction(this.type(), action);
        }
    }

    @Override
    public void startCameraPreview() {
        Log.I(TAG, "startCameraPreview");
        if (csEngine != null) {
            csEngine.startCameraPreview();
        }
    }

    @Override
    public void stopCameraPreview() {
        Log.I(TAG, "stopCameraPreview");
        if (csEngine != null) {
            csEngine.stopCameraPreview();
        }
    }


    @Override
    public void startRoleConnect(RoleConnectConfig config, RTCCSEngineDefine.CommonCompleteCallback callback) {
    }

    @Override
    public void stopRoleConnect(String roleId, RTCCSEngineDefine.CommonCompleteCallback callback) {
    }

    /**
     * Key and value are logged and forwarded only when an engine exists. The engine's
     * setConfigValueForKey decides what each key means.
     */
    @Override
    public void config(String key, Object value) {
        if(null!=csEngine){
            Log.I(TAG,"cnofig-key="+key+" value="+value);
            csEngine.setConfigValueForKey(key,value);
        }
    }

    /**
     * Public hook that sends a media state change through the callback manager to whatever
     * listeners are registered there.
     */
    public void notifyMediaStateChanged(State.MediaState state) {
        if (null != csEngine) {
            csEngine.getCalbackManager().callbackMediaStateChanged(state);
        }
    }

    @Override
    public void setFloatingWindowOnclickListener(FloatingWindowEventListener l) {
        Log.I(TAG, "setFloatingWindowOnclickListener listener=" + l);
        if (csEngine != null) {
            csEngine.getDeviceManager().setFloatingWindowOnclickListener(l);
        }
    }

    @Override
    public void updateVideoProfile(VideoProfile profile, int maxbitrate) {
        Log.I(TAG, "updateVideoProfile, videoProfile = " + profile + ", maxBitrate = " + maxbitrate);
        if (null != csEngine) {
            // This overload always targets the camera source; use the three-argument form for
            // other sources.
            csEngine.updateVideoProfile(profile, maxbitrate, PublishVideoSource.VIDEO_SOURCE_CAMERA);
        }
    }

    /**
     * Needs the global RtcContext for conversion. convertToCSVideoProfile takes maxBitrate before
     * minBitrate, the reverse of this method's parameter order. The converted profile is applied
     * to the given video source.
     */
    @Override
    public void updateVideoProfile(VideoProfile profile, int width, int height, int fps, int minBitrate, int maxBitrate,
                                   PublishVideoSource videoSource) {
        if (csEngine == null) {
            return;
        }
        RTCCSEngineDefine.RTCCSVideoProfile csVideoProfile = RTCCSUtils.convertToCSVideoProfile(RtcContext.getGlobalContext(),
                profile, width, height, fps, maxBitrate, minBitrate);
        csEngine.updateVideoProfile(csVideoProfile, RTCCSUtils.convertToCSVideoSource(videoSource));
    }

    @Override
    public void updateVideoProfile(VideoProfile profile, int maxbitrate, PublishVideoSource videoSource) {
        Log.I(TAG, "updateVideoProfile, videoProfile = " + profile + ", maxBitrate = " + maxbitrate + ", videoSource = " + videoSource);
        if (null != csEngine) {
            csEngine.updateVideoProfile(profile, maxbitrate, videoSource);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.I(TAG, "onRequestPermissionsResult: " + requestCode);
        if (null != csEngine) {
            csEngine.getDeviceManager().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo) {
        Log.I(TAG, "snapshot, info = " + feedInfo);
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.mediaSource == null) {
            // A missing mediaSource is filled from the feed's tag, changing the caller's FeedInfo,
            // before the snapshot request. The result goes to a BaseNewEngine$10 instance.
            feedInfo.mediaSource = ToolSet.StringToVideoSource(feedInfo.getTag());
        }
        if (null != csEngine) {
            csEngine.getViewManager().snapshot(feedInfo, new BaseNewEngine$10(this));
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback callback) {
        Log.I(TAG, "snapshot with callback, info = " + feedInfo);
        // A null feedInfo returns before the engine is reached, so the supplied callback is never
        // called.
        if (feedInfo == null) {
            return;
        }
        if (feedInfo.mediaSource == null) {
            // Same tag-based fill of mediaSource as the other snapshot overload, so the view
            // manager always gets a source, even one derived only from the tag.
            feedInfo.mediaSource = ToolSet.StringToVideoSource(feedInfo.getTag());
        }
        if (null != csEngine) {
            csEngine.getViewManager().snapshot(feedInfo, callback);
        }
    }

    @Override
    public void setBeautyLevel(FeedInfo feedInfo,float beautyLevel) {
        Log.I(TAG, "setBeautyLevel feedInfo=" + feedInfo + " level=" + beautyLevel);
    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceColor(FeedInfo feedInfo, int backgroundColor) {
        Log.I(TAG, "setBackgroundReplaceColor feedInfo=" + feedInfo + " backgroundColor=" + backgroundColor);
    }

    @Deprecated
    public void setBackgroundImage(FeedInfo feedInfo, Bitmap bitmap) {
        // Kept as an alias that passes both arguments to setRemoteBackgroundReplaceImage.
        setRemoteBackgroundReplaceImage(feedInfo, bitmap);
    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceImage(FeedInfo feedInfo, Bitmap bitmap) {
        Log.I(TAG, "setRemoteBackgroundReplaceImage feedInfo=" + feedInfo + " bitmap=" + bitmap);
    }

    @Override
    @Region("alipay")
    public void setRemoteBackgroundReplaceSmoothing(FeedInfo feedInfo, float smoothness) {
        Log.I(TAG, "setSmoothing feedInfo=" + feedInfo + " smoothing=" + smoothness);
    }


    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceColor(PublishVideoSource publishVideoSource, int backgroundColor) {
        Log.I(TAG, "setLocalBackgroundReplaceColor publishVideoSource=" + publishVideoSource + " backgroundColor=" + backgroundColor);
    }

    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceImage(PublishVideoSource publishVideoSource, Bitmap bitmap) {
        Log.I(TAG, "setLocalBackgroundReplaceImage publishVideoSource=" + publishVideoSource + " bitmap=" + bitmap);
    }

    @Override
    @Region("alipay")
    public void setLocalBackgroundReplaceSmoothing(PublishVideoSource publishVideoSource, float smoothness) {
        Log.I(TAG, "setLocalBackgroundReplaceSmoothing publishVideoSource=" + publishVideoSource + " smoothing=" + smoothness);
    }

    @Override
    @Info("debug only")
    public String getDebugInfo(String key) {
        Log.D(TAG, "getDebugInfo don't support");
        // Only a debug log line is written before returning.
        return "";
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long captureTimeUs) {
        if (null != csEngine) {
            // Null without an engine; otherwise the engine's playout data for the given capture
            // time.
            return csEngine.getAudioPlayoutData(captureTimeUs);
        }
        return null;
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long captureTimeUs, long sampleCount) {
        if (null != csEngine) {
            // Same as the single-argument form, with the sample count also passed to the engine.
            return csEngine.getAudioPlayoutData(captureTimeUs, sampleCount);
        }
        return null;
    }

    @Override
    public void pushCustomVideoData(CustomVideoSendParams params) {
        if (csEngine != null && csEngine.canCreateCustomCapture()) {
            // Dropped silently unless the engine can create a custom capture, the same gate as the
            // raw-bytes overload.
            csEngine.getCustomCapture().pushCustomVideoData(params);
        }
    }

    @Override
    public void pushCustomAudioData(CustomAudioSendParams params) {
        if (csEngine != null && csEngine.canCreateCustomCapture()) {
            // Audio goes through the same custom capture gate and is sent with
            // sendCustomAudioData.
            csEngine.getCustomCapture().sendCustomAudioData(params);
        }
    }

    @Override
    public void insertPlayoutAudio(InsertAudioParams params) {
        if (null != csEngine) {
            // Goes straight to the native API with no check on params.
            csEngine.getNativeAPI().insertPlayoutAudio(params);
        }
    }

    @Override
    @Region("mpaas")
    public void mockRoomConfig(JSONObject config) {
    }

    @Override
    @Region("mpaas")
    public Long customRawRequest(int type,JSONObject param) {
        Log.I(TAG, "customRawRequest opcmd=" + type + " jsonObject=" + param);
        // Always returns null; the request is only logged.
        return null;
    }

    @Override
    @Region("mpaas")
    public boolean isVirtualBackgroundSupported(FeedInfo feedInfo) {
        // Always false, whatever the feed.
        return false;
    }

}
