/*
 * Maps each config class to a key, subscribes those keys with the host's config service when the
 * host framework is present, and caches the latest raw text per key through updateConfig.
 * getConfig looks the class up, creates the connection if none exists yet, then parses the cached
 * text into a new instance or falls back to the class's no-argument constructor. registerAll must
 * run first; until it does, every getConfig returns null.
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.alipayConfig.AlipayConfig;
import com.alipay.mobile.artvc.config.Config;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud configs: each class is one JSON value in the host's config service, read into the
 * class through its @JSONField names. getConfig gives a fresh object each call, parsed from the
 * latest value, or the class's defaults when no value is set or the value does not parse.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CloudConfig {
    private static final String TAG = "CloudConfig";

    private static final Map<Class<?>, String> keys = new ConcurrentHashMap<>();
    /**
     * Raw text per key, parsed again on every getConfig, so an object a caller keeps does not see
     * later updates; a repeated key replaces the earlier text.
     */
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * Written only in the synchronized createConfig; volatile so the unlocked null check in
     * getConfig sees a connection made on another thread.
     */
    private static volatile Config config;

    /**
     * Keys picked: each class is keyed by its simple name, as AudioRecordArguments and
     * FloatingWindowConfig are in the same config service.
     */
    public static synchronized void registerAll() {
        keys.put(Camera2ControlConfig.class, "Camera2ControlConfig");
        keys.put(PowerControlConfig.class, "PowerControlConfig");
        keys.put(QpConfig.class, "QpConfig");
        keys.put(RTCCSSwitchConfig.class, "RTCCSSwitchConfig");
        keys.put(RTCCameraFpsRangeConfig.class, "RTCCameraFpsRangeConfig");
        keys.put(RTCCommonConfig.class, "RTCCommonConfig");
        keys.put(RTCUUidCheckConfig.class, "RTCUUidCheckConfig");
        keys.put(RtcMMAudio3A.class, "RtcMMAudio3A");
        Log.I(TAG, "registerAll, keys = " + keys.values());
        createConfig();
    }

    /**
     * Null only for a class that registerAll does not name.
     */
    public static <T> T getConfig(Class<T> clazz) {
        String key = keys.get(clazz);
        if (key == null) {
            Log.W(TAG, "getConfig, not registered: " + clazz.getName());
            return null;
        }
        // Outside the Alipay host this stays null, so every call retries createConfig under the
        // class lock.
        if (config == null) {
            createConfig();
        }
        String value = values.get(key);
        if (value != null) {
            try {
                T parsed = JSON.parseObject(value, clazz);
                if (parsed != null) {
                    return parsed;
                }
            } catch (Throwable e) {
                Log.E(TAG, "getConfig, parse failed, key = " + key + ", value = " + value + ", " + e.getMessage());
            }
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the error is logged and null
            // comes back.
            return clazz.newInstance();
        } catch (Throwable e) {
            Log.E(TAG, "getConfig, new " + clazz.getName() + " failed, " + e.getMessage());
            return null;
        }
    }

    /**
     * Only the Alipay host has a config service; without it every class keeps its defaults, and
     * the next getConfig tries again.
     */
    private static synchronized void createConfig() {
        // A repeat call, from registerAll or getConfig, never makes a second connection.
        if (config != null || !ToolSet.isLauncherApplicationAgentExists()) {
            return;
        }
        try {
            Config created = new AlipayConfig();
            // The listener goes first, so no value can arrive before it is set.
            created.setListener(CloudConfig::updateConfig);
            config = created;
            for (String key : keys.values()) {
                created.setNewConfigKey(key);
            }
        } catch (Throwable e) {
            Log.W(TAG, "createConfig failed, configs keep their defaults, " + e);
        }
    }

    /**
     * Stores the text unparsed, so a bad value shows up only as a parse error in later getConfig
     * calls.
     */
    private static void updateConfig(String key, String value) {
        Log.I(TAG, "updateConfig, key = " + key + ", value = " + value);
        values.put(key, value);
    }
}
