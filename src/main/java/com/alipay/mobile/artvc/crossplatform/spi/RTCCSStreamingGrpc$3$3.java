/*
 * Runnable that delivers one received text message to RTCCSStreamingGrpc on the handler. It logs
 * the message at debug level and passes it to callbackOnReceiveMessage. If that call throws any
 * Exception, it logs the stack trace, the message and the exception text instead of letting the
 * exception leave run.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSStreamingGrpc$3$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RTCCSStreamingGrpc$3 this$1;
    /**
     * The message captured when RTCCSStreamingGrpc$3 received it. It is passed on unchanged, and a
     * null value shows in the logs as the text null.
     */
    final String val$msg;

    /**
     * A patch's ConstructorCode can supply both captured values: the callback from field 0 and the
     * message from field 1.
     */
    public RTCCSStreamingGrpc$3$3(RTCCSStreamingGrpc$3 callback, String msg) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{callback, msg});
            if (code != null) {
                this.this$1 = (RTCCSStreamingGrpc$3) code.getFieldValue(0);
                this.val$msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = callback;
        this.val$msg = msg;
    }

    private void __run_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Log.D("[Crossplatform] RTCCSStreamingGrpc", "handleRecvMsg message=" + this.val$msg);
            // The catch keeps a listener's exception from leaving run. Only Exception is caught,
            // so an Error still propagates.
            try {
                this.this$1.this$0.callbackOnReceiveMessage(this.val$msg);
            } catch (Exception e) {
                // Three separate error lines are written: the full stack trace first, then the
                // message being handled, then the exception's own text.
                Log.E("[Crossplatform] RTCCSStreamingGrpc", ToolSet.getStackTraceString(e));
                Log.E("[Crossplatform] RTCCSStreamingGrpc", "handleRecvMsg msg = " + this.val$msg);
                Log.E("[Crossplatform] RTCCSStreamingGrpc", "handleRecvMsg exp=" + e.toString());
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
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == RTCCSStreamingGrpc$3$3.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSStreamingGrpc$3$3.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
