/*
 * Holds the settings for one publish request: video and audio sources, a video profile, optional
 * custom size, frame rate and bitrate bounds, an optional custom capturer, a timeout and several
 * flags. The constructor sets defaults: camera and microphone as sources, the default profile, a
 * timeout of 60 and all flags off. copy() makes a shallow field-by-field duplicate. getTag() fills
 * in the tag from the video source the first time it is read while still empty.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class PublishConfig {
    /**
     * 视频来源（摄像头或自定义采集）
     */
    public PublishVideoSource videoSource;

    /**
     * Preset video profile, set to PROFILE_DEFAULT by the constructor.
     */
    public VideoProfile videoProfile;

    /**
     * 自定义采集器
     */
    public ICameraCaptureGetor cameraCaptureGetor;

    /**
     * 音频来源
     */
    public PublishAudioSource audioSource;

    /**
     * 自定义宽度
     */
    public int videoCustomWidth;

    /**
     * 自定义高度
     */
    public int videoCustomHeight;

    /**
     * 自定义帧率
     */
    public int videoCustomFps;

    /**
     * 自定义最大码率
     */
    public int videoCustomMaxBitrate;

    /**
     * 自定义最低码率
     */
    public int videoCustomMinBitrate;

    /**
     * 推流请求的超时时间
     */
    public int timeout;

    /**
     * 可变标签
     */
    private String mutableTag;

    /**
     * 自定义音频采集器
     */
    public CustomAudioOptions customAudioOptions;

    /**
     *  音频采集器的3A特性
     */
    public int audio3AType;

    /**
     * 默认不关闭摄像头启动
     */
    public boolean disableCameraOnStart;

    /**
     * Included by copy() but left out of toString(); starts false.
     */
    public boolean dataEnable;

    /**
     * The custom width, height, fps and bitrate fields are not assigned here, so they start at 0
     * until the caller sets them.
     */
    public PublishConfig() {
        videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        videoProfile = VideoProfile.PROFILE_DEFAULT;
        cameraCaptureGetor = null;
        audioSource  = PublishAudioSource.AUDIO_SOURCE_MIC;

        customAudioOptions = null;
        audio3AType = 0;
        timeout = 60;
        disableCameraOnStart = false;
        mutableTag = null;
        dataEnable = false;
    }

    /**
     * Every field is copied, including the private tag and dataEnable. cameraCaptureGetor and
     * customAudioOptions end up as the same objects in both configs, so a change made through one
     * config is seen through the other.
     */
    public PublishConfig copy() {
        PublishConfig pc = new PublishConfig();
        pc.videoSource = videoSource;
        pc.videoProfile = videoProfile;
        pc.cameraCaptureGetor = cameraCaptureGetor;
        pc.audioSource = audioSource;
        pc.videoCustomWidth = videoCustomWidth;
        pc.videoCustomHeight = videoCustomHeight;
        pc.videoCustomFps = videoCustomFps;
        pc.videoCustomMaxBitrate = videoCustomMaxBitrate;
        pc.videoCustomMinBitrate = videoCustomMinBitrate;
        pc.timeout = timeout;
        pc.mutableTag = mutableTag;
        pc.customAudioOptions = customAudioOptions;
        pc.audio3AType = audio3AType;
        pc.disableCameraOnStart = disableCameraOnStart;
        pc.dataEnable = dataEnable;
        return pc;
    }

    /**
     * When ToolSet.isStrEmpty reports the tag empty, the tag is built from the video source's
     * string form and stored. Later calls then return that stored value even if videoSource
     * changes. A null videoSource gives the text null through string concatenation.
     */
    public String getTag() {
        if(ToolSet.isStrEmpty(mutableTag))
            mutableTag = videoSource + "";
        return mutableTag;
    }

    /**
     * True only when camera start is disabled and the source is the camera; with any other video
     * source the flag is ignored here.
     */
    public boolean needStartWithoutCamera() {
        return disableCameraOnStart&&videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA;
    }

    /**
     * A tag that ToolSet.isStrEmpty treats as empty is replaced by the video-source value on the
     * next getTag() call.
     */
    public void setTag(String tag) {
        mutableTag = tag;
    }

    /**
     * Reads mutableTag directly, so it shows null until getTag() or setTag() has filled it. The
     * capturer, disableCameraOnStart and dataEnable are not printed.
     */
    public String toString() {
        return "PublishConfig{" +
                "videoSource=" + videoSource +
                ", videoProfile=" + videoProfile +
                ", audioSource=" + audioSource +
                ", videoCustomWidth=" + videoCustomWidth +
                ", videoCustomHeight=" + videoCustomHeight +
                ", videoCustomFps=" + videoCustomFps +
                ", videoCustomMaxBitrate=" + videoCustomMaxBitrate +
                ", videoCustomMinBitrate=" + videoCustomMinBitrate +
                ", timeout=" + timeout +
                ", mutableTag=" + mutableTag +
                ", customAudioOptions=" + customAudioOptions+
               ",audio3AType=" + audio3AType+
                "}";
    }
}
