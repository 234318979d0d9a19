/*
 * Reads the JSON config stored under "MRTC_AudioProcessingAlipay" into a single AEC3 switch.
 * getFieldTrailStr then turns that switch into a WebRTC audio-processing field-trial string.
 * parseConfig must run before getFieldTrailStr has anything to return, because the default is off
 * and off yields null. updateFromRoom in this class returns false. Each method defers to
 * PatchProxy when the static hook is set and supported.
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

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioProcessAlipayConfig implements SubConfigInterface {
    /**
     * getAlipayConfigKey returns this key, under which the JSON config is looked up.
     */
    public static final String alipayConfigKey = "MRTC_AudioProcessingAlipay";

    // 同时用作传递给WebRTC-Audio-Processing-Config的字段名
    public static final String aec3ConfigKey = "enable_aec3";

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean enableAEC3;

    public AudioProcessAlipayConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // With AEC3 off, getFieldTrailStr returns null.
        enableAEC3 = false;
    }

    @Override
    public String getAlipayConfigKey() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return alipayConfigKey;
    }

    public String getFieldTrailStr() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "2", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        // When AEC3 is off, the method returns null and no trial string is produced at all.
        if(enableAEC3) {// 默认关闭的话，就不返回和塞这个配置了
            // This branch is reached only when enableAEC3 is true, so the result is always
            // "WebRTC-Audio-Processing-Config/enable_aec3:1/".
            return "WebRTC-Audio-Processing-Config/" + aec3ConfigKey + ":" + (enableAEC3 ? "1" : "0") + "/";
        }
        return null;
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(config, this, redirect, "3", String.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        Log.I("AudioProcessAlipayConfig", "config: " + config);

        // Malformed JSON makes fastjson throw, and nothing in this method catches it.
        JSONObject json = JSON.parseObject(config);
        // getIntValue yields 0 for a missing key, so only an exact 1 turns AEC3 on. Missing, 0 or
        // 2 all leave it off.
        enableAEC3 = json.getIntValue(aec3ConfigKey) == 1;

        return true;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        // This class always answers false here, unlike AudioProcessConfig.
        return false;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "4", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return "AudioProcessAlipayConfig{" +
                "enableAEC3=" + enableAEC3 +
                '}';
    }
}
