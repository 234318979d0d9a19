/*
 * Namespace for the public AudioDevice enum that IRtcEngineApi.selectAudioDevice takes; the outer
 * class has no members of its own.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Public holder of the audio device enum; the routing itself is done by
 * com.alipay.mobile.artvc.client.AppRTCAudioManager.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager {

    /**
     * Same constants in the same order as the artvc enum, so both carry the same ordinals.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum AudioDevice {
        /**
         * Init holds ordinal 0, so adding, removing or reordering any constant shifts every later
         * ordinal.
         */
        Init,
        EARPIECE,
        SPEAKER_PHONE,
        WIRED_HEADSET,
        BLUETOOTH,
        NONE
    }
}
