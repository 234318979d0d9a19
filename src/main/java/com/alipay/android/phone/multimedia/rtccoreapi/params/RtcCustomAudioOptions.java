/*
 * Describes an app-fed audio source for a publish: the listener that supplies the data, its sample
 * rate, and whether it is also played locally.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.AudioSampleRate;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcCustomAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Custom audio source of a publish: the listener that supplies the data, its sample rate and
 * whether it is also played locally.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcCustomAudioOptions {
    public RtcCustomAudioListener customAudioListener;
    public AudioSampleRate sampleRate;
    public boolean localPlay;

    /**
     * The defaults are no listener, a 48000 Hz sample rate and local playback on. A caller changes
     * only the fields it needs and keeps the rest.
     */
    public RtcCustomAudioOptions() {
        customAudioListener = null;
        sampleRate = AudioSampleRate.SAMPLE_RATE_48000;
        localPlay = true;
    }
}
