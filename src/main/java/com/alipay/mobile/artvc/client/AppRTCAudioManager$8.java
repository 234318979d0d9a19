/*
 * Defers updateAudioDeviceState on the owning manager, passing the boolean captured when the task
 * was built. The focus handler calls that method itself with false, while this task forwards
 * whatever value its creator supplied. Each entry point yields to an installed patch redirect, and
 * run chooses between the direct body and DexAOPEntry by bit 2 of DexAOPCenter.sFlag and the exact
 * class.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$8 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;
    /**
     * Flag handed unchanged to updateAudioDeviceState; this task gives it no meaning of its own.
     */
    final boolean wireset;

    public AppRTCAudioManager$8(AppRTCAudioManager appRTCAudioManager, boolean z) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appRTCAudioManager, Boolean.valueOf(z)});
            if (code != null) {
                this.manager = (AppRTCAudioManager) code.getFieldValue(0);
                // The patch's field value is unboxed from Boolean, so a patch must supply a
                // non-null Boolean here.
                this.wireset = (Boolean) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appRTCAudioManager;
        this.wireset = z;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.manager.updateAudioDeviceState(this.wireset);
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$8.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$8.class, this);
        }
    }
}
