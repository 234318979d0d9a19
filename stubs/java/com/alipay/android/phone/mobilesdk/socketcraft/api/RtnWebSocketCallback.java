/*
 * Stand-in for the socketcraft websocket library (com.alipay.android.phone.mobilesdk.socketcraft),
 * not the real library. The events of RtnWebSocketClient: a close comes with its code and reason.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.api;

public interface RtnWebSocketCallback extends WebSocketCallback {

    void onSocketClose(int code, String reason);
}
