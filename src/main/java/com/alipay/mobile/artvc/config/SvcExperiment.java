/*
 * Holds an on/off switch and a mode string for the config key "MRTC_SvcExperiment", and turns the
 * switch into a field-trial string when it is on. parseConfig overwrites both fields from a JSON
 * value, so the constructor defaults (off, "NONE") hold only until the first parse.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * /MRTC_SvcExperiment
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class SvcExperiment implements SubConfigInterface {
    public static final String key = "MRTC_SvcExperiment";
    public boolean enable;
    public String mode;

    public SvcExperiment() {
        enable = false;
        mode = "NONE";
    }

    @Override
    public String getAlipayConfigKey() {
        return key;
    }

    public String getFieldTrailStr() {
        // Returns null when disabled, so no field trial is added; mode plays no part in the
        // result.
        if (!enable) return null;
        return "WebRTC-DependencyDescriptorAdvertised/Enabled/";
    }

    @Override
    public boolean parseConfig(String value) {
        JSONObject param = JSON.parseObject(value);
        // Only an integer 1 enables; fastjson's getIntValue reads a missing key as 0, which
        // disables.
        enable = (param.getIntValue("enable") == 1);
        mode = param.getString("mode");
        return true;
    }

    @Override
    public String toString() {
        return "SvcExperiment:{enable:" + enable + ", mode:" + mode + "}";
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
