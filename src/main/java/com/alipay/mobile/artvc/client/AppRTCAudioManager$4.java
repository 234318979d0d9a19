/*
 * Defers setDefaultAudioDevice on the owning manager: the manager and the device to apply are
 * fixed when the task is built, and running the task logs and then makes the call with those
 * values. Each entry point lets an installed patch redirect replace it. run goes through
 * DexAOPEntry only for an exact instance when bit 2 of DexAOPCenter.sFlag is set, and otherwise
 * calls the body directly.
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
public class AppRTCAudioManager$4 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;
    /**
     * Device captured when the task is created; it is a final enum reference, so the task applies
     * exactly the value it was given, even if the caller's choice changes before it runs.
     */
    final AppRTCAudioManager.AudioDevice defaultDevice;

    /**
     * A patch that supplies ConstructorCode provides both fields; otherwise the arguments are
     * stored unchanged.
     */
    public AppRTCAudioManager$4(AppRTCAudioManager appRTCAudioManager, AppRTCAudioManager.AudioDevice audioDevice) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{appRTCAudioManager, audioDevice});
            if (code != null) {
                this.manager = (AppRTCAudioManager) code.getFieldValue(0);
                this.defaultDevice = (AppRTCAudioManager.AudioDevice) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appRTCAudioManager;
        this.defaultDevice = audioDevice;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "setDefaultAudioDevice Inner run");
        // A null device is passed through unchanged, because this task adds no check of its own.
        this.manager.setDefaultAudioDevice(this.defaultDevice);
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$4.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$4.class, this);
        }
    }
}
