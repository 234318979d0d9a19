/*
 * Connects the Autobahn WebSocketConnection to the channel interface. connect creates a fresh
 * connection and registers this object as its observer. The observer callbacks are then passed on
 * to the WssCallbackInterface given at construction. disconnect blocks until onClose signals
 * through closeEventLock, or for up to about one second. The send methods return false whenever
 * there is no open connection.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;

import java.net.URI;
import java.nio.ByteBuffer;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class WssChannelAutobahn implements IWebSocketChannelInterface, WebSocket.WebSocketConnectionObserver {
  private final static String TAG = "WebSocketChannel";
  private WssCallbackInterface mEvents;

  private String mWSServerUrl;
  /**
   * Written by onClose while it holds closeEventLock. disconnect reads it under the same lock to
   * decide whether to wait.
   */
  private boolean closeEvent;

  // WebSocket connection.
   private WebSocketConnection mWSocket;

  private Object closeEventLock = new Object();

  public WssChannelAutobahn( WssCallbackInterface events , String wsServerUrl) {
     mEvents = events;
     mWSServerUrl = wsServerUrl;
  }

   public void connect() {
     try {
       // Each connect call builds a new connection object that replaces the previous mWSocket. A
       // malformed URL or a connect failure is caught here and reported through notifyError
       // instead of being thrown.
       mWSocket = new  WebSocketConnection();
       mWSocket.connect(new URI(mWSServerUrl), this);
     }catch(Exception e){
      Log.E(TAG, "connect exp:" + e.getMessage());
      notifyError("WebSocket connection error: " + e.toString());
    }
   }
  
  public void disconnect() {
    try {
      // If connect was never called, mWSocket is null. The resulting exception is caught and
      // logged, and the method still goes on to the wait below.
      mWSocket.disconnect();
    } catch (Exception e) {
      Log.E(TAG, "sendMessage exp:" + e.getMessage());
    }

    // Waits for onClose, at most one second unless interrupted.
    synchronized (closeEventLock) {
      while (!closeEvent) {
        try {
          closeEventLock.wait(1000);
          break;
        } catch (InterruptedException e) {
          Log.D(TAG, "disconnect Wait error: " + e.toString());
        }
      }
    }
    Log.D(TAG, "Disconnecting WebSocket done.");
  }
  
  
  private void notifyError(String errorMessage) {
    Log.D(TAG, errorMessage);
    // Every error from connect reaches the listener as code -1004 with ERROR_CAN_RETRY, and the
    // exception text is placed in the message.
    mEvents.onError(-1004, errorMessage, WssCallbackInterface.WssCondition.ERROR_CAN_RETRY);
  }

  @Override
  public void onBinaryMessage(byte[] data) {
    // ByteBuffer.wrap shares the received array rather than copying it.
    ByteBuffer buffer = ByteBuffer.wrap(data);
    mEvents.onSocketMessage(buffer);
    Log.D(TAG, "onBinaryMessage WSS->C: " + data);
  }
  
  @Override
  public void onClose(WebSocketCloseNotification code, String reason) {
    final WssCloseReasonType closeReasonType;
    Log.D(TAG, "WebSocket onClose Code=" + code + ";Reason=" + reason);
    // The waiting disconnect is signalled before anything is passed on, so it is released as soon
    // as the close arrives.
    synchronized (closeEventLock) {
      closeEvent = true;
      closeEventLock.notify();
    }

    // Each Autobahn close code maps to the WssCloseReasonType of the same name. Any other value
    // becomes UNKOWN.
    switch (code){
      case NORMAL:
        closeReasonType = WssCloseReasonType.NORMAL;
        break;
      case CANNOT_CONNECT:
        closeReasonType = WssCloseReasonType.CANNOT_CONNECT;
        break;
      case CONNECTION_LOST:
        closeReasonType = WssCloseReasonType.CONNECTION_LOST;
        break;
      case PROTOCOL_ERROR:
        closeReasonType = WssCloseReasonType.PROTOCOL_ERROR;
        break;
      case INTERNAL_ERROR:
        closeReasonType = WssCloseReasonType.INTERNAL_ERROR;
        break;
      case SERVER_ERROR:
        closeReasonType = WssCloseReasonType.SERVER_ERROR;
        break;
      case RECONNECT:
        closeReasonType = WssCloseReasonType.RECONNECT;
        break;
      default :
        closeReasonType = WssCloseReasonType.UNKOWN;
    }

    // Only a NORMAL close is reported through onSocketClose. Every other code, CANNOT_CONNECT
    // included, goes to onSocketError with the mapped reason inside the message text.
    if ( WebSocketCloseNotification.NORMAL ==  code) {
      mEvents.onSocketClose(closeReasonType, reason);
    } else {
      mEvents.onSocketError("closeReason=" + closeReasonType + " ,reaso=" + reason);
    }
  }
  
  @Override
  public void onOpen() {
    Log.D(TAG, "WebSocket onOpen connection opened to: " + mWSServerUrl);
    mEvents.onSocketConnected();
  }
  
  @Override
  public void onRawTextMessage(byte[] payload) {
    // Raw text frames are only logged. Text reaches the listener through onTextMessage.
    Log.D(TAG, "onRawTextMessage WSS->C: " + payload);
  }
  
  @Override
  public void onTextMessage(String payload) {
    Log.D(TAG, "onTextMessage WSS->C: " + payload);
    mEvents.onSocketMessage(payload);
  }
  @Override
  public boolean sendByteMessage(byte[] data) {
    Log.D(TAG, "sendByteMessage" );
    // Nothing is queued while the socket is absent or closed. The data is dropped, and the caller
    // learns this only from the false result.
    if (mWSocket == null || !mWSocket.isConnected()) {
      return false;
    }
    mWSocket.sendBinaryMessage(data);
    return true;
  
  }
  
  @Override
  public boolean sendMessage(String msg) {
    Log.D(TAG, "sendMessage msg=" + msg);
    if (mWSocket == null || !mWSocket.isConnected()) {
      return false;
    }
    mWSocket.sendTextMessage(msg);
    return true;
  }
}
