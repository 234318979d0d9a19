/*
 * Takes a snapshot of the published video source named in a FeedInfo and reports it through the
 * client's event listener as onSnapShotComplete. For the screen source it installs a one-shot
 * listener on the screen capturer. For any other source it finds the matching publish stream and
 * asks that stream's view for a bitmap. Each failure path reports a null bitmap with the same feed
 * info, so when an event listener is set the caller gets a completion callback whether or not the
 * snapshot succeeds.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.video.ArtvcViewInner;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.ScreenCapturerAndroid;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class AlipayRtcClient$12
implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub,
Runnable {
    // Hot-patch redirect; when set, a patch may take over these methods.
    public static ChangeQuickRedirect 支;
    final FeedInfo info;
    final AlipayRtcClient rtcClient;

    public AlipayRtcClient$12(AlipayRtcClient alipayRtcClient, FeedInfo feedInfo) {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{alipayRtcClient, feedInfo});
            if (code != null) {
                this.rtcClient = (AlipayRtcClient) code.getFieldValue(0);
                this.info = (FeedInfo) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.rtcClient = alipayRtcClient;
        this.info = feedInfo;
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == AlipayRtcClient$12.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AlipayRtcClient$12.class, this);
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
        PublishVideoSource mediaSource = this.info.mediaSource;
        // A null source is treated as the camera, so a FeedInfo without mediaSource snapshots the
        // camera stream.
        if (mediaSource == null) {
            mediaSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        }
        if (mediaSource == PublishVideoSource.VIDEO_SOURCE_SCREEN) {
            ScreenCapturerAndroid screenCapturerAndroid = ScreenCapturerAndroid.instance;
            // With no screen capturer instance there is no frame to wait for, so the null result
            // is reported at once.
            if (screenCapturerAndroid == null) {
                if (this.rtcClient.eventListener != null) {
                    this.rtcClient.eventListener.onSnapShotComplete(null, this.info);
                }
                return;
            }
            // The next captured screen frame is delivered to this listener.
            screenCapturerAndroid.bitmapListener = new AlipayRtcClient$12$1(this);
            return;
        }
        // Lookup by source, for example VIDEO_SOURCE_CAMERA, gives the publish stream whose view
        // is read.
        StreamHandlerInfo streamHandlerInfo = this.rtcClient.findPublishStreamHandlerInfoFromVideoSource(mediaSource);
        // A missing stream, feed info or feedId is handled alike: an error is logged and a null
        // bitmap is reported.
        if (streamHandlerInfo == null || streamHandlerInfo.feedInfo == null || streamHandlerInfo.feedInfo.feedId == null) {
            Log.E("AlipayRtcClient", "snapshot error with invalid feedInfo");
            if (this.rtcClient.eventListener != null) {
                this.rtcClient.eventListener.onSnapShotComplete(null, this.info);
            }
            return;
        }
        ArtvcViewInner artvcViewInner = streamHandlerInfo.artvcView;
        if (artvcViewInner != null) {
            // The bitmap arrives later through AlipayRtcClient$12$2, so run returns before the
            // snapshot is complete.
            artvcViewInner.getBitmap(new AlipayRtcClient$12$2(this));
            return;
        }
        // The stream exists but has no view to read, which is reported as a null bitmap.
        Log.E("AlipayRtcClient", "snapshot error with artvcView == null");
        if (this.rtcClient.eventListener != null) {
            this.rtcClient.eventListener.onSnapShotComplete(null, this.info);
        }
    }
}
