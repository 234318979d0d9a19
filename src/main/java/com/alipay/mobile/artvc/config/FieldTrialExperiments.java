/*
 * Flattens the JSON sub-config under WebRTC-FieldTrial into one WebRTC-style field-trial string of
 * name/value/ pairs. parseConfig rebuilds the string from scratch on each call, getFieldTrials
 * returns the last string built (empty before any parse), and toString prefixes it with the key
 * and a colon. Each method first defers to PatchProxy when the static redirect is set.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public class FieldTrialExperiments implements SubConfigInterface {
    public static final String alipayConfigKey = "WebRTC-FieldTrial";
    public static ChangeQuickRedirect 支;
    /**
     * Each pair ends with '/', e.g. "WebRTC-A/Enabled/WebRTC-B/Disabled/".
     */
    private String fieldTrailStr;

    public FieldTrialExperiments() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        fieldTrailStr = "";
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return alipayConfigKey;
    }

    public String getFieldTrials(){
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return fieldTrailStr;
    }

    @Override
    public boolean parseConfig(String jsonStr) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(jsonStr, this, redirect, "3", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Malformed JSON is not caught, so it throws to the caller instead of returning false.
        JSONObject configObject = JSON.parseObject(jsonStr);
        // Cleared first so trials from an earlier config don't survive a re-parse; an empty object
        // {} yields an empty string.
        fieldTrailStr = "";
        for(String k:configObject.keySet()){
            // Pairs appear in the key-set order of configObject; a null value becomes the text
            // "null", e.g. {"X":null} gives "X/null/".
            fieldTrailStr+=k +"/"+configObject.getString(k)+"/";
        }     
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // For example "WebRTC-FieldTrial:WebRTC-A/Enabled/".
        return alipayConfigKey +":"+fieldTrailStr;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // Always true here, with no state change.
        return true;
    }

}
