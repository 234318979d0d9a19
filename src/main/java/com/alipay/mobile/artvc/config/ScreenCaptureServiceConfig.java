/*
 * Reads the enableChildThread switch from the MRTC_ScreenCaptureServiceConfig cloud entry. The
 * switch is on by default, and parseConfig restores it to on whenever the key is missing, so only
 * an explicit value other than 1 turns it off. Each method first checks patchRedirect and returns
 * the proxied result when PatchProxy supports the call.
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
public class ScreenCaptureServiceConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enableChildThread;
    public String key;

    public ScreenCaptureServiceConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // key duplicates the string returned by getAlipayConfigKey.
        this.key = "MRTC_ScreenCaptureServiceConfig";
        this.enableChildThread = true;
    }

    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_ScreenCaptureServiceConfig";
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
        // Without this presence check, a missing key would read as 0 through getIntValue and turn
        // the switch off; e.g. {} leaves it true, while {"enableChildThread":0} sets it false.
        if (jsonObject.containsKey("enableChildThread")) {
            this.enableChildThread = jsonObject.getIntValue("enableChildThread") == 1;
            return true;
        }
        // Resetting instead of keeping the field means each parse depends only on the text it is
        // given, never on the outcome of an earlier parse.
        this.enableChildThread = true;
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
        // Returns true unconditionally.
        return true;
    }
}
