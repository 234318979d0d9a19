/*
 * Reads one switch, localDirectRender, from a JSON config and also records it in
 * RtcPrivateInfoKVCache.INS under the same key, as the text true or false.
 */
package com.alipay.mobile.artvc.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.utils.RtcPrivateInfoKVCache;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CaptureRenderConfig implements SubConfigInterface {

    public final static String alipayConfigKey = "MRTC_CaptureRenderConfig";

    public boolean localDirectRender;

    /**
     * On until a config is parsed.
     */
    public CaptureRenderConfig() {
        this.localDirectRender = true;
    }

    @Override
    public String getAlipayConfigKey() {
        return alipayConfigKey;
    }

    @Override
    public boolean parseConfig(String s) {
        JSONObject json = JSON.parseObject(s);

        // Only the value 1 turns it on; a missing key reads as 0 and turns it off. Nothing is
        // caught here, so a malformed string throws to the caller.
        this.localDirectRender = (json.getIntValue("localDirectRender") == 1);

        RtcPrivateInfoKVCache.INS.put("localDirectRender", "" + localDirectRender);

        return true;
    }

    @Override
    public String toString() {
        return "CaptureRenderConfig{" +
                "localDirectRender=" + localDirectRender +
                '}';
    }

    @Override
    public boolean updateFromRoom() {
        return false;
    }
}
