package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Statistics handler whose audio levels come from the Android audio device.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRTCStatisticsHandlerOfAndroid extends IRTCStatisticsHandler {
}
