/*
 * Reads a single enable flag from the MRTC_RtcEnvCheckConfig cloud entry. The flag defaults to
 * true in the constructor, and parseConfig also resets it to true whenever the enable key is
 * absent, so only an explicit value other than 1 turns it off. Each method defers to patchRedirect
 * first when that redirect is set and supports the call.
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
public class RtcEnvCheckConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enable;
    public String key;

    public RtcEnvCheckConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = "MRTC_RtcEnvCheckConfig";
        this.enable = true;
    }

    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_RtcEnvCheckConfig";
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
        // Presence is checked first because getIntValue would read a missing key as 0 and switch
        // the check off.
        if (jsonObject.containsKey("enable")) {
            this.enable = jsonObject.getIntValue("enable") == 1;
            return true;
        }
        // Resetting here, rather than leaving the field as it is, means a later config without the
        // key restores the default even after an earlier one set it false; e.g. {"enable":0}
        // followed by {} ends with true.
        this.enable = true;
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
        // Returns false whatever the flag holds.
        return false;
    }
}
