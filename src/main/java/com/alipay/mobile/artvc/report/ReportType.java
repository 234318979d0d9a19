/*
 * Defines six distinct int report codes, 0 through 5, as compile-time constants of the kind taken
 * by the type argument of reportData.
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public class ReportType {
    public static final int TYPE_PUBLISH = 0;
    public static final int TYPE_SUBSCRIBE = 1;
    public static final int TYPE_WSS_BUILD_LINK = 2;
    public static final int TYPE_MRTC_CALL_STATUS = 3;
    public static final int TYPE_COMMON_EVENT = 4;
    public static final int TYPE_GRPC_LINK = 5;
}
