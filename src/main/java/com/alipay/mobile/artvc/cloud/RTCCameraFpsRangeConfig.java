/*
 * Pairs a list of business names that opt into a new camera fps range strategy with a map from
 * business key to capture settings. The two lookups are independent. A business can match through
 * "all" in bizs yet have no entry in bizConfig, and then getBizConfig returns null.
 */
package com.alipay.mobile.artvc.cloud;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCameraFpsRangeConfig {

    /**
     * The field defaults give 30 fps at 1280x720 with dynamicVP off. Any setting a map entry
     * leaves unset keeps these values.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class BizConfig {
        @JSONField(name = "fps")
        public int fps = 30;

        @JSONField(name = "width")
        public int width = 1280;

        @JSONField(name = "height")
        public int height = 720;

        @JSONField(name = "dynamicVP")
        public boolean supportDynamicVideoProfile = false;

        @Override
        public String toString() {
            return "BizConfig{" +
                    "fps=" + fps +
                    ", width=" + width +
                    ", height=" + height +
                    ", supportDynamicVideoProfile=" + supportDynamicVideoProfile +
                    '}';
        }
    }

    /**
     * This key is used both as the single default business name and as the single default map key.
     */
    private static final String HeShen = "aivideo_mobileic";

    @JSONField(name = "bizName")
    public String[] bizs;

    @JSONField(name = "bizConfig")
    public Map<String, BizConfig> bizConfig;

    /**
     * The defaults enable one business. Its settings are 15 fps, with the remaining BizConfig
     * defaults of 1280x720 and dynamicVP false.
     */
    public RTCCameraFpsRangeConfig() {
        bizs = new String[]{HeShen};

        bizConfig = new HashMap<>();

        {
            BizConfig config = new BizConfig();
            config.fps = 15;
            bizConfig.put(HeShen, config);
        }
    }

    /**
     * Returns null when the map is null or the key is absent. A key stored with a null value also
     * returns null.
     */
    public BizConfig getBizConfig(String bizKey) {
        if (bizConfig != null && bizConfig.containsKey(bizKey)) {
            return bizConfig.get(bizKey);
        }
        return null;
    }

    /**
     * A null or empty biz is rejected before any lookup. Otherwise the method returns true for an
     * exact, case-sensitive match or for an "all" entry. A null or empty bizs gives false.
     */
    public boolean isUseNewFpsRangeStrategy(String biz) {
        if (TextUtils.isEmpty(biz)) {
            return false;
        }
        if (bizs == null || bizs.length <= 0) {
            return false;
        }
        for (String str : bizs) {
            if (str.equals(biz) || "all".equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prints only the map and leaves out bizs.
     */
    @Override
    public String toString() {
        return "RTCCameraFpsRangeConfig{" +
                "bizConfig=" + bizConfig +
                '}';
    }
}
