/*
 * Snapshots a stream that has already been chosen. The runnable asks the stream's view for a
 * bitmap and lets AlipayRtcClient$13$1 report it, or reports a null bitmap at once when the stream
 * has no view. Unlike the source-based snapshot task, it does no lookup and no feed check, so the
 * caller must supply the stream handler info. run may route through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set; otherwise run and __run_stub both reach __run_stub_private, and each
 * of these methods can be taken over by PatchProxy.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$13
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
Runnable {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    final FeedInfo feedInfo;
    final AlipayRtcClient rtcClient;
    /**
     * Supplies the view to read; the feed info is only echoed back in the callback.
     */
    final StreamHandlerInfo streamHandlerInfo;

    public AlipayRtcClient$13(AlipayRtcClient alipayRtcClient, StreamHandlerInfo handlerInfo, FeedInfo info) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, handlerInfo, info});
            if (code != null) {
                this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
                this.feedInfo = (FeedInfo) code.getFieldValue(1);
                this.streamHandlerInfo = (StreamHandlerInfo) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcClient = alipayRtcClient;
        this.streamHandlerInfo = handlerInfo;
        this.feedInfo = info;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$13.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$13.class, this);
            return;
        }
        this.__run_stub_private();
    }

    public void __run_stub() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        this.__run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The view is read when the task runs, not when it is built, so a view removed in between
        // leads to the null-bitmap path.
        ArtvcViewInner artvcViewInner = this.streamHandlerInfo.artvcView;
        if (artvcViewInner != null) {
            // This call is asynchronous: the result reaches the listener later and this method
            // returns at once.
            artvcViewInner.getBitmap(new AlipayRtcClient$13$1(this));
        } else {
            // The failure still produces a completion callback, with a null bitmap, when an event
            // listener is set.
            Log.E("AlipayRtcClient", "snapshot error with artvcView == null!");
            if (this.rtcClient.eventListener != null) {
                this.rtcClient.eventListener.onSnapShotComplete(null, this.feedInfo);
            }
        }
    }
}
