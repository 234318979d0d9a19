/*
 * Stand-in for the socketcraft websocket library (com.alipay.android.phone.mobilesdk.socketcraft),
 * not the real library. The log sink that the project implements.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.platform.logcat;

public interface SCLogCatInterface {

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void printInfo(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);

    void warn(String tag, Throwable throwable);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void error(String tag, Throwable throwable);

    void printError(String tag, Throwable throwable);
}
