/*
 * Carries one periodic statistics record: a log time, nested log parameter maps, and for video,
 * local audio and remote audio a last render timestamp plus an array of stutter entries.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSCircleStatInfo {
    public long logTime;
    public Map<String,Map<String,String>> logParams;
    public long lastRenderTimestamp;
    /**
     * Each element holds one stutter's attributes as string key-value pairs.
     */
    public Map<String,String>[] stutters;
    public long localAudioLastRenderTimestamp;
    public Map<String,String>[] localAudioStutters;
    public long remoteAudioLastRenderTimestamp;
    public Map<String,String>[] remoteAudioStutters;

    /**
     * Stores every argument by reference, so later changes to the passed maps or arrays show
     * through this object; nothing is checked and nulls are accepted.
     */
    public RTCCSCircleStatInfo(long logTime, Map<String,Map<String,String>> logParams,

                   long lastRenderTimestamp,
                   Map<String,String>[] stutters,

                   long localAudioLastRenderTimestamp,
                   Map<String,String>[] localAudioStutters,

                   long remoteAudioLastRenderTimestamp,
                   Map<String,String>[] remoteAudioStutters
    ){
        this.logTime = logTime;
        this.logParams = logParams;
        this.lastRenderTimestamp = lastRenderTimestamp;
        this.localAudioLastRenderTimestamp = localAudioLastRenderTimestamp;
        this.stutters = stutters;
        this.localAudioStutters = localAudioStutters;
        this.remoteAudioLastRenderTimestamp = remoteAudioLastRenderTimestamp;
        this.remoteAudioStutters = remoteAudioStutters;
    }


}
