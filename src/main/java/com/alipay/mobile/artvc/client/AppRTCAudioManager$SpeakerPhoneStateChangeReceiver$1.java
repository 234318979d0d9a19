/*
 * Defers a speakerphone refresh: running this task calls refleshSpeakerPhone on the manager
 * reached through the SpeakerPhoneStateChangeReceiver captured at construction, so the task needs
 * nothing else from its creator. Each of run, __run_stub and __run_stub_private lets an installed
 * patch redirect replace it before doing its own work.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager.SpeakerPhoneStateChangeReceiver receiver;

    /**
     * When a patch supplies ConstructorCode, the receiver comes from it and afterSuper finishes
     * construction; otherwise the argument is kept as given.
     */
    public AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1(AppRTCAudioManager.SpeakerPhoneStateChangeReceiver speakerPhoneStateChangeReceiver) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{speakerPhoneStateChangeReceiver});
            if (code != null) {
                this.receiver = (AppRTCAudioManager.SpeakerPhoneStateChangeReceiver) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = speakerPhoneStateChangeReceiver;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // manager is the manager that owns the receiver; the refresh runs against its current
        // state.
        this.receiver.manager.refleshSpeakerPhone();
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
        // A subclass always runs the body directly; the DexAOPEntry proxy is used only for this
        // exact class with bit 2 of sFlag set.
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$SpeakerPhoneStateChangeReceiver$1.class, this);
        }
    }
}
