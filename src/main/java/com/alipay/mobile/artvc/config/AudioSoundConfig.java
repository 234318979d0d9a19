/*
 * Holds the low-sound detection settings: a volume threshold, the duration it must last in
 * milliseconds, and an on/off switch. They are read from JSON stored under
 * "MRTC_AudioSoundConfig". parseConfig sets all three from the JSON on every call, so keys the
 * JSON leaves out end up as 0 or false rather than as the constructor defaults. updateFromRoom
 * returns true, and each method defers to PatchProxy when the static hook is set and supported.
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
public class AudioSoundConfig implements SubConfigInterface {
    private static final String TAG = "AudioSoundConfig";

    public static final String alipayConfigKey = "MRTC_AudioSoundConfig";
    public static ChangeQuickRedirect changeQuickRedirect;
    public int lowSoundDurationMs;//低音量持续时长阈值，单位毫秒
    public int lowSoundValue;//低音量阈值

    public boolean enable;

    public AudioSoundConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Defaults apply until the first parse: a volume below 30 lasting 8000 ms, with detection
        // on.
        lowSoundDurationMs = 8000;
        lowSoundValue = 30;
        enable = true;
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
        // The three lines below overwrite these reset values unconditionally. A JSON without
        // lowSoundDurationMs therefore ends with 0, not 8000, and the same holds for
        // lowSoundValue.
        lowSoundDurationMs = 8000;
        lowSoundValue = 30;
        enable = true;
        lowSoundDurationMs = json.getIntValue("lowSoundDurationMs");//低音量持续时长阈值
        lowSoundValue = json.getIntValue("lowSoundValue");//低音量阈值
        // Only an exact 1 enables detection. A missing key gives 0, which turns detection off even
        // though the default is on.
        enable = json.getIntValue("enable") == 1;
        // Reports true for any JSON that parses. Malformed text throws out of this method instead.
        return true;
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
        // Always true in this class, as in AudioProcessConfig and AudioRecordMuteConfig.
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
        // Uses a colon-separated format, unlike the "name=value" style of the other config
        // classes.
        return "AudioSoundConfig:{" +
                "enable:" + enable +
                ",lowSoundDurationMs:" + lowSoundDurationMs +
                ",lowSoundValue:" + lowSoundValue +
                '}';
    }
}
