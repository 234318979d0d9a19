/*
 * Supplies a HandlerWrapper catch listener for the enclosing OriginEngine. Unless a hot patch
 * takes over, OnCatch receives two Throwables and the HandlerWrapper involved and passes all three
 * to the inherited printStack.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$4 extends HandlerWrapper.OnHandlerWrapperCatchListener {
    // hot-patch redirect target
    public static ChangeQuickRedirect $redirectTarget;
    final OriginEngine this$0;

    /**
     * The patch path sets this$0 from ConstructorCode slot 0 and calls afterSuper instead of
     * assigning the argument.
     */
    public OriginEngine$4(OriginEngine paramOriginEngine) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{paramOriginEngine});
            if (code != null) {
                this.this$0 = (OriginEngine) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = paramOriginEngine;
    }

    @Override
    public void OnCatch(Throwable paramThrowable1, Throwable paramThrowable2, HandlerWrapper paramHandlerWrapper) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(new Object[]{paramThrowable1, paramThrowable2, paramHandlerWrapper, Throwable.class, Throwable.class, HandlerWrapper.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Nothing is rethrown or recorded here; the outcome depends entirely on printStack in the
        // superclass, and the arguments are passed in the order they arrived.
        super.printStack(paramThrowable1, paramThrowable2, paramHandlerWrapper);
    }
}
