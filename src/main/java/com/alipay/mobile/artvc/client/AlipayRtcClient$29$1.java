/*
 * Runnable, posted by the outer object's onFinish, that notifies up to two listeners held by its
 * outer AlipayRtcClient$29 instance. The unpublish listener's onReleaseFinish runs first. Then the
 * release-complete listener's onFinish runs with a message built from the outer finalSubpubstr.
 * Each call is skipped when its listener is null.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$29$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeRedirect;
    final AlipayRtcClient$29 outer;
    /**
     * Only the outer object is captured; the listeners are read from it when this runs, not at
     * construction.
     */
    public AlipayRtcClient$29$1(AlipayRtcClient$29 anon) {
        if (changeRedirect != null) {
            Object[] objArr = {anon};
            ConstructorCode proxy = PatchProxy.proxy(changeRedirect, "0", objArr);
            if (proxy != null) {
                this.outer = (AlipayRtcClient$29) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = anon;
    }

    private void __run_stub_private() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "2", void.class).isSupported) {
            return;
        }
        // The two null checks are independent, so either listener may be absent without blocking
        // the other.
        if (this.outer.unpublishFinishAutoListener != null) {
            this.outer.unpublishFinishAutoListener.onReleaseFinish();
        }
        if (this.outer.releaseCompleteListener != null) {
            // String concatenation turns a null finalSubpubstr into the text null rather than
            // throwing.
            this.outer.releaseCompleteListener.onFinish("pcfactory.releaseResource finished:" + this.outer.finalSubpubstr);
        }
    }

    public void __run_stub() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        if (changeRedirect != null && PatchProxy.proxy(this, changeRedirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when run interception is enabled
        if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != AlipayRtcClient$29$1.class) {
            __run_stub_private();
        } else {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$29$1.class, this);
        }
    }
}
