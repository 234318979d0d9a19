/*
 * Task created by removeRunnableCostly that removes pending posts of a wrapped runnable from
 * handlerCostly. Running the removal as a queued task places it behind anything already queued on
 * that handler. A repost task $5 queued earlier therefore runs first, and its delayed post is then
 * removed instead of being added after the removal.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    final HandlerWrapper.HandlerWrapperRunnable val$runnable;

    public RTCCSAudioManager$6(RTCCSAudioManager arg0, HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        this$0 = arg0;
        this.val$runnable = handlerWrapperRunnable;
    }

    public void __run_stub() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        // Only this one runnable is removed; other work queued on handlerCostly is left in place.
        this$0.handlerCostly.removeCallbacks(this.val$runnable);
    }

    @Override
    public void run() {
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSAudioManager$6.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$6.class, this);
            }
        }
    }
}
