/*
 * The frame delivered by onFrame becomes a successful snapshot result through a call to the
 * enclosing task's wrapCallback with code 0, a null message and the frame. Only a reference to
 * that task is held, so the callback it wraps is looked up at delivery time.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives the captured frame of a render view and reports it as a successful snapshot.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSViewManager$2$1 implements BitmapListener {
    public static ChangeQuickRedirect 支;

    final RTCCSViewManager$2 outer;

    public RTCCSViewManager$2$1(RTCCSViewManager$2 snapshotTask) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{snapshotTask});
            if (constructorCode != null) {
                this.outer = (RTCCSViewManager$2) constructorCode.getFieldValue(0);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.outer = snapshotTask;
    }

    @Override
    public void onFrame(Bitmap frame) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null
                || !PatchProxy.proxy(frame, this, changeQuickRedirect, "1", Bitmap.class, void.class).isSupported) {
            // Code 0 and a null message are sent on every delivery, and the frame is passed
            // through without a null check.
            this.outer.wrapCallback.onSnapShotComplete(0, null, frame);
        }
    }
}
