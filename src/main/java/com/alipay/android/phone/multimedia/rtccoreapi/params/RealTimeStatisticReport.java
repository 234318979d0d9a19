/*
 * Holds one round of real-time stream statistics. Bitrates, frame rates, loss rates, round-trip
 * time and CPU are kept as strings. Send resolution, received audio level, overall loss rate and
 * available bandwidth are numeric. Every field is public and starts at its Java default until
 * filled.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Real-time statistics of a stream, as the engine's statistic.RealTimeStatisticReport.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RealTimeStatisticReport {
    public String totalSendBitrate;
    public String totalRecvBitrate;
    public String rtt;
    public String videoSendBitrate;
    public String videoSendFps;
    public String videoRecvBitrate;
    public String videoRecvFps;
    public String audioSendBitrate;
    public String audioRecvBitrate;
    public String videoLossRate;
    public String audioLossRate;
    public String cpu;
    public int videoSendResolutionWidth;
    public int videoSendResolutionHeight;
    public float recvAudioDecibel;
    public double lostRate;
    public double availableBandwidth;
}
