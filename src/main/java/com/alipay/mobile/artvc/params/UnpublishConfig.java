/*
 * Names the video source and the audio source to stop publishing, with camera and microphone as
 * defaults. equals and hashCode use only these two fields, so configs with the same pair work as
 * the same key in a hash map or set. copy returns an instance that is equal to the source in this
 * sense.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnpublishConfig {

    public PublishVideoSource videoSource;
    public PublishAudioSource audioSource;

    public UnpublishConfig() {
        this.videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        this.audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
    }

    public UnpublishConfig copy() {
        UnpublishConfig config = new UnpublishConfig();
        config.videoSource = videoSource;
        config.audioSource = audioSource;

        return config;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) { return true; }
        // The getClass comparison, rather than instanceof, means a subclass instance never equals
        // a plain UnpublishConfig, even when their sources match.
        if (obj == null || getClass() != obj.getClass()) { return false; }
        UnpublishConfig that = (UnpublishConfig) obj;
        // The sources are compared by reference with ==, so two null sources count as equal.
        return videoSource == that.videoSource && audioSource == that.audioSource;
    }

    @Override
    public int hashCode() {
        // Objects.hash uses the same two fields that equals compares, so equal configs always get
        // the same hash code.
        return Objects.hash(videoSource, audioSource);
    }

    @Override
    public String toString() {
        return "UnpublishConfig:" + "{" + "videoSource=" + videoSource + ",audioSource=" + audioSource + "}";
    }
}
