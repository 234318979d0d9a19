/*
 * Tears down what the manager's monitor setup created. In order, it releases the wake lock, stops
 * the audio manager, and stops the interruption and network monitors. After each step it nulls the
 * matching manager field. Each step is skipped when its field is already null, so a repeated run
 * does nothing more and a later setup starts from fresh objects. cpuMonitor and rtcClient are not
 * touched here.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$5(ARTVCManager this$0) {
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
     * Holds the real teardown. run and __run_stub both end here unless a patch claims the call.
     */
    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "releaseMonitor inner");
        // The lock is released and its field cleared, so a later return to the foreground finds no
        // lock to re-acquire.
        if (this.this$0.mrtcWakeLock != null) {
            this.this$0.mrtcWakeLock.release();
            this.this$0.mrtcWakeLock = null;
        }
        // Stopping the audio manager ends its device and focus callbacks before the reference is
        // dropped.
        if (this.this$0.audioManager != null) {
            this.this$0.audioManager.stop();
            this.this$0.audioManager = null;
        }
        // The monitors are stopped with the same mContext they were started with.
        if (this.this$0.interruptMonitor != null) {
            this.this$0.interruptMonitor.stopMonitor(this.this$0.mContext);
            this.this$0.interruptMonitor = null;
        }
        // The network monitor is stopped last; once netMonitor is null, no network change listener
        // remains active here.
        if (this.this$0.netMonitor != null) {
            this.this$0.netMonitor.stopMonitor(this.this$0.mContext);
            this.this$0.netMonitor = null;
        }
    }

    /**
     * Second public entry with patch id 1, running the same teardown.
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
        // Bit 2 of DexAOPCenter.sFlag, together with an exact class match, routes the teardown
        // through DexAOPEntry.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ARTVCManager$5.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ARTVCManager$5.class, this);
            return;
        }
        __run_stub_private();
    }
}
