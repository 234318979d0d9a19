/*
 * Stand-in for the host's media logging (not the real library): formats the message and writes it
 * to the Android log under "module:name", at or above the logger's level.
 */
package com.alipay.xmedia.common.biz.log;

import android.util.Log;

public class Logger {
    private final String name;
    private String module = "";
    private int level = Log.VERBOSE;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public Logger setLogModule(String module) {
        this.module = module;
        return this;
    }

    public Logger setLogLevel(int level) {
        this.level = level;
        return this;
    }

    private void write(int priority, Throwable tr, String format, Object... args) {
        if (priority < level) {
            return;
        }
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        if (tr != null) {
            message = message + "\n" + Log.getStackTraceString(tr);
        }
        Log.println(priority, module + ":" + name, message);
    }

    public void v(String format, Object... args) {
        write(Log.VERBOSE, null, format, args);
    }

    public void d(String format, Object... args) {
        write(Log.DEBUG, null, format, args);
    }

    public void i(String format, Object... args) {
        write(Log.INFO, null, format, args);
    }

    public void w(String format, Object... args) {
        write(Log.WARN, null, format, args);
    }

    public void e(String format, Object... args) {
        write(Log.ERROR, null, format, args);
    }

    public void e(Throwable tr, String format, Object... args) {
        write(Log.ERROR, tr, format, args);
    }
}
