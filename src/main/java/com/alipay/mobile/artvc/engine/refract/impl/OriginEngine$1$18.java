/*
 * Hands a publish notification to the engine's event listener on whichever thread runs this
 * Runnable. The constructor captures the owning OriginEngine$1 and a FeedInfo. The body reads
 * this$1.engine.engineEventListener when it executes, logs the info and calls onPublishNotify with
 * info.copy(). If the listener is null nothing happens. If the info is null, the log shows "null"
 * but no callback is made. A set $redirectTarget lets a PatchProxy patch take over any method.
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
public class OriginEngine$1$18 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine$1 this$1;
    final FeedInfo val$info;

    public OriginEngine$1$18(OriginEngine$1 outer, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, feedInfo});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                this.val$info = (FeedInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$info = feedInfo;
    }

    private void __run_stub_private() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "2", Void.TYPE).isSupported) {
            return;
        }
        // Both guards matter: the listener guard suppresses logging too, while the info guard only
        // suppresses the callback.
        if (this.this$1.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onPublishNotify inner, publisherInfo = " + String.valueOf(this.val$info));
            // The listener receives the result of copy(), not the captured object.
            if (this.val$info != null) {
                this.this$1.engine.engineEventListener.onPublishNotify(this.val$info.copy());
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
            object = OriginEngine$1$18.class;
            if (currentClass == object) {
                DexAOPEntry.java_lang_Runnable_run_proxy((Class<?>)object, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
