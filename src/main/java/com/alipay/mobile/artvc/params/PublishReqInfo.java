/*
 * Carries a publish request: resolution, media source, bitrate, frame rate, which of audio, video
 * and data to send, the session ID and a stream tag. Callers fill the public fields directly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class PublishReqInfo {
    public String resolution;
    //媒体源
    public String mediaSource;
    //最大码率
    public int maxBitrate;
    //帧率
    public int fps;

    //是否传输音频
    public boolean audioEnable;
    //是否传输视频
    public boolean videoEnable;

    public boolean dataEnable;
    public String sessionId;
    public String StreamTag;
}
