/*
 * Lazily creates three handlers per instance: one on the main looper, and two RtcThreadHandler
 * worker threads, one for global RTC work and one for websocket work. Each handler has its own
 * lock and volatile field, so creating one never waits on another. recycle only drops queued
 * messages, which lets the pool hand the same threads to the next user. release tears down the
 * worker threads and forgets the main wrapper. The constructor flag decides which of the two paths
 * the pool takes.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcGlobalThreadManager {
    private static final String TAG = "RtcGlobalThreadManager";

    //rtc global
    private volatile RtcThreadHandler mRtcThreadHandler;
    private Object mLock = new Object();

    //websocket
    private volatile RtcThreadHandler mWebsocketThreadHandler;
    private Object mWebsocketLock = new Object();

    //main
    private Object mMainLock = new Object();
    private volatile HandlerWrapper mMainThreadHandler = null;

    /**
     * Set once in the constructor and read by the pool's release to choose between recycle and
     * full release.
     */
    private boolean supportRecycle;

    /**
     * 构造函数
     * @param supportRecycle 是否支持缓存
     */
    public RtcGlobalThreadManager(boolean supportRecycle) {
        Log.D(TAG, "RtcGlobalThreadManager init");
        this.supportRecycle = supportRecycle;
    }

    /**
     * Takes the same lock the getter uses, so releasing cannot interleave with lazy creation of
     * the global worker.
     */
    private void releaseGlobalHandler() {
        synchronized (mLock) {
            if (mRtcThreadHandler != null) {
                mRtcThreadHandler.release();
            }
        }
    }

    /**
     * The main looper itself is never stopped; dropping the wrapper only means the next getter
     * call builds a new one.
     */
    private void releaseMainHandler() {
        synchronized (mMainLock) {
            if (mMainThreadHandler != null) {
                mMainThreadHandler = null;
            }
        }
    }

    private void releaseWebsocketHandler() {
        synchronized (mWebsocketLock) {
            if (mWebsocketThreadHandler != null) {
                mWebsocketThreadHandler.release();
            }
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the wrapper exists, and the
     * second check inside the lock keeps two racing callers from creating two wrappers.
     */
    public HandlerWrapper getMainThreadHandler() {
        if (mMainThreadHandler == null) {
            synchronized (mMainLock) {
                if (mMainThreadHandler == null) {
                    mMainThreadHandler = HandlerWrapper.createHandlerWrapper(new Handler(Looper.getMainLooper()));
                }
            }
        }

        return mMainThreadHandler;
    }

    public RtcThreadHandler getRtcGlobalHandler() {
        if (mRtcThreadHandler == null) {
            synchronized (mLock) {
                if (mRtcThreadHandler == null) {
                    mRtcThreadHandler = RtcThreadHandler.create(null, "rtc_global_handler_thread", null);
                }
            }
        }

        return mRtcThreadHandler;
    }

    public RtcThreadHandler getWebsocketHandler() {
        if (mWebsocketThreadHandler == null) {
            synchronized (mWebsocketLock) {
                if (mWebsocketThreadHandler == null) {
                    // Unlike the global worker, this one gets a catch listener that hands caught
                    // throwables to the listener's own printStack.
                    mWebsocketThreadHandler = RtcThreadHandler.create(null, "websocket_global_handler_thread", new HandlerWrapper.OnHandlerWrapperCatchListener() {
                        @Override
                        public void OnCatch(Throwable throwable, Throwable fromThrowable, HandlerWrapper handlerWrapper) {
                            super.printStack(throwable, fromThrowable, handlerWrapper);
                        }});
                }
            }
        }

        return mWebsocketThreadHandler;
    }

    public boolean isSupportRecycle() {
        return supportRecycle;
    }

    /**
     * 回收方法，由线程池进行调用，将当前线程管理类回收至线程池中
     */
    public void recycle() {
        Log.D(TAG, "RtcGlobalThreadManager recycle");
        // 移除各线程中待处理的消息，线程本身保留
        removeCallbacksAndMessages(null);
    }

    /**
     * 释放方法，释放掉所有线程
     */
    public void release() {
        Log.D(TAG, "RtcGlobalThreadManager release");
        // Workers are released before the main wrapper is dropped, and each step takes only its
        // own lock.
        releaseWebsocketHandler();
        releaseGlobalHandler();
        releaseMainHandler();
    }

    /**
     * Handlers are cleared in the order global, websocket, main, and any one not yet created is
     * skipped. The null checks keep the getters from starting a thread only to clear it.
     */
    public void removeCallbacksAndMessages(Object token) {
        if (mRtcThreadHandler != null) {
            getRtcGlobalHandler().removeCallbacksAndMessages(token);
        }

        if (mWebsocketThreadHandler != null) {
            getWebsocketHandler().removeCallbacksAndMessages(token);
        }

        if (mMainThreadHandler != null) {
            getMainThreadHandler().removeCallbacksAndMessages(token);
        }
    }
}
