/*
 * Stand-in for the host app's server-time service (not the real library); the host registers its
 * implementation.
 */
package com.alipay.mobile.framework.service.common;

public interface TimeService {
    long getServerTime();
}
