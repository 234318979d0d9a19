/*
 * Forwards a subscribe notification, made of a publisher FeedInfo and a subscriber string, to the
 * engine's event listener when this Runnable executes. The constructor captures both values with
 * the owning OriginEngine$1. The body reads this$1.engine.engineEventListener at run time and logs
 * both values. If the publisher is present, it calls onSubscribeNotify with publisherInfo.copy()
 * and the unmodified subscriber string. run() may divert through DexAOPEntry, and a set
 * $redirectTarget lets PatchProxy take over each method.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$20 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine$1 this$1;
    final FeedInfo val$publisherInfo;
    /**
     * This plain string goes to the listener untouched and may be null; only the publisher is
     * guarded.
     */
    final String val$subscriberInfo;

    public OriginEngine$1$20(OriginEngine$1 outer, FeedInfo feedInfo, String string) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo, string});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$publisherInfo = (FeedInfo) code.getFieldValue(1);
                this.val$subscriberInfo = (String) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$publisherInfo = feedInfo;
        this.val$subscriberInfo = string;
    }

    private void __run_stub_private() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "2", Void.TYPE).isSupported) {
            return;
        }
        // The listener is read only when the task executes; a null listener skips the log as well
        // as the callback.
        if (this.this$1.engine.engineEventListener != null) {
            Log.D("OriginEngine",
                    "onSubscribeNotify inner, publisherInfo = " + String.valueOf(this.val$publisherInfo)
                    + ", subscriberInfo = " + this.val$subscriberInfo);
            // A null publisher suppresses the callback even when subscriber data is present, so
            // the subscriber string alone never reaches the listener.
            if (this.val$publisherInfo != null) {
                this.this$1.engine.engineEventListener.onSubscribeNotify(this.val$publisherInfo.copy(), this.val$subscriberInfo);
            }
        }
    }

    @Override
    public void __run_stub() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "1", Void.TYPE).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    @Override
    public void run() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "3", Void.TYPE).isSupported) {
            return;
        }
        // Route through the DexAOP proxy when Runnable interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            Class<?> currentClass = ((Object)this).getClass();
            object = OriginEngine$1$20.class;
            if (currentClass == object) {
                DexAOPEntry.java_lang_Runnable_run_proxy((Class<?>)object, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
