/*
 * Public entry point of the real-time audio/video SDK, acting as a thin front over interchangeable
 * engine delegates. Static factories ask RtcEngineInsManager for an instance keyed by engine type:
 * single RTC, multi-instance RTC, or cloud render. Each instance method logs, resolves its
 * delegate through rtcEngine() or cloudRenderEngine(), and forwards the call. With no delegate,
 * the call is dropped or returns a default (null, false, -1, an empty map, or an error
 * ResultType). mContext supplies the engine type and instance id, so it must be set before any
 * instance method runs. destroy tears down the delegates and the context, and onRtcEngineAction
 * drops a stopped cloud render delegate.
 */
package com.alipay.mobile.artvc.engine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.artvc.client.UnpublishFinishListener;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.PowerControlConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.MpaasConfig;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSAlipayRemoteLogSPIProviderImpl;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRpcUtils;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.CloudRenderEngine;
import com.alipay.mobile.artvc.engine.refract.impl.NewEngine;
import com.alipay.mobile.artvc.engine.refract.impl.OriginEngine;
import com.alipay.mobile.artvc.engine.refract.interf.IAlipayRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.ICloudRender;
import com.alipay.mobile.artvc.engine.refract.interf.IExtendRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngineActionListener;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.engine.refract.utils.RtcCommonUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.msgchannel.MccSyncMsgChannelManager;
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
import com.alipay.mobile.artvc.transfer.OpcmdsUtil;
import com.alipay.mobile.artvc.utilities.Beta;
import com.alipay.mobile.artvc.utilities.Info;
import com.alipay.mobile.artvc.utilities.Region;
import com.alipay.mobile.artvc.utils.CloudRenderUtils;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.NativeLibrary;
import org.elsavia.RtcContext;
import org.elsavia.RtcContextManager;
import org.elsavia.RtpParameters;

/**
 * SDK的核心对外接口
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class AlipayRtcEngine implements IAlipayRtcEngine, IRtcEngineActionListener {
    /**
     * Build stamp added to the log lines of the getInstance(Context) and getOnlyInstance paths; it
     * is separate from the integer that sdkVersion() returns.
     */
    public static final String ENGINE_VERSION = "2026-07-17-16:26:59";

    /**
     * Base log tag; printLog turns it into a per-context tag through mContext.logTag when a
     * context exists, while Log.I and Log.E calls below use it bare.
     */
    private static final String TAG = "AlipayRtcEngine";

    //统一引擎
    OriginEngine manager;

    //新引擎
    NewEngine newEngine = null;

    //云渲染引擎
    CloudRenderEngine cloudEngine = null;

    /**
     * Gate for decidePowerContrlConfig: while false, joinRoom leaves the capture and decode
     * switches in RtcPrivateInfoKVCache exactly as they were.
     */
    boolean mDiscardBlox = false;

    /**
     * The destroy overloads move this from true to false with compareAndSet, so calling destroy
     * twice leaves it false without an error.
     */
    AtomicBoolean isInstanceAlive = new AtomicBoolean(false);

    /**
     * Guards mContext only inside getRtcContext and updateContext; the other methods read mContext
     * without taking this lock.
     */
    private Object mContextLock = new Object();
    /**
     * Per-instance context that supplies the engine type, the instance id, the biz names and the
     * log tag; destroy(boolean, int) destroys it as its last step.
     */
    RtcContext mContext = null;

    /**
     * Previous action seen by onRtcEngineAction, kept so that a second stop or destroy in a row
     * does not repeat the cloud render cleanup and preload.
     */
    private RtcType.Action mLastActionType = RtcType.Action.ACTION_NONE;

    /**
     * Yields cloudEngine only for a MUTEX_CLOUD_RENDER context. Unlike rtcEngine() it does not
     * check isUsed(), and it can still be null after onRtcEngineAction cleared the field; callers
     * treat null as nothing to do.
     */
    private ICloudRender cloudRenderEngine() {
        if (mContext.matchEngineType(RtcType.EngineIns.MUTEX_CLOUD_RENDER)) {
            return cloudEngine;
        }
        return null;
    }

    /**
     * Static pass-through to RTCCSSignalRpcUtils.report, so cloud render events can be reported
     * without an engine instance.
     */
    public static void cloudrenderReport(String bizType, String method, String renderId, JSONObject ext, RTCCSEngineDefine.CommonCompleteCallback callback){
        RTCCSSignalRpcUtils.report(bizType, method, renderId, ext, callback);
    }

    /**
     * Copies the cloud power-control settings into RtcPrivateInfoKVCache just before a room join.
     * cameraType 1 turns capture texture and Camera2 off, 2 turns texture on and Camera2 off, and
     * 3 turns both on; any other value keeps the earlier entries. Example: cameraType 2 with
     * enableGL3() true gives enablecaptureTexture=true, enablecaptureCamera2=false and
     * enableOpenGL3=true.
     */
    private void decidePowerContrlConfig() {
        if (mDiscardBlox) {
            PowerControlConfig config = CloudManager.getIns().getConfig(PowerControlConfig.class);
            if (1 == config.cameraType) {
                RtcPrivateInfoKVCache.INS.put("enablecaptureTexture", false);
                RtcPrivateInfoKVCache.INS.put("enablecaptureCamera2", false);

            } else if (2 == config.cameraType) {
                RtcPrivateInfoKVCache.INS.put("enablecaptureTexture", true);
                RtcPrivateInfoKVCache.INS.put("enablecaptureCamera2", false);
            } else if (3 == config.cameraType) {
                RtcPrivateInfoKVCache.INS.put("enablecaptureTexture", true);
                RtcPrivateInfoKVCache.INS.put("enablecaptureCamera2", true);
            }

            // The fps, decode-texture and OpenGL3 keys are written for every cameraType, including
            // values outside 1 to 3.
            RtcPrivateInfoKVCache.INS.put("enablecapfpsSamePublish", config.enableCamFpsSameEnc() ? true : false);

            RtcPrivateInfoKVCache.INS.put("enableDecodeTexture", config.enableDecTex() ? true : false);

            RtcPrivateInfoKVCache.INS.put("enableOpenGL3", config.enableGL3() ? true : false);
        }
    }

    //获得所有的云渲染配置信息
    public static Map<String, String> getCloudRenderConfigs() {
        // Static delegate to CloudRenderUtils; it needs no engine instance.
        return CloudRenderUtils.getCloudRenderConfigs();
    }
    //获得所有的云渲染配置信息（特殊业务）
    public static Map<String, String> getCloudRenderConfigs(String appId, String appSecret) {
        // Same lookup as above, but with an app id and secret passed to CloudRenderUtils for a
        // separate business.
        return CloudRenderUtils.getCloudRenderConfigs(appId, appSecret);
    }

    //获得云渲染引擎
    public static AlipayRtcEngine getCloudRenderEngine(Context context, CloudRenderOptions cloudRenderOptions) {
        // Builds a fresh RtcContext from the Android context on each call and asks the manager for
        // a cloud render engine typed MUTEX_CLOUD_RENDER, passing the options along.
        return RtcEngineInsManager.getInstance().createAndInitEngine(RtcType.EngineIns.MUTEX_CLOUD_RENDER, RtcContext.create(context), cloudRenderOptions);
    }

    //获取云渲染参数建议配置
    public static RTCCSEngineDefine.RTCCloudRenderPreference getCloudRenderPreference() {
        // Returns a new preference object on each call, holding whatever defaults its constructor
        // sets.
        return new RTCCSEngineDefine.RTCCloudRenderPreference();
    }

    /**
     * 获取一些引擎实现中暴露出来的内部属性，一般仅供调试使用。
     *
     * @param key
     * @return
     */
    @Info("debug only")
    public static String getDebugInfo(String key) {
        // The key must be non-null because equals is called on it. "isMpaas" is answered as
        // "false" with no engine. Other keys go to the single MUTEX_RTC engine only, so
        // multi-instance engines are never asked, and the answer is "" when that engine or its
        // delegate is missing.
        if (key.equals("isMpaas")) {
            return "false";
        }
        AlipayRtcEngine engine = RtcEngineInsManager.getInstance().getAvailEngine(RtcType.EngineIns.MUTEX_RTC);
        if (engine == null) {
            return "";
        }
        IExtendRtcEngine rtcEngine = engine.rtcEngine();
        if (rtcEngine != null) {
            return rtcEngine.getDebugInfo(key);
        }
        return "";
    }

    /**
     * Static pass-through to RtcContextManager.getFirstContext.
     */
    public static RtcContext getFirstContext() {
        return RtcContextManager.getFirstContext();
    }

    //使用 {@link #getInstance(Context, AlipayRtcOptions)}
    @Deprecated
    public static AlipayRtcEngine getInstance(Context context) {
        // Passes null options, which the two-argument overload replaces with default
        // AlipayRtcOptions and the MUTEX_RTC type.
        Log.I(TAG, "getInstance, context = " + context + ", version = " + ENGINE_VERSION);
        return getInstance(context, null);
    }

    /**
     * @param context
     * @param options
     * @return
     */
    public static AlipayRtcEngine getInstance(Context context, AlipayRtcOptions options) {
        // Picks the engine type from the options: null gives default options with MUTEX_RTC,
        // supportMultiIns=true gives MULTI_INS_RTC, and anything else gives MUTEX_RTC. Example:
        // options with supportMultiIns=false take the final branch, exactly as if a default mutex
        // engine had been asked for but with the caller's options.
        if (null == options) {
            AlipayRtcOptions newOpts = new AlipayRtcOptions();
            return RtcEngineInsManager.getInstance().createAndInitEngine(RtcType.EngineIns.MUTEX_RTC, RtcContext.create(context), newOpts);
        }
        if (options.supportMultiIns) {
            return RtcEngineInsManager.getInstance().createAndInitEngine(RtcType.EngineIns.MULTI_INS_RTC, RtcContext.create(context), options);
        }
        return RtcEngineInsManager.getInstance().createAndInitEngine(RtcType.EngineIns.MUTEX_RTC, RtcContext.create(context), options);
    }

    /**
     * 获取实时音视频单实例实例
     *
     * @return
     */
    public static AlipayRtcEngine getOnlyInstance() {
        // Only looks up an existing MUTEX_RTC engine and never creates one; it returns null, after
        // logging, when none is available, and it never returns a multi-instance engine.
        AlipayRtcEngine engine = RtcEngineInsManager.getInstance().getAvailEngine(RtcType.EngineIns.MUTEX_RTC);
        if (null == engine) {
            Log.I(TAG, "getOnlyInstance,  version = " + ENGINE_VERSION + " ,engine = " + engine);
        }
        return engine;
    }

    /**
     * 判断 native 库加载结果
     *
     * @return
     */
    public static boolean isLoadedMrtcNativeLibrary() {
        // Reports NativeLibrary's load state without trying to load anything.
        return NativeLibrary.isLoaded();
    }

    /**
     * 加载 native 库
     *
     * @return 加载结果
     */
    public static boolean loadMrtcNativeLibrary() {
        // Config preloading runs only after a successful load. Any Throwable from it is swallowed,
        // so the returned value reflects the library load alone.
        boolean result = RTCCSEngine.loadLibrary();
        if (result) {
            try {
                RtcCommonUtils.preloadOrRegisterConfig();
            } catch (Throwable e) {
            }
        }
        return result;
    }

    /**
     * Asks the manager to warm up cloud render ahead of getCloudRenderEngine.
     */
    public static void preloadCloudRender() {
        RtcEngineInsManager.getInstance().preloadCloudRender();
    }

    /**
     * Copies mContext to a local so that the null check and the logTag call use the same
     * reference.
     */
    private void printLog(String log) {
        RtcContext ctx = this.mContext;
        Log.D(ctx != null ? ctx.logTag(TAG) : TAG, log);
    }

    /**
     * Chooses the delegate on every call instead of caching it, so a cleared field takes effect at
     * once. RTC types prefer newEngine and fall back to manager. Cloud render returns cloudEngine
     * only while isUsed() is true. Anything else yields null. mContext is read without a null
     * check.
     */
    private IExtendRtcEngine rtcEngine() {
        RtcType.EngineIns engineType = mContext.getEngineType();
        switch (engineType) {
            case MUTEX_RTC:
            case MULTI_INS_RTC:
                if (null != newEngine) {
                    return newEngine;
                }
                //没有实例,降级为统一引擎
                else if (null != manager) {
                    return manager;
                }
                break;
            case MUTEX_CLOUD_RENDER:
                if (null != cloudEngine && cloudEngine.isUsed()) {
                    return cloudEngine;
                }
                break;
        }
        return null;
    }

    /**
     * 获取SDK版本，以支持更方便的能力区分
     *
     * @return SDK版本
     */
    public static int sdkVersion() {
        // Fixed capability level that callers can compare against; it does not change with
        // ENGINE_VERSION.
        return 80;
    }

    /**
     * 设置debug态下使用的logger
     *
     * @param logger
     */
    @Beta
    public static void setDebugLogger(Logger logger) {
        // Installs a process-wide debug logger through RtcCommonUtils; it is not tied to any
        // instance.
        RtcCommonUtils.setDebugLogger(logger);
    }

    /**
     * Shortcut that combines getCloudRenderEngine and startCloudRender and returns the same
     * engine, so the caller can later stop or destroy it.
     */
    @Deprecated
    public static AlipayRtcEngine startCloudRenderEngine(Context context, CloudRenderOptions cloudRenderOptions, CloudRenderOptions.CloudRenderStartCallback callback) {
        AlipayRtcEngine engine = getCloudRenderEngine(context, cloudRenderOptions);
        engine.startCloudRender(callback);
        return engine;
    }

    //vc日志上传入口
    public static void uploadAlipayRemoteLog(String ticket, String log, Map<String, String> paras) {
        // Static pass-through to the remote log provider, needing no engine instance.
        RTCCSAlipayRemoteLogSPIProviderImpl.remoteLog(ticket, log, paras);
    }
    //vc日志上传入口
    public static void uploadAlipayRemoteLog(String ticket, String log, Map<String, String> paras, boolean isImp) {
        // Same as the overload above, but also forwards the isImp flag unchanged.
        RTCCSAlipayRemoteLogSPIProviderImpl.remoteLog(ticket, log, paras, isImp);
    }

    /**
     * Clears both delegate fields and stamps mEngineId with the creation time in milliseconds;
     * that id appears only in onRtcEngineAction's log line.
     */
    public AlipayRtcEngine() {
        newEngine = null;
        cloudEngine = null;
        mEngineId = System.currentTimeMillis();
    }

    long mEngineId;

    /**
     * Clears cloudEngine and preloads the next cloud render engine only for a Cloud_Render_Engine
     * STOP or DESTROY that does not follow another STOP or DESTROY. Example: STOP then DESTROY
     * gives one cleanup at STOP, and DESTROY finds preAction true and does nothing. STOP, then
     * some other action, then STOP cleans up twice.
     */
    @Override
    public void onRtcEngineAction(RtcType.Engine type, RtcType.Action action) {
        boolean matchType = (type == RtcType.Engine.Cloud_Render_Engine);
        boolean matchAction = (action == RtcType.Action.ACTION_STOP || action == RtcType.Action.ACTION_DESTROY);
        boolean preAction = (mLastActionType == RtcType.Action.ACTION_STOP || mLastActionType == RtcType.Action.ACTION_DESTROY);
        // Saved only after preAction is computed; moving this line up would make preAction always
        // equal matchAction and block every cleanup. Actions from any engine type update it.
        mLastActionType = action;
        printLog("type:" + type + ",action:" + action + ",mEngineId=" + mEngineId + ",matchType:" + matchType + ",matchAction:" + matchAction
                + ",repeatAction:" + preAction + ",CSEngineId:" + action.actionInsId);
        if (matchAction && matchType && !preAction) {
            // From here on cloudRenderEngine() and rtcEngine() return null for this instance, so
            // later cloud render calls on it are dropped.
            cloudEngine = null;
            //云渲染引擎停止后，预加载下一个云渲染引擎
            RtcEngineInsManager.getInstance().preloadCloudRenderEngine();
        }
    }

    /**
     * Empty body; calling it changes no state in this class.
     */
    public void initEngine() {

    }

    /**
     * Empty body, like initEngine.
     */
    public void initNativeEngine() {

    }

    /**
     * Empty body; native library loading is done by the static loadMrtcNativeLibrary instead.
     */
    public void initNativeLib() {

    }

    @Override
    public void abandonAudioFocusMode() {
        printLog("abandonAudioFocusMode");
        // Common wrapper pattern: resolve the delegate for this call and forward; when rtcEngine()
        // is null the request is dropped with no error or callback.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.abandonAudioFocusMode();
        }
    }

    @Deprecated
    @Override
    public void changeFocusMode(String mode) {
        // Forwards without logging; the mode string passes through unchecked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.changeFocusMode(mode);
        }
    }

    @Override
    public void checkRtcEnv(RtcEnvCheckParam checkParam, RtcEnvCheckListener listener) {
        // A null listener returns at once, since there is no one to report to. A null checkParam
        // reports onCheckException and then an empty RtcEnvCheckResult, both before any delegate
        // lookup. With no delegate the listener is never called.
        printLog("checkRtcEnv param=" + checkParam + " listener=" + listener);
        if (listener == null) {
            return;
        }
        if (checkParam == null) {
            listener.onCheckException("checkParam is null");
            listener.onCheckResult(new RtcEnvCheckResult());
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.checkRtcEnv(checkParam, listener);
        }
    }

    @Override
    public void closeFloatingWindow() {
        printLog("closeFloatingWindow");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.closeFloatingWindow();
        }
    }

    @Override
    public void config(String key, Object value) {
        // Key and value are forwarded unchecked; the value is logged through its toString.
        printLog("cnofig-key=" + key + " value=" + value);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.config(key, value);
        }
    }

    @Override
    public void configAutoPublish(PublishConfig publishConfig) {
        printLog("configAutoPublish, config = " + publishConfig);
        // A null config is dropped before any delegate lookup.
        if (null == publishConfig) {
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.configAutoPublish(publishConfig);
        }
    }

    @Override
    public void configAutoSubscribe(SubscribeConfig.Option option) {
        printLog("configAutoSubscribe, option = " + option);
        // A null option is dropped before any delegate lookup, matching configAutoPublish.
        if (null == option) {
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.configAutoSubscribe(option);
        }
    }

    @Override
    public void configFgService(FgServiceParams params) {
        printLog("configFgService params=" + params);
        // Null params are not filtered here; they reach the delegate as they are.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.configFgService(params);
        }
    }

    @Override
    public void configScreenCaptureService(ScreenCaptureServiceCfg screenCaptureServiceCfg) {
        printLog("configScreenCaptureService config=" + screenCaptureServiceCfg);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            // The screen capture config is forwarded as given, without null filtering.
            engine.configScreenCaptureService(screenCaptureServiceCfg);
        }
    }

    @Override
    public void connectToServerIfcould() {
        // Forwarded without arguments; whether a connection is made is decided by the delegate.
        printLog("connectToServerIfcould");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.connectToServerIfcould();
        }
    }

    @Override
    public void createRoom(CreateRoomParams createRoomParams) {
        printLog("createRoom, params = " + createRoomParams);
        // Records the biz and sub-biz names on the context before delegation, even when no
        // delegate exists. Null params skip that step but are still forwarded.
        if (createRoomParams != null) {
            mContext.setBiz(createRoomParams.bizName, createRoomParams.subBiz);
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.createRoom(createRoomParams);
        }
    }

    /**
     * 原始数据请求
     *
     * @param opcmd      操作吗
     * @param jsonObject 协议json对象
     * @return 本次请求的唯一ID，用于标识一次请求
     */
    @Region("mpaas")
    @Override
    public Long customRawRequest(int opcmd, JSONObject jsonObject) {
        // Opcodes already known to OpcmdsUtil are rejected with null and an error log, so only
        // custom opcodes reach the delegate. The result is the delegate's request id, or null when
        // there is no delegate.
        printLog("customRawRequest opcmd=" + opcmd + " jsonObject=" + jsonObject);
        if (OpcmdsUtil.isOpcmdExist(opcmd)) {
            Log.E(TAG, "customRawRequest:opcmd exist");
            return null;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.customRawRequest(opcmd, jsonObject);
        }
        return null;
    }

    /**
     * 销毁单例
     */
    public void destroy() {
        // Single-instance teardown: marks the engine not alive and destroys with logger reset and
        // instance id 0.
        isInstanceAlive.compareAndSet(true, false);
        destroy(true, 0);
    }

    //销毁统一销毁实例
    @Override
    public void destroy(int instanceId) {
        // Same teardown as destroy(), but with the caller's instance id passed to each delegate.
        isInstanceAlive.compareAndSet(true, false);
        destroy(true, instanceId);
    }

    //销毁统一销毁实例
    public void destroy(boolean needResetLogger, int instanceId) {
        // Order: unregister the message-channel listener, destroy the delegates, release from the
        // manager, then destroy the context. The catch-all below means any failure silently skips
        // the remaining steps; for example, a null mContext throws on the first line, so nothing
        // is released.
        try {
            RtcType.EngineIns engineType = mContext.getEngineType();
            // Undoes the registration made in setRtcListenerAndHandler, keyed by the same instance
            // id.
            MccSyncMsgChannelManager.INS.unregisterListener(mContext.getInstanceId());
            printLog("destroy type:" + engineType + ",needResetLogger:" + needResetLogger);
            switch (engineType) {
                case MUTEX_RTC:
                    // MUTEX_RTC has no break, so control falls into the MULTI_INS_RTC branch;
                    // newEngine is already null there, and manager is destroyed as well.
                    if (null != newEngine) {
                        newEngine.destroy(instanceId);
                        newEngine = null;
                    }
                case MULTI_INS_RTC:
                    if (null != newEngine) {
                        newEngine.destroy(instanceId);
                        newEngine = null;
                    }
                    if (null != manager) {
                        manager.destroy(instanceId);
                        manager = null;
                    }
                    break;
                case MUTEX_CLOUD_RENDER:
                    if (null != cloudEngine) {
                        cloudEngine.destroy(instanceId);
                        cloudEngine = null;
                    }
                    break;
            }
            // Runs after the delegates are gone, so the manager never hands out an instance whose
            // delegates are half destroyed; needResetLogger is passed through.
            RtcEngineInsManager.getInstance().releaseEngine(mContext, engineType, needResetLogger);
            if (null != mContext) {
                //执行释放
                mContext.destroy();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void doRegister(DeviceRegisterReq params) {
        // Registration params are forwarded as given.
        printLog("doRegister, params = " + params);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.doRegister(params);
        }
    }

    @Override
    public void enableSpeaker(boolean enable) {
        // Forwarded with only a log line; speaker routing is left to the delegate.
        printLog("enableSpeaker, enable = " + enable);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.enableSpeaker(enable);
        }
    }

    @Override
    public void enableVideoSend(LocalVideoInfo info, boolean enableSend) {
        printLog("enableVideoSend info=" + info + " enable=" + enableSend);
        // A null info is dropped before the delegate lookup.
        if (info == null) {
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.enableVideoSend(info, enableSend);
        }
    }

    @Override
    public void ensureCameraPrepared() {
        // Forwarded with no arguments; preparation is done by the delegate.
        printLog("ensureCameraPrepared");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.ensureCameraPrepared();
        }

    }

    @Override
    public Set<RtcAudioDeviceInfo> getAudioDevices() {
        // Returns null, not an empty set, when no delegate exists, so callers must check for null.
        printLog("getAudioDevices ");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getAudioDevices();
        }
        return null;
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long currentTimestamp) {
        // Not logged, unlike most wrappers; returns null when no delegate exists.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getAudioPlayoutData(currentTimestamp);
        }
        return null;
    }

    @Override
    public AudioPlayData getAudioPlayoutData(long currentTimestamp, long timeElapsed) {
        // Same as above with the elapsed time also forwarded; null when no delegate exists.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getAudioPlayoutData(currentTimestamp, timeElapsed);
        }
        return null;
    }

    @Override
    public PublishConfig getCurrentAutoPublishConfig() {
        // Returns null when no delegate exists, which callers cannot tell apart from a delegate
        // that has no config.
        printLog("getCurrentAutoPublishConfig");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getCurrentAutoPublishConfig();
        }
        return null;
    }

    @Override
    public AlipayRtcMeidaInfo getMeidaInfo(PublishVideoSource mediaSource) {
        // Returns null when no delegate exists.
        printLog("getMeidaInfo mediaSource=" + mediaSource);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getMeidaInfo(mediaSource);
        }
        return null;
    }

    @Override
    public int getPublishVideoDegradationPreference(PublishVideoSource publishVideoSource) {
        // Returns -1 when no delegate exists, a value that the setter below would reject as
        // invalid.
        printLog("getPublishVideoDegradationPreference publishVideoSource=" + publishVideoSource);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getPublishVideoDegradationPreference(publishVideoSource);
        }
        return -1;
    }

    @Override
    public List<ParticipantInfo> getRemoteUsers() {
        // Returns null when no delegate exists, not an empty list.
        printLog("getRemoteUsers");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.getRemoteUsers();
        }
        return null;
    }

    /**
     * Reads mContext under mContextLock, pairing with updateContext.
     */
    public RtcContext getRtcContext() {
        synchronized (mContextLock) {
            return mContext;
        }
    }

    /**
     * Only cloud render engines report timing. The cloud path returns the delegate's map directly
     * and skips the log; every other case returns a new empty HashMap.
     */
    @Override
    public Map<String, Long> getTimingInfo() {
        Map<String, Long> out = new HashMap<>();
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            return cloudRender.getTimingInfo();
        }
        printLog("getTimingInfo " + out);
        return out;
    }

    @Override
    public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference vqcInitPreference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback callback) {
        // When cloudRenderEngine() is null the callback is never invoked.
        printLog("initCloudRenderVqcPreference");
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            cloudRender.initCloudRenderVqcPreference(vqcInitPreference, callback);
        }
    }

    @Override
    public void insertPlayoutAudio(InsertAudioParams insertAudioParams) {
        // Forwarded without logging or null checks.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.insertPlayoutAudio(insertAudioParams);
        }
    }

    @Override
    public void interruptSpeaking(String peerUID) {
        // The peer id is forwarded unchecked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.interruptSpeaking(peerUID);
        }
    }

    @Override
    public String invite(InviteParams inviteParams) {
        // Returns the delegate's invite result, or null when no delegate exists.
        printLog("invite, params = " + inviteParams);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.invite(inviteParams);
        }
        return null;
    }

    @Override
    public boolean isAutoPublish() {
        // Returns false when no delegate exists.
        printLog("isAutoPublish");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.isAutoPublish();
        }
        return false;
    }

    @Override
    public boolean isAutoSubscribe() {
        // Returns false when no delegate exists.
        printLog("isAutoSubscribe");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.isAutoSubscribe();
        }
        return false;
    }

    /**
     * @param feedInfo feedInfo
     * @return true或false
     */
    @Region("mpaas")
    public boolean isBeautySupported(FeedInfo feedInfo) {
        // feedInfo is ignored. The answer depends only on the global MpaasConfig flag and the
        // device class, never on a delegate.
        if (!MpaasConfig.useSmartAVProcessing) {
            return false;
        }
        return isSmartAVProcessingSupported();
    }

    @Deprecated
    @Override
    public boolean isPreviewStarted(PublishVideoSource videoSource) {
        // Returns false when no delegate exists.
        printLog("isPreviewStarted, videoSource = " + videoSource);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.isPreviewStarted(videoSource);
        }
        return false;
    }

    @Region("mpaas")
    public boolean isSmartAVProcessingSupported() {
        // Low-end devices get false. All others get true whatever the engine state.
        if (ToolUtils.isLowEndDevice()) {
            printLog("Smart AV processing is off for low end devices");
            return false;
        }
        return true;
    }

    @Region("mpaas")
    @Override
    public boolean isVirtualBackgroundSupported(FeedInfo feedInfo) {
        // Three gates in turn: the global flag, device support, and a delegate; failing any of
        // them gives false without asking the delegate.
        if (MpaasConfig.useSmartAVProcessing && isSmartAVProcessingSupported()) {
            IRtcEngine engine = rtcEngine();
            if (null != engine) {
                return engine.isVirtualBackgroundSupported(feedInfo);
            }
        }
        return false;
    }

    @Override
    public void joinCode(String s) {
        // The code string is forwarded unchecked.
        printLog("joinCode, " + s);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.joinCode(s);
        }
    }

    @Override
    public void joinRoom(JoinRoomParams joinRoomParams) {
        // Biz names are recorded even when no delegate exists. A null params object skips that
        // step but is still forwarded.
        printLog("joinRoom, params = " + joinRoomParams);
        if (joinRoomParams != null) {
            mContext.setBiz(joinRoomParams.bizName, joinRoomParams.subBiz);
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            // Runs only when a delegate exists, and just before the join, so the cache values are
            // in place when the delegate starts the room.
            decidePowerContrlConfig();
            engine.joinRoom(joinRoomParams);
        }
    }

    @Override
    public void leaveRoom() {
        // Forwarded only; the context and delegates stay alive, since only destroy releases them.
        printLog("leaveRoom");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.leaveRoom();
        }
    }

    /**
     * Empty body; the data is ignored.
     */
    @Region("mpaas")
    @Override
    public void mockRoomConfig(JSONObject data) {
    }

    @Override
    public void muteAllLocalAudio(LocalAudioInfo localAudioInfo, boolean muted) {
        // Only the muted flag is logged; the audio info is forwarded with it.
        printLog("muteAllLocalAudio, muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteAllLocalAudio(localAudioInfo, muted);
        }
    }

    @Override
    public void muteAllLocalAudio(boolean muted) {
        // Overload without audio info; forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteAllLocalAudio(muted);
        }
    }

    @Override
    public void muteAllLocalVideo(boolean muted) {
        // Forwards the flag for all local video to the delegate.
        printLog("muteAllLocalVideo, muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteAllLocalVideo(muted);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean muted) {
        // Forwards the flag for all remote audio to the delegate.
        printLog("muteAllRemoteAudio, muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteAllRemoteAudio(muted);
        }
    }

    @Override
    public void muteAllRemoteVideo(boolean muted) {
        // Forwards the flag for all remote video to the delegate.
        printLog("muteAllRemoteVideo, muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteAllRemoteVideo(muted);
        }
    }

    @Override
    public void muteLocalAudio(LocalAudioInfo localAudioInfo, boolean muted) {
        // The info is forwarded unchecked, null included.
        printLog("muteLocalAudio, info = " + localAudioInfo + ", muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteLocalAudio(localAudioInfo, muted);
        }
    }

    @Override
    public void muteLocalVideo(LocalVideoInfo localVideoInfo, boolean muted) {
        // The info is forwarded unchecked, null included.
        printLog("muteLocalVideo, info = " + localVideoInfo + ", muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteLocalVideo(localVideoInfo, muted);
        }
    }

    @Override
    public void muteRemoteAudio(RemoteAudioInfo remoteAudioInfo, boolean muted) {
        // The info is forwarded unchecked, null included.
        printLog("muteRemoteAudio, info = " + remoteAudioInfo + ", muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteRemoteAudio(remoteAudioInfo, muted);
        }
    }

    @Override
    public void muteRemoteVideo(RemoteVideoInfo remoteVideoInfo, boolean muted) {
        // The info is forwarded unchecked, null included.
        printLog("muteRemoteVideo, info = " + remoteVideoInfo + ", muted = " + muted);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.muteRemoteVideo(remoteVideoInfo, muted);
        }
    }

    @Deprecated
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity result is forwarded unchanged to the delegate.
        printLog("onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + "，data = " + data);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only requestCode is logged; the permission arrays are forwarded unchanged.
        printLog("onRequestPermissionsResult: " + requestCode);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onUserLeaveOrReturn(int leaveOrReturn) {
        // When ToolSet reports a process foreground/background watcher, the manual call is
        // rejected and logged as an error. Only without such a watcher does the value reach the
        // delegate.
        printLog("onUserLeaveOrReturn, " + leaveOrReturn);
        boolean fgbgExist = ToolSet.isProcessFgBgWatcherExists();
        printLog("fgbgExist=" + fgbgExist);
        if (fgbgExist) {
            Log.E(TAG, "cannot call onUserLeaveOrReturn in alipay");
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.onUserLeaveOrReturn(leaveOrReturn);
        }
    }

    @Override
    public void openFloatingWindow() {
        // Forwarded with no arguments.
        printLog("openFloatingWindow");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.openFloatingWindow();
        }
    }

    @Override
    public void preloadTicket(RTCCSEngineDefine.QuickPreloadCallback quickPreloadCallback) {
        // With no delegate, the preload callback is never invoked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.preloadTicket(quickPreloadCallback);
        }
    }

    @Override
    public void publish(PublishConfig publishConfig) {
        // Unlike configAutoPublish, a null config is not filtered here.
        printLog("publish, config = " + publishConfig);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.publish(publishConfig);
        }
    }

    @Override
    public void pushCustomAudioData(CustomAudioSendParams params) {
        // No log and no null check, so the parameters reach the delegate as given.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.pushCustomAudioData(params);
        }
    }

    @Override
    public void pushCustomVideoData(CustomVideoSendParams params) {
        // No log and no null check, so the parameters reach the delegate as given.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.pushCustomVideoData(params);
        }
    }

    /**
     * Convenience overload that sends the frame with a null tag.
     */
    public void pushCustomVideoData(byte[] data, int width, int height, int rotation) {
        pushCustomVideoData(data, width, height, rotation, null);
    }

    @Override
    public void pushCustomVideoData(byte[] data, int width, int height, int rotation, String tag) {
        // The frame buffer and its size and rotation are forwarded as given.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.pushCustomVideoData(data, width, height, rotation, tag);
        }
    }

    @Override
    public void removeAlipayRtcEngineAudioListener() {
        // Forwarded with no arguments.
        printLog("AlipayRtcEngineAudioListener");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.removeAlipayRtcEngineAudioListener();
        }
    }

    @Override
    public void replyInvite(ReplyOfInviteParam replyOfInviteParams) {
        // The reply params are forwarded unchecked.
        printLog("replyInvite, params = " + replyOfInviteParams);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.replyInvite(replyOfInviteParams);
        }
    }

    @Override
    public void requestAudioFocusMode(int focusMode) {
        // The focus mode integer is forwarded without a range check.
        printLog("requestAudioFocusMode, mode = " + focusMode);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.requestAudioFocusMode(focusMode);
        }
    }

    @Override
    public void selectAudioDevice(AppRTCAudioManager.AudioDevice audioDevice) {
        // The chosen device is forwarded unchecked.
        printLog("selectAudioDevice " + audioDevice);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.selectAudioDevice(audioDevice);
        }
    }

    @Override
    public void sendDataChannelMessageWithCallback(Msg4SendDc dcCommonMsg, RTCCSEngineDefine.DataChannelMessageSendCallback messageSendCallback) {
        // Without a callback the whole message is dropped, since the result could not be reported.
        if (messageSendCallback == null) {
            return;
        }

        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.sendDataChannelMessageWithCallback(dcCommonMsg, messageSendCallback);
        } else {
            // Reports failure through the callback with -1 instead of returning silently.
            messageSendCallback.onComplete(-1, "engine is null");
        }
    }

    @Override
    public void sendMessage(Msg4Send msg4Send) {
        // Logs only the msg field, or "null" for a null message, which is still forwarded.
        printLog("sendMessage " + (msg4Send == null ? "null" : msg4Send.msg));
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.sendMessage(msg4Send);
        }
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc dcCommonMsg, PublishVideoSource appName) {
        // With no delegate, returns a new ResultType with -1 and "engine is null".
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.sendMessageWithDataChannel(dcCommonMsg, appName);
        }
        return new ResultType(-1, "engine is null");
    }

    @Override
    public ResultType sendMessageWithDataChannel(Msg4SendDc dcCommonMsg, FeedInfo feedInfo) {
        // Same failure result as the PublishVideoSource overload.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.sendMessageWithDataChannel(dcCommonMsg, feedInfo);
        }
        return new ResultType(-1, "engine is null");
    }

    @Override
    public void sendRemoteCommand(String appName, Map<String, String> requestData, RTCCSEngineDefine.CommonCompleteCallback callback) {
        // Cloud render only; otherwise the callback is never invoked.
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            cloudRender.sendRemoteCommand(appName, requestData, callback);
        }
    }

    @Override
    public void sendTimePing(String renderServerIp, String clientIp, CloudRenderOptions.CloudRenderTimePingCallback callback) {
        // Cloud render only; otherwise the ping callback is never invoked.
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            cloudRender.sendTimePing(renderServerIp, clientIp, callback);
        }
    }

    @Override
    public void setAlipayRtcEngineAudioListener(AlipayRtcEngineAudioListener audioMetaDataListener, Handler messageHandler) {
        // The listener and handler are forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setAlipayRtcEngineAudioListener(audioMetaDataListener, messageHandler);
        }
    }

    @Override
    public void setArtvcViewPluginFactory(ArtvcViewPluginFactory plugin) {
        // The plugin factory is forwarded unchecked.
        printLog("setArtvcViewPluginFactory plugin=" + plugin);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setArtvcViewPluginFactory(plugin);
        }
    }

    @Override
    public void setAudioEnable(boolean enable) {
        // Only ConfigManager's enableManualAudio decides whether the call goes ahead;
        // managerEnableSetAudio is only logged.
        printLog("setAudioEnable " + enable + " enableManualAudio: "
                + ConfigManager.getInstance().getAudioRecordArguments().enableManualAudio
                + " managerEnableSetAudio " + ConfigManager.getInstance().getAudioRecordArguments().managerEnableSetAudio);
        if (!ConfigManager.getInstance().getAudioRecordArguments().enableManualAudio) {
            printLog("setAudioEnable disabled");
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setAudioEnable(enable);
        }
    }

    @Override
    public void setAudioTrackListener(AlipayRtcEngineAudioTrackListener audioTrackListener, Handler messageHandler) {
        // The listener and handler are forwarded as given.
        printLog("setAudioTrackListener listener=" + audioTrackListener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setAudioTrackListener(audioTrackListener, messageHandler);
        }
    }

    @Override
    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        // Both flags are forwarded together in a single call.
        printLog("setAutoPublishSubscribe, autoPub = " + autoPublish + ", autoSub = " + autoSubscribe);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setAutoPublishSubscribe(autoPublish, autoSubscribe);
        }
    }

    @Override
    public void setBackCameraDefault(boolean useBackCameraDefault) {
        // Logs at info level with the bare TAG, not the per-context tag.
        Log.I(TAG, "setBackCameraDefault " + useBackCameraDefault);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setBackCameraDefault(useBackCameraDefault);
        }
    }

    /**
     * Kept as an alias that routes to setRemoteBackgroundReplaceImage.
     */
    @Deprecated
    public void setBackgroundImage(FeedInfo feedInfo, Bitmap image) {
        setRemoteBackgroundReplaceImage(feedInfo, image);
    }

    @Override
    public void setBeautyLevel(FeedInfo feedInfo, float level) {
        // The level is forwarded without a range check.
        printLog("setBeautyLevel feedInfo=" + feedInfo + " level=" + level);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setBeautyLevel(feedInfo, level);
        }
    }

    @Override
    public void setCameraExposure(float pos) {
        // The exposure value is forwarded without a range check.
        printLog("setCameraExposure, level = " + pos);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setCameraExposure(pos);
        }
    }

    @Override
    public void setCameraFocus(float level) {
        // The focus value is forwarded without a range check.
        printLog("setCameraFocusLevle, level = " + level);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setCameraFocus(level);
        }
    }

    @Override
    public void setCustomPublishListener(AlipayRtcEngineCustomPublishListener customPublishListener) {
        // The listener is forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setCustomPublishListener(customPublishListener);
        }
    }

    @Deprecated
    @Override
    public void setDragonflyListener(DragonflyEventListener dragonflyListener) {
        // The listener is forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setDragonflyListener(dragonflyListener);
        }
    }

    @Override
    public void setEnableFrontCameraPreviewMirror(boolean enableMirror) {
        // The mirror flag is forwarded to the delegate.
        printLog("setEnableFrontMirror enable=" + enableMirror);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setEnableFrontCameraPreviewMirror(enableMirror);
        }
    }

    @Override
    public void setFloatingWindowOnclickListener(FloatingWindowEventListener listener) {
        // The click listener is forwarded as given.
        printLog("setFloatingWindowOnclickListener listener=" + listener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setFloatingWindowOnclickListener(listener);
        }
    }

    @Override
    public void setImListener(AlipayRtcEngineIMListener messageListener) {
        // The IM listener is forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setImListener(messageListener);
        }
    }

    @Override
    public void setInviteListener(AlipayRtcEngineInviteListener inviteListener) {
        // The invite listener is forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setInviteListener(inviteListener);
        }
    }

    @Region("alipay")
    @Override
    public void setLocalBackgroundReplaceColor(PublishVideoSource publishVideoSource, int backgroundColor) {
        // The color integer is forwarded unchecked.
        printLog("setLocalBackgroundReplaceColor publishVideoSource=" + publishVideoSource + " backgroundColor=" + backgroundColor);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setLocalBackgroundReplaceColor(publishVideoSource, backgroundColor);
        }
    }

    @Region("alipay")
    @Override
    public void setLocalBackgroundReplaceImage(PublishVideoSource publishVideoSource, Bitmap bitmap) {
        // The bitmap is forwarded as given.
        printLog("setLocalBackgroundReplaceImage publishVideoSource=" + publishVideoSource + " bitmap=" + bitmap);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setLocalBackgroundReplaceImage(publishVideoSource, bitmap);
        }
    }

    @Region("alipay")
    @Override
    public void setLocalBackgroundReplaceSmoothing(PublishVideoSource publishVideoSource, float level) {
        // The smoothing level is forwarded without a range check.
        printLog("setLocalBackgroundReplaceSmoothing publishVideoSource=" + publishVideoSource + " smoothing=" + level);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setLocalBackgroundReplaceSmoothing(publishVideoSource, level);
        }
    }

    /**
     * Abstract base with a no-op callback, so subclasses override only what they need.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public abstract static class AudioDataObserver {
        /**
         * The default body ignores the mixed audio buffer.
         */
        public void OnMixedData(ByteBuffer buffer) {
        }
    }

    /**
     * Sets a process-wide logger through RtcCommonUtils, affecting every instance rather than just
     * this one, and logs a warning.
     */
    @Deprecated
    public void setLogger(Logger logger) {
        RtcCommonUtils.setLoggerGloble(logger);
        Log.W(TAG, "@Deprecated setLogger, logger = " + logger);
    }

    @Override
    public void setPlayoutVolume(int volume, String remoteUserId) {
        // The volume and user id are forwarded without a range check.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setPlayoutVolume(volume, remoteUserId);
        }
    }

    @Override
    public void setPublishVideoDegradationPreference(PublishVideoSource publishVideoSource, int degradationPreference) {
        // A null source is dropped.
        printLog("setPublishVideoDegradationPreference publishVideoSource=" + publishVideoSource + " degradationPreference=" + degradationPreference);
        if (publishVideoSource == null) {
            return;
        }
        // Only the BALANCED, MAINTAIN_FRAMERATE or MAINTAIN_RESOLUTION values pass. Example: an
        // int equal to MAINTAIN_FRAMERATE.value is forwarded, while any other int logs a warning
        // and returns.
        if (degradationPreference != RtpParameters.DegradationPreference.BALANCED.value &&
                degradationPreference != RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE.value &&
                degradationPreference != RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION.value) {
            Log.W(TAG, "setPublishVideoDegradationPreference:degradationPreference invalid");
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setPublishVideoDegradationPreference(publishVideoSource, degradationPreference);
        }
    }

    @Beta
    @Override
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener audioTrackListener, FeedInfo feedInfo) {
        // Beta: outside debug mode it logs an error and returns false without a delegate lookup.
        printLog("setRemoteAudioListener listener=" + audioTrackListener + " feedInfo=" + feedInfo);
        if (!ToolSet.isDebugMod()) {
            Log.E(TAG, "cannot use Beta function!!!");
            return false;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            return engine.setRemoteAudioListener(audioTrackListener, feedInfo);
        }
        return false;
    }

    @Region("alipay")
    @Override
    public void setRemoteBackgroundReplaceColor(FeedInfo feedInfo, int backgroundColor) {
        // The color integer is forwarded unchecked.
        printLog("setBackgroundReplaceColor feedInfo=" + feedInfo + " backgroundColor=" + backgroundColor);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setRemoteBackgroundReplaceColor(feedInfo, backgroundColor);
        }
    }

    @Region("alipay")
    @Override
    public void setRemoteBackgroundReplaceImage(FeedInfo feedInfo, Bitmap bitmap) {
        // The bitmap is forwarded as given; the deprecated setBackgroundImage also ends here.
        printLog("setRemoteBackgroundReplaceImage feedInfo=" + feedInfo + " bitmap=" + bitmap);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setRemoteBackgroundReplaceImage(feedInfo, bitmap);
        }
    }

    @Region("alipay")
    @Override
    public void setRemoteBackgroundReplaceSmoothing(FeedInfo feedInfo, float level) {
        // The smoothing level is forwarded without a range check.
        printLog("setSmoothing feedInfo=" + feedInfo + " smoothing=" + level);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setRemoteBackgroundReplaceSmoothing(feedInfo, level);
        }
    }

    @Override
    public void setRemoteUserEventListener(AlipayRtcEngineRemoteUserEventListener remoteUserEventListener) {
        // The listener is forwarded as given.
        printLog("setRemoteUserEventListener listener=" + remoteUserEventListener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setRemoteUserEventListener(remoteUserEventListener);
        }
    }

    @Override
    public void setReportInterface(ReportInterface reportInterface) {
        // A null interface is replaced by an EmptyReporter, so the delegate never receives null.
        final ReportInterface internal = reportInterface == null ? new EmptyReporter() : reportInterface;
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setReportInterface(internal);
        }
    }

    @Override
    public void setRtcEventExtendListener(AlipayRtcEngineEventExtendListener listener) {
        // The extended event listener is forwarded as given.
        printLog("setRtcEventExtendListener, listener = " + listener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setRtcEventExtendListener(listener);
        }
    }

    @Override
    public void setRtcListenerAndHandler(AlipayRtcEngineEventListener rtcListener, Handler messageHandler) {
        // Only when a delegate exists is the listener also registered with
        // MccSyncMsgChannelManager under the instance id; destroy removes it under the same id.
        printLog("setRtcListenerAndHandler, listener = " + rtcListener + ", handelr = " + messageHandler);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            MccSyncMsgChannelManager.INS.registerListener(mContext.getInstanceId(), rtcListener);
            engine.setRtcListenerAndHandler(rtcListener, messageHandler);
        }
    }

    @Override
    public void setServerAddr(String addr) {
        // The address string is forwarded unchecked.
        printLog("setServerAddr addr=" + addr);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setServerAddr(addr);
        }
    }

    @Override
    public void setServerAddrWithQuic(String addr) {
        // Forwarded without logging.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setServerAddrWithQuic(addr);
        }
    }

    @Override
    public void setServerType(ServerType serverType) {
        // The server type is forwarded unchecked.
        printLog("setServerType, type = " + serverType);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setServerType(serverType);
        }
    }

    /**
     * Only logs; the listener is neither stored nor forwarded.
     */
    public void setStaticListener(StatisticsListener statisticsListener) {
        printLog("setStaticListener listener=" + statisticsListener);
    }

    @Beta
    @Override
    public void setSubscribeVolume(FeedInfo feedInfo, int volume) {
        // Beta: outside debug mode it logs an error and returns before any delegate lookup.
        printLog("setSubscribeVolume feedInfo=" + feedInfo + ",volume=" + volume);
        if (!ToolSet.isDebugMod()) {
            Log.E(TAG, "cannot use Beta function!!!");
            return;
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setSubscribeVolume(feedInfo, volume);
        }
    }

    @Override
    public void setVideoFps(int fps, PublishVideoSource videoSource) {
        // The fps value is forwarded without a range check.
        printLog("setVideoFps, fps = " + fps + ", videoSource = " + videoSource);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setVideoFps(fps, videoSource);
        }
    }

    @Override
    public void setVideoWeakNetDetect(boolean enabled) {
        // The flag is forwarded to the delegate.
        printLog("setVideoWeakNetDetect " + enabled);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.setVideoWeakNetDetect(enabled);
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo) {
        // A null feedInfo is dropped. A missing mediaSource is derived from the tag and written
        // back into the caller's FeedInfo, even when no delegate exists.
        printLog("snapshot, info = " + feedInfo);
        if (feedInfo == null) {
            return;
        }
        if (null == feedInfo.mediaSource) {
            feedInfo.mediaSource = ToolSet.StringToVideoSource(feedInfo.getTag());
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.snapshot(feedInfo);
        }
    }

    @Override
    public void snapshot(FeedInfo feedInfo, RTCCSEngineDefine.SnapshotCallback snapshotResult) {
        // Same checks as the one-argument snapshot. With no delegate, snapshotResult is never
        // invoked.
        printLog("snapshot with callback, info = " + feedInfo);
        if (feedInfo == null) {
            return;
        }
        if (null == feedInfo.mediaSource) {
            feedInfo.mediaSource = ToolSet.StringToVideoSource(feedInfo.getTag());
        }
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.snapshot(feedInfo, snapshotResult);
        }
    }

    @Override
    public void startCameraPreview() {
        // Forwarded with no arguments.
        printLog("startCameraPreview");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.startCameraPreview();
        }
    }

    @Override
    public void startCloudRender(CloudRenderOptions.CloudRenderStartCallback callback) {
        // Logs the cloud engine and context state first. When cloudRenderEngine() is null it logs
        // an error and the callback is never invoked.
        ICloudRender cloudRender = cloudRenderEngine();
        Log.D(TAG, "startCloudRender cloudRender=" + cloudRender + ", cloudEngine=" + cloudEngine
                + ", mContext=" + mContext
                + ", engineType=" + (null != mContext ? mContext.getEngineType() : "null"));
        if (null != cloudRender) {
            cloudRender.startCloudRender(callback);
        } else {
            Log.E(TAG, "startCloudRender cloudRender is null! cloudEngine=" + cloudEngine
                    + ", mContext=" + mContext
                    + ", engineType=" + (null != mContext ? mContext.getEngineType() : "null"));
        }
    }

    @Override
    public void startMediaService(Context context, Handler eventThread, Map<String, String> extras, PublishConfig publishConfig, SubscribeConfig.Option subscribeConfig, IMediaServiceListener mediaServiceListener) {
        // All arguments are forwarded unchecked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.startMediaService(context, eventThread, extras, publishConfig, subscribeConfig, mediaServiceListener);
        }
    }

    @Override
    public void startRoleConnect(RoleConnectConfig connectConfig, RTCCSEngineDefine.CommonCompleteCallback callback) {
        // With no delegate, the callback is never invoked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.startRoleConnect(connectConfig, callback);
        }
    }

    @Override
    public void stopCameraPreview() {
        // Forwarded with no arguments.
        printLog("stopCameraPreview");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.stopCameraPreview();
        }
    }

    @Override
    public void stopCloudRender() {
        // Cloud render only; dropped otherwise.
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            cloudRender.stopCloudRender();
        }
    }

    @Override
    public void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback callback) {
        // Cloud render only; otherwise the stop callback is never invoked.
        ICloudRender cloudRender = cloudRenderEngine();
        if (null != cloudRender) {
            cloudRender.stopCloudRender(callback);
        }
    }

    @Override
    public void stopRoleConnect(String reason, RTCCSEngineDefine.CommonCompleteCallback callback) {
        // With no delegate, the callback is never invoked.
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.stopRoleConnect(reason, callback);
        }
    }

    @Override
    public void subscribe(SubscribeConfig subscribeConfig) {
        // A null config is not filtered here.
        printLog("subscribe, config = " + subscribeConfig);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.subscribe(subscribeConfig);
        }
    }

    @Override
    public void switchCamera() {
        // Forwarded with no arguments.
        printLog("switchCamera");
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.switchCamera();
        }

    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions switchVideoSourceOptions) {
        // Forwards with a null callback, which the two-argument version allows.
        switchVideoSource(switchVideoSourceOptions, null);
    }

    @Override
    public void switchVideoSource(SwitchVideoSourceOptions switchVideoSourceOptions, RTCCSEngineDefine.CommonCompleteCallback callback) {
        // With no delegate, a non-null callback gets -1 and "rtcEngine is null".
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.switchVideoSource(switchVideoSourceOptions, callback);
        } else {
            if (callback != null) {
                callback.onComplete(-1, "rtcEngine is null");
            }
        }
    }

    @Override
    public void unpublish(UnpublishConfig unpublishConfig) {
        // A null config is forwarded unchecked.
        printLog("unpublish, config = " + unpublishConfig);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.unpublish(unpublishConfig);
        }
    }

    @Beta
    @Deprecated
    @Override
    public void unpublish(UnpublishConfig unpublishConfig, UnpublishFinishListener listener) {
        // The completion listener is forwarded with the config.
        printLog("unpublish, config = " + unpublishConfig + " listener = " + listener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.unpublish(unpublishConfig, listener);
        }
    }

    @Override
    public void unsubscribe(UnsubscribeConfig unsubscribeConfig) {
        // A null config is forwarded unchecked.
        printLog("unsubscribe, config = " + unsubscribeConfig);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.unsubscribe(unsubscribeConfig);
        }
    }

    @Beta
    @Override
    public void unsubscribe(UnsubscribeConfig unsubscribeConfig, UnsubscribeFinishListener listener) {
        // The completion listener is forwarded with the config.
        printLog("unsubscribe, config = " + unsubscribeConfig + " listener = " + listener);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.unsubscribe(unsubscribeConfig, listener);
        }
    }

    /**
     * Swaps the Android context inside the existing RtcContext under mContextLock; it does nothing
     * when no context exists.
     */
    public void updateContext(Context context) {
        synchronized (mContextLock) {
            if (null != mContext) {
                mContext.setContext(context);
            }
        }
    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate) {
        // The profile and maximum bitrate are forwarded unchecked.
        printLog("updateVideoProfile, videoProfile = " + videoProfile + ", maxBitrate = " + maxBitrate);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.updateVideoProfile(videoProfile, maxBitrate);
        }
    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int width, int height, int fps, int minBitrate, int maxBitrate, PublishVideoSource videoSource) {
        // Logs at info level with the bare TAG. The size, fps and bitrates are forwarded without
        // checks.
        Log.I(TAG, "updateVideoProfile 3, videoProfile = " + videoProfile + ", maxBitrate = " + maxBitrate + ", videoSource = " + videoSource + " width " + width + " height " + height + " fps " + fps);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.updateVideoProfile(videoProfile, width, height, fps, minBitrate, maxBitrate, videoSource);
        }
    }

    @Override
    public void updateVideoProfile(VideoProfile videoProfile, int maxBitrate, PublishVideoSource videoSource) {
        // The profile, bitrate and source are forwarded unchecked.
        printLog("updateVideoProfile, videoProfile = " + videoProfile + ", maxBitrate = " + maxBitrate + ", videoSource = " + videoSource);
        IRtcEngine engine = rtcEngine();
        if (null != engine) {
            engine.updateVideoProfile(videoProfile, maxBitrate, videoSource);
        }
    }

    /**
     * Returns the delegate's upload URL, or null when no delegate exists.
     */
    public String uploadUrl() {
        IExtendRtcEngine engine = rtcEngine();
        return (null != engine) ? (engine.getUploadUrl()) : null;
    }

    @Region("mpaas")
    public void useSmartAVProcessing(boolean enable) {
        printLog("useSmartAVProcessing: enable=" + enable);
        MpaasConfig.useSmartAVProcessing = enable;
    }

    /**
     * Returns the delegate's monitor, or null when no delegate exists.
     */
    public UserLeaveHintMonitor userLeaveHintMonitor() {
        IExtendRtcEngine engine = rtcEngine();
        return (null != engine) ? engine.getUserLeaveHintMonitor() : null;
    }
}
