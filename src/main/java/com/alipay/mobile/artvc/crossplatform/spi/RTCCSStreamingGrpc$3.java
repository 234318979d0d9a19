/*
 * Callback that the gRPC channel invokes for connect, close, message and error events, turning
 * each into work on the RTCCSStreamingGrpc in this$0. Connects, received messages and closes that
 * follow a stop are wrapped in small Runnables posted to this$0.handlerWrapper, so those listener
 * callbacks run on that handler. A close without a stop, and every error, is handled directly on
 * the caller's thread by reporting the event and calling tryToReconnect. isStopCalled, cleared by
 * RTCCSStreamingGrpc$1 when a link opens, is the shared state that decides what a close means.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.grpc.GrpcCallbackInterface;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$3 implements GrpcCallbackInterface {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc this$0;

    public RTCCSStreamingGrpc$3(RTCCSStreamingGrpc streamingGrpc) {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0", new Object[]{streamingGrpc});
            if (constructorCode != null) {
                this.this$0 = (RTCCSStreamingGrpc) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.this$0 = streamingGrpc;
    }

    @Override
    public void onGprcConnected() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            RTCCSStreamingGrpc$3$1 connectedTask = new RTCCSStreamingGrpc$3$1(this);
            // Each task is passed to DexAOPEntry right after it is created and before it is
            // posted; all three posted tasks follow this pattern.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(connectedTask);
            this.this$0.handlerWrapper.post(connectedTask);
        }
    }

    @Override
    public void onGprcClose() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            // A close after a stop request only reports Disconnected. Any other close counts as a
            // link drop.
            if (this.this$0.isStopCalled.get()) {
                RTCCSStreamingGrpc$3$2 disconnectedTask = new RTCCSStreamingGrpc$3$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(disconnectedTask);
                this.this$0.handlerWrapper.post(disconnectedTask);
                return;
            }
            this.this$0.reportGrpcLink(RTCCSStreamingGrpc.GrpcConnectCode.GRPC_CLOSE.value, "close");
            this.this$0.tryToReconnect(RTCCSStreamingGrpc.GrpcConnectCode.GRPC_CLOSE.value, "grpc close");
        }
    }

    @Override
    public void onReceiveMessage(String message) {
        if (patchRedirect == null || !PatchProxy.proxy(message, this, patchRedirect, "4", String.class, Void.TYPE).isSupported) {
            RTCCSStreamingGrpc$3$3 receiveTask = new RTCCSStreamingGrpc$3$3(this, message);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(receiveTask);
            this.this$0.handlerWrapper.post(receiveTask);
        }
    }

    @Override
    public void onGprcError(int code, String message) {
        // The error code and text go unchanged to both the report and the reconnect, in that
        // order.
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{code, message, Integer.TYPE, String.class, Void.TYPE}, this, patchRedirect, "3").isSupported) {
            this.this$0.reportGrpcLink(code, message);
            this.this$0.tryToReconnect(code, message);
        }
    }
}
