/*
 * Single-method callback that reports a failure with an int code, a reason string and an Android
 * Bundle.
 */
package com.alipay.mobile.artvc.video.capture;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName =  "mobile-artvcs-arm", ExportJarName =  "api", Level =  "base-component", Product =  "MRTC")
public interface ICreateCaptureCallback {
    void onFailed(int code, String reason, Bundle bundle);
}
