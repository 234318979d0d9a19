/*
 * Passes the current network type to the engine's event listener from a Runnable. The int is
 * captured in the constructor. run() checks the static redirect and the DexAOPCenter flag, then
 * reaches __run_stub_private, which logs the value and forwards it if a listener is set.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$24 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final int type;

    /**
     * Both construction paths set outerClass and type before the object is used; the redirect path
     * unboxes index 1 as an Integer.
     */
    public OriginEngine$1$24(OriginEngine$1 outerclass, int networkType) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, Integer.valueOf(networkType)})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.type = ((Integer)code.getFieldValue(1)).intValue();
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.type = networkType;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        // A redirect whose result reports isSupported takes over the call entirely, so neither the
        // AOP proxy nor the body runs.
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$24 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$24 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // The listener is read when the task runs, not when it is built, so if it is null at
            // that point the type is dropped.
            if (this.outerClass.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onCurrentNetworkType inner, type = " + this.type);
                this.outerClass.engine.engineEventListener.onCurrentNetworkType(this.type);
            }

        }
    }

    /**
     * Runs the body without the sFlag check that run() performs.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
