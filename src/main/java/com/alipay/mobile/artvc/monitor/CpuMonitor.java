/*
 * Samples whole-device CPU counters from /proc/stat and turns the change between two samples into
 * a busy percentage. The constructor takes the first baseline, and each getCpuUsageCurrent call
 * reads a new sample, diffs it against the stored totals and keeps it as the next baseline.
 * readProcStat serves both that instance path and the static isSupported probe, whose answer is
 * cached for the whole process after its first read.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.Context;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Whole-device CPU usage read from /proc/stat. Each getCpuUsageCurrent returns the busy share, in
 * percent, of the time since the previous sample (the first one since construction).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CpuMonitor {
    private static final String TAG = "CpuMonitor";
    private static final String PROC_STAT = "/proc/stat";

    /**
     * null until the first check; newer Android releases deny apps access to /proc/stat.
     */
    private static volatile Boolean supported;

    private long lastTotal;
    private long lastIdle;
    /**
     * Returned again whenever a sample cannot be used; it stays 0 until the first usable delta.
     */
    private int lastUsage;

    public CpuMonitor(Context context) {
        // If this first read fails, both baselines stay 0, so the first successful call measures
        // against zero counters.
        long[] sample = readProcStat();
        if (sample != null) {
            lastTotal = sample[0];
            lastIdle = sample[1];
        }
    }

    public static boolean isSupported() {
        Boolean result = supported;
        if (result == null) {
            // Only a successful read counts as supported, and a failed read is cached as false for
            // the rest of the process.
            result = readProcStat() != null;
            supported = result;
            Log.I(TAG, "isSupported=" + result);
        }
        return result;
    }

    /**
     * Busy percent 0..100 since the previous call. When the counters cannot be read or have not
     * moved, the last value is returned again.
     */
    public synchronized int getCpuUsageCurrent() {
        long[] sample = readProcStat();
        if (sample == null) {
            return lastUsage;
        }
        long totalDelta = sample[0] - lastTotal;
        long idleDelta = sample[1] - lastIdle;
        // The baselines move forward even when the delta below is rejected, so a counter that went
        // backwards costs only one sample.
        lastTotal = sample[0];
        lastIdle = sample[1];
        if (totalDelta <= 0 || idleDelta < 0) {
            return lastUsage;
        }
        long busy = totalDelta - idleDelta;
        // Adding half of totalDelta rounds to the nearest percent, for example totalDelta 8 and
        // idleDelta 3 give busy 5, then (500 + 4) / 8 = 63 rather than 62.
        int usage = (int) ((busy * 100 + totalDelta / 2) / totalDelta);
        lastUsage = Math.max(0, Math.min(100, usage));
        return lastUsage;
    }

    /**
     * First line of /proc/stat: "cpu user nice system idle iowait irq softirq steal ...", in
     * jiffies. Returns {total, idle + iowait} or null.
     */
    private static long[] readProcStat() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(PROC_STAT));
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return null;
            }
            String[] fields = line.trim().split("\\s+");
            if (fields.length < 5) {
                return null;
            }
            long total = 0;
            // guest and guest_nice (fields 9 and 10) are already counted in user and nice.
            int last = Math.min(fields.length - 1, 8);
            for (int i = 1; i <= last; i++) {
                total += Long.parseLong(fields[i]);
            }
            // Field 4 is idle and field 5 is iowait, and both count as not busy.
            long idle = Long.parseLong(fields[4]);
            if (fields.length > 5) {
                idle += Long.parseLong(fields[5]);
            }
            return new long[]{total, idle};
        } catch (Throwable t) {
            Log.D(TAG, "read " + PROC_STAT + " failed: " + t);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
