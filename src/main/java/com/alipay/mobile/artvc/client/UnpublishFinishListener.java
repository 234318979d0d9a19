/*
 * Callback that UnpublishFinishAutoListener runs once both its reply and release signals arrive.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface UnpublishFinishListener {
    void onFinish();
}
