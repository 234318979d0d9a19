/*
 * Completes a snapshot from a Runnable holding the captured Bitmap and FeedInfo. When run, it
 * either answers a pending snapshot callback held by the engine, with code 0 and "success", and
 * clears it, or tells the event listener with the image and the copied FeedInfo. Both outcomes sit
 * under the check that the event listener is non-null. run() reaches this body through the
 * redirect and DexAOPCenter checks.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.graphics.Bitmap;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$1$27 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final OriginEngine$1 outerClass;
    final FeedInfo feedInfo;
    final Bitmap image;

    public OriginEngine$1$27(OriginEngine$1 outerclass, Bitmap bitmap, FeedInfo info) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        ConstructorCode code;
        // The redirect path reads the FeedInfo at index 1 and the Bitmap at index 2, the field
        // declaration order, while the arguments give the image first.
        if (redirect != null && (code = PatchProxy.proxy(redirect, "0", new Object[]{outerclass, bitmap, info})) != null) {
            this.outerClass = (OriginEngine$1) code.getFieldValue(0);
            this.feedInfo = (FeedInfo) code.getFieldValue(1);
            this.image = (Bitmap) code.getFieldValue(2);
            code.afterSuper(this);
        } else {
            this.outerClass = outerclass;
            this.image = bitmap;
            this.feedInfo = info;
        }
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == OriginEngine$1$27 .class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(OriginEngine$1$27 .class, this);
            } else {
                this.__run_stub_private();
            }
        }
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect == null || !PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            if (this.outerClass.engine.engineEventListener != null) {
                Log.D("OriginEngine", "onSnapShotComplete inner, image = " + this.image + ", feedInfo = " + this.feedInfo);
                FeedInfo info = this.feedInfo;
                // info is replaced by its copy() result when non-null; the Bitmap is passed as
                // captured on both paths.
                if (info != null) {
                    info = info.copy();
                }

                // A pending one-shot snapshot callback takes precedence over the event listener
                if (this.outerClass.engine.mSnapshotCallback != null && this.outerClass.engine.mSnapshotCallback.get() != null) {
                    this.outerClass.engine.mSnapshotCallback.get().onSnapShotComplete(0, "success", this.image);
                    // Clearing the holder makes the callback one-shot, so a later run of this task
                    // reaches the listener unless the holder is set again.
                    this.outerClass.engine.mSnapshotCallback = null;
                } else {
                    // Also reached when the holder is set but its get() returns null; in that case
                    // the holder is left as it is.
                    this.outerClass.engine.engineEventListener.onSnapShotComplete(this.image, info);
                }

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
