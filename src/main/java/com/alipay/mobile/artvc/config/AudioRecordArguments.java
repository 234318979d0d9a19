/*
 * Holds the microphone-recording tunables: the start retry count and interval, triggers that
 * restart the mic on low volume or low sample rate, and two audio flags. The constructor sets
 * working defaults. parseConfig replaces all ten values from JSON stored under
 * "AudioRecordArguments", where several JSON keys differ from the field names. It catches any
 * failure, logs it and returns false. updateFromRoom returns false, and each method defers to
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
public class AudioRecordArguments implements SubConfigInterface{
    /**
     * Log tag for the parse result and parse failures.
     */
    private static final String TAG = "AudioRecordArguments";
    public static final String alipayConfigKey = "AudioRecordArguments";

    public static ChangeQuickRedirect changeQuickRedirect;

    public int audioStartRetryTimes;//麦克风初始化重试次数
    public int audioStartRetryInterval;//麦克风初始化重试间隔 单位毫秒
    public boolean volumeLowReloadMicEnable;//麦克风音量持续低于指定值时是否重启麦克风
    public int volumeLowDecibel;//麦克风音量低判定阈值
    public int volumeLowTimeDurationMs;//麦克风音量持续低于阈值多少毫秒时判定为低
    /**
     * The field name says bitrate, but it is read from the JSON key
     * "sampleRateLowReloadMicEnable". The same holds for the two fields below, which use their
     * sampleRateLow counterparts.
     */
    public boolean bitrateLowReloadMicEnable; // 采样率持续偏低时是否重启麦克风
    public int bitrateLowDurationMs; // 采样率偏低持续时长，单位毫秒
    public int bitrateLowFactorPercent; // 采样率阈值，单位百分比
    public boolean enableManualAudio;
    public boolean managerEnableSetAudio;

    public AudioRecordArguments() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Defaults until a config is parsed: 4 start retries 500 ms apart, low-volume threshold 10
        // held for 10 ms, a low sample rate below 80 percent held for 1000 ms, both reload
        // triggers off and both audio flags on.
        audioStartRetryTimes = 4;
        audioStartRetryInterval = 500;
        volumeLowReloadMicEnable = false;
        volumeLowDecibel = 10;
        volumeLowTimeDurationMs = 10;
        bitrateLowReloadMicEnable = false;
        bitrateLowDurationMs = 1000;
        bitrateLowFactorPercent = 80;
        enableManualAudio = true;
        managerEnableSetAudio = true;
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
        try {
            JSONObject json = JSON.parseObject(config);
            // The JSON key is "audioInitRetryTimes", not the field name, and the next line
            // likewise reads "audioInitRetryInterval".
            audioStartRetryTimes = json.getIntValue("audioInitRetryTimes");
            // Every field is assigned without a presence check. Missing int keys become 0 and
            // missing boolean keys become false. For example, {"audioInitRetryTimes":2} also sets
            // audioStartRetryInterval to 0 and enableManualAudio to false, replacing the defaults
            // 500 and true.
            audioStartRetryInterval = json.getIntValue("audioInitRetryInterval");
            volumeLowReloadMicEnable = json.getBooleanValue("volumeLowReloadMicEnable");
            volumeLowDecibel = json.getIntValue("volumeLowDecibel");
            volumeLowTimeDurationMs = json.getIntValue("volumeLowTimeDurationMs");
            bitrateLowReloadMicEnable = json.getBooleanValue("sampleRateLowReloadMicEnable");
            bitrateLowDurationMs = json.getIntValue("sampleRateLowDurationMs");
            bitrateLowFactorPercent = json.getIntValue("sampleRateLowFactorPercent");
            enableManualAudio = json.getBooleanValue("enableManualAudio");
            managerEnableSetAudio = json.getBooleanValue("managerEnableSetAudio");

            // Logs the full resulting state through toString, so every value that took effect
            // appears in one line.
            Log.I(TAG, "parseConfig, result = " + this.toString());
            return true;
        } catch (Exception e) {
            // Fields assigned before the failing read keep their new values. For example, a
            // non-numeric volumeLowDecibel leaves the first three fields updated and the rest as
            // before.
            Log.E(TAG, "parseConfig failed, " + e.getMessage());
            return false;
        }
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
        // Always false in this class.
        return false;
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
        return "AudioRecordArguments{" +
                "audioStartRetryTimes=" + audioStartRetryTimes +
                ", audioStartRetryInterval=" + audioStartRetryInterval +
                ", volumeLowReloadMicEnable=" + volumeLowReloadMicEnable +
                ", volumeLowDecibel=" + volumeLowDecibel +
                ", volumeLowTimeDurationMs=" + volumeLowTimeDurationMs +
                ", bitrateLowReloadMicEnable=" + bitrateLowReloadMicEnable +
                ", bitrateLowDurationMs=" + bitrateLowDurationMs +
                ", bitrateLowFactorPercent=" + bitrateLowFactorPercent +
                ", enableManualAudio=" + enableManualAudio +
                ", managerEnableSetAudio=" + managerEnableSetAudio +
                '}';
    }
}
