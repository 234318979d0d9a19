/*
 * Reacts to interruption types from the InterruptMonitor. ITRP_TYPE_PHONE_ON reports error -1014
 * to the manager's clientEventListener and, if a client exists, stops all audio subscribing and
 * publishing. ITRP_TYPE_PHONE_OFF reports event 374 to the server and common event 103 to the
 * eventListener. Any other type is only logged.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$7 implements InterruptMonitor.APInterruptListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$7(ARTVCManager this$0) {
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
     * The two phone cases are handled asymmetrically: the end of a call reports events but does
     * not restore the audio that the start of the call stopped.
     */
    @Override
    public void onInterrupt(int interruptType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(interruptType), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onInterrupt, type = " + interruptType);
        if (interruptType == InterruptMonitor.ITRP_TYPE_PHONE_ON) {
            // The error goes to clientEventListener before audio is stopped, so the listener hears
            // about the call first.
            this.this$0.clientEventListener.onError(-1014, "phone call", null);
            if (this.this$0.rtcClient != null) {
                Log.I("ARTVCManager", "unsubscribeAllAudio and unpublishAllAudio");
                // Incoming audio is unsubscribed before local audio is unpublished.
                this.this$0.rtcClient.unsubscribeAllAudio();
                this.this$0.rtcClient.unpublishAllAudio();
            }
        } else if (interruptType == InterruptMonitor.ITRP_TYPE_PHONE_OFF) {
            // The server report and the listener callback are each skipped independently when
            // their target is null.
            if (this.this$0.rtcClient != null) {
                this.this$0.rtcClient.reportEventToServer(374, "PHONE_CALL_OFF");
            }
            if (this.this$0.eventListener != null) {
                this.this$0.eventListener.onCommonEvent(103, "phone call", null);
            }
        }
    }
}
