/*
 * Callback interface with one no-argument method, onFinish, used to report that an unsubscribe has
 * completed.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface UnsubscribeFinishListener {
    void onFinish();
}
