/*
 * Static logging facade whose level methods return an int. Each method first offers the call to
 * the static redirect hook, and if the hook reports it supported, returns the hook's result
 * instead of running the body. Otherwise most methods write through the Logger from getLogger, or
 * through android.util.Log when that is null. E(tag, msg, tr) and P hand off to other methods here
 * rather than logging directly. getLogger takes its logger from AlipayLog, while setLogger stores
 * the one that hasLogger tests.
 */
package com.alipay.mobile.artvc.log;

import com.alipay.android.multimedia.serverprovider.impl.AlipayLog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * ARTVC log Class
 *
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class Log {

    private static Logger debugLogger;

    /**
     * Set by setLogger; hasLogger tests it for null.
     */
    private static Logger logger;

    public static ChangeQuickRedirect 支;

    public Log() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Each member uses its own string key, "1" here and "2" to "14" for the static
            // methods, so the hook can tell the calls apart.
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    public static int I(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Packs the two argument values, then their parameter types, then the int return type,
            // for the array form of the proxy call.
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            // The receiver is null because the method is static; instance methods elsewhere pass
            // this.
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "7");
            if (result.isSupported) {
                // The hook's boxed result is unboxed to int; a null result would throw a
                // NullPointerException here.
                return (Integer) result.result;
            }
        }
        // The logger is looked up on every call, so whatever getLogger returns at that moment
        // receives the message.
        Logger log = getLogger();
        if (log != null) {
            return log.i(tag, msg);
        } else {
            // Platform fallback; android.util.Log returns the number of bytes it wrote, which
            // becomes this method's result.
            return android.util.Log.i(tag, msg);
        }
    }

    public static int D(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "2");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            return log.d(tag, msg);
        } else {
            return android.util.Log.d(tag, msg);
        }
    }

    public static int W(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "10");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            return log.w(tag, msg);
        } else {
            return android.util.Log.w(tag, msg);
        }
    }

    public static int E(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "4");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            return log.e(tag, msg);
        } else {
            return android.util.Log.e(tag, msg);
        }
    }

    public static int E(String tag, String msg, Throwable tr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "5");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Swaps the argument order to reach E(String, Throwable, String), which does the logging
        // after its own redirect check with key "6".
        return Log.E(tag, tr, msg);
    }

    public static int V(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "9");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            return log.v(tag, msg);
        } else {
            return android.util.Log.v(tag, msg);
        }
    }

    public static int D(String tag, String msg, Throwable tr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, tr, String.class, String.class, Throwable.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "3");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            return log.d(tag, msg);
        } else {
            // Fallback path passes the throwable to android.util.Log.d so the stack trace is
            // printed.
            return android.util.Log.d(tag, msg, tr);
        }
    }

    public static int E(String tag, Throwable tr, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, tr, msg, String.class, Throwable.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "6");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        Logger log = getLogger();
        if (log != null) {
            // Logger.e takes the message before the throwable, the reverse of this method's
            // parameter order.
            return log.e(tag, msg, tr);
        } else {
            return android.util.Log.e(tag, msg, tr);
        }
    }

    public static int P(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[]{tag, msg, String.class, String.class, int.class};
            PatchProxyResult result = PatchProxy.proxy(args, null, redirect, "8");
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Logs at error level through E(tag, msg), so a P call can be intercepted twice: first
        // with key "8" here, then with key "4" inside E.
        return E(tag, msg);
    }

    private static Logger getLogger() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // No-argument form of the proxy call: null receiver, the key, and the expected Logger
            // return type.
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "11", Logger.class);
            if (result.isSupported) {
                return (Logger) result.result;
            }
        }
        // When the hook does not handle the call, the logger always comes from AlipayLog; the
        // fields set by setLogger and setDebugLogger are not consulted here.
        return AlipayLog.getLogger();
    }

    public static boolean hasLogger() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(null, redirect, "12", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // True only after setLogger has stored a non-null logger.
        return logger != null;
    }

    public static void setDebugLogger(Logger logger) {
        ChangeQuickRedirect redirect = 支;
        // If the hook handles the call, the method returns before the field is assigned.
        if (redirect != null
                && PatchProxy.proxy(logger, null, redirect, "13", Logger.class, void.class).isSupported) {
            return;
        }
        Log.debugLogger = logger;
    }

    public static void setLogger(Logger logger) {
        ChangeQuickRedirect redirect = 支;
        // If the hook handles the call, the method returns before the field is assigned.
        if (redirect != null
                && PatchProxy.proxy(logger, null, redirect, "14", Logger.class, void.class).isSupported) {
            return;
        }
        Log.logger = logger;
    }
}
