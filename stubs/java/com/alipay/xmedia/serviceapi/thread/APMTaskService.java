/*
 * Stand-in for the host's media task service (not the real library): the kinds of executor.
 */
package com.alipay.xmedia.serviceapi.thread;

public interface APMTaskService {
    enum ExecutorServiceType {
        TYPE_IO
    }

    void execute(Runnable task);

    void execute(ExecutorServiceType type, Runnable task);
}
