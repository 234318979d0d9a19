/*
 * Wraps a call to the owning manager's onProximitySensorChangedState in a Runnable, so the call
 * happens wherever and whenever the task is run; the manager is captured when the task is created.
 * Each of run, __run_stub and __run_stub_private first lets an installed patch redirect replace
 * it. run then calls the private body directly unless this is an exact instance and bit 2 of
 * DexAOPCenter.sFlag is set, in which case the call goes through DexAOPEntry's run proxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;

    /**
     * When a patch returns ConstructorCode, the manager field comes from the patch and afterSuper
     * finishes construction; otherwise the argument is stored as given.
     */
    public AppRTCAudioManager$2(AppRTCAudioManager appRTCAudioManager) {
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
        this.manager.onProximitySensorChangedState();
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$2.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$2.class, this);
        }
    }
}
