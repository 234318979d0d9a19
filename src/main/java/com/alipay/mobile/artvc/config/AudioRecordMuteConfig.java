/*
 * Holds two microphone mute-duration thresholds, counted in 10 ms frames. parseConfig reads them
 * in milliseconds from JSON under "MRTC_AudioRecordMuteConfig" and divides by 10. Unlike the other
 * config classes, it updates only the keys that are present and keeps the previous value for
 * absent ones. updateFromRoom returns true, and each method defers to PatchProxy when the static
 * hook is set and supported.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioRecordMuteConfig implements SubConfigInterface{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to the same text that getAlipayConfigKey returns as a literal, so changing one does not
     * change the other.
     */
    public String key;
    public int normalMuteThresholdSamples;//正常状态下的麦克风静音时长阈值，单位帧(10ms是1帧)
    public int conflictMuteThresholdSamples;//冲突状态下的麦克风静音时长阈值，单位帧(10ms是1帧)

    public AudioRecordMuteConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        key = "MRTC_AudioRecordMuteConfig";
        // The default is 600 frames for both states, which is 6000 ms at 10 ms per frame.
        normalMuteThresholdSamples = 600;
        conflictMuteThresholdSamples = 600;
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
        return "MRTC_AudioRecordMuteConfig";
    }

    @Override
    public boolean parseConfig(String config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(config, this, redirect, "2", String.class, boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        JSONObject json = JSON.parseObject(config);
        // A key missing from the JSON leaves the current threshold in place, whether that is the
        // default or a value from an earlier parse.
        if (json.containsKey("normalMuteThresholdMs")) {
            // Integer division truncates. For example, 1505 ms gives 150 frames, and any value
            // below 10 ms gives 0.
            normalMuteThresholdSamples = json.getIntValue("normalMuteThresholdMs") / 10;//10ms是1帧
        }
        if (json.containsKey("conflictMuteThresholdMs")) {
            conflictMuteThresholdSamples = json.getIntValue("conflictMuteThresholdMs") / 10;//10ms是1帧
        }
        return false;
    }

    @Override
    public boolean updateFromRoom() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "4", boolean.class);
            if (patchResult.isSupported) {
                return (Boolean) patchResult.result;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return "AudioRecordMuteConfig{" +
                "normalMuteThresholdSamples=" + normalMuteThresholdSamples +
                ", conflictMuteThresholdSamples=" + conflictMuteThresholdSamples +
                '}';
    }
}
