package com.alipay.mobile.artvc.websocket;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$1 implements Runnable {
    final /* synthetic */ WebSocketProcessor webSocketProcessor;


    public WebSocketProcessor$1(WebSocketProcessor webSocketProcessor) {
        this.webSocketProcessor = webSocketProcessor;
    }

    @Override
    public void run() {
        // Flags the processor closed and cancels the pending timeoutRunnable, so a queued timeout
        // cannot fire after close; then empties mServerAddr, so a later connect stops at the
        // address check.
        Log.W("event@sig", "close inner");
        this.webSocketProcessor.isClosed = true;
        webSocketProcessor.handlerWrapper.removeCallbacks(webSocketProcessor.timeoutRunnable);
        webSocketProcessor.mServerAddr = "";
    }
}
