/*
 * Runnable that converts the captured HeartbeatReqInfo into a protocol string with
 * ProtocolUtils.convertHeartbeatReqInfo and hands it to the processor's three-argument sendMessage
 * with both flags set to true.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.mobile.artvc.params.HeartbeatReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$13 implements Runnable {
    final /* synthetic */ WebSocketProcessor webSocketProcessor;
    /**
     * The constructor stores this reference without copying it, and conversion happens only when
     * run executes, so the fields it holds at that moment are the ones sent.
     */
    final /* synthetic */ HeartbeatReqInfo val$info;



    public WebSocketProcessor$13(WebSocketProcessor webSocketProcessor, HeartbeatReqInfo info) {
        this.webSocketProcessor = webSocketProcessor;
        this.val$info = info;
    }

    @Override
    public void run() {
        String msg = ProtocolUtils.convertHeartbeatReqInfo(this.val$info);
        this.webSocketProcessor.sendMessage(msg, true, true);
    }
}
