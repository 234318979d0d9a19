/*
 * Retries the wss link for the processor. When needStartConnection returns false, it only logs and
 * stops. Otherwise it builds a new connection through startConnectionSocket when there is no
 * channel or the channel's server address differs from mServerAddr, and calls connect on the
 * existing channel when the addresses match. run either calls the body directly or hands itself to
 * DexAOPEntry, depending on a flag bit and the exact class.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$29 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final WebSocketProcessor webSocketProcessor;

    public WebSocketProcessor$29(WebSocketProcessor webSocketProcessor) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor});
            if (proxy != null) {
                this.webSocketProcessor = (WebSocketProcessor) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.webSocketProcessor = webSocketProcessor;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            Log.D(this.webSocketProcessor.TAG, "retry wss link " + this.webSocketProcessor.wssChannelVirtual);
            if (!this.webSocketProcessor.needStartConnection()) {
                Log.D(this.webSocketProcessor.TAG, "retry wss link:do not need restart " + this.webSocketProcessor.wssChannelVirtual);
                return;
            }
            // getServerAddr() is the receiver of equals, so a null mServerAddr compares unequal
            // and leads to a fresh startConnectionSocket.
            if (this.webSocketProcessor.wssChannelVirtual == null || !this.webSocketProcessor.wssChannelVirtual.getServerAddr().equals(this.webSocketProcessor.mServerAddr)) {
                this.webSocketProcessor.startConnectionSocket();
            } else {
                this.webSocketProcessor.wssChannelVirtual.connect();
            }
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    public void run() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            // DexAOP dispatch happens only when bit 2 of sFlag is set and the instance is exactly
            // this class; a subclass always runs the private body directly.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$29.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$29.class, this);
            }
        }
    }
}
