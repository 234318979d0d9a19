/*
 * Pairs an audio output kind from the audio manager with a readable name. Both are set once in the
 * constructor, and no setter changes them afterwards.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.android.phone.multimedia.rtccoreapi.client.AppRTCAudioManager;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * An audio output device the engine can route to.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcAudioDeviceInfo {
    private AppRTCAudioManager.AudioDevice deviceType;
    private String deviceName;

    /**
     * Neither argument is checked, so a null type or name is stored and later handed back by the
     * getters as is.
     */
    public RtcAudioDeviceInfo(AppRTCAudioManager.AudioDevice deviceType, String deviceName) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    public AppRTCAudioManager.AudioDevice getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
