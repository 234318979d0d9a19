/*
 * Averages a stream of values in fixed-size batches: each update adds to a running sum and count,
 * and once bufferSize values have arrived, the mean is logged under name and passed to the
 * listener. The sum and count are then reset for the next batch.
 */
package com.alipay.mobile.artvc.utils.LimiteStrategy;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public class LimiteStrategyUtil {
    private static final String TAG = "LimiteStrategyUtil";
    private int bufferSize;
    private int bufferIdx;
    private double sum;
    private LimiteStrategyUtilListener listener;
    private String name;

    public LimiteStrategyUtil(int bufferSize, String name, LimiteStrategyUtilListener lsu) {
        this.bufferSize = bufferSize;
        this.listener = lsu;
        this.name = name;
        rewind();
    }

    public void rewind() {
        sum = (double) 0;
        bufferIdx = 0;
    }

    public void update(double value) {
        sum += value;
        bufferIdx++;
        if (bufferIdx == bufferSize) {
            // For example, with bufferSize 4 and values 1, 2, 3 and 6, the mean is 12 / 4 = 3.
            double aver = sum / (double) bufferSize;
            Log.D(name, name + ":onAver=" +aver);
            listener.onAver(aver);
            rewind();
        }
    }
}
