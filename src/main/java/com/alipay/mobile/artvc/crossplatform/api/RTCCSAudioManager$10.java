/*
 * Completion callback that unpublishAllAudio passes to csEngine.unpublish, one new instance for
 * each published feed with audio. It receives that unpublish's error reason and feed id and holds
 * a reference to the manager; the patch check runs before anything else.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$10 implements RTCCSEngineDefine.CancelPublishCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$10(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onComplete(int errcodeReason, String feedId) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(new Object[]{errcodeReason, feedId, int.class, String.class, void.class}, this,
                changeQuickRedirect, "1").isSupported) {
        }
    }
}
