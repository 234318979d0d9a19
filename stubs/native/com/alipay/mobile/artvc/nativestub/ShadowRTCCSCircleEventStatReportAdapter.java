/*
 * Stand-in for the native circle-event statistics engine (the `native` methods of
 * RTCCSCircleEventStatReportAdapter), not the real library: a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties. Per stream id it keeps whether reporting runs, with
 * which configuration, and the last peer connection reports it was given; it uploads nothing. The
 * statistics it answers are summed from those reports (legacy "ssrc" reports: mediaType, bytesSent,
 * bytesReceived, packetsSent, packetsReceived).
 */
package com.alipay.mobile.artvc.nativestub;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSCircleEventStatReportAdapter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(RTCCSCircleEventStatReportAdapter.class)
public class ShadowRTCCSCircleEventStatReportAdapter {
    /** Running reports by stream id, with the configuration they were started with. */
    public static final Map<String, RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig> running = new ConcurrentHashMap<>();
    /** The last reports given per stream id. */
    public static final Map<String, RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[]> reports = new ConcurrentHashMap<>();

    @Implementation
    protected double nativeGetAvailableSendBw(String id) {
        RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[] data = reports.get(id);
        if (data != null) {
            for (RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData item : data) {
                if (item != null && item.statData != null && item.statData.get("googAvailableSendBandwidth") != null) {
                    return toDouble(item.statData.get("googAvailableSendBandwidth"));
                }
            }
        }
        return 0;
    }

    @Implementation
    protected RTCCSCircleEventStatReportAdapter.RTCCSStatisticsData nativeGetItemsForStatisticsData(String id) {
        RTCCSCircleEventStatReportAdapter.RTCCSStatisticsData result = new RTCCSCircleEventStatReportAdapter.RTCCSStatisticsData();
        result.callId = id;
        result.availableSendBwe = nativeGetAvailableSendBw(id);
        RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[] data = reports.get(id);
        if (data == null) {
            return result;
        }
        for (RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData item : data) {
            if (item == null || item.statData == null || !"ssrc".equals(item.reportType)) {
                continue;
            }
            Map<String, String> stat = item.statData;
            boolean audio = "audio".equals(stat.get("mediaType"));
            if (audio) {
                result.sentAudioBytes += toLong(stat.get("bytesSent"));
                result.sentAudioPackgs += toLong(stat.get("packetsSent"));
                result.recvAudioBytes += toLong(stat.get("bytesReceived"));
                result.recvAudioPackgs += toLong(stat.get("packetsReceived"));
            } else {
                result.sentVideoBytes += toLong(stat.get("bytesSent"));
                result.sentVideoPackgs += toLong(stat.get("packetsSent"));
                result.recvVideoBytes += toLong(stat.get("bytesReceived"));
                result.recvVideoPackgs += toLong(stat.get("packetsReceived"));
            }
        }
        return result;
    }

    @Implementation
    protected void nativeParsePeerConnectionReports(String id, RTCCSCircleEventStatReportAdapter.RTCCSPeerConnectionStatData[] statDataArray, long time) {
        if (id != null && statDataArray != null) {
            reports.put(id, statDataArray.clone());
        }
    }

    @Implementation
    protected void nativeStartCircleEventReportWithConfiguration(String id, boolean enabled,
                                                                 RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig config) {
        if (id == null) {
            return;
        }
        if (enabled) {
            running.put(id, config == null ? new RTCCSCircleEventStatReportAdapter.RTCCSStatTimerGeneratorConfig() : config);
        } else {
            running.remove(id);
        }
    }

    @Implementation
    protected String nativeStatsString(String id) {
        RTCCSCircleEventStatReportAdapter.RTCCSStatisticsData data = nativeGetItemsForStatisticsData(id);
        return "callId=" + data.callId + ",sentAudioBytes=" + data.sentAudioBytes + ",recvAudioBytes=" + data.recvAudioBytes
                + ",sentVideoBytes=" + data.sentVideoBytes + ",recvVideoBytes=" + data.recvVideoBytes;
    }

    @Implementation
    protected void nativeStopCircleEventReport(String id) {
        if (id != null) {
            running.remove(id);
            reports.remove(id);
        }
    }

    private static long toLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
