/*
 * Provides default logging methods that map each socketcraft-style log call onto the artvc Log
 * levels. WssChannelSocketcraft wraps an instance of this class so that client logs flow through
 * it. The class is abstract but declares no abstract methods, so callers create a subclass and
 * override only the levels they want to change. Methods that take a Throwable log only its
 * message, joined to any text with ", ". The stack trace is never written. Every method first lets
 * a set ChangeQuickRedirect take the call through PatchProxy and returns early if the result is
 * supported.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", Level = "base-component", BundleName = "mobile-artvcs-arm")
public abstract class WssLogcatInterface {
    public static ChangeQuickRedirect 支;

    /**
     * Apart from the redirect check, the constructor does nothing, because the class holds no
     * state.
     */
    public WssLogcatInterface() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * The packed array holds the argument values, then their classes, then void.class. For
     * example, debug("T", "m") gives ["T", "m", String.class, String.class, void.class] with id
     * "1".
     */
    public void debug(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        Log.D(tag, msg);
    }

    public void error(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        Log.E(tag, msg);
    }

    /**
     * The throwable's message is appended after a comma. For example, error("T", "open failed",
     * new IOException("timeout")) logs "open failed, timeout" at error level.
     */
    public void error(String tag, String msg, Throwable throwable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = tag;
            args[3] = String.class;
            args[1] = msg;
            args[4] = String.class;
            args[2] = throwable;
            args[5] = Throwable.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // A throwable with no message adds the text "null" through string concatenation. A null
        // throwable throws NullPointerException from getMessage().
        Log.E(tag, msg + ", " + throwable.getMessage());
    }

    public void error(String tag, Throwable throwable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = throwable;
            args[3] = Throwable.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        // Only the message is logged, so a throwable without a message logs null as its text.
        Log.E(tag, throwable.getMessage());
    }

    public void info(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        Log.I(tag, msg);
    }

    /**
     * Despite its name, printError writes at info level through Log.I, and only the throwable's
     * message is written.
     */
    public void printError(String tag, Throwable throwable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = throwable;
            args[3] = Throwable.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        Log.I(tag, throwable.getMessage());
    }

    /**
     * Writes at the same info level as info(), so the two methods differ only in their redirect
     * ids.
     */
    public void printInfo(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "7").isSupported) {
                return;
            }
        }
        Log.I(tag, msg);
    }

    /**
     * Maps to Log.V, the only method here that writes at verbose level.
     */
    public void verbose(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
                return;
            }
        }
        Log.V(tag, msg);
    }

    public void warn(String tag, String msg) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = msg;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "9").isSupported) {
                return;
            }
        }
        Log.W(tag, msg);
    }

    /**
     * Joins the text and the throwable message in the same way as the three-argument error, but at
     * warn level. For example, ("T", "slow", new Exception("retry")) logs "slow, retry".
     */
    public void warn(String tag, String msg, Throwable throwable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = tag;
            args[3] = String.class;
            args[1] = msg;
            args[4] = String.class;
            args[2] = throwable;
            args[5] = Throwable.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "10").isSupported) {
                return;
            }
        }
        Log.W(tag, msg + ", " + throwable.getMessage());
    }

    /**
     * Logs only the throwable's message at warn level. A null throwable throws
     * NullPointerException before anything is logged.
     */
    public void warn(String tag, Throwable throwable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = tag;
            args[2] = String.class;
            args[1] = throwable;
            args[3] = Throwable.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "11").isSupported) {
                return;
            }
        }
        Log.W(tag, throwable.getMessage());
    }
}
