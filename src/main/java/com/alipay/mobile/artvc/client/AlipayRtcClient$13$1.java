/*
 * Receives the bitmap that a stream's view produces for the snapshot task and forwards it, with
 * that task's feed info, to the client's event listener.
 */
package com.alipay.mobile.artvc.client;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.video.BitmapListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$13$1
implements BitmapListener {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    /**
     * The snapshot task; the client and feed info are read through it when the bitmap arrives.
     */
    final AlipayRtcClient$13 outer;

    public AlipayRtcClient$13$1(AlipayRtcClient$13 snapshotTask) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{snapshotTask});
            if (code != null) {
                this.outer = (AlipayRtcClient$13) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.outer = snapshotTask;
    }

    @Override
    public void onFrame(Bitmap bitmap) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(bitmap, this, redirect, "1", Bitmap.class, void.class).isSupported) {
            return;
        }
        // With no event listener the bitmap goes nowhere, and nothing else is done with it.
        if (this.outer.rtcClient.eventListener != null) {
            this.outer.rtcClient.eventListener.onSnapShotComplete(bitmap, this.outer.feedInfo);
        }
    }
}
