/*
 * Defines the basic contract of a WebSocket channel: opening and closing a connection, and sending
 * text or binary messages that report whether they were sent.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public interface IWebSocketChannelInterface {

  public void connect();
  
  public void disconnect();

  public boolean sendMessage(String msg);
  public boolean sendByteMessage(byte[] data);
}
