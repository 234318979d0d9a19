/*
 * Callback that receives a stream id, the codec that stream should now use, and whether the stream
 * is local.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.VideoCodecInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface EncoderDecoderManagerListener {
    void onNeedCodecUpdate(String streamId, VideoCodecInfo videoCodecInfo, boolean isLocal);
}
