/*
 * Start and stop contract implemented by InterruptMonitor; each call names the RTC context whose
 * listener it concerns.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface Monitor {
    void startMonitor(RtcContext rtcContext);
    void stopMonitor(RtcContext rtcContext);
}
