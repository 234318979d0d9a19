/*
 * Reports the current audio playout mode and the set of available devices from a Runnable built
 * with the outer object, a mode int and a Set. The body notifies two listeners independently. The
 * event listener receives only the mode, and the extend listener receives the mode together with
 * the set. run() gates on the static redirect and the DexAOPCenter flag before reaching that body.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Set;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$25 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final Set availableDevicesCopy;
    final int mode;

    public OriginEngine$1$25(OriginEngine$1 outerclass, int playoutMode, Set devices) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // The ConstructorCode indices follow field declaration order, so index 1 is the Set and
        // index 2 the boxed mode, not the argument order.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, Integer.valueOf(playoutMode), devices})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.availableDevicesCopy = (Set) code.getFieldValue(1);
            this.mode = ((Integer)code.getFieldValue(2)).intValue();
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.mode = playoutMode;
            this.availableDevicesCopy = devices;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            // With bit 2 of sFlag set and this exact class, the DexAOPEntry proxy takes the call
            // instead of the direct body.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$25 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$25 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            // Each listener is checked on its own, so either, both or neither may be called.
            if (this.outerClass.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onCurrentAudioPlayoutMode inner, mode = " + this.mode);
                this.outerClass.engine.engineEventListener.onCurrentAudioPlayoutMode(this.mode);
            }

            if (this.outerClass.engine.alipayRtcEngineEventExtendListener != null) {
                Log.D("OriginEngine", "onCurrentAudioPlayoutMode extend inner, mode = " + this.mode);
                // The device set is passed as captured, with no copy() call; a null set reaches
                // the listener as null.
                this.outerClass.engine.alipayRtcEngineEventExtendListener.onCurrentAudioPlayoutMode(this.mode, this.availableDevicesCopy);
            }

        }
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            this.__run_stub_private();
        }
    }
}
