/*
 * Stand-in for the host app's framework (not the real library): counts the callers that hold the
 * pipeline's background tasks back, between start() and end().
 */
package com.alipay.mobile.framework.pipeline;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskControlManager {
    private static final TaskControlManager INSTANCE = new TaskControlManager();
    private final AtomicInteger running = new AtomicInteger();

    public static TaskControlManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        running.incrementAndGet();
    }

    public void end() {
        running.updateAndGet(count -> Math.max(0, count - 1));
    }
}
