/*
 * Re-arms a given runnable on the client's handler. Any pending post of that runnable is removed
 * first, so only one copy is queued. Then, depending on the heartBeatDelay flag of the signaling
 * optimization config, the runnable is queued either after the client's heartbeatInterval or right
 * away. run() is the entry point. It goes through the AOP proxy when bit 2 of DexAOPCenter.sFlag
 * is set, and otherwise calls __run_stub_private directly. __run_stub exposes the same body
 * through the stub interface.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$18 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient this$0;
    final HandlerWrapper.HandlerWrapperRunnable val$runnable;

    public AlipayRtcClient$18(AlipayRtcClient alipayRtcClient, HandlerWrapper.HandlerWrapperRunnable handlerWrapperRunnable) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, handlerWrapperRunnable});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                this.val$runnable = (HandlerWrapper.HandlerWrapperRunnable) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.val$runnable = handlerWrapperRunnable;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Removing first keeps repeated calls from stacking copies in the queue. If the runnable
        // posts itself again when it runs, each extra queued copy would start another parallel
        // repeating chain.
        this.this$0.handlerWrapper.removeCallbacks(this.val$runnable);
        if (ConfigManager.getInstance().getSigOptimizationConfig().heartBeatDelay) {
            // With the flag on, the next run waits one full heartbeatInterval, cast to long,
            // instead of running at once.
            this.this$0.handlerWrapper.postDelayed(this.val$runnable, (long) this.this$0.heartbeatInterval);
        } else {
            // With the flag off, the runnable runs on the handler's next turn, so the first send
            // happens immediately.
            this.this$0.handlerWrapper.post(this.val$runnable);
        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$18.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$18.class, this);
            return;
        }
        __run_stub_private();
    }
}
