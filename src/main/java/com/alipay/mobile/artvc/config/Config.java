/*
 * Declares abstract setters for a ConfigInterface listener and for one key, a list of keys or a
 * new key, with all behavior left to subclasses. The constructor only defers to PatchProxy when
 * the static redirect is set and otherwise does nothing.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public abstract class Config {
    public static ChangeQuickRedirect 支;

    public Config() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract void  setListener(ConfigInterface configInterface);
    public abstract void  setConfigKey(String key);
    public abstract void  setConfigKeys(List<String> keys );
    public abstract void  setNewConfigKey(String key );
}
