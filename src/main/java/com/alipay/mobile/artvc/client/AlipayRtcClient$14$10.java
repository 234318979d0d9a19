/*
 * Runnable that hands a new-publisher notification to the enclosing AlipayRtcClient$14. It first
 * runs an optional earlier runnable, then logs the FeedInfo and passes it to
 * recvNewPublisherNotify. Both run() and __run_stub() end in __run_stub_private(), which does the
 * work. Each of the four entry points, the constructor included, first offers the call to the
 * static patch redirect under its own index, "0" to "3", and returns early when the patch handles
 * it.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$14$10 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient$14 this$1;
    final FeedInfo val$info;
    /**
     * Runnable captured at construction; it may be null, and then only the notification is
     * delivered.
     */
    final Runnable val$oldRunnable;

    public AlipayRtcClient$14$10(AlipayRtcClient$14 this$1, Runnable runnable, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$1, runnable, feedInfo});
            if (code != null) {
                this.this$1 = (AlipayRtcClient$14) code.getFieldValue(0);
                this.val$info = (FeedInfo) code.getFieldValue(1);
                this.val$oldRunnable = (Runnable) code.getFieldValue(2);
                // The fields come from the patch result in the order this$1, info, old runnable,
                // and the plain assignments below are skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
        this.val$oldRunnable = runnable;
        this.val$info = feedInfo;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The old runnable runs to completion before recvNewPublisherNotify is called, so the
        // earlier work stays ahead of this notification.
        if (this.val$oldRunnable != null) {
            Log.I("AlipayRtcClient", "recvNewPublisherNotify run old runnable");
            this.val$oldRunnable.run();
        }
        Log.I("AlipayRtcClient", "recvNewPublisherNotify runnable, " + this.val$info);
        this.this$1.recvNewPublisherNotify(this.val$info);
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when the Runnable hook is enabled
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == AlipayRtcClient$14$10.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$14$10.class, this);
            return;
        }
        __run_stub_private();
    }
}
