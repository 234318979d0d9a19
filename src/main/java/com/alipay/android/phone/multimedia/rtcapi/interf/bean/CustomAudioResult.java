/*
 * Mutable result returned from RtcCustomAudioListener.onNeedCustomAudioData. A new instance starts
 * at volume 100, noMoreAudioData false and lenth 960; the listener changes only the fields that
 * need other values.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * What the app returns when the engine asks for custom audio data.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CustomAudioResult {
    public int volume;
    public boolean noMoreAudioData;
    public int lenth;

    public CustomAudioResult() {
        // Same defaults as the engine's CustomAudioResult.
        this.volume = 100;
        this.noMoreAudioData = false;
        this.lenth = 960;
    }
}
