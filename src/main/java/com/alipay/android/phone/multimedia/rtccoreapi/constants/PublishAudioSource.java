/*
 * Chosen per publish in PublishConfig.audioSource, which defaults to AUDIO_SOURCE_MIC, and named
 * in LocalAudioInfo for muteLocalAudio.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Audio source of a local stream (public mirror of the artvc enum).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishAudioSource {
    AUDIO_SOURCE_MIC,
    AUDIO_SOURCE_CUSTOM,
    AUDIO_SOURCE_NULL
}
