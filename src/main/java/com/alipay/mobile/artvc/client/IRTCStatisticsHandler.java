package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A source of statistics for one stream. The subtype says where its audio levels come from:
 * IRTCStatisticsHandlerOfWebrtc from the media engine, IRTCStatisticsHandlerOfAndroid from the
 * Android audio device.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRTCStatisticsHandler {
}
