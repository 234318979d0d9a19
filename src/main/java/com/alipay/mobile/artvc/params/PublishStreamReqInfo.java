/*
 * Stream publish request that carries only the session ID.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api" ,Level = "base-component" ,Product = "MRTC")
public class PublishStreamReqInfo {
    public String sessionId;
}
