/*
 * Single-method contract through which a caller pulls a stream's AudioInfo levels from the
 * media-engine-backed statistics handler.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Statistics handler backed by the media engine; it reports the stream's audio levels.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRTCStatisticsHandlerOfWebrtc extends IRTCStatisticsHandler {
    AudioInfo getAudioInfo();
}
