/*
 * Keeps one shared set of RTC engines, reached through getInstance: one exclusive call engine,
 * several multi-instance engines keyed by context instance id, and one cloud-render engine.
 * createAndInitEngine dispatches by engine kind. Each create path first calls releaseMutexIns to
 * tear down kinds that must not run alongside it, then builds the wrapper in createEngine and
 * attaches a NewEngine, an OriginEngine or a CloudRenderEngine to it. Public entry points lock on
 * the manager, but releaseEngine does not, which is why the multi-instance map is a concurrent
 * map. Cloud-render preloading is posted to a handler after a configurable delay and is skipped
 * while any call engine is alive.
 */
package com.alipay.mobile.artvc.engine;

import android.text.TextUtils;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.RTCCommonConfig;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.engine.refract.impl.CloudRenderEngine;
import com.alipay.mobile.artvc.engine.refract.impl.NewEngine;
import com.alipay.mobile.artvc.engine.refract.impl.OriginEngine;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.engine.refract.utils.RtcCommonUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.statistic.global.StatsGlobalReportManager;
import com.alipay.mobile.artvc.utils.BloxUtils;
import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.RtcContext;
import org.elsavia.ScreenCapturerAndroid;
import org.elsavia.voiceengine.WebRtcAudioUtils;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcEngineInsManager {
    private static final String TAG = "RtcEngineInsManager";

    /**
     * The exclusive MUTEX_RTC engine. It is replaced on every createRtcEngine and counts as
     * available only while its isInstanceAlive flag is true.
     */
    private AlipayRtcEngine rtcEngine = null;
    /**
     * The cloud-render wrapper is built once and then kept; only its cloudEngine field is
     * destroyed and swapped.
     */
    private AlipayRtcEngine cloudRenderEngine = null;
    /**
     * Keyed by RtcContext.getInstanceId(). A second create with the same id replaces the map
     * entry.
     */
    private Map<Long, AlipayRtcEngine> multipleInsMap = new ConcurrentHashMap();
    /**
     * Set for the duration of preloadCloudRenderEngine so that a nested or repeated call does
     * nothing.
     */
    private AtomicBoolean hasPreloading = new AtomicBoolean(false);

    /**
     * True only when the wrapper and its cloudEngine exist and cloudEngine is marked used. A
     * preloaded engine that was never marked used reports false, so getAvailEngine does not hand
     * it out and releaseCloudRenderInstance leaves it in place.
     */
    private boolean availCloudRenderEngine() {
        AlipayRtcEngine alipayRtcEngine = this.cloudRenderEngine;
        return alipayRtcEngine != null && alipayRtcEngine.cloudEngine != null && this.cloudRenderEngine.cloudEngine.isUsed();
    }

    private boolean availRtcEngine() {
        synchronized (this) {
            return this.rtcEngine != null && this.rtcEngine.isInstanceAlive.get();
        }
    }

    // Tries to obtain the engine from the optional rtcbiz bundle
    private static AlipayRtcEngine createAlipayRtcEngineByReflection() {
        try {
            Class<?> rtcBizClz = Class.forName("com.alipay.mobile.mrtcbiz.conference.MRTCBizManager");
            // The factory is a public no-argument method, invoked as a static method with a null
            // receiver.
            Method createMRTCAlipayRtcEngMethod = rtcBizClz.getMethod("createMRTCAlipayRtcEngine", new Class[0]);
            Object rtcEngObj = createMRTCAlipayRtcEngMethod.invoke(null, new Object[0]);
            if (rtcEngObj != null) {
                // A result that is not an AlipayRtcEngine also gives null, so createEngine falls
                // back to a plain engine.
                if (AlipayRtcEngine.class.isAssignableFrom(rtcEngObj.getClass())) {
                    Log.I(TAG, "createAlipayRtcEngineObject success");
                    return (AlipayRtcEngine) rtcEngObj;
                }
                return null;
            }
            return null;
        } catch (Throwable t) {
            Log.E(TAG, t, "MRTCAlipayRtcEngine not found with Class.forName exception:");
            return null;
        }
    }

    private AlipayRtcEngine createCloudRenderEngine(RtcContext context, CloudRenderOptions options) {
        createSharedCloudRenderInstance(context, options);
        // Marking the engine used makes availCloudRenderEngine count it, so the next create
        // destroys and rebuilds it instead of reusing it.
        this.cloudRenderEngine.cloudEngine.markUsed(true);
        return this.cloudRenderEngine;
    }

    private static AlipayRtcEngine createEngine(RtcContext mContext, RtcType.EngineIns engineIns, AlipayRtcOptions options) {
        AlipayRtcEngine engine;
        AlipayRtcEngine bizEngine;
        // Only MUTEX_RTC and MULTI_INS_RTC may use the bundle engine, and only when useBlox() is
        // true after markRtcbizRtcEngine. The fallback engine gets mDiscardBlox set.
        switch (engineIns) {
            case MUTEX_RTC:
            case MULTI_INS_RTC:
                BloxUtils.markRtcbizRtcEngine(mContext, options);
                boolean useRtcBiz = mContext.useBlox();
                Log.I(mContext.logTag(TAG), "createAlipayRtcEngineObject: useRtcBiz:" + useRtcBiz);
                if (useRtcBiz) {
                    bizEngine = createAlipayRtcEngineByReflection();
                } else {
                    bizEngine = null;
                }
                if (bizEngine == null) {
                    AlipayRtcEngine defaultEngine = new AlipayRtcEngine();
                    defaultEngine.mDiscardBlox = true;
                    engine = defaultEngine;
                    break;
                } else {
                    engine = bizEngine;
                    break;
                }
            default:
                engine = new AlipayRtcEngine();
                break;
        }
        // With options, the engine id comes from their tid and bizName. With null options only the
        // cloud-render preload sets an id, and it skips this only when the config is exactly
        // "false"; a missing value still sets it.
        if (options != null) {
            mContext.setEngineId(options.tid, engineIns, options.bizName);
        } else if (engineIns == RtcType.EngineIns.MUTEX_CLOUD_RENDER) {
            String config = ToolUtils.getAlipayConfig("mrtc_cloud_preload_set_engine_ins");
            Log.I(TAG, "createAlipayRtcEngineObject success mrtc_cloud_preload_set_engine_ins:" + config);
            if (!"false".equals(config)) {
                mContext.setEngineId(null, engineIns, null);
            }
        }
        // The context is attached last, after the engine id has been set on it.
        engine.mContext = mContext;
        return engine;
    }

    private AlipayRtcEngine createMultiRtcEngine(RtcContext context, AlipayRtcOptions options) {
        RtcType.EngineIns engineIns = RtcType.EngineIns.MULTI_INS_RTC;
        // Releasing MULTI_INS_RTC conflicts removes the exclusive and cloud-render engines but not
        // other multi-instance engines.
        releaseMutexIns(context, engineIns);
        AlipayRtcEngine engine = createRtcIns(context, engineIns, options);
        this.multipleInsMap.put(Long.valueOf(context.getInstanceId()), engine);
        return engine;
    }

    private AlipayRtcEngine createRtcEngine(RtcContext mContext, AlipayRtcOptions options) {
        RtcType.EngineIns engineIns = RtcType.EngineIns.MUTEX_RTC;
        releaseMutexIns(mContext, engineIns);
        AlipayRtcEngine alipayRtcEngine = this.rtcEngine;
        // The old exclusive engine is destroyed and the field cleared before the new one is built,
        // so a failure in createRtcIns leaves no stale reference.
        if (alipayRtcEngine != null) {
            Log.D(mContext.logTag(TAG), "createRtcEngine destroy last rtcEngine");
            alipayRtcEngine.destroy(false, 1);
            this.rtcEngine = null;
        }
        AlipayRtcEngine createRtcIns = createRtcIns(mContext, engineIns, options);
        this.rtcEngine = createRtcIns;
        return createRtcIns;
    }

    /**
     * Unlike createEngine, this reads options.audioSystemMode directly, so options must not be
     * null on this path.
     */
    private static AlipayRtcEngine createRtcIns(RtcContext mContext, RtcType.EngineIns engineIns, AlipayRtcOptions options) {
        AlipayRtcEngine engine = createEngine(mContext, engineIns, options);
        boolean useNewEngine = RtcCommonUtils.useNewEngine(options);
        setupRtcEngineEnv(mContext, options, useNewEngine);
        // The engine is flagged alive before native init, so availRtcEngine already reports it
        // while init runs.
        engine.isInstanceAlive.compareAndSet(false, true);
        WebRtcAudioUtils.setAudioMode(options.audioSystemMode);
        // The choice comes from RtcCommonUtils.useNewEngine(options). The new path clears any
        // OriginEngine. The origin path re-initialises an OriginEngine the engine already carries,
        // such as one set by a bundle engine, instead of building another, and calls refreshEnv
        // only after both inits.
        if (useNewEngine) {
            engine.manager = null;
            engine.newEngine = new NewEngine(mContext, options, engine);
            engine.initNativeEngine();
            engine.initEngine();
        } else {
            engine.newEngine = null;
            StatsGlobalReportManager.onGetInstance();
            if (engine.manager == null) {
                engine.manager = new OriginEngine(mContext, options, engine);
            } else {
                engine.manager.initNativeEngine();
            }
            engine.initNativeEngine();
            engine.initEngine();
            engine.manager.refreshEnv(options);
        }
        return engine;
    }

    /**
     * With null options this is the preload path, and it returns early if an instance already
     * exists. Otherwise the wrapper engine is created once and reused. A cloud engine already
     * marked used is destroyed and replaced. A preloaded one that was never marked used is kept,
     * so the first real request reuses it and only applies its options.
     * Each real request also gives the wrapper its own context, with the tid of CloudRenderOptions
     * (which hides the tid of AlipayRtcOptions that createEngine reads).
     */
    private void createSharedCloudRenderInstance(RtcContext context, CloudRenderOptions options) {
        // Passed to updateOptions so the time taken by the whole setup can be measured from here.
        long start = System.currentTimeMillis();
        boolean isPreload = options == null;
        boolean exist = existCloudRenderIns();
        Log.D(TAG, "createSharedCloudRenderInstance isPreload:" + isPreload + ",existIns:" + exist);
        if (isPreload && exist) {
            Log.D(TAG, "cloud render ins already preload");
            return;
        }
        RtcType.EngineIns engineType = RtcType.EngineIns.MUTEX_CLOUD_RENDER;
        releaseMutexIns(context, engineType);
        // With null options this resets the global logger and leaves the context's biz unset.
        setupCloudRenderEngineEnv(context, options);
        if (this.cloudRenderEngine == null) {
            this.cloudRenderEngine = createEngine(context, engineType, options);
        }
        if (availCloudRenderEngine()) {
            Log.D(TAG, "availCloudRenderEngine destroy");
            this.cloudRenderEngine.cloudEngine.destroy(false);
            this.cloudRenderEngine.cloudEngine = null;
        }
        if (this.cloudRenderEngine.cloudEngine == null) {
            this.cloudRenderEngine.cloudEngine = new CloudRenderEngine(context, options, this.cloudRenderEngine);
        }
        // Preloading stops here with no options applied and cloudEngine left unmarked;
        // createCloudRenderEngine does the marking.
        if (!isPreload) {
            this.cloudRenderEngine.cloudEngine.updateOptions(start, options);
            this.cloudRenderEngine.mContext = context;
            context.setEngineId(options.tid, engineType, options.bizName);
        }
    }

    /**
     * True if at least one map entry is non-null and still alive; entries that have been destroyed
     * but not removed are ignored.
     */
    private boolean existAvailMultiIns() {
        for (AlipayRtcEngine e : this.multipleInsMap.values()) {
            if (e != null && e.isInstanceAlive.get()) {
                return true;
            }
        }
        return false;
    }

    private boolean existCloudRenderIns() {
        return this.cloudRenderEngine != null && this.cloudRenderEngine.cloudEngine != null;
    }

    public void preloadCloudRender() {
        int delay;
        // The value is in milliseconds. An empty value means 5000, and a negative value disables
        // preloading. A non-numeric value makes Integer.parseInt throw to the caller.
        String time = RTCCSUtils.alipayConfigForKey("mrtc_preload_after_mills");
        if (!TextUtils.isEmpty(time)) {
            delay = Integer.parseInt(time);
        } else {
            delay = 5000;
        }
        if (delay < 0) {
            return;
        }
        // The preload runs on the preload handler's thread, not on the caller's thread.
        HandlerUtils.getPreloadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RtcEngineInsManager.this.doPreloadCloudRender();
            }
        }, delay);
    }

    private void releaseCloudRenderInstance() {
        // Only an engine marked used is destroyed, so a preloaded but unused cloud engine survives
        // any conflict release.
        if (!availCloudRenderEngine()) {
            return;
        }
        this.cloudRenderEngine.destroy(0);
    }

    private void releaseMultiModeAllIns() {
        // Each engine is released and then the whole map is cleared, including entries that were
        // already dead.
        for (AlipayRtcEngine e : this.multipleInsMap.values()) {
            releaseRtcInstance(e);
        }
        this.multipleInsMap.clear();
    }

    private void releaseMutexIns(RtcContext context, RtcType.EngineIns engineIns) {
        boolean needMutex = false;
        RTCCommonConfig commonConfig = CloudManager.getIns().getConfig(RTCCommonConfig.class);
        // needMutex is true only when the common config exists and closeEngineMutex() returns
        // true.
        if (commonConfig != null && commonConfig.closeEngineMutex()) {
            needMutex = true;
        }
        Log.D(context != null ? context.logTag(TAG) : TAG, "releaseMutexIns current:" + engineIns + ",needMutext:" + needMutex);
        // For MUTEX_RTC, the used cloud engine is always released. For MUTEX_CLOUD_RENDER, the
        // exclusive engine is always released. Multi-instance engines are released in either case
        // only when needMutex is true. MULTI_INS_RTC releases the exclusive and cloud engines and
        // never reaches releaseMultiModeAllIns.
        switch (engineIns) {
            case MUTEX_RTC:
                releaseCloudRenderInstance();
                if (!needMutex) {
                    return;
                }
                break;
            case MULTI_INS_RTC:
                releaseRtcInstance(this.rtcEngine);
                releaseCloudRenderInstance();
                return;
            case MUTEX_CLOUD_RENDER:
                releaseRtcInstance(this.rtcEngine);
                if (!needMutex) {
                    return;
                }
                break;
            default:
                return;
        }
        releaseMultiModeAllIns();
    }

    private void releaseRtcInstance(AlipayRtcEngine engine) {
        // Null engines and engines with no OriginEngine or NewEngine attached are skipped.
        if (engine != null && (engine.manager != null || engine.newEngine != null)) {
            engine.destroy(1);
        }
    }

    private static void setupCloudRenderEngineEnv(RtcContext mContext, AlipayRtcOptions options) {
        Logger logger;
        if (options != null && (logger = options.logger) != null) {
            // A logger in the options becomes the global logger; without one, any earlier global
            // logger is reset.
            RtcCommonUtils.setLoggerGloble(logger);
        } else {
            RtcCommonUtils.resetLogger();
        }
        if (options != null) {
            mContext.setBiz(options.bizName, options.subBiz);
        }
    }

    private static void setupRtcEngineEnv(RtcContext mContext, AlipayRtcOptions options, boolean useNewEngine) {
        Logger logger;
        if (options != null && (logger = options.logger) != null) {
            RtcCommonUtils.setLoggerGloble(logger);
        } else {
            RtcCommonUtils.resetLogger();
        }
        Log.I(mContext.logTag(TAG), "getInstance, context = " + mContext + ", version = 2026-07-17-16:26:59, options = " + options + ", new huoban mokuai");
        // Records on the context which engine path was chosen.
        mContext.infoManager().setIsNewEngine(useNewEngine);
        if (options != null) {
            mContext.setBiz(options.bizName, options.subBiz);
        }
        RtcCommonUtils.preloadOrRegisterConfig();
    }

    private static void unsetupEngineEnv(RtcType.EngineIns engineIns, boolean shutdownUDLog) {
        Log.D(TAG, "unsetupEngineEnv~");
        // The screen capturer's rotation listener is cleared only for the two call kinds, not for
        // cloud render.
        if ((engineIns == RtcType.EngineIns.MUTEX_RTC || engineIns == RtcType.EngineIns.MULTI_INS_RTC) && ScreenCapturerAndroid.instance() != null) {
            ScreenCapturerAndroid.instance().setRotationListener(null);
        }
        // The global and debug loggers are reset only when the caller asks for it.
        if (shutdownUDLog) {
            RtcCommonUtils.resetLogger();
            RtcCommonUtils.setDebugLogger(null);
        }
    }

    public AlipayRtcEngine createAndInitEngine(RtcType.EngineIns engineIns, RtcContext context, AlipayRtcOptions options) {
        synchronized (this) {
            Log.D(context.logTag(TAG), "createAndInitEngine engineIns:" + engineIns + ",context:" + context + ",options is null?:" + (options == null));
            // The whole dispatch runs under the manager's lock, so conflict release and creation
            // cannot interleave with another create. An unknown kind returns null.
            switch (engineIns) {
                case MUTEX_RTC:
                    return createRtcEngine(context, options);
                case MULTI_INS_RTC:
                    return createMultiRtcEngine(context, options);
                case MUTEX_CLOUD_RENDER:
                    // Null options are allowed for cloud render. Non-null options must be a
                    // CloudRenderOptions, otherwise IllegalArgumentException is thrown.
                    if (options == null) {
                        return createCloudRenderEngine(context, null);
                    }
                    if (!CloudRenderOptions.class.isAssignableFrom(options.getClass())) {
                        throw new IllegalArgumentException("options is not CloudRenderOptions");
                    }
                    return createCloudRenderEngine(context, (CloudRenderOptions) options);
                default:
                    return null;
            }
        }
    }

    public AlipayRtcEngine getAvailEngine(RtcType.EngineIns engineIns) {
        synchronized (this) {
            // Multi-instance engines cannot be looked up here; MULTI_INS_RTC falls to the default
            // and returns null.
            switch (engineIns) {
                case MUTEX_RTC:
                    if (!availRtcEngine()) {
                        return null;
                    }
                    return this.rtcEngine;
                case MUTEX_CLOUD_RENDER:
                    if (!availCloudRenderEngine()) {
                        return null;
                    }
                    return this.cloudRenderEngine;
                default:
                    return null;
            }
        }
    }

    public void preloadCloudRenderEngine() {
        synchronized (this) {
            Log.D(TAG, "preloadCloudRenderEngine~");
            try {
                // Preloading runs on a fresh RtcContext built from the launcher's base context and
                // passes null options, which selects the preload path.
                if (this.hasPreloading.compareAndSet(false, true)) {
                    createSharedCloudRenderInstance(RtcContext.create(LauncherApplicationAgent.getInstance().getBaseContext()), null);
                    this.hasPreloading.compareAndSet(true, false);
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Only the map entry is dropped and the environment undone; the engine itself is not destroyed
     * here, and this runs without the manager's lock.
     */
    public void releaseEngine(RtcContext context, RtcType.EngineIns engineIns, boolean unsetupEngine) {
        this.multipleInsMap.remove(Long.valueOf(context.getInstanceId()));
        unsetupEngineEnv(engineIns, unsetupEngine);
    }

    public static RtcEngineInsManager getInstance() {
        return Holder.instance;
    }

    /**
     * The single manager is created when Holder is first loaded, on the first getInstance call,
     * relying on class initialisation for thread safety.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Holder {
        private static final RtcEngineInsManager instance = new RtcEngineInsManager();

        public Holder() {
        }
    }

    private void doPreloadCloudRender() {
        String msg;
        // The check and the preload run under one lock, so no engine can appear in between.
        synchronized (this) {
            if (prohibitPreloadCloudRenderEngine()) {
                msg = "there exist other ins is using,not cloudRender ins~";
            } else {
                Log.D(TAG, "preloadCloudRender start ");
                preloadCloudRenderEngine();
                msg = "preloadCloudRender end ";
            }
        }
        Log.D(TAG, msg);
    }

    /**
     * Preload is blocked while the exclusive engine or any multi-instance engine is alive.
     */
    private boolean prohibitPreloadCloudRenderEngine() {
        synchronized (this) {
            return availRtcEngine() || existAvailMultiIns();
        }
    }
}
