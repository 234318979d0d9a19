/*
 * Pairs a role string with an index, both set directly through public fields, and prints them in a
 * readable form. The constructor and toString first defer to the static changeQuickRedirect hook
 * when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class RoleConnectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String role;
    /**
     * Defaults to 0, because the constructor assigns nothing.
     */
    public int tidInex;

    public RoleConnectConfig () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "1", String.class);
            if (_r.isSupported) return (String)_r.result;
        }
        // Example: role "a" with tidInex 2 gives RoleConnectConfig{role='a', tidInex=2}, and a
        // null role prints as role='null'.
        final StringBuilder sb = new StringBuilder("RoleConnectConfig{");
        sb.append("role='").append(role).append('\'');
        sb.append(", tidInex=").append(tidInex);
        sb.append('}');
        return sb.toString();
    }
}
