/*
 * Lists the reasons a close can carry into WssCallbackInterface.onSocketClose, so receivers branch
 * on a type instead of parsing the reason text.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Why a socket closed. The first seven follow the autobahn close notifications one to one;
 * UNKOWN covers anything else.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public enum WssCloseReasonType {
    NORMAL,
    CANNOT_CONNECT,
    CONNECTION_LOST,
    PROTOCOL_ERROR,
    INTERNAL_ERROR,
    SERVER_ERROR,
    RECONNECT,
    UNKOWN
}
