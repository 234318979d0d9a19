/*
 * Holds one on/off switch for the MRTC_LockWhenNear cloud config entry, implementing
 * SubConfigInterface. The flag starts true, getAlipayConfigKey supplies the key that names the
 * entry, and parseConfig overwrites the flag from the entry's JSON text. Each method first defers
 * to patchRedirect: when it is set and PatchProxy marks the call as supported, the proxied result
 * is returned and the body below is skipped.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class LockWhenNearConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public static final String alipayConfigKey = "MRTC_LockWhenNear";
    public boolean enable;

    public LockWhenNearConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The feature stays enabled until a parsed config says otherwise.
        this.enable = true;
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Any enable value other than 1 turns the flag off, including a missing key, which
        // getIntValue reads as 0; e.g. {"enable":2} and {} both give false. Success is reported
        // whenever parsing does not throw.
        enable = JSON.parseObject(config).getIntValue("enable") == 1;
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "LockWhenNearConfig{enable=" + this.enable + "}";
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns true unconditionally, where RtcCommonCloudConfig returns false.
        return true;
    }
}
