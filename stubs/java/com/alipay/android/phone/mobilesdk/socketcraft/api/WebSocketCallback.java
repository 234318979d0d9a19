/*
 * Stand-in for the socketcraft websocket library (com.alipay.android.phone.mobilesdk.socketcraft),
 * not the real library. The events that DefaultWebSocketClient reports.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.nio.ByteBuffer;

public interface WebSocketCallback {

    void onSocketOpen();

    void onSocketClose();

    void onSocketError(String errMsg);

    void onSocketMessage(String msg);

    void onSocketMessage(ByteBuffer buf);
}
