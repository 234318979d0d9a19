/*
 * Runnable that opens a fresh gRPC link for the RTCCSStreamingGrpc held in this$0. It stamps the
 * start time, reports an open event, clears the stop flag, then builds and starts a new
 * GrpcNetworkChannel wired to this$0's callback interface. Each entry point first offers the call
 * to PatchProxy under its own slot, and the normal body runs only when no patch claims it.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.grpc.GrpcNetworkChannel;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by all instances; while it is null, every method runs its own body without
     * consulting PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc this$0;

    /**
     * When a patch supplies a ConstructorCode, this$0 comes from its field 0 and the argument is
     * ignored.
     */
    public RTCCSStreamingGrpc$1(RTCCSStreamingGrpc streamingGrpc) {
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
            this.this$0.grpcLinkTimeCostBegin = System.currentTimeMillis();
            this.this$0.reportGrpcLink(RTCCSStreamingGrpc.GrpcConnectCode.GRPC_OPEN.value, "open");
            // Cleared before the channel exists because the close callback in RTCCSStreamingGrpc$3
            // reads this flag. If it were left true from an earlier stop, a close of the new
            // channel would be reported as Disconnected instead of starting a reconnect.
            this.this$0.isStopCalled.set(false);
            // Overwrites whatever channel this$0 already held, and the new channel is then started
            // with the login flag from ToolUtils.
            this.this$0.grpcNetworkChannel = new GrpcNetworkChannel(this.this$0.getGrpcCallbackInterface());
            this.this$0.grpcNetworkChannel.start(ToolUtils.isAlipayLogin());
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$1.class, this);
                return;
            }
            // Direct path, taken when bit 2 of DexAOPCenter.sFlag is clear or when the instance is
            // a subclass, since the class test is an exact match.
            __run_stub_private();
        }
    }
}
