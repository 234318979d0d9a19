/*
 * Replays a WiredHeadsetReceiver broadcast later: the receiver, context and intent are captured at
 * construction, and running the task logs and then calls the receiver's onReceive with that same
 * context and intent. Each entry point first defers to an installed patch redirect. run uses
 * DexAOPEntry's proxy only for an exact instance when bit 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls the body directly.
 */
package com.alipay.mobile.artvc.client;

import android.content.Context;
import android.content.Intent;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$WiredHeadsetReceiver$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final Context context;
    /**
     * The same Intent object that was received, passed back to onReceive rather than copied.
     */
    final Intent intent;
    final AppRTCAudioManager.WiredHeadsetReceiver receiver;

    /**
     * A patch that returns ConstructorCode supplies all three fields in order (receiver, context,
     * intent); otherwise the arguments are stored unchanged.
     */
    public AppRTCAudioManager$WiredHeadsetReceiver$1(AppRTCAudioManager.WiredHeadsetReceiver wiredHeadsetReceiver, Context context, Intent intent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{wiredHeadsetReceiver, context, intent});
            if (code != null) {
                this.receiver = (AppRTCAudioManager.WiredHeadsetReceiver) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                this.intent = (Intent) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.receiver = wiredHeadsetReceiver;
        this.context = context;
        this.intent = intent;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        Log.D("AppRTCAudioManager", "WiredHeadsetReceiver onReceive.run");
        // Calling onReceive again repeats every decision it makes from the intent, this time on
        // the thread that runs this task.
        this.receiver.onReceive(this.context, this.intent);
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
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AppRTCAudioManager$WiredHeadsetReceiver$1.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AppRTCAudioManager$WiredHeadsetReceiver$1.class, this);
        }
    }
}
