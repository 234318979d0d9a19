/*
 * Carries one audio focus change over to the UI thread: the focus listener builds this task with
 * the focus value, and running it calls the listener's onAudioFocusChange again with that same
 * value. If the repeated call passes the isNotOnMainThread check, it handles the change rather
 * than posting another task. Each entry point first lets an installed patch redirect take over.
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
public class AppRTCAudioManager$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager$1 listener;
    /**
     * Focus value captured when the task is posted; it is final, so the repeated call sees exactly
     * the value the system delivered.
     */
    final int focusChange;

    /**
     * When a patch supplies ConstructorCode, both fields come from it and afterSuper completes
     * construction; otherwise the arguments are stored as given.
     */
    public AppRTCAudioManager$1$1(final AppRTCAudioManager$1 listener2, final int focusChange2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener2, Integer.valueOf(focusChange2)});
            if (code != null) {
                this.listener = (AppRTCAudioManager$1) code.getFieldValue(0);
                this.focusChange = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener2;
        this.focusChange = focusChange2;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "onAudioFocusChange run");
        this.listener.onAudioFocusChange(this.focusChange);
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
        // The body runs directly when bit 2 of sFlag is clear or when this is a subclass; only an
        // exact instance with the bit set goes through the DexAOPEntry run proxy.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$1$1.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$1$1.class, this);
        }
    }
}
