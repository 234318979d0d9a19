/*
 * Pairs an AppRTCAudioManager.AudioDevice value with a name string. Both are set only in the
 * constructor and are read back through getters, since the class has no setters. toString labels
 * the output AudioDeviceInfo.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.client.AppRTCAudioManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcAudioDeviceInfo {

    private AppRTCAudioManager.AudioDevice deviceType;
    private String deviceName;

    /**
     * Neither argument is checked, so either one may be stored as null, and toString then prints
     * "null" for it.
     */
    public RtcAudioDeviceInfo(AppRTCAudioManager.AudioDevice deviceType, String deviceName) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public AppRTCAudioManager.AudioDevice getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "AudioDeviceInfo{" +
                "deviceType=" + deviceType +
                ", deviceName='" + deviceName + '\'' +
                '}';
    }
}
