/*
 * Four boolean flags, named for audio playback, microphone use, camera use and starting the
 * microphone for a check. The constructor sets their defaults and toString prints all four.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcEnvCheckParam {
    public boolean hasAudioPlay;

    public boolean useMicrophone;
    public boolean useCamera;

    public boolean eanbleStartMicForCheck;

    /**
     * Defaults turn on audio playback, microphone use and starting the microphone, and leave the
     * camera off. A caller that wants the camera must set useCamera to true after construction.
     */
    public RtcEnvCheckParam() {
        hasAudioPlay = true;
        useMicrophone = true;
        useCamera = false;
        eanbleStartMicForCheck = true;
    }

    @Override
    public String toString() {
        return "RtcEnvCheckParam{" +
                "hasAudioPlay=" + hasAudioPlay +
                ", useMicrophone=" + useMicrophone +
                ", useCamera=" + useCamera +
                ", eanbleStartMicForCheck=" + eanbleStartMicForCheck +
                '}';
    }
}
