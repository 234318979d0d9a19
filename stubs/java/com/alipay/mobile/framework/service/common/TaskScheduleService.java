/*
 * Stand-in for the host app's thread-pool service (not the real library); the host registers its
 * implementation.
 */
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.ThreadPoolExecutor;

public interface TaskScheduleService {
    enum ScheduleType {
        RPC
    }

    ThreadPoolExecutor acquireExecutor(ScheduleType type);
}
