/*
 * Stand-in for the socketcraft websocket library (com.alipay.android.phone.mobilesdk.socketcraft),
 * not the real library. The real client runs the websocket over QUIC; this one is the same
 * Java-WebSocket adapter as DefaultWebSocketClient (over TCP/TLS) and reports a close with its code
 * and reason through RtnWebSocketCallback.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import java.net.URI;
import java.util.Map;

public class RtnWebSocketClient extends DefaultWebSocketClient {

    /**
     * The project passes null as the last argument, so its type is not known; it is taken as Object
     * and not used.
     */
    public RtnWebSocketClient(URI serverUri, Map<String, String> httpHeaders, RtnWebSocketCallback callback,
                              Object options) {
        super(serverUri, httpHeaders, callback);
    }

    @Override
    void notifyClose(int code, String reason) {
        ((RtnWebSocketCallback) callback).onSocketClose(code, reason);
    }
}
