/*
 * Plain request fields for a subscribe: a session id, a feed id and flags for audio, video and
 * data. With no constructor, the flags start false, unlike the true defaults in
 * SubscribeConfig.Option.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class SubscribeReqInfo {
    public String sessionId;

    public String feedId;
    public boolean audioEnable;
    public boolean videoEnable;
    public boolean dataEnable;
}
