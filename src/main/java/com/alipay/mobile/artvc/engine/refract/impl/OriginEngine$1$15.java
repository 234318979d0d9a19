/*
 * Calls onFinish on every listener in the list captured at construction, in list order, as a
 * Runnable. Unlike the event tasks, it does not read the engine's event listener; it works only on
 * the given list. Each onFinish call is wrapped so that an Exception from one listener is logged
 * and the loop moves on to the next. Dispatch goes from run() through the patch check and either
 * the DexAOP proxy or a direct call to __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.UnsubscribeFinishListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Iterator;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$15 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    /**
     * Raw list whose elements are cast to UnsubscribeFinishListener one at a time; an empty list
     * means the task does nothing.
     */
    final ArrayList unsubscribeFinishListeners;
    final OriginEngine$1 outer;

    /**
     * Stores the given list reference itself, either from the argument or from a patch's
     * ConstructorCode value.
     */
    public OriginEngine$1$15(OriginEngine$1 outer, ArrayList unsubscribeFinishListeners) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, unsubscribeFinishListeners});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.unsubscribeFinishListeners = (ArrayList) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.unsubscribeFinishListeners = unsubscribeFinishListeners;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null list makes iterator() throw before any listener runs.
        Iterator iterator = this.unsubscribeFinishListeners.iterator();

        while (iterator.hasNext()) {
            // The cast sits outside the try, so an element of another type throws
            // ClassCastException and ends the loop for the remaining listeners.
            UnsubscribeFinishListener unsubscribeFinishListener = (UnsubscribeFinishListener) iterator.next();

            // Example: with three listeners where the second throws, the exception's message and
            // stack trace are logged, and the third listener is still called. Only Exception is
            // caught, so an Error still propagates.
            try {
                unsubscribeFinishListener.onFinish();
            } catch (Exception e) {
                Log.E("OriginEngine", "onUnsubscribeWithHandlerEvent on catch exception:" + e.getMessage());
                Log.E("OriginEngine", ToolSet.getStackTraceString(e));
            }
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$15.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$15.class, this);
            return;
        }
        // Direct call used when interception is off or the object is a subclass.
        __run_stub_private();
    }
}
