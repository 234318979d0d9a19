/*
 * Runnable that acknowledges one received message. It fills an AckReqInfo with the captured
 * requestId and uuid plus the processor's currentSessionId, converts it with
 * ProtocolUtils.convertAckReqInfo, and sends it through the two-argument sendMessage with false.
 * currentSessionId is read when run executes, not when the Runnable is built.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.mobile.artvc.params.AckReqInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$27 implements Runnable {
    final /* synthetic */ WebSocketProcessor webSocketProcessor;
    final /* synthetic */ String val$uuid;
    final /* synthetic */ long val$requestId;

    public WebSocketProcessor$27(WebSocketProcessor webSocketProcessor, long requestId, String uuid) {
        this.webSocketProcessor = webSocketProcessor;
        this.val$requestId = requestId;
        this.val$uuid = uuid;
    }

    @Override
    public void run() {
        AckReqInfo ackReqInfo = new AckReqInfo();
        ackReqInfo.ackRequestId = val$requestId;
        ackReqInfo.sessionId = webSocketProcessor.currentSessionId;
        ackReqInfo.ackRequestUuid = val$uuid;
        String message = ProtocolUtils.convertAckReqInfo(ackReqInfo);
        webSocketProcessor.sendMessage(message, false);
    }
}
