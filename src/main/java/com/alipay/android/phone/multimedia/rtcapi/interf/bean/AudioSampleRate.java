/*
 * Lists the two sample rates, 16000 Hz and 48000 Hz, that custom audio data can use.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Sample rate of custom audio data.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum AudioSampleRate {
    SAMPLE_RATE_16000,
    SAMPLE_RATE_48000
}
