/*
 * Defines the signaling network transport: connect with a config and callback, disconnect, send
 * text messages and expose the network context.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRTCSignalNet {
    void connect(RTCCSEngineDefine.RTCCSNetConfig config, RTCCSEngineDefine.RTCSignalNetCallback netCallback);
    void disconnect();
    void sendMessage(String message);
    RTCCSEngineDefine.RTCCSNetContext GetNetContext();
}
