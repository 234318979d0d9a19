/*
 * Keeps a static decibel list shared by the whole process and hands out snapshots of it.
 * getMicDecibelArray copies the list while holding the list's own lock, so a caller can iterate
 * its copy freely, provided anything writing to the list locks the same object.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide microphone level samples for the overall call statistics: one decibel value per
 * point of getPointDurationMs() ms.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioStaticsParams {
    // Picked: one point per second.
    private static final int POINT_DURATION_MS = 1000;
    private static final List<Integer> micDecibelArray = new ArrayList<>();

    public static int getPointDurationMs() {
        return POINT_DURATION_MS;
    }

    public static List<Integer> getMicDecibelArray() {
        synchronized (micDecibelArray) {
            return new ArrayList<>(micDecibelArray);
        }
    }
}
