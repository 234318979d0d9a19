/*
 * Stand-in for the host's media task service (not the real library): runs tasks on a pool of
 * daemon threads, one pool for each kind.
 */
package com.alipay.xmedia.common.biz.thread;

import com.alipay.xmedia.serviceapi.thread.APMTaskService;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum TaskService implements APMTaskService {
    INS;

    private final ExecutorService common = newPool("common");
    private final Map<ExecutorServiceType, ExecutorService> pools = new EnumMap<>(ExecutorServiceType.class);

    private static ExecutorService newPool(String name) {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "TaskService-" + name);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable task) {
        common.execute(task);
    }

    @Override
    public void execute(ExecutorServiceType type, Runnable task) {
        ExecutorService pool;
        synchronized (pools) {
            pool = pools.computeIfAbsent(type, t -> newPool(t.name()));
        }
        pool.execute(task);
    }
}
