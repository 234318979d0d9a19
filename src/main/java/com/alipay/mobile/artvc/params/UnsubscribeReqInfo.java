/*
 * Request fields for an unsubscribe: a session id and the stream id to drop. Neither is set by
 * default.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnsubscribeReqInfo {
    public String sessionId;
    public String streamId;
}
