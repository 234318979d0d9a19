/*
 * Stream publish response holding the base response info, the stream ID and the ICE server string.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class PublishStreamRespInfo {
    public BaseResponseInfo baseResponseInfo;
    public String streamId;
    public String iceServers;

}
