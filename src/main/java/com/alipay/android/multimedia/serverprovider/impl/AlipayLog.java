/*
 * Adapts the Logger interface to per-tag loggers obtained from ToolUtils, forwarding each level
 * call with the message and an empty argument array and then returning 0. One shared instance,
 * sLogger, is built when the class loads and is handed out by getLogger. Every method first checks
 * the static redirectTarget: when it is set, PatchProxy.proxy is offered the call, and if the
 * result reports isSupported that result is returned in place of the method's own body.
 */
package com.alipay.android.multimedia.serverprovider.impl;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "base-component", Product = "MRTC")
public class AlipayLog implements Logger {
    /**
     * Static hook read by every method and the constructor; while it is null each call runs its
     * own body directly.
     */
    public static ChangeQuickRedirect redirectTarget;

    /**
     * Built eagerly at class load, so getLogger returns this same object on every call unless the
     * redirect supplies another.
     */
    public static final Logger sLogger = new AlipayLog();

    /**
     * When the proxy returns a ConstructorCode, afterSuper is run on this instance and the
     * constructor returns; otherwise there is nothing to initialise.
     */
    public AlipayLog() {
        if (redirectTarget != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "1");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    public static Logger getLogger() {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(null, redirectTarget, "5", Logger.class);
            // A non-supported result falls through to the shared instance, so the method never
            // returns null on its own path.
            if (proxyResult.isSupported) {
                return (Logger) proxyResult.result;
            }
        }
        return sLogger;
    }

    @Override
    public int d(String tag, String info) {
        if (redirectTarget != null) {
            // The array packs the call's arguments, followed by their parameter types and the
            // return type.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, String.class, String.class, int.class}, this, redirectTarget, "2");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // The message goes out with an empty argument array, and the method returns 0 whatever the
        // underlying logger does.
        ToolUtils.getLogger(tag).d(info, new Object[0]);
        return 0;
    }

    @Override
    public int e(String tag, String info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, String.class, String.class, int.class}, this, redirectTarget, "3");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        ToolUtils.getLogger(tag).e(info, new Object[0]);
        return 0;
    }

    @Override
    public int e(String tag, String info, Throwable tr) {
        if (redirectTarget != null) {
            // This overload also packs the Throwable and its type, so its array has seven entries
            // where the two-argument overloads have five.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, tr, String.class, String.class, Throwable.class, int.class}, this, redirectTarget, "4");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        // ToolUtils' logger takes the Throwable before the message, which reverses the order of
        // this method's parameters.
        ToolUtils.getLogger(tag).e(tr, info, new Object[0]);
        return 0;
    }

    @Override
    public int i(String tag, String info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, String.class, String.class, int.class}, this, redirectTarget, "6");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        ToolUtils.getLogger(tag).i(info, new Object[0]);
        return 0;
    }

    @Override
    public int v(String tag, String info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, String.class, String.class, int.class}, this, redirectTarget, "7");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        ToolUtils.getLogger(tag).v(info, new Object[0]);
        return 0;
    }

    @Override
    public int w(String tag, String info) {
        if (redirectTarget != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, info, String.class, String.class, int.class}, this, redirectTarget, "8");
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
        }
        ToolUtils.getLogger(tag).w(info, new Object[0]);
        return 0;
    }

}
