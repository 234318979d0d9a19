/*
 * Defers the owning manager's stop into a Runnable that logs "stop Inner run" and then calls stop
 * on the manager captured at construction. run sends the body either straight to
 * __run_stub_private or through DexAOPEntry's proxy, depending on bit 2 of DexAOPCenter.sFlag and
 * the exact class. Each entry point first yields to an installed patch redirect.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;

    /**
     * The captured manager is final; a patch that supplies ConstructorCode provides it in place of
     * the argument.
     */
    public AppRTCAudioManager$3(AppRTCAudioManager appRTCAudioManager) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appRTCAudioManager});
            if (code != null) {
                this.manager = (AppRTCAudioManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appRTCAudioManager;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "stop Inner run");
        // stop runs on whichever thread runs this task, so any threading rules that stop has apply
        // to that thread, not to the one that created the task.
        this.manager.stop();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$3.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$3.class, this);
        }
    }
}
