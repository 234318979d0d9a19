/*
 * Stand-in for the host app's logging framework (not the real library).
 */
package com.alipay.mobile.common.logging.api;

public class LoggerFactory {
    private static final LogContext LOG_CONTEXT = new LogContext();
    private static final BehavorLogger BEHAVOR_LOGGER = new BehavorLogger();

    public static LogContext getLogContext() {
        return LOG_CONTEXT;
    }

    public static BehavorLogger getBehavorLogger() {
        return BEHAVOR_LOGGER;
    }
}
