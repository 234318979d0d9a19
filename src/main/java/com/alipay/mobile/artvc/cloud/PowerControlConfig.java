/*
 * Maps four integer switches from JSON. Each of the three boolean accessors treats only the value
 * 1 as on, so 0, 2 or -1 all read as off.
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PowerControlConfig {

    @JSONField(name = "enableCamFpsSameEnc")
    public int enableCamFpsSameEnc = 0;

    @JSONField(name = "enableDecTex")
    public int enableDecTex = 0;

    @JSONField(name = "enableGL3")
    public int enableGL3 = 0;

    /**
     * Unlike the switches, cameraType defaults to 1 and has no accessor, so callers read the raw
     * number.
     */
    @JSONField(name = "cameraType")
    public int cameraType = 1;

    public boolean enableCamFpsSameEnc() {
        return enableCamFpsSameEnc == 1;
    }

    public boolean enableDecTex() {
        return enableDecTex == 1;
    }

    public boolean enableGL3() {
        return enableGL3 == 1;
    }
}
