/*
 * Forwards audio recording configuration changes to the manager's InterruptMonitor, together with
 * the manager's mContext. If the manager has no monitor yet, it takes the shared instance from
 * InterruptMonitor.getInstance and stores it in the manager's field, so later callbacks use the
 * same object.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$3 implements JavaAudioDeviceModule.AudioRecordingCallback {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$3(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * The event code is passed on unchanged; this listener does not interpret it.
     */
    @Override
    public void onRecordingConfigChanged(int event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(event), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        // Lazy fill: only a null field is replaced, so a monitor already created by the manager's
        // init work is kept.
        if (this.this$0.interruptMonitor == null) {
            this.this$0.interruptMonitor = InterruptMonitor.getInstance();
        }
        // The handler runs on the caller's thread, since nothing here posts it elsewhere.
        this.this$0.interruptMonitor.handleRecordingConfigChanged(this.this$0.mContext, event);
    }
}
