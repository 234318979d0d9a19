/*
 * Maps six common engine settings from JSON. Each of the four boolean accessors treats only the
 * value 1 as on. closeMutex and enableAnchorFrameThrottle default to 1 and so start on. The two
 * fallback fields have no accessor and keep their raw values, -1 and "".
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCommonConfig {

    @JSONField(name = "enableNewHw264")
    public int enableNewHw264 = 0;

    @JSONField(name = "enableNewAudioApi")
    public int enableNewAudioApi = 0;

    @JSONField(name = "fallBackBTTimeMs")
    public int fallBackBTTimeMs = -1;

    @JSONField(name = "fallBackCaptureBizs")
    public String fallBackCaptureBizs = "";

    /**
     * The JSON key "closeMutex" fills a field named closeEngineMutex.
     */
    @JSONField(name = "closeMutex")
    public int closeEngineMutex = 1;

    @JSONField(name = "enableAnchorFrameThrottle")
    public int enableAnchorFrameThrottle = 1;

    public boolean closeEngineMutex() {
        return closeEngineMutex == 1;
    }

    public boolean enableAnchorFrameThrottle() {
        return enableAnchorFrameThrottle == 1;
    }

    public boolean enableNewAudioApi() {
        return enableNewAudioApi == 1;
    }

    public boolean enableNewHw264() {
        return enableNewHw264 == 1;
    }
}
