/*
 * One instance per stream keeps the last frame count and qpSum. Each call moves them forward, even
 * when it returns 0.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Average QP per frame since the previous call, from the cumulative frame count and qpSum of the
 * stats reports. No new frame gives 0; counters that went backwards (a new stream) start over.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class QpSumStatics {
    private int lastFrames;
    private int lastQpSum;

    public float calAvgQpSum(int frames, int qpSum) {
        // After a reset the new totals count as all new, so the first result averages the whole
        // new stream.
        if (frames < lastFrames || qpSum < lastQpSum) {
            lastFrames = 0;
            lastQpSum = 0;
        }
        int frameDelta = frames - lastFrames;
        int qpDelta = qpSum - lastQpSum;
        lastFrames = frames;
        lastQpSum = qpSum;
        if (frameDelta <= 0) {
            return 0;
        }
        // Example: the last call had 100 frames and qpSum 3000; now 130 and 3900 give 900/30 =
        // 30.0.
        return (float) qpDelta / frameDelta;
    }
}
