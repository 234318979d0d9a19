/*
 * Abstract callback that subclasses implement to receive an error as a numeric code plus a
 * message.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class ErrorEventListener {
    public ErrorEventListener() {
    }

    public abstract void onError(int errCode, String errMsg) ;
}
