/*
 * Runnable that makes one reconnect attempt for RTCCSStreamingGrpc, spending the currentRetryTimes
 * budget that RTCCSStreamingGrpc$3$1 refills to 3 on each successful connection. While budget
 * remains, it reports Connecting and asks the existing channel to recreate its stream. Once the
 * budget is used up, it reports Failed.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc this$0;

    public RTCCSStreamingGrpc$4(RTCCSStreamingGrpc streamingGrpc) {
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
            // Worked example from a budget of 3: the runs at 3, 2 and 1 each attempt a reconnect
            // and leave 2, 1 and 0. The fourth run finds 0 and reports Failed, and every later run
            // reports Failed again because that branch never changes the counter.
            if (this.this$0.currentRetryTimes > 0) {
                if (this.this$0.grpcNetworkChannel != null) {
                    this.this$0.callbackOnConnectStatusChanged(RTCCSStreamingGrpc.NetConnectStatus.Connecting);
                    this.this$0.grpcNetworkChannel.reCreateGrpcStream();
                }
                // The budget is spent even when no channel exists, and in that case no Connecting
                // status is sent.
                this.this$0.currentRetryTimes--;
                return;
            }
            this.this$0.callbackOnConnectStatusChanged(RTCCSStreamingGrpc.NetConnectStatus.Failed);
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$4.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$4.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
