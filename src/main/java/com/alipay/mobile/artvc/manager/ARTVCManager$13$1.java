/*
 * A Runnable that runs a RunnableWithFgbg and passes it the manager's userLeaveHintMonitor,
 * reaching the manager through the enclosing ARTVCManager$13 instance. run first checks for a
 * patch. It then goes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * runs the private body directly. __run_stub is a second public entry that leads to the same
 * private body.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.RunnableWithFgbg;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$13$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager$13 this$1;
    final RunnableWithFgbg val$runnable;

    /**
     * The patch path restores both captured values from ConstructorCode indexes 0 and 1, in the
     * same order as the constructor arguments.
     */
    public ARTVCManager$13$1(ARTVCManager$13 this$1, RunnableWithFgbg runnableWithFgbg) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, runnableWithFgbg});
            if (code != null) {
                this.this$1 = (ARTVCManager$13) code.getFieldValue(0);
                this.val$runnable = (RunnableWithFgbg) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$runnable = runnableWithFgbg;
    }

    /**
     * Holds the real work. Both run and __run_stub end here unless a patch claims the call.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The monitor is read when the task runs, not when it was created, so it is whatever
        // monitor the manager holds at that moment.
        this.val$runnable.run(this.this$1.this$0.userLeaveHintMonitor);
    }

    /**
     * Uses patch id 1, separate from run's id 3 and the body's id 2, so each entry point can be
     * patched on its own.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // The getClass equality test keeps subclasses off the DexAOPEntry route, so only exact
        // instances of this class are proxied.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$13$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$13$1.class, this);
            return;
        }
        __run_stub_private();
    }
}
