/*
 * Carries no fields, so copy only has to give each listener a new, separate instance. A field
 * added to the class must also be copied there.
 */
package com.alipay.mobile.artvc.statistic;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Debug statistics handed to AlipayRtcEngineEventListener.onStatisticDebugInfo. No caller reads
 * any content of it; listeners get their own copy.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class StatisticInfoForDebug {

    public StatisticInfoForDebug copy() {
        return new StatisticInfoForDebug();
    }
}
