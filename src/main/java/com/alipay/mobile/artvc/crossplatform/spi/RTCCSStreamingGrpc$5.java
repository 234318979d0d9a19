/*
 * Runnable that sends one outgoing text message over the current GrpcNetworkChannel of the
 * RTCCSStreamingGrpc held in this$0. It uses the same patch-checked layering of run, __run_stub
 * and a private body as its sibling tasks.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Captured at construction and sent as is. The channel is looked up only when the task runs,
     * not when it is created.
     */
    final String val$msg;
    final RTCCSStreamingGrpc this$0;

    public RTCCSStreamingGrpc$5(RTCCSStreamingGrpc streamingGrpc, String msg) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{streamingGrpc, msg});
            if (code != null) {
                this.this$0 = (RTCCSStreamingGrpc) code.getFieldValue(0);
                this.val$msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = streamingGrpc;
        this.val$msg = msg;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            // With no channel at that moment, the message is dropped without any log or error. A
            // send that runs before RTCCSStreamingGrpc$1 has created a channel is therefore lost.
            if (this.this$0.grpcNetworkChannel != null) {
                this.this$0.grpcNetworkChannel.sendMessage(this.val$msg);
            }
        }
    }

    public void __run_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
            // Route the call through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$5.class, this);
                return;
            }
            // Direct path, taken when bit 2 of DexAOPCenter.sFlag is clear or when the object is a
            // subclass of this exact class.
            __run_stub_private();
        }
    }
}
