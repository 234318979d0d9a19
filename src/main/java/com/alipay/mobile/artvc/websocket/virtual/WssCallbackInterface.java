/*
 * Declares the events one signalling socket reports upward: connected, a message in text or binary
 * form, a close with a WssCloseReasonType, and two error paths. onSocketError carries only a
 * message, while onError adds a numeric code and a WssCondition that tells the receiver whether to
 * give up, retry or carry on. SocketCode gives each link outcome an int for reporting.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

/**
 * Events of one signalling socket, from a channel (autobahn or socketcraft) up to
 * WssVirtualChannel and from there to the signalling processor.
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public interface WssCallbackInterface {

    /**
     * How the receiver of onError should treat the error: ERROR_NO_RETRY ends the connection,
     * ERROR_CAN_RETRY may be retried, and WARNING changes nothing.
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
    enum WssCondition {
        ERROR_NO_RETRY,
        ERROR_CAN_RETRY,
        WARNING
    }

    /**
     * Result codes of the WSS link report; the same values name where a reconnect came from. The
     * vendor's numbers are not known: SOCKET_CONNECTED is 0 as the success code, and error 1 and
     * close 2 follow the older processor's reconnect sources (1 error, 2 close).
     */
    @MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
    enum SocketCode {
        SOCKET_CONNECTED(0),
        SOCKET_ERROR(1),
        SOCKET_CLOSE(2),
        SOCKET_OPEN(3);

        /**
         * The number reported for this code; all four values differ, so a reported number maps
         * back to exactly one constant.
         */
        public final int value;

        SocketCode(int value) {
            this.value = value;
        }
    }

    void onSocketConnected();

    /**
     * One overload takes text payloads and the other takes binary payloads.
     */
    void onSocketMessage(String message);

    void onSocketMessage(ByteBuffer byteBuffer);

    void onSocketClose(WssCloseReasonType closeReasonType, String reason);

    void onSocketError(String errMsg);

    void onError(int errorCode, String errMsg, WssCondition condition);
}
