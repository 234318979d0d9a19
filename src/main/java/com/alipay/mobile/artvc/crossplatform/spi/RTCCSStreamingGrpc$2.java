/*
 * Runnable whose only work is to call disconnect on the RTCCSStreamingGrpc held in this$0. It uses
 * the same patch checks as its sibling tasks: run and __run_stub each consult PatchProxy under
 * their own slot before reaching the shared private body.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc this$0;

    /**
     * When a patch supplies a ConstructorCode, this$0 comes from its field 0 and the argument is
     * ignored; otherwise the argument is stored.
     */
    public RTCCSStreamingGrpc$2(RTCCSStreamingGrpc streamingGrpc) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{streamingGrpc});
            if (code != null) {
                this.this$0 = (RTCCSStreamingGrpc) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = streamingGrpc;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            this.this$0.disconnect();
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$2.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$2.class, this);
                return;
            }
            // Reached when bit 2 of DexAOPCenter.sFlag is clear or the instance is a subclass,
            // because the class comparison is an exact match.
            __run_stub_private();
        }
    }
}
