/*
 * Stand-in for the Autobahn Android websocket client (de.tavendo.autobahn), not the real library.
 * A thin adapter over org.java_websocket.client.WebSocketClient: it really connects, sends text and
 * binary frames and reports to the observer on the socket's own thread. It never reconnects by
 * itself, so RECONNECT is never reported.
 */
package de.tavendo.autobahn;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

public class WebSocketConnection implements WebSocket {

    private Client client;

    public void connect(URI uri, WebSocketConnectionObserver observer) {
        client = new Client(uri, observer);
        client.connect();
    }

    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    public boolean isConnected() {
        return client != null && client.isOpen();
    }

    /** Like Autobahn, a frame for a connection that has just gone is dropped without an exception. */
    public void sendTextMessage(String payload) {
        try {
            client.send(payload);
        } catch (WebsocketNotConnectedException e) {
            // dropped
        }
    }

    public void sendBinaryMessage(byte[] payload) {
        try {
            client.send(payload);
        } catch (WebsocketNotConnectedException e) {
            // dropped
        }
    }

    private static class Client extends WebSocketClient {
        private final WebSocketConnectionObserver observer;
        private volatile boolean closeRequested;
        private volatile String lastError;

        Client(URI uri, WebSocketConnectionObserver observer) {
            super(uri);
            this.observer = observer;
            // A socket left open does not keep the process alive.
            setDaemon(true);
        }

        // Java-WebSocket ignores close() until its connect thread is running, so a disconnect
        // before the handshake is finished when the socket opens.
        void disconnect() {
            closeRequested = true;
            close();
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            if (closeRequested) {
                close();
                return;
            }
            observer.onOpen();
        }

        @Override
        public void onMessage(String message) {
            observer.onTextMessage(message);
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            observer.onBinaryMessage(data);
        }

        @Override
        public void onError(Exception ex) {
            // Autobahn has no error event: the failure ends in onClose, which follows.
            lastError = String.valueOf(ex);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if ((reason == null || reason.isEmpty()) && lastError != null) {
                reason = lastError;
            }
            observer.onClose(closeRequested ? WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL
                    : toNotification(code), reason);
        }

        private static WebSocketConnectionObserver.WebSocketCloseNotification toNotification(int code) {
            switch (code) {
                case CloseFrame.NORMAL:
                case CloseFrame.GOING_AWAY:
                case CloseFrame.NOCODE:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.NORMAL;
                case CloseFrame.NEVER_CONNECTED:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.CANNOT_CONNECT;
                case CloseFrame.ABNORMAL_CLOSE:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.CONNECTION_LOST;
                case CloseFrame.PROTOCOL_ERROR:
                case CloseFrame.REFUSE:
                case CloseFrame.NO_UTF8:
                case CloseFrame.POLICY_VALIDATION:
                case CloseFrame.TOOBIG:
                case CloseFrame.EXTENSION:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.PROTOCOL_ERROR;
                case CloseFrame.UNEXPECTED_CONDITION:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.SERVER_ERROR;
                default:
                    return WebSocketConnectionObserver.WebSocketCloseNotification.INTERNAL_ERROR;
            }
        }
    }
}
