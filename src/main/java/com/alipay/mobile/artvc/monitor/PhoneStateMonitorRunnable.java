/*
 * Polls the telephony call state once a second on InterruptMonitor's handler thread;
 * startPhoneCallMonitor creates it only below API 31. Each change is turned into an interrupt code
 * for the listener of the context that started the monitor. The previous state lives in the
 * monitor's mLastPhoneState, and the loop ends when the monitor's isRunning is cleared. run()
 * dispatches through the DexAOP proxy or runs directly, in the same way as PhoneOnCheckRunnable.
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
public class PhoneStateMonitorRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final RtcContext context;
    final InterruptMonitor monitor;

    public PhoneStateMonitorRunnable(InterruptMonitor interruptMonitor, RtcContext rtcContext) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{interruptMonitor, rtcContext});
            if (code != null) {
                this.monitor = (InterruptMonitor) code.getFieldValue(0);
                this.context = (RtcContext) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.monitor = interruptMonitor;
        this.context = rtcContext;
    }

    public void __run_stub() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "2", void.class).isSupported) {
            return;
        }
        // Returning without reposting ends the loop; this is how stopMonitor halts polling.
        if (!this.monitor.isRunning.get()) {
            Log.I("InterruptRtcMonitor", "PhoneCallMonitor stoped ");
            return;
        }
        // Failures come back as 0, so an error looks like an idle line.
        int currentPhoneState = InterruptMonitor.getPhoneStateWithoutPermission(this.context.getApplicationContext());
        // Because mLastPhoneState starts at -1, the first tick always reports. For example, an
        // idle line (0) yields PHONE_OFF right after start.
        if (currentPhoneState != this.monitor.mLastPhoneState) {
            Log.I("InterruptRtcMonitor", "startPhoneCallMonitor newRoute mLastPhoneState " + this.monitor.mLastPhoneState);
            Log.I("InterruptRtcMonitor", "startPhoneCallMonitor newRoute currentPhoneState " + currentPhoneState);
            InterruptMonitor.APInterruptListener listener = this.monitor.listenerMap.get(this.context
                                                                                             .getInstanceId());
            if (listener != null) {
                // Mapping: call state 0 gives PHONE_OFF (1); 2 (off-hook) sets the shared flag and
                // gives PHONE_ON (0); any other value, such as 1 (ringing), gives PHONE_ING (4).
                int i = InterruptMonitor.ITRP_TYPE_PHONE_OFF;
                if (currentPhoneState != InterruptMonitor.ITRP_TYPE_PHONE_ON) {
                    if (currentPhoneState != InterruptMonitor.ITRP_TYPE_ALARM) {
                        i = InterruptMonitor.ITRP_TYPE_PHONE_ING;
                    } else {
                        InterruptMonitor.isVarOnPhoneCall = true;
                        i = InterruptMonitor.ITRP_TYPE_PHONE_ON;
                    }
                }
                listener.onInterrupt(i);
            }
            // Updated even without a listener, so a listener added later hears nothing until the
            // state changes again.
            this.monitor.mLastPhoneState = currentPhoneState;
        }
        // Reposts the raw runnable rather than the handler wrapper, so later ticks enter through
        // run().
        this.monitor.mHandler.postDelayed(this, 1000L);
    }

    @Override 
    public void run() {
        if (patchRedirect != null && PatchProxy.proxy(this, patchRedirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == PhoneStateMonitorRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(PhoneStateMonitorRunnable.class, this);
        } else
            __run_stub_private();
    }
}
