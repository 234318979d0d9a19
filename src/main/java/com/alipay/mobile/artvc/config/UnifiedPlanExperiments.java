/*
 * Parses a JSON config value into a single enable flag, logs the parsed flag, and answers true to
 * updateFromRoom. The key "MRTC_UnifiedPlan" is both stored in a field and returned as a literal,
 * so both must change together.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * /MRTC_UnifiedPlan
 */

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnifiedPlanExperiments implements SubConfigInterface {
    public String alipayConfigKey;
    public boolean enable;

    public UnifiedPlanExperiments(){
        this.alipayConfigKey = "MRTC_UnifiedPlan";
        this.enable = false; 
    }

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_UnifiedPlan";
    }

    @Override
    public boolean parseConfig(String value) {
        JSONObject param = JSON.parseObject(value);
        // Any number other than 1, or a missing key (read as 0), leaves the flag false.
        this.enable = param.getIntValue("enable") == 1;
        Log.I("stats|unifiedPlan", enable+"");
        return true;
    }

    @Override
    public String toString() {
        return "MRTC_UnifiedPlan{" +
                "enable=" + enable +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return true;
    }
}
