/*
 * Reads one enable flag from the MRTC_SCTPConfig cloud entry. Unlike most sections here it is off
 * by default, and only an enable value of exactly 1 turns it on. parseConfig never reports failure
 * itself, though a parse exception from fastjson would propagate to the caller. Each method defers
 * to patchRedirect first when it is set and supports the call.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class SCTPConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enable;
    public String key;

    public SCTPConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = "MRTC_SCTPConfig";
        // Stays off until a config explicitly sends enable as 1.
        this.enable = false;
    }

    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_SCTPConfig";
    }

    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        JSONObject jsonObject = JSON.parseObject(config);
        // For example, {"enable":1} gives true, while {"enable":3} and {"enable":0} both give
        // false.
        if (jsonObject.containsKey("enable")) {
            this.enable = jsonObject.getIntValue("enable") == 1;
            return true;
        }
        // An absent enable key sets the flag to false, matching the constructor default. Any
        // received config without the key therefore leaves it off.
        this.enable = false;
        return true;
    }

    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns true unconditionally, as LockWhenNearConfig and ScreenCaptureServiceConfig do.
        return true;
    }
}
