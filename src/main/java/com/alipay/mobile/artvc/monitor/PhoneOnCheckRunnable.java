/*
 * One-shot check that runs on InterruptMonitor's handler thread about a second after an
 * audio-focus loss seen in neither ringtone nor call mode. It re-reads the audio mode to find
 * whether a cellular call became active meanwhile. It reads the monitor's AudioManager and
 * listener map directly and writes the shared static call flag. run() either hands itself to the
 * DexAOP run proxy, when the 2 bit of DexAOPCenter.sFlag is set and the object is exactly this
 * class, or performs the check itself; __run_stub is a second public entry to the same check.
 */
package com.alipay.mobile.artvc.monitor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PhoneOnCheckRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RtcContext context;
    final InterruptMonitor monitor;

    public PhoneOnCheckRunnable(InterruptMonitor interruptMonitor, RtcContext rtcContext) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{interruptMonitor, rtcContext});
            if (code != null) {
                // Both paths assign each final field exactly once, as Java requires.
                this.monitor = (InterruptMonitor) code.getFieldValue(0);
                this.context = (RtcContext) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.monitor = interruptMonitor;
        this.context = rtcContext;
    }

    private void __run_stub_private() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            return;
        }
        if (this.monitor.audioManager == null) {
            Log.E("InterruptRtcMonitor", "AudioManager is null, cannot check audio mode.");
        } else {
            // AudioManager mode 2 is MODE_IN_CALL. Any other mode leaves state untouched, and the
            // check is not rescheduled.
            int mode = this.monitor.audioManager.getMode();
            Log.I("InterruptRtcMonitor", "PHONE_ON checking event triggered. mode=" + mode);
            if (mode == 2) {
                // Set before notifying, so getPhoneState on API 31 and later reports the call even
                // when no listener is registered.
                InterruptMonitor.isVarOnPhoneCall = true;
                // Only the listener of the context passed to startMonitor is looked up, not those
                // of other registered contexts.
                InterruptMonitor.APInterruptListener listener = this.monitor.listenerMap.get(this.context.getInstanceId());
                if (listener != null) {
                    Log.I("InterruptRtcMonitor", "The cellular call has been activated.");
                    // 0 is ITRP_TYPE_PHONE_ON.
                    listener.onInterrupt(0);
                }
            }
        }
    }

    public void __run_stub() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override 
    public void run() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PhoneOnCheckRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PhoneOnCheckRunnable.class, this);
        } else
            __run_stub_private();
    }
}
