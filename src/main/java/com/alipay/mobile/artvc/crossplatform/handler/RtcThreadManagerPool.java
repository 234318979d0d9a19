/*
 * Singleton pool capped at two recyclable RtcGlobalThreadManager instances, counting how many were
 * ever created and how many are checked out. acquire reuses a queued manager before creating a new
 * one. release either recycles a manager back into the queue or fully releases one that was made
 * without recycle support.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RtcGlobalThreadManager的线程池，用于管理实例的复用
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcThreadManagerPool {
    private static final String TAG = "RtcThreadManagerPool";
    private ConcurrentLinkedQueue<RtcGlobalThreadManager> availableManagers;
    private AtomicInteger activeCount;
    private AtomicInteger totalCreated;
    private static final int MAX_POOL_SIZE = 2;

    private static class Holder {
        private static final RtcThreadManagerPool INSTANCE = new RtcThreadManagerPool();
    }

    public static RtcThreadManagerPool getInstance() {
        return Holder.INSTANCE;
    }

    private RtcThreadManagerPool() {
        availableManagers = new ConcurrentLinkedQueue<>();
        activeCount = new AtomicInteger(0);
        totalCreated = new AtomicInteger(0);
    }

    /**
     * 获取RtcGlobalThreadManager实例
     * @return RtcGlobalThreadManager实例或null（超出最大限制时）
     */
    public RtcGlobalThreadManager acquire() {
        RtcGlobalThreadManager manager = availableManagers.poll();
        if (manager != null) {
            activeCount.incrementAndGet();
            return manager;
        }

        int currentTotal = totalCreated.get();
        if (currentTotal < MAX_POOL_SIZE) {
            // A lost race is not retried: with totalCreated at 1, two callers both read 1, one
            // moves it to 2 and gets a new manager, and the other gets null.
            if (totalCreated.compareAndSet(currentTotal, currentTotal + 1)) {
                activeCount.incrementAndGet();
                return new RtcGlobalThreadManager(true);
            }
        }

        // Reached once two managers exist and none is queued.
        return null;
    }

    /**
     * 清空线程池并重置计数
     */
    public void clear() {
        availableManagers.clear();
        activeCount.set(0);
        totalCreated.set(0);
    }

    public RtcGlobalThreadManager createGlobalThreadManager() {
        // Not counted in totalCreated or activeCount and not bound by MAX_POOL_SIZE; its false
        // recycle flag makes release fully release it.
        return new RtcGlobalThreadManager(false);
    }

    public int getActiveCount() {
        return activeCount.get();
    }

    public int getAvailableCount() {
        return availableManagers.size();
    }

    public int getTotalCreated() {
        return totalCreated.get();
    }

    /**
     * 释放RtcGlobalThreadManager实例
     * @param manager 要释放的管理器实例
     */
    public void release(RtcGlobalThreadManager manager) {
        if (manager == null) {
            return;
        }

        if (!manager.isSupportRecycle()) {
            Log.D(TAG, "release manager not support recycle");
            manager.release();
            return;
        }

        manager.recycle();

        // Keeps the queue at no more than two; a manager beyond that is not queued.
        if (availableManagers.size() < MAX_POOL_SIZE) {
            availableManagers.offer(manager);
        }

        // Only recyclable managers lower activeCount, matching acquire, which counts only pool
        // managers.
        activeCount.decrementAndGet();
    }
}
