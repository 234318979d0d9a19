/*
 * Runnable whose only action is to call disconnect on the processor it wraps, so a disconnect can
 * be passed to any code that runs Runnables instead of being called directly.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$2 implements Runnable {
    final /* synthetic */ WebSocketProcessor webSocketProcessor;



    public WebSocketProcessor$2(WebSocketProcessor webSocketProcessor) {
        this.webSocketProcessor = webSocketProcessor;
    }

    @Override
    public void run() {
        this.webSocketProcessor.disconnect();
    }
}
