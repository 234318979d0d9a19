/*
 * Runnable posted by RTCCSStreamingGrpc$3 when the gRPC link reports that it is connected. On the
 * handler it restores the retry budget, tells listeners the status is Connected and reports a
 * success event with code 0. It reaches RTCCSStreamingGrpc through this$1.this$0.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$3$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc$3 this$1;

    /**
     * this$1 is the callback object that created this task; a patch may replace it through
     * ConstructorCode field 0.
     */
    public RTCCSStreamingGrpc$3$1(RTCCSStreamingGrpc$3 callback) {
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
            // Refills the budget that RTCCSStreamingGrpc$4 spends one unit per reconnect attempt,
            // so each successful connection earns three fresh attempts before a later drop ends in
            // Failed.
            this.this$1.this$0.currentRetryTimes = 3;
            this.this$1.this$0.callbackOnConnectStatusChanged(RTCCSStreamingGrpc.NetConnectStatus.Connected);
            // Code 0 is passed as a literal here, while the open and close reports take their
            // codes from GrpcConnectCode.
            this.this$1.this$0.reportGrpcLink(0, "success");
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$3$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$3$1.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
