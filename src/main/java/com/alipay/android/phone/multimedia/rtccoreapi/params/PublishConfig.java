/*
 * Describes one stream to publish: its sources, profile, custom video size, rate and bitrate
 * limits, timeout, custom audio options, audio processing type and a tag. Defaults are camera
 * video, PROFILE_DEFAULT, microphone audio, timeout 60 and no data channel. The custom video
 * numbers start at 0.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import android.text.TextUtils;

import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishAudioSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.PublishVideoSource;
import com.alipay.android.phone.multimedia.rtccoreapi.constants.VideoProfile;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 推流配置
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PublishConfig {
    public PublishVideoSource videoSource;
    public VideoProfile videoProfile;
    public PublishAudioSource audioSource;
    public int videoCustomWidth;
    public int videoCustomHeight;
    public int videoCustomFps;
    public int videoCustomMaxBitrate;
    public int videoCustomMinBitrate;
    public int timeout;
    private String mutableTag;
    public RtcCustomAudioOptions customAudioOptions;
    public int audio3AType;
    public boolean dataEnable;

    public PublishConfig() {
        videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        videoProfile = VideoProfile.PROFILE_DEFAULT;
        audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        customAudioOptions = null;
        audio3AType = 0;
        timeout = 60;
        mutableTag = null;
        dataEnable = false;
    }

    // Without a tag set, the video source names the stream.
    public String getTag() {
        // The fallback is written back to mutableTag. After the first call with no tag, for
        // example one returning VIDEO_SOURCE_CAMERA, later changes to videoSource no longer change
        // the tag. setTag(null) or setTag("") resets it.
        if (TextUtils.isEmpty(mutableTag)) {
            mutableTag = videoSource + "";
        }
        return mutableTag;
    }

    public void setTag(String tag) {
        mutableTag = tag;
    }
}
