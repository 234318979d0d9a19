/*
 * Task created by repostRunnableCostly that reschedules a wrapped runnable on handlerCostly. It
 * removes any pending post of that runnable before posting it again with val$delay, so repeated
 * reposts leave one pending run instead of several. Because the task is itself posted to
 * handlerCostly, the removal and the new post happen together on that handler, after work already
 * queued there.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$5 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;
    /**
     * The delay is fixed at creation, so later reposts with other delays do not change a task
     * already queued.
     */
    final int val$delay;
    final HandlerWrapper.HandlerWrapperRunnable val$runnable;

    public RTCCSAudioManager$5(RTCCSAudioManager arg0, HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable, int i) {
        this$0 = arg0;
        this.val$runnable = handlerWrapperRunnable;
        this.val$delay = i;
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
        this$0.handlerCostly.removeCallbacks(this.val$runnable);
        // The int delay is widened to long; initVolumn passes 3000, so the volume poller first
        // runs after a delay of 3000.
        this$0.handlerCostly.postDelayed(this.val$runnable, (long) this.val$delay);
    }

    @Override
    public void run() {
        if (null != changeQuickRedirect) {
            boolean isPatch = PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported;
            if (isPatch) {
                return;
            }
        }
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != RTCCSAudioManager$5.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(RTCCSAudioManager$5.class, this);
        }
    }
}
