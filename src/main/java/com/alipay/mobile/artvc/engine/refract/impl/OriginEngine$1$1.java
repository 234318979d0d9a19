/*
 * Delivers an engine error to the registered event listener as a Runnable, carrying the error
 * code, message and Bundle captured when it was built. run() first lets a hot patch take over.
 * Otherwise it either hands itself to the DexAOP Runnable proxy or calls __run_stub_private
 * directly. __run_stub, the Runnable_run__stub method, reaches the same private body. The body
 * reads outer.engine.engineEventListener only when it runs, so a listener that is null at that
 * moment means the error is neither logged nor delivered.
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

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final int errorCode;
    final Bundle extra;
    final String errorMessage;
    final OriginEngine$1 outer;

    /**
     * If a patch returns ConstructorCode, all four fields are taken from its values and afterSuper
     * runs before returning. Otherwise the arguments are stored unchanged, and a null message or
     * Bundle is kept as null.
     */
    public OriginEngine$1$1(OriginEngine$1 outer, int errorCode, String errorMessage, Bundle extra) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, Integer.valueOf(errorCode), errorMessage, extra});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.errorCode = (Integer) code.getFieldValue(1);
                this.errorMessage = (String) code.getFieldValue(2);
                this.extra = (Bundle) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extra = extra;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        // The proxy ids used here ("2" for the body, "1" for __run_stub, "3" for run) keep each
        // member separately replaceable by a patch.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Checked at run time rather than when the task was posted, because the listener may
        // change between the two.
        if (this.outer.engine.engineEventListener != null) {
            // Logging comes before dispatch, so the debug line is written even if onError throws.
            Log.D("OriginEngine", "onError inner, errorCode = " + this.errorCode + ", errorMessage = " + this.errorMessage + ", extra = " + this.extra);
            this.outer.engine.engineEventListener.onError(this.errorCode, this.errorMessage, this.extra);
        }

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
        // Route through the DexAOP proxy when Runnable interception is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$1.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$1.class, this);
            return;
        }
        // Reached when bit 2 of sFlag is clear, or when the instance is a subclass, since the
        // getClass() test above matches only this exact class.
        __run_stub_private();
    }
}
