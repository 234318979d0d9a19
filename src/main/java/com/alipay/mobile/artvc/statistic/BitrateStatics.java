/*
 * One instance keeps the previous counter, timestamp and rate between calls, so it must follow
 * exactly one counter.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Turns a cumulative byte counter of the stats reports into a bitrate in bps. timeRef is the
 * report's timestamp in ms. The first sample, and a counter or clock that went backwards (a new
 * stream), only set the baseline and give 0.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BitrateStatics {
    private long lastBytes = -1;
    private double lastTimeRef;
    private int lastBitrate;

    public int calcBitrate(long bytes, double timeRef) {
        // A negative counter is ignored and leaves the baseline as it was.
        if (bytes < 0) {
            return 0;
        }
        if (lastBytes < 0 || bytes < lastBytes || timeRef < lastTimeRef) {
            lastBytes = bytes;
            lastTimeRef = timeRef;
            lastBitrate = 0;
            return 0;
        }
        // The same report read twice: keep the rate already computed for it.
        if (timeRef == lastTimeRef) {
            return lastBitrate;
        }
        // Bytes become bits (x8), and bits per ms are scaled by 1000 to bits per second. For
        // example, 125000 new bytes over 1000 ms give 125000*8*1000/1000 = 1000000 bps.
        lastBitrate = (int) ((bytes - lastBytes) * 8 * 1000 / (timeRef - lastTimeRef));
        lastBytes = bytes;
        lastTimeRef = timeRef;
        return lastBitrate;
    }
}
