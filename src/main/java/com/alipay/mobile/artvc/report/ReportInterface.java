/*
 * Sink contract for reports: each call carries an int type code and a payload of any type.
 */
package com.alipay.mobile.artvc.report;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component", Product = "MRTC")
public interface ReportInterface {
    <T> void reportData(int type, T data);
}
