/*
 * Merges two completion signals, a reply and a release, into one callback. onReplyFinish and
 * onReleaseFinish each set their own bit in the shared times field, and they may arrive in either
 * order. Whichever call sets the second bit invokes the wrapped listener's onFinish.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UnpublishFinishAutoListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // bit 0: reply finished, bit 1: release finished; the listener fires once both are set
    private int times;
    private UnpublishFinishListener unpublishFinishListener;

    public void onReleaseFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch redirect is installed and reports the call as supported, the patched code
        // runs instead and this body is skipped.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            if ((this.times & 2) != 0) {
                Log.E("debug", "UnpublishFinishAutoListener onReleaseFinish多次调用");
            }
            // A repeat call after both bits are set keeps times at 3. It logs an error and passes
            // the check below again, so onFinish runs again.
            this.times |= 2;
            // Example: a reply first leaves times at 1, and this call raises it to 3 and fires
            // onFinish. A null listener means nothing fires.
            if (this.times == 3 && this.unpublishFinishListener != null) {
                this.unpublishFinishListener.onFinish();
            }
        }
    }

    public void onReplyFinish() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if ((this.times & 1) != 0) {
                Log.E("debug", "UnpublishFinishAutoListener onReplyFinish+config多次调用");
            }
            this.times |= 1;
            if (this.times == 3 && this.unpublishFinishListener != null) {
                this.unpublishFinishListener.onFinish();
            }
        }
    }

    public UnpublishFinishAutoListener(UnpublishFinishListener unpublishFinishListener) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{unpublishFinishListener});
            // Constructor code supplied by the redirect replaces the field setup below.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.times = 0;
        this.unpublishFinishListener = unpublishFinishListener;
    }
}
