/*
 * Names which local video source and audio source an unpublish targets. The constructor points
 * them at the camera and the microphone, so a config left untouched targets exactly those two.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishAudioSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnpublishConfig {
    public PublishVideoSource videoSource;
    public PublishAudioSource audioSource;

    public UnpublishConfig() {
        this.videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        this.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
    }
}
