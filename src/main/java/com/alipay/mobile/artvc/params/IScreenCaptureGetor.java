/*
 * Single callback supplying SEI text for a screen-capture stream; it has no default body, so
 * implementers must provide it.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IScreenCaptureGetor {

    /**
     * 录屏流的SEI消息
     */
    String onNeedScreenCaptureSei();
}
