/*
 * Lets a rtccoreapi Logger stand in where the artvc Logger interface is expected. Each of the six
 * logging methods passes its two strings to the wrapped logger and returns that logger's int
 * unchanged. The three-argument e also passes the Throwable. Every method first offers the call to
 * patchRedirect under its own key. A supported patch result replaces both the forward and the
 * returned value.
 */
package com.alipay.android.phone.rtcapi.impl.utils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TypeConvertor$3 implements Logger {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The wrapped logger, set once per adapter. It is not null-checked, so a null logger fails on
     * the first log call.
     */
    final /* synthetic */ com.alipay.android.phone.multimedia.rtccoreapi.log.Logger val$logger;

    public TypeConvertor$3(com.alipay.android.phone.multimedia.rtccoreapi.log.Logger logger) {
        // Hot-patch hook: a patched constructor supplies the field value
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{logger});
            if (code != null) {
                this.val$logger = (com.alipay.android.phone.multimedia.rtccoreapi.log.Logger) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.val$logger = logger;
    }

    @Override
    public int d(String str, String str2) {
        if (patchRedirect != null) {
            // The array carries the two argument values, then their parameter types, then the int
            // return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, int.class}, this, patchRedirect, "1");
            if (proxy.isSupported) {
                // A patch result is cast to Integer and unboxed, so a patch returning null would
                // throw NullPointerException here instead of logging.
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.d(str, str2);
    }

    @Override
    public int e(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, int.class}, this, patchRedirect, "2");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.e(str, str2);
    }

    @Override
    public int e(String str, String str2, Throwable th) {
        if (patchRedirect != null) {
            // Same pattern with seven array entries, because the Throwable and its type are added.
            // The Throwable itself reaches the wrapped logger untouched.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, th, String.class, String.class, Throwable.class, int.class}, this, patchRedirect, "3");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.e(str, str2, th);
    }

    @Override
    public int i(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, int.class}, this, patchRedirect, "4");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.i(str, str2);
    }

    @Override
    public int v(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, int.class}, this, patchRedirect, "5");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.v(str, str2);
    }

    @Override
    public int w(String str, String str2) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, String.class, String.class, int.class}, this, patchRedirect, "6");
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.val$logger.w(str, str2);
    }
}
