/*
 * Forwards an unpublish event to the registered engine event listener as a Runnable. It carries
 * the unpublish config, event code and detail text captured at construction. The config handed
 * over is the result of copy() when the config is non-null; there is no default object, so a null
 * config reaches the listener as null. run() lets a hot patch replace it, then uses the DexAOP
 * proxy when bit 2 of sFlag is set for this exact class, and otherwise calls __run_stub_private.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$12 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, patched code may take over each member.
    public static ChangeQuickRedirect 支;
    final UnpublishConfig config;
    final PublishEventCode eventCode;
    final String eventDetail;
    final OriginEngine$1 outer;

    /**
     * Patch path takes the four fields from ConstructorCode and calls afterSuper; the plain path
     * stores the arguments unchanged.
     */
    public OriginEngine$1$12(OriginEngine$1 outer, UnpublishConfig config, PublishEventCode eventCode, String eventDetail) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer, config, eventCode, eventDetail});
            if (code != null) {
                this.outer = (OriginEngine$1) code.getFieldValue(0);
                this.config = (UnpublishConfig) code.getFieldValue(1);
                this.eventCode = (PublishEventCode) code.getFieldValue(2);
                this.eventDetail = (String) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = outer;
        this.config = config;
        this.eventCode = eventCode;
        this.eventDetail = eventDetail;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The listener is looked up when the task runs, so a listener removed after posting drops
        // the event silently.
        if (this.outer.engine.engineEventListener != null) {
            Log.D("OriginEngine", "onUnpublishEvent inner, config = " + this.config + ", eventCode = " + this.eventCode + ", eventDetail = " + this.eventDetail);
            // Keeps null as null so copy() is only called on a real config.
            UnpublishConfig copyConfig = this.config;
            if (this.config != null) {
                copyConfig = this.config.copy();
            }

            // Unlike the publish event, nothing is substituted here: config may be null, and
            // eventCode and eventDetail are the captured references.
            this.outer.engine.engineEventListener.onUnpublishEvent(copyConfig, this.eventCode, this.eventDetail);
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
        if ((DexAOPCenter.sFlag & 2) != 0 && ((Object) this).getClass() == OriginEngine$1$12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$12.class, this);
            return;
        }
        // Direct call used when interception is off or the instance is a subclass.
        __run_stub_private();
    }
}
