/*
 * Parses the MRTC_RtcCommonCloudConfig cloud entry into two flags, enable and enableNoPublish,
 * both on by default. Parsing is wrapped in a try block, so a failure is logged under the config
 * key and reported by returning false instead of being thrown. Every method first offers the call
 * to patchRedirect and returns its result when PatchProxy marks it supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class RtcCommonCloudConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public boolean enable;
    public boolean enableNoPublish;
    public String key;

    public RtcCommonCloudConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // key is set to the same string that getAlipayConfigKey returns.
        this.key = "MRTC_RtcCommonCloudConfig";
        this.enable = true;
        this.enableNoPublish = true;
    }

    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_RtcCommonCloudConfig";
    }

    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        try {
            JSONObject jsonObject = JSON.parseObject(config);
            this.enable = jsonObject.getIntValue("enable") == 1;
            // enableNoPublish must be present: getInteger yields null for a missing key, and
            // unboxing that null throws, which lands in the catch. Because enable was already
            // assigned on the line above, such a failure leaves enable updated while
            // enableNoPublish keeps its previous value. For example, {"enable":0} sets enable to
            // false, then fails and returns false.
            this.enableNoPublish = jsonObject.getInteger("enableNoPublish").intValue() == 1;
            return true;
        } catch (Exception e) {
            // Only the exception message is logged, and every field not yet written keeps its
            // earlier value.
            Log.E("MRTC_RtcCommonCloudConfig", "parseConfig failed, " + e.getMessage());
            return false;
        }
    }

    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "RtcCommonCloudConfig{" + "enable=" + this.enable + ", enableNoPublish=" + this.enableNoPublish + '}';
    }

    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns false unconditionally, where LockWhenNearConfig returns true.
        return false;
    }
}
