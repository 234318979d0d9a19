/*
 * Reapplies speakerphone output when the owning manager is currently routed to SPEAKER_PHONE,
 * packaged as a Runnable so it can run later. On Android S or later with useNewSwitchApi set, the
 * route is set again through setAudioDeviceOutputType; otherwise setSpeakerphoneOn(true) is used.
 * Dispatch and patch handling follow the same pattern as the manager's other deferred tasks.
 */
package com.alipay.mobile.artvc.client;

import android.os.Build;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final AppRTCAudioManager manager;

    /**
     * A patch supplying ConstructorCode provides the manager; otherwise the argument is stored as
     * given.
     */
    public AppRTCAudioManager$7(AppRTCAudioManager appRTCAudioManager) {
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
        // The null check comes first, so a task that runs while the manager's audioManager is null
        // only logs.
        if (this.manager.audioManager == null) {
            Log.D("AppRTCAudioManager", "audioManager == null,donot reflesh");
        } else if (this.manager.selectedAudioDevice == AppRTCAudioManager.AudioDevice.SPEAKER_PHONE) {
            Log.D("AppRTCAudioManager", "do reflesh SPEAKER_PHONE");
            // The SDK level and useNewSwitchApi must both hold for the device-based call; if
            // either is missing, the older speakerphone flag is set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && this.manager.useNewSwitchApi) {
                this.manager.setAudioDeviceOutputType(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE, false);
            } else {
                this.manager.setSpeakerphoneOn(true);
            }
        }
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$7.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$7.class, this);
        }
    }
}
