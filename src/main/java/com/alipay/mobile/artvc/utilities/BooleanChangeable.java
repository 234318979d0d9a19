/*
 * Holds one mutable boolean that can be passed around as an object and then read or changed in
 * place through getBool and setBool. A Boolean, by contrast, cannot change its value after it is
 * created.
 */
package com.alipay.mobile.artvc.utilities;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BooleanChangeable {
    public static ChangeQuickRedirect 支;
    /**
     * The only state; it is set by the constructor and by setBool.
     */
    private boolean val;

    public BooleanChangeable(boolean value) {
        if (支 != null) {
            // The argument is boxed and handed to PatchProxy. If a ConstructorCode comes back, val
            // is not assigned and keeps Java's default of false, whatever value was passed in.
            ConstructorCode constructorCode = PatchProxy.proxy(支, "0", new Object[]{Boolean.valueOf(value)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.val = value;
    }

    public boolean getBool() {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, 支, "1", boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.val;
    }

    public void setBool(boolean value) {
        if (支 == null || !PatchProxy.proxy(Boolean.valueOf(value), this, 支, "2", boolean.class, void.class).isSupported) {
            this.val = value;
        }
    }

    @Override
    public String toString() {
        if (支 != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, 支, "3", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // Prints "true" or "false", the same text that Boolean.toString gives.
        return "" + this.val;
    }
}
