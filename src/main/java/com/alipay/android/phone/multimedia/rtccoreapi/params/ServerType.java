/*
 * Lists the room server environments a caller can choose from; this file defines only the names
 * and the order of the constants.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Room server environments; RtcEngineServiceImpl maps each to a ServerAddressUtility address.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum ServerType {
    SERVER_ONLINE,
    SERVER_PRE,
    SERVER_DEV,
    SERVER_TEST,
    SERVER_SANDBOX
}
