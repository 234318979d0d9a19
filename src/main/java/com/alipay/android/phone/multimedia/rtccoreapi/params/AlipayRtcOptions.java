/*
 * Plain options bean. The constructor leaves the strings, logger and extra null and the flags
 * false, and sets audioSystemMode to AudioManager.MODE_IN_COMMUNICATION. CloudRenderOptions
 * extends it.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import android.media.AudioManager;

import com.alipay.android.phone.multimedia.rtccoreapi.log.Logger;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Options for creating an engine through IRtcCoreApiService.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcOptions {
    public String bizName;
    public String subBiz;
    public Logger logger;
    public String serverAddr;
    public boolean isQuicAddr;
    public boolean disablePreConnect;
    /**
     * Holds an AudioManager mode constant, not a value of its own enum, so any other AudioManager
     * mode can be set here.
     */
    public int audioSystemMode;
    public Map<String, String> extra;

    public AlipayRtcOptions() {
        bizName = null;
        subBiz = null;
        logger = null;
        serverAddr = null;
        isQuicAddr = false;
        disablePreConnect = false;
        audioSystemMode = AudioManager.MODE_IN_COMMUNICATION;
        extra = null;
    }
}
