/*
 * Forwards a general engine event, made of a numeric code, a message and a Bundle, to the engine's
 * event listener from a Runnable. The constructor captures these values along with the owning
 * OriginEngine$1. When the task runs, the body reads this$1.engine.engineEventListener, logs a
 * readable label for a few known codes and passes the original code, message and extra to
 * onCommonEvent unchanged. run() may route through the DexAOP proxy, and every method yields to a
 * PatchProxy patch when $redirectTarget is set.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class OriginEngine$1$2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine$1 this$1;
    final int val$eventCode;
    final String val$eventMessage;
    /**
     * The Bundle is kept by reference and passed to the listener as is; unlike the FeedInfo tasks,
     * it is not copied.
     */
    final Bundle val$extra;

    /**
     * The parameter order is code, Bundle, message. On the patch path, the code reads field value
     * 2 as the message and field value 3 as the extra.
     */
    public OriginEngine$1$2(OriginEngine$1 outer, int n, Bundle bundle, String string) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(n), bundle, string});
            if (code != null) {
                this.this$1 = (OriginEngine$1) code.getFieldValue(0);
                // The cast to Integer is unboxed into the int field.
                this.val$eventCode = (Integer) code.getFieldValue(1);
                this.val$eventMessage = (String) code.getFieldValue(2);
                this.val$extra = (Bundle) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
        this.val$eventCode = n;
        this.val$extra = bundle;
        this.val$eventMessage = string;
    }

    private void __run_stub_private() {
        Object object = $redirectTarget;
        if (object != null && PatchProxy.proxy(this, (ChangeQuickRedirect)object, "2", Void.TYPE).isSupported) {
            return;
        }
        // The label chain maps code 100 to "phone call on", 103 to "phone call off" and 104 to
        // "phone call ing". Any other code, such as 101, gets an empty string.
        if (this.this$1.engine.engineEventListener != null) {
            // Readable description of the event code, used for logging only
            String description = this.val$eventCode != 100 ? (this.val$eventCode != 103 ? (this.val$eventCode != 104 ? "" : "phone call ing") : "phone call off") : "phone call on";
            // The log prints the derived label under "errorMessage", but the listener below
            // receives val$eventMessage, not the label.
            Log.D("OriginEngine",
                    "onCommonEvent inner, errorCode = " + this.val$eventCode + ", errorMessage = " + description
                    + ", extra = " + String.valueOf(this.val$extra));
            this.this$1.engine.engineEventListener.onCommonEvent(this.val$eventCode, this.val$eventMessage, this.val$extra);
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
            // A subclass instance fails this identity check and runs the body directly.
            object = OriginEngine$1$2.class;
            if (currentClass == object) {
                DexAOPEntry.java_lang_Runnable_run_proxy((Class<?>)object, this);
                return;
            }
        }
        this.__run_stub_private();
    }
}
