/*
 * Carries an integer result from leaving a room. When executed, it logs the result at debug level
 * and passes it to the engine's event listener if one is set at that moment. run and __run_stub
 * both end in the private body, and run first checks the DexAOP flag. All four members yield to a
 * PatchProxy redirect that reports support.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final OriginEngine$1 this$1;

    final int val$result;

    public OriginEngine$1$5(OriginEngine$1 outer, int result) {
        // The int is boxed with Integer.valueOf because the patch receives its arguments as an
        // Object array.
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{outer, Integer.valueOf(result)});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$result = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$result = result;
    }

    private void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            // With no listener the task does nothing at all, not even the log line.
            if (this.this$1.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onLeaveRoom inner, result = " + this.val$result);
                this.this$1.engine.engineEventListener.onLeaveRoom(this.val$result);
            }
        }
    }

    public void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        // Example: with sFlag equal to 3, the bit test 3 & 2 gives 2, so the proxy path is taken;
        // with sFlag equal to 1 it gives 0 and the body runs here.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // Route through the DexAOP proxy when run interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$5.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$5.class, this);
                return;
            }
            __run_stub_private();
        }
    }
}
