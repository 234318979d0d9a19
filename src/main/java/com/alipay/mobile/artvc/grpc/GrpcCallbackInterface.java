/*
 * Callbacks for a signalling stream's lifecycle: connected, error with code and message, each
 * received text message, and close.
 */
package com.alipay.mobile.artvc.grpc;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface GrpcCallbackInterface {
    void onGprcConnected();
    void onGprcError(int code, String errMsg);
    void onReceiveMessage(String message);
    void onGprcClose();
}
