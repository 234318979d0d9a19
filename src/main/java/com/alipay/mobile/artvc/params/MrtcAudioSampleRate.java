/*
 * Offers the two custom-audio input rates, 16000 and 48000 Hz. Read value for the rate, since the
 * ordinal is only 0 or 1.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Sample rates of custom audio input; value is the rate in Hz.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum MrtcAudioSampleRate {
    SAMPLE_RATE_16000(16000),
    SAMPLE_RATE_48000(48000);

    public final int value;

    MrtcAudioSampleRate(int value) {
        this.value = value;
    }
}
