/*
 * Starts a socket connection for the processor. An empty mServerAddr, as judged by
 * ToolSet.isStrEmpty, is only logged. Otherwise startConnectionSocket runs, but only when
 * needStartConnection returns true. Unlike the retry runnable, it never reuses an existing channel
 * and always goes through startConnectionSocket.
 */
package com.alipay.mobile.artvc.websocket;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebSocketProcessor$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final WebSocketProcessor webSocketProcessor;

    public WebSocketProcessor$3(WebSocketProcessor webSocketProcessor) {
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
            // The address check comes first, so needStartConnection is not consulted at all when
            // the address is empty.
            if (ToolSet.isStrEmpty(this.webSocketProcessor.mServerAddr)) {
                Log.I(this.webSocketProcessor.TAG, "connect mServerAddr invalid");
            } else if (this.webSocketProcessor.needStartConnection()) {
                this.webSocketProcessor.startConnectionSocket();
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
            // The body runs directly unless bit 2 of sFlag is set and the instance is exactly this
            // class, in which case DexAOPEntry receives it.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$3.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$3.class, this);
            }
        }
    }
}
