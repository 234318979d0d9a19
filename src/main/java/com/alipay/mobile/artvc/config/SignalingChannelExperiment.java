/*
 * Decides whether signalling runs over QUIC, and sets the QUIC timeout degrade interval in
 * seconds, from a per-business list in the MRTC_SignalingChannel cloud entry. The constructor
 * records the business and sub-business names and substitutes MRTC_Default for empty ones.
 * parseConfig reads the JSON array stored under the config key and lets parse apply the first
 * enabled entry for those names, falling back to the MRTC_Default pair when none applies. Defaults
 * are QUIC off and a 10-second interval. Each method first defers to patchRedirect when it is set
 * and supports the call.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class SignalingChannelExperiment implements SubConfigInterface {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Holds MRTC_Default whenever the constructor argument is reported empty; it is the first
     * lookup name passed to parse.
     */
    private String bizName;

    private String subBiz;
    public static final String alipayConfigKey = "MRTC_SignalingChannel";
    public boolean isOverQuic;
    /**
     * Becomes at least 1 whenever parse applies an entry, since lower values are raised to 1.
     */
    public int quicTimeoutDegradeIntervalSec;

    public SignalingChannelExperiment(String bizName, String subBiz) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bizName, subBiz});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.isOverQuic = false;
        this.quicTimeoutDegradeIntervalSec = 10;
        // When ToolSet.isStrEmpty reports a name empty, it is replaced by MRTC_Default, so the
        // first lookup in parseConfig already targets the default pair and the fallback repeats
        // the same search.
        if (ToolSet.
                isStrEmpty(bizName)) {
            bizName = "MRTC_Default";
        }
        if (ToolSet.
                isStrEmpty(subBiz)) {
            subBiz = "MRTC_Default";
        }
        this.bizName = bizName;
        this.subBiz = subBiz;
    }

    /** Applies the first enabled entry matching the given biz and sub-biz; returns whether one was found. */
    private boolean parse(JSONArray arr, String bizName, String subBiz) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arr, bizName, subBiz, JSONArray.class, String.class, String.class, boolean.class}, this, redirect, "2");
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Entries are matched on the keys bizName and subbiz, spelled exactly as written here. A
        // matching entry whose enable is not 1 is logged and skipped, and the scan continues, so a
        // later duplicate entry for the same pair can still apply.
        for (int i = 0; i < arr.size(); i++) {
            JSONObject o = arr.getJSONObject(i);
            if (bizName.equals(o.getString("bizName")) && subBiz.equals(o.getString("subbiz"))) {
                Log.I("MRTC_SignalingChannel", "biz config=" + o);
                if (o.getIntValue("enable") == 1) {
                    this.isOverQuic = o.getIntValue("isOverQuic") == 1;
                    // A missing or non-positive interval is raised to 1. For example, an enabled
                    // entry with no quicTimeoutDegradeInterval yields 1 second, while a value of
                    // 30 stays 30.
                    this.quicTimeoutDegradeIntervalSec = o.getIntValue("quicTimeoutDegradeInterval");
                    if (this.quicTimeoutDegradeIntervalSec < 1) {
                        this.quicTimeoutDegradeIntervalSec = 1;
                        return true;
                    }
                    return true;
                }
            }
        }
        return false;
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
            PatchProxyResult proxyResult = PatchProxy.proxy(config, this, redirect, "3", String.class, boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // The array is read under the same string as the config key itself, so the text is
        // expected to look like {"MRTC_SignalingChannel":[...]}.
        JSONArray arr = JSON.parseObject(config).getJSONArray(getAlipayConfigKey());
        if (!parse(arr, this.bizName, this.subBiz)) {
            // Fallback example: with names A and B and only an enabled MRTC_Default/MRTC_Default
            // entry in the array, that entry is applied and true is returned. If neither lookup
            // applies an entry, the result is false and the fields keep their values.
            return parse(arr, "MRTC_Default", "MRTC_Default");
        }
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "4", String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        return "MRTC_SignalingChannel:{isOverQuic=" + this.isOverQuic + ",quicTimeoutDegradeIntervalSec=" + this.quicTimeoutDegradeIntervalSec + "}";
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
        }
        // Returns false unconditionally.
        return false;
    }
}
