/*
 * Runnable that carries its own enableQuic value, captured at construction and separate from the
 * processor's field. When run, it always logs that value. It acts only when the value is true and
 * the static WebSocketProcessor.enableQuicDegradation is also set: it disconnects the current
 * channel, if there is one, and then calls resetToOnline. A null or false value leaves the
 * connection untouched.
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
public class WebSocketProcessor$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    /**
     * Captured once and never changed. Here null counts as disabled, whereas the error callback
     * treats a null processor enableQuic as enabled.
     */
    final Boolean enableQuic;
    final WebSocketProcessor webSocketProcessor;

    public WebSocketProcessor$4(WebSocketProcessor webSocketProcessor, Boolean bool) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{webSocketProcessor, bool});
            if (proxy != null) {
                this.webSocketProcessor = (WebSocketProcessor) proxy.getFieldValue(0);
                this.enableQuic = (Boolean) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.webSocketProcessor = webSocketProcessor;
        this.enableQuic = bool;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            Log.D(this.webSocketProcessor.TAG, "timeoutRunnable enableQuic=" + String.valueOf(this.enableQuic));
            // All three conditions must hold. For example, a true value with enableQuicDegradation
            // false does nothing beyond the log line.
            if (this.enableQuic != null && this.enableQuic.booleanValue() && WebSocketProcessor.enableQuicDegradation) {
                if (this.webSocketProcessor.wssChannelVirtual != null) {
                    this.webSocketProcessor.wssChannelVirtual.disconnect();
                }
                // resetToOnline runs even when there was no channel to disconnect, and its boolean
                // result is ignored here.
                this.webSocketProcessor.resetToOnline("timeoutRunnable");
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
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != WebSocketProcessor$4.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebSocketProcessor$4.class, this);
            }
        }
    }
}
