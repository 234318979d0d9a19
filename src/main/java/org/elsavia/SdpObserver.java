/*
 * Callbacks for creating or setting a session description: creation success delivers the
 * description, and either failure delivers a message string.
 */
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", BundleName = "mobile-artvcs-arm", Level = "base-component")
public interface SdpObserver {
    void onCreateFailure(String error);

    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetFailure(String error);

    void onSetSuccess();
}
