/*
 * Quality report request wrapping one statistics report object.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class QualityReportReqInfo {
    public BaseStatisticReportReqInfo info;

    /**
     * Creates the report object up front, so info is non-null on a new instance.
     */
    public QualityReportReqInfo() {
        info = new BaseStatisticReportReqInfo();
    }
}
