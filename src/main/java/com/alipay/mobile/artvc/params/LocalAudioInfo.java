/*
 * Local audio controls: which source to capture from and whether recording is muted.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * LocalAudioInfo
 * 管控本地音频
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class LocalAudioInfo {

    /**
     * 音频采集源
     * 默认为AUDIO_SOURCE_MIC
     */
    public PublishAudioSource audioSource;

    /**
     * 是否静音
     * 默认为false
     */
    public boolean audioRecordingMuted;


    /**
     * Starts capturing from AUDIO_SOURCE_MIC and unmuted; setting audioRecordingMuted to false is
     * explicit here, although it is also the boolean default.
     */
    public LocalAudioInfo() {
        audioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
        audioRecordingMuted = false;
    }

}
