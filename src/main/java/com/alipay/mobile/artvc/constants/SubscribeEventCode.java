/*
 * Subscribe lifecycle events, from start to unsubscribe failure, plus the arrival of a subscribed
 * stream's first frame.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * FIRST_FRAME_ARRIVED has no counterpart in the rtccoreapi enum; TypeConvertor turns it into null.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum SubscribeEventCode {
    SUBSCRIBE_START,
    SUBSCRIBE_SUCCESS,
    SUBSCRIBE_FAIL,
    SUBSCRIBE_DISCONNECT,
    UNSUBSCRIBE_SUCCESS,
    UNSUBSCRIBE_FAIL,
    FIRST_FRAME_ARRIVED
}
