/*
 * Handles phone-call interrupts from InterruptMonitor. When a call starts and disableInterrupt or
 * disableInterruptOnCTCall is set, only local playout is muted. Otherwise the engine is given
 * error -1014 and every subscribed and published audio feed is dropped. When the call ends,
 * playout is turned back on only in the muted mode, while event 374 and common event 103 are sent
 * in both modes. Any other state is only logged.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$2 implements InterruptMonitor.APInterruptListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$2(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onInterrupt(int state) {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(Integer.valueOf(state), this, changeQuickRedirect, "1", int.class, void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        this$0.printLog("[Crossplatform] RTCCSAudioManager", "onInterrupt, type = " + state);
        if (state == InterruptMonitor.ITRP_TYPE_PHONE_ON) {
            // Either flag keeps the session: playout is muted, event 373 and common event 100 are
            // sent, and the return skips the error and teardown below.
            if (this$0.disableInterruptOnCTCall || this$0.disableInterrupt) {
                this$0.csEngine.getNativeAPI().setLocalAudioPlayout(false);
                this$0.csEngine.getNativeAPI().reportEvent(373, null);
                this$0.csEngine.getCalbackManager().callbackOnCommonEvent(100, "phone call", null);
                return;
            }
            this$0.csEngine.onErrorAndNotify(-1014, "phone call", null);
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "unsubscribeAllAudio and unpublishAllAudio");
            this$0.unsubscribeAllAudio();
            this$0.unpublishAllAudio();
        } else if (state == InterruptMonitor.ITRP_TYPE_PHONE_OFF) {
            if (this$0.disableInterruptOnCTCall || this$0.disableInterrupt) {
                this$0.csEngine.getNativeAPI().setLocalAudioPlayout(true);
            }
            this$0.csEngine.getNativeAPI().reportEvent(374, null);
            this$0.csEngine.getCalbackManager().callbackOnCommonEvent(103, "phone call", null);
        }
    }
}
