package com.alipay.mobile.artvc.crossplatform.handler;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class HandlerThreadPool {
    private static final String TAG = "HandlerThreadPool";

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Holder {
        private static final HandlerThreadPool INSTANCE = new HandlerThreadPool();
    }

    // Map to store thread names and their corresponding HandlerThreads.
    private ConcurrentHashMap<String, HandlerThread> mThreadPool;
    // Map to store thread names and their corresponding reference counts.
    private ConcurrentHashMap<String, AtomicInteger> mThreadCount;

    public static HandlerThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    public HandlerThreadPool() {
        mThreadPool = new ConcurrentHashMap<>();
        mThreadCount = new ConcurrentHashMap<>();
    }

    public boolean containsThread(String threadName) {
        return mThreadPool.containsKey(threadName);
    }

    public HandlerThread getHandlerThread(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }

        // compute is atomic per name, so concurrent first callers start only one thread. Example:
        // two gets give count 2, and the thread quits on the second release.
        return mThreadPool.compute(threadName, (name, thread) -> {
            if (thread != null) {
                mThreadCount.computeIfAbsent(name, k -> new AtomicInteger(0)).incrementAndGet();
                return thread;
            } else {
                HandlerThread handlerThread = HandlerUtils.createAndStartHandlerThread(name);
                // A new counter rather than an increment, so a new thread always starts at exactly
                // one reference.
                mThreadCount.put(name, new AtomicInteger(1));
                return handlerThread;
            }
        });
    }

    /**
     * Names never acquired, or already released, report 0.
     */
    public int getThreadCount(String threadName) {
        AtomicInteger threadCount = mThreadCount.get(threadName);
        return threadCount != null ? threadCount.get() : 0;
    }

    /**
     * Quits every thread whatever its count; later releases of those names return early.
     */
    public void releaseAll() {
        for (HandlerThread handlerThread : mThreadPool.values()) {
            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
        }
        mThreadPool.clear();
        mThreadCount.clear();
    }

    public void releaseHandlerThread(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName cannot be empty");
        }

        // Only the last release removes both entries and quits the thread. An unknown or already
        // released name has no counter and is left as it is.
        mThreadPool.compute(threadName, (name, handlerThread) -> {
            AtomicInteger count = mThreadCount.get(name);
            if (count == null || count.decrementAndGet() > 0) {
                return handlerThread;
            }
            mThreadCount.remove(name);

            if (handlerThread != null) {
                handlerThread.quitSafely();
            }
            return null;
        });
    }
}
