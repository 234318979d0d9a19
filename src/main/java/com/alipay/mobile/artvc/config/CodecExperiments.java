/*
 * Parses two codec switches and an optional roomResponse array from a JSON config.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CodecExperiments implements SubConfigInterface {

    public final static String alipayConfigKey = "MRTC_CodecExperiments";

    public CodecExperiments() {
        roomResponse = null;
    }

    /**
     * Cleared on each parse of a non-null object, so a config without roomResponse removes the
     * previous array.
     */
    public com.alibaba.fastjson.JSONArray roomResponse;

    /**
     * Static, so every instance shares them. They start true and change only when the config holds
     * the key, where only 1 keeps them on.
     */
    public static boolean hasAv1 = true;
    public static boolean hasH264 = true;

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String s) {

        JSONObject json = JSON.parseObject(s);

        // A null parse result returns false and leaves every field unchanged.
        if (json == null) {
            return false;
        }

        roomResponse = null;

        if (json.containsKey("roomResponse")) {
            roomResponse = json.getJSONArray("roomResponse");
        }

        if (json.containsKey("AV1")) {
            hasAv1 = (json.getIntValue("AV1") == 1);
        }

        if (json.containsKey("H264")) {
            hasH264 = (json.getIntValue("H264") == 1);
        }

        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
