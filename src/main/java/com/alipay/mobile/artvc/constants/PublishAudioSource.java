/*
 * Which audio a publish sends: the microphone, app-supplied custom audio, or none.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishAudioSource {
    AUDIO_SOURCE_MIC,
    AUDIO_SOURCE_CUSTOM,
    AUDIO_SOURCE_NULL
}
