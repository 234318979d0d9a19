/*
 * Stand-in for the socketcraft websocket library (com.alipay.android.phone.mobilesdk.socketcraft),
 * not the real library. A thin adapter over org.java_websocket.client.WebSocketClient: it really
 * connects (TLS for a wss:// address), sends text and binary frames and reports to the callback on
 * the socket's own thread. Each connection ends in one event: a close that this side asked for or
 * a NORMAL close frame gives onSocketClose, any other end gives onSocketError with code and reason.
 */
package com.alipay.android.phone.mobilesdk.socketcraft.api;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

public class DefaultWebSocketClient extends WebSocketClient {

    final WebSocketCallback callback;
    private volatile boolean closeRequested;
    private volatile String lastError;

    public DefaultWebSocketClient(URI serverUri, Map<String, String> httpHeaders, WebSocketCallback callback) {
        super(serverUri, httpHeaders);
        this.callback = callback;
        // A socket left open does not keep the process alive.
        setDaemon(true);
    }

    /** Java-WebSocket opens TLS by itself for a wss:// address. */
    public void connectWithSSL() {
        connect();
    }

    // Java-WebSocket ignores close() until its connect thread is running, so a close before the
    // handshake is finished when the socket opens.
    @Override
    public void close() {
        closeRequested = true;
        super.close();
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        if (closeRequested) {
            super.close();
            return;
        }
        callback.onSocketOpen();
    }

    @Override
    public void onMessage(String message) {
        callback.onSocketMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        callback.onSocketMessage(bytes);
    }

    @Override
    public void onError(Exception ex) {
        // A failure ends in onClose, which follows and reports it.
        lastError = String.valueOf(ex);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if ((reason == null || reason.isEmpty()) && lastError != null) {
            reason = lastError;
        }
        if (closeRequested || code == CloseFrame.NORMAL) {
            notifyClose(code, reason);
        } else {
            callback.onSocketError("code=" + code + ",reason=" + reason);
        }
    }

    void notifyClose(int code, String reason) {
        callback.onSocketClose();
    }
}
