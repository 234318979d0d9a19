/*
 * Holds the "enable", "maxqp" and "minqp" settings with defaults 0, 30 and 10, plus a list of
 * business types. matchQpConfig decides whether these settings apply to a business type.
 */
package com.alipay.mobile.artvc.cloud;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class QpConfig {
    @JSONField(name = "enable")
    public int enableQpSetting = 0;

    @JSONField(name = "maxqp")
    public int maxQp = 30;

    @JSONField(name = "minqp")
    public int minQp = 10;

    /**
     * This field has no JSONField annotation, unlike the other three.
     */
    public String[] bizTypes = new String[]{"MEDIA_MULTIMODAL_TYT"};

    public boolean enableQpConfig() {
        return enableQpSetting == 1;
    }

    /**
     * Returns true only when the enable field is exactly 1, bizType is non-empty, and bizType
     * equals a listed entry ignoring case. For example, "media_multimodal_tyt" matches the default
     * list. There is no "all" wildcard here.
     */
    public boolean matchQpConfig(String bizType) {
        if (!enableQpConfig()) {
            return false;
        }

        if (TextUtils.isEmpty(bizType)) {
            return false;
        }

        for (String s : bizTypes) {
            if (s.equalsIgnoreCase(bizType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "QpConfig{" +
                "enableQpSetting=" + enableQpSetting +
                ", maxQp=" + maxQp +
                ", minQp=" + minQp +
                ", bizTypes=" + Arrays.toString(bizTypes) +
                '}';
    }
}
