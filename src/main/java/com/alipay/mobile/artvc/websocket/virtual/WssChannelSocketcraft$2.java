/*
 * Adapts socketcraft's SCLogCatInterface to a WssLogcatInterface, so that the WebSocket client's
 * log output goes to the logger the channel was built with. WssChannelSocketcraft.getLogcatImpl
 * builds one of these in the channel constructor. Each of the eleven logging methods passes its
 * arguments unchanged to the method of the same name and signature on logcatImpl. Before
 * forwarding, each method checks the static ChangeQuickRedirect. When it is set, the method packs
 * its arguments into an Object array and passes it to PatchProxy with its own id string, "1" to
 * "11" in declaration order. If the result is supported, the method returns without logging.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.android.phone.mobilesdk.socketcraft.platform.logcat.SCLogCatInterface;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", Level = "base-component", BundleName = "mobile-artvcs-arm")
public class WssChannelSocketcraft$2 implements SCLogCatInterface {
    public static ChangeQuickRedirect 支;
    final WssLogcatInterface logcatImpl;
    final WssChannelSocketcraft this$0;

    /**
     * When PatchProxy returns a ConstructorCode, the two final fields are filled from its field
     * values 0 and 1, and the arguments are ignored.
     */
    public WssChannelSocketcraft$2(WssChannelSocketcraft outer, WssLogcatInterface wssLogcatInterface) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, wssLogcatInterface});
            if (code != null) {
                this.this$0 = (WssChannelSocketcraft) code.getFieldValue(0);
                this.logcatImpl = (WssLogcatInterface) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = outer;
        this.logcatImpl = wssLogcatInterface;
    }

    /**
     * The slots are assigned out of order, but the finished array always has the argument values
     * first, then their classes, then the return type. For debug("T", "m") the array is ["T", "m",
     * String.class, String.class, void.class].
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
        // logcatImpl is dereferenced without a null check, so the WssLogcatInterface passed to the
        // constructor must be non-null.
        this.logcatImpl.debug(tag, msg);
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
        this.logcatImpl.error(tag, msg);
    }

    /**
     * With three arguments the array grows to seven slots. For example, [tag, msg, throwable,
     * String.class, String.class, Throwable.class, void.class] is passed with id "3".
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
        this.logcatImpl.error(tag, msg, throwable);
    }

    /**
     * Only the second argument differs from the two-string form, so slot 3 holds Throwable.class
     * while slot 2 still describes the String tag.
     */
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
        this.logcatImpl.error(tag, throwable);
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
        this.logcatImpl.info(tag, msg);
    }

    /**
     * Forwards to printError. In the WssLogcatInterface base implementation, printError logs only
     * the throwable's message, at info level rather than error level.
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
        this.logcatImpl.printError(tag, throwable);
    }

    /**
     * Forwards to printInfo. The base implementation of printInfo logs at the same level as info.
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
        this.logcatImpl.printInfo(tag, msg);
    }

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
        this.logcatImpl.verbose(tag, msg);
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
        this.logcatImpl.warn(tag, msg);
    }

    /**
     * Same seven-slot layout as the three-argument error, but with id "10".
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
        this.logcatImpl.warn(tag, msg, throwable);
    }

    /**
     * This is the last method, with id "11". Its array layout matches error(String, Throwable)
     * with id "4".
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
        this.logcatImpl.warn(tag, throwable);
    }
}
