/*
 * Wraps a BaseStatisticReportReqInfo for a time report. The constructor creates it, so info is
 * non-null on a new instance and its fields can be filled directly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class TimeReportReqInfo {

    public BaseStatisticReportReqInfo info;

    public TimeReportReqInfo() {
        this.info = new BaseStatisticReportReqInfo();
    }

}
