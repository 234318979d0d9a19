/*
 * Carries three independent signalling switches, eventDelay, candidateCut and heartBeatDelay, all
 * on by default and parsed from the MRTC_SigOptimizationConfig cloud entry. Each key is applied
 * only if present, so a partial config changes just the switches it names. The others keep their
 * current values, which may come from an earlier parse. Each method first defers to patchRedirect
 * when it is set and supports the call.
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
public class SigOptimizationConfig implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;
    public static final String alipayConfigKey = "MRTC_SigOptimizationConfig";
    public boolean candidateCut;
    public boolean eventDelay;
    public boolean heartBeatDelay;

    public SigOptimizationConfig() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.eventDelay = true;
        this.candidateCut = true;
        this.heartBeatDelay = true;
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
        // Example: starting from the defaults, {"candidateCut":0} sets candidateCut false and
        // leaves eventDelay and heartBeatDelay true. A later {} changes nothing, unlike
        // RtcEnvCheckConfig, which resets on a missing key. A present value other than 1, such as
        // 2, reads as false.
        JSONObject json = JSON.parseObject(config);
        if (json.containsKey("eventDelay")) {
            this.eventDelay = json.getIntValue("eventDelay") == 1;
        }
        if (json.containsKey("candidateCut")) {
            this.candidateCut = json.getIntValue("candidateCut") == 1;
        }
        // Both paths return true, so the result never depends on which keys were present.
        if (json.containsKey("heartBeatDelay")) {
            this.heartBeatDelay = json.getIntValue("heartBeatDelay") == 1;
            return true;
        }
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns false unconditionally.
        return false;
    }
}
