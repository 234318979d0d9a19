package com.alipay.android.phone.multimedia.rtccoreapi.report;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives the engine's report data, passed through unconverted.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface ReportInterface {
    <T> void reportData(int type, T data);
}
