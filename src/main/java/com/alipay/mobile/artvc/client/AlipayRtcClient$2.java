/*
 * Reference count that decides when the client's shared peer connection factory is disposed. Add
 * raises count once per user. onFinish lowers it, and the call that brings it to zero disposes
 * this$0.factory and clears the reference. reset zeroes the count without disposing anything.
 * Every change to count happens while holding this$0.mutexObject, a lock shared with the outer
 * client, so concurrent Add and onFinish calls cannot lose an update.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$2 implements ResourceReleaseCompleteListener {
    public static ChangeQuickRedirect 支;
    /**
     * Boxed Integer, replaced by a new value on each change rather than changed in place. It is
     * public, so outside reads see the raw count.
     */
    public Integer count;
    final AlipayRtcClient this$0;

    public AlipayRtcClient$2(AlipayRtcClient alipayRtcClient) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // A loaded hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.this$0 = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = alipayRtcClient;
        this.count = 0;
    }

    @Override // com.alipay.mobile.artvc.client.ResourceReleaseCompleteListener
    public void Add(String str) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // The increment holds the same lock as onFinish, so a release racing with a new user
        // cannot dispose the factory between the read and the write.
        synchronized (this.this$0.mutexObject) {
            this.count = Integer.valueOf(this.count.intValue() + 1);
            Log.I("AlipayRtcClient", "pcfactory add done,cnt=" + this.count + ",reason=" + str);
        }
    }

    @Override // com.alipay.mobile.artvc.client.ResourceReleaseCompleteListener
    public void onFinish(String str) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        Log.I("AlipayRtcClient", "pcfactory onFinish reason=" + str + ",cnt=" + this.count);
        synchronized (this.this$0.mutexObject) {
            // A surplus onFinish (more finishes than adds) is logged as outOfBounds and ignored.
            // The count therefore never goes below zero, and the zero branch cannot run twice for
            // one cycle.
            if (this.count.intValue() <= 0) {
                Log.W("AlipayRtcClient", "pcfactory onFinish reason=" + str + ",cnt=" + this.count + ",outOfBounds");
                return;
            }
            this.count = Integer.valueOf(this.count.intValue() - 1);
            // Example: two Add calls give count 2. The first onFinish leaves 1 and does nothing
            // else. The second reaches 0 and disposes the factory.
            if (this.count.intValue() <= 0) {
                Log.I("AlipayRtcClient", "pcfactory Closing peer connection factory,cnt=" + this.count + ",factory=" + this.this$0.factory);
                // The null check lets the zero branch run again later without calling dispose on a
                // factory that has already been released.
                if (this.this$0.factory != null) {
                    this.this$0.factory.dispose();
                    this.this$0.factory = null;
                }
                Log.I("AlipayRtcClient", "Closing peer connection pcfactory.done");
            }
        }
    }

    @Override // com.alipay.mobile.artvc.client.ResourceReleaseCompleteListener
    public void reset() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        synchronized (this.this$0.mutexObject) {
            Log.I("AlipayRtcClient", "pcfactory cnt reset,cnt=" + this.count);
            // No disposal here. A factory that is still set stays alive until a later Add/onFinish
            // pair brings the count from 1 back to 0.
            this.count = 0;
        }
    }
}
