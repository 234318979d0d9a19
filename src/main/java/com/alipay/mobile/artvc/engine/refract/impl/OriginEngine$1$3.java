/*
 * Delivers room information to the engine's event listener from a Runnable that captures a
 * RoomInfo. __run_stub_private is reached from run() after the redirect and DexAOPCenter checks,
 * or from __run_stub. It logs the info and passes on its copy().
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final RoomInfo roomInfo;

    public OriginEngine$1$3(OriginEngine$1 outerclass, RoomInfo info) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // The redirect-supplied ConstructorCode fills both fields, index 0 the outer object and
        // index 1 the RoomInfo, before afterSuper is called.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, info})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.roomInfo = (RoomInfo) code.getFieldValue(1);
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.roomInfo = info;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // With sFlag 2 or 3 the bit test is nonzero and DexAOPEntry takes the call; with 0 or
            // 1 the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$3 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$3 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (this.outerClass.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onRoomInfo inner, info = " + this.roomInfo);
                // Unlike the FeedInfo events, a null RoomInfo is not forwarded as null: the
                // listener is called only when there is info to copy, though the log line above
                // still runs.
                if (this.roomInfo != null) {
                    this.outerClass.engine.engineEventListener.onRoomInfo(this.roomInfo.copy());
                }

            }
        }
    }

    /**
     * Runs the body after its own redirect check, bypassing the sFlag route.
     */
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
