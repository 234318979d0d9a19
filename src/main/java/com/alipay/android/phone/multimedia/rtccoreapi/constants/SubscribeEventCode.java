/*
 * onSubscribeEvent and onUnsubscribeEvent both receive this enum. Four constants cover
 * subscribing, including start and disconnect, and two cover unsubscribing.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Subscribe and unsubscribe events reported to RtcEnginEventListener.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum SubscribeEventCode {
    SUBSCRIBE_START,
    SUBSCRIBE_SUCCESS,
    SUBSCRIBE_FAIL,
    SUBSCRIBE_DISCONNECT,
    UNSUBSCRIBE_SUCCESS,
    UNSUBSCRIBE_FAIL
}
