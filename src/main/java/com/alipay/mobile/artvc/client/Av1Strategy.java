/*
 * Decides whether AV1 software decoding is allowed on this device from the processor count, read
 * once when the shared instance is built. The check passes only with four or more cores.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class Av1Strategy {

    /**
     * The instance is created when the class loads, so getInstance never returns null and the core
     * count stays fixed for the whole process.
     */
    private static volatile Av1Strategy av1Strategy = new Av1Strategy();
    private final String TAG = "Av1Strategy";

    private int cpuCores ;

    public Av1Strategy() {
        cpuCores = Runtime.getRuntime().availableProcessors();
        Log.I(TAG, "cpuCores = " + cpuCores);
    }

    public static Av1Strategy getInstance() {
        return av1Strategy;
    }

    /**
     * av1软解
     */
    public boolean isAv1DecodeEnabled() {
        synchronized (this) {
            // For example, 8 cores gives true and 2 cores gives false.
            return cpuCores >= 4;
        }
    }

    @Override
    public String toString() {
        return "Av1Strategy{" +
                ",enableAv1Decode=" + isAv1DecodeEnabled() +
                '}';
    }
}
