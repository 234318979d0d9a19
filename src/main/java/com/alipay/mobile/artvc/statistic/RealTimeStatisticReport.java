/*
 * Value holder: most figures are kept as preformatted strings, while the send resolution, received
 * decibel, loss rate and bandwidth stay numeric. copy makes a field-by-field copy, so one holder
 * of a report can keep or change it without touching the source. The strings are shared between
 * the two, which is harmless because String is immutable. toString joins width and height as WxH.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Real-time statistics of one stream, filled by StatisticsManager.getRealTimeStatisticReport (or
 * by the cross-platform engine) and handed to AlipayRtcEngineEventListener.onRealTimeStatisticInfo.
 * Bitrates are in bps, rates and cpu as StatisticsManager formats them.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RealTimeStatisticReport {
    /**
     * Every string starts null until filled, and toString prints a missing one as null.
     */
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
    /**
     * Width and height are 0 until set and print as 0x0.
     */
    public int videoSendResolutionWidth;
    public int videoSendResolutionHeight;
    /**
     * The numeric fields default to 0, so a real 0 cannot be told apart from unset.
     */
    public float recvAudioDecibel;
    // bwe packet lost rate, Q8 already divided by 256
    public double lostRate;
    public double availableBandwidth;

    /**
     * A new field must be added here and in toString by hand, or copies will silently drop it.
     */
    public RealTimeStatisticReport copy() {
        RealTimeStatisticReport report = new RealTimeStatisticReport();
        report.totalSendBitrate = totalSendBitrate;
        report.totalRecvBitrate = totalRecvBitrate;
        report.rtt = rtt;
        report.videoSendBitrate = videoSendBitrate;
        report.videoSendFps = videoSendFps;
        report.videoRecvBitrate = videoRecvBitrate;
        report.videoRecvFps = videoRecvFps;
        report.audioSendBitrate = audioSendBitrate;
        report.audioRecvBitrate = audioRecvBitrate;
        report.videoLossRate = videoLossRate;
        report.audioLossRate = audioLossRate;
        report.cpu = cpu;
        report.videoSendResolutionWidth = videoSendResolutionWidth;
        report.videoSendResolutionHeight = videoSendResolutionHeight;
        report.recvAudioDecibel = recvAudioDecibel;
        report.lostRate = lostRate;
        report.availableBandwidth = availableBandwidth;
        return report;
    }

    @Override
    public String toString() {
        return "RealTimeStatisticReport{" +
                "totalSendBitrate=" + totalSendBitrate +
                ", totalRecvBitrate=" + totalRecvBitrate +
                ", rtt=" + rtt +
                ", videoSendBitrate=" + videoSendBitrate +
                ", videoSendFps=" + videoSendFps +
                ", videoRecvBitrate=" + videoRecvBitrate +
                ", videoRecvFps=" + videoRecvFps +
                ", audioSendBitrate=" + audioSendBitrate +
                ", audioRecvBitrate=" + audioRecvBitrate +
                ", videoLossRate=" + videoLossRate +
                ", audioLossRate=" + audioLossRate +
                ", cpu=" + cpu +
                ", videoSendResolution=" + videoSendResolutionWidth + "x" + videoSendResolutionHeight +
                ", recvAudioDecibel=" + recvAudioDecibel +
                ", lostRate=" + lostRate +
                ", availableBandwidth=" + availableBandwidth +
                '}';
    }
}
