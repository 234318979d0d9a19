/*
 * Parses a JSON config value into one flag, enableNewWss, which starts true, and logs the parsed
 * value. updateFromRoom returns false.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssGrayConfig implements SubConfigInterface {
    public String alipayConfigKey;
    public boolean enableNewWss;

    public WssGrayConfig() {
        alipayConfigKey = "MRTC_WssGrayConfig";
        enableNewWss = true;
    }

    @Override
    public String getAlipayConfigKey() {
        return "MRTC_WssGrayConfig";
    }

    @Override
    public boolean parseConfig(String value) {
        JSONObject jsonObject = JSON.parseObject(value);
        // Only 1 keeps the flag true; 0, any other number, or a missing key turns the default true
        // into false.
        enableNewWss = jsonObject.getIntValue("enableNewWss") == 1;
        Log.I("stats|enableNewWss", "" + enableNewWss);
        return true;
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
