/*
 * Holds the state of one RTC session: the application Context and a weakly held Activity, the biz
 * names, the engine type and tid, the room id, an InfoManager, and a thread manager taken from
 * RtcThreadManagerPool. The constructor takes a thread manager and registers the instance in
 * RtcContextManager under its instance id. destroy gives the manager back and unregisters the
 * instance, after which the handler getters return the HandleWrapperNoImpl instance. Context
 * fields are guarded by the object's own monitor and the thread manager by mThreadLock, while the
 * YUV listener and the Blox flag rely on volatile and atomic access.
 */
package org.elsavia;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.crossplatform.handler.HandleWrapperNoImpl;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.crossplatform.handler.RtcGlobalThreadManager;
import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadHandler;
import com.alipay.mobile.artvc.crossplatform.handler.RtcThreadManagerPool;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Product="MRTC", Level="base-component")
public class RtcContext {
    private static final String TAG = "RtcContext";
    /**
     * Last id handed out by the one-argument constructor. updateAndGet keeps ids strictly
     * increasing across threads: two contexts built at time 1000 get 1000 and 1001.
     */
    private static final AtomicLong sLastInstanceId = new AtomicLong();
    private Context appContext;
    /**
     * Held weakly so this object does not keep an Activity alive, and set only when the given
     * Context is an Activity.
     */
    private WeakReference<Context> activityContextRef;
    private InfoManager mInfoManager;
    private RtcType.EngineIns mEngineType = RtcType.EngineIns.DEFAULT;
    /**
     * Set by setEngineId and printed by logTag. It is independent of mBizName, which setBiz sets
     * and getBizName returns.
     */
    private String bizName;
    private String tid;
    private long instanceId;
    private String mBizName;
    private String mSubBiz;
    private RtcGlobalThreadManager mThreadManager;
    /**
     * Guards only mThreadManager. Context fields use the monitor on this instead.
     */
    private Object mThreadLock = new Object();
    private AtomicBoolean useBlox = new AtomicBoolean(false);
    private volatile InterceptYuvListener interceptYuvListener;
    private String roomId;

    public RtcContext(Context context) {
        // The id defaults to the creation time in milliseconds; a context built in the same
        // millisecond as the last one takes the next id, so none replaces another in RtcContextManager.
        this(context, sLastInstanceId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis())));
    }

    /**
     * The application context is stored rather than the given one, so a null context leaves
     * appContext null and getApplicationContext falls back to ToolUtils. The instance is
     * registered before the constructor returns; if the id is already in use, this context
     * replaces the earlier one in the map.
     */
    public RtcContext(Context context, long instanceId) {
        appContext = context != null ? context.getApplicationContext() : null;
        if (context != null && Activity.class.isAssignableFrom(context.getClass())) {
            activityContextRef = new WeakReference<>(context);
        }
        this.instanceId = instanceId;
        mInfoManager = InfoManager.create();

        // The manager is acquired before registration, so any thread that looks this context up in
        // RtcContextManager already sees its handlers.
        acquireThreadManager();
        RtcContextManager.registerContext(instanceId, this);
    }

    private void acquireThreadManager() {
        synchronized (mThreadLock) {
            // A pooled manager is reused when the pool has one, otherwise a new one is built; both
            // kinds go back through the pool's release.
            mThreadManager = RtcThreadManagerPool.getInstance().acquire();
            if (mThreadManager == null) {
                mThreadManager = RtcThreadManagerPool.getInstance().createGlobalThreadManager();
            }
        }
    }

    public static RtcContext create(Context context) {
        return new RtcContext(context);
    }

    /**
     * 获取全局Context - 代理到 ToolUtils.getApplicationContext()
     */
    public static Context getGlobalContext() {
        return ToolUtils.getApplicationContext();
    }

    private RtcGlobalThreadManager getThreadManager() {
        synchronized (mThreadLock) {
            return mThreadManager;
        }
    }

    private void releaseThreadManager() {
        synchronized (mThreadLock) {
            // The null check makes destroy repeatable: a second call skips the pool release.
            if (mThreadManager != null) {
                RtcThreadManagerPool.getInstance().release(mThreadManager);
                mThreadManager = null;
            }
        }
    }

    public static void updateContext(Context context) {
        AlipayRtcEngine onlyInstance = AlipayRtcEngine.getOnlyInstance();
        if (onlyInstance != null) {
            onlyInstance.updateContext(context);
        }
    }

    public HandlerWrapper createHandlerWrapper(Handler handler) {
        return HandlerWrapper.createHandlerWrapper(this, handler);
    }

    public HandlerWrapper createHandlerWrapper(Handler handler, HandlerWrapper.OnHandlerWrapperCatchListener catchListener) {
        return HandlerWrapper.createHandlerWrapper(this, handler, catchListener);
    }

    public RtcThreadHandler createRtcThreadHandler(String prefix) {
        return RtcThreadHandler.create(this, prefix, null);
    }

    public void destroy() {
        releaseThreadManager();
        RtcContextManager.unregisterContext(instanceId);
    }

    public Context getActivity() {
        synchronized (this) {
            // Returns null when no Activity was given or when it has been garbage-collected.
            return activityContextRef != null ? activityContextRef.get() : null;
        }
    }

    public Context getApplicationContext() {
        synchronized (this) {
            return appContext != null ? appContext : ToolUtils.getApplicationContext();
        }
    }

    public String getBizName() {
        return this.mBizName;
    }

    public RtcType.EngineIns getEngineType() {
        return mEngineType;
    }

    public long getInstanceId() {
        return instanceId;
    }

    /**
     * 获取主线程Handler - 代理到 RtcGlobalThreadManager
     */
    public IHandlerWrapper getMainThreadHandler() {
        // After destroy this is null, and a no-op wrapper comes back instead. Otherwise the
        // manager's handler is bound to this context through setContext before being returned.
        RtcGlobalThreadManager tm = getThreadManager();
        if (tm == null) {
            return HandleWrapperNoImpl.getInstance();
        }
        return tm.getMainThreadHandler().setContext(this);
    }

    /**
     * 获取RTC全局Handler - 代理到 RtcGlobalThreadManager
     */
    public IHandlerWrapper getRtcGlobalHandler() {
        RtcGlobalThreadManager tm = getThreadManager();
        if (tm == null) {
            return HandleWrapperNoImpl.getInstance();
        }
        return tm.getRtcGlobalHandler().setRtcContext(this);
    }

    public String getSubBiz() {
        return this.mSubBiz;
    }

    /**
     * 获取Websocket Handler - 代理到 RtcGlobalThreadManager
     */
    public IHandlerWrapper getWebsocketHandler() {
        RtcGlobalThreadManager tm = getThreadManager();
        if (tm == null) {
            return HandleWrapperNoImpl.getInstance();
        }
        return tm.getWebsocketHandler().setRtcContext(this);
    }

    public InfoManager infoManager() {
        return mInfoManager;
    }

    public boolean isYuvIntercepted() {
        // Reads the volatile field once, so the null check and the call use the same listener even
        // if another thread replaces it.
        InterceptYuvListener listener = this.interceptYuvListener;
        return listener != null && listener.shouldIntercept();
    }

    public String logTag(String str) {
        // An empty or null tid falls back to roomId. With str "RtcContext", id 42, tid unset,
        // roomId "r1" and bizName unset, the result is "[RtcContext][42][r1][null]".
        String id = TextUtils.isEmpty(tid) ? roomId : tid;
        return "[" + str + "][" + instanceId + "][" + id + "][" + bizName + "]";
    }

    public void markUseBlox(boolean use) {
        useBlox.set(use);
    }

    public boolean matchEngineType(RtcType.EngineIns engineIns) {
        return engineIns == mEngineType;
    }

    public boolean matchTid(String originTid) {
        // A null or empty argument never matches, even when tid is empty too.
        return !TextUtils.isEmpty(originTid) && originTid.equals(tid);
    }

    public void setBiz(String biz, String subBiz) {
        this.mBizName = biz;
        this.mSubBiz = subBiz;
        // Besides this instance, the names are also passed to ToolSet.
        ToolSet.setBiz(biz, subBiz);
    }

    public void setContext(Context context) {
        synchronized (this) {
            if (context != null) {
                // Passing the Activity already held returns early. A non-Activity context updates
                // appContext but keeps the previous Activity reference.
                if (activityContextRef != null && activityContextRef.get() == context) {
                    Log.D(logTag(TAG), "setContext same context");
                    return;
                }
                Log.D(logTag(TAG), "setContext context:" + context);
                appContext = context.getApplicationContext();
                if (Activity.class.isAssignableFrom(context.getClass())) {
                    activityContextRef = new WeakReference<>(context);
                }
            }
        }
    }

    /**
     * Overwrites all three fields, including the bizName used by logTag.
     */
    public void setEngineId(String tid, RtcType.EngineIns engineIns, String bizName) {
        this.tid = tid;
        this.mEngineType = engineIns;
        this.bizName = bizName;
    }

    public void setInterceptYuvListener(InterceptYuvListener listener) {
        this.interceptYuvListener = listener;
    }

    public String tid() {
        return tid;
    }

    public void updateRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean useBlox() {
        return useBlox.get();
    }

    @MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Product="MRTC", Level="base-component")
    public interface InterceptYuvListener {
        boolean shouldIntercept();
    }
}
