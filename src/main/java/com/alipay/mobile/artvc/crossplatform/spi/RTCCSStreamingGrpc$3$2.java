/*
 * Runnable posted by RTCCSStreamingGrpc$3 only when a gRPC close arrives after isStopCalled was
 * set. It tells listeners the status is Disconnected, and no reconnect is attempted on this path.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$3$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc$3 this$1;

    /**
     * Stores the creating callback in this$1 unless a patch's ConstructorCode supplies it through
     * field 0.
     */
    public RTCCSStreamingGrpc$3$2(RTCCSStreamingGrpc$3 callback) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{callback});
            if (code != null) {
                this.this$1 = (RTCCSStreamingGrpc$3) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = callback;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // Runs on the handler that RTCCSStreamingGrpc$3 posts to, so this status change
            // reaches listeners through the same queue as Connected and received messages.
            this.this$1.this$0.callbackOnConnectStatusChanged(RTCCSStreamingGrpc.NetConnectStatus.Disconnected);
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        // Slot 3 guards run, slot 1 guards __run_stub and slot 2 guards the shared body, so a
        // patch can replace any one of these layers.
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Route the call through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$3$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$3$2.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
