/*
 * Completion handler for cancelling a publish. Unless the engine has been destroyed, it tells the
 * caller's CancelPublishCallback, then reports UNPUBLISH_SUCCESS or UNPUBLISH_FAIL for the
 * UnpublishConfig through callbackManager. It is the publish-side counterpart of RTCCSEngine$10
 * and follows the same order.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$8 implements RTCCSEngineDefine.CancelPublishCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.CancelPublishCallback callback;
    final UnpublishConfig config;
    final RTCCSEngine engine;

    public RTCCSEngine$8(RTCCSEngine ref, RTCCSEngineDefine.CancelPublishCallback cancelPublishCallback, UnpublishConfig unpublishConfig) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, cancelPublishCallback, unpublishConfig});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelPublishCallback) proxy.getFieldValue(1);
                this.config = (UnpublishConfig) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.callback = cancelPublishCallback;
        this.config = unpublishConfig;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CancelPublishCallback
    public void onComplete(int errCode, String errMsg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // Both the patch gate and hasDestroyed must pass; a destroyed engine silences the caller
        // as well as callbackManager.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) && !this.engine.hasDestroyed("cancelPublish onComplete")) {
            this.callback.onComplete(errCode, errMsg);
            // Success carries an empty message; failure builds one from the code and errMsg, so
            // code 5 with errMsg busy gives unpublish failed with error, code = 5, msg = busy.
            if (errCode == 0) {
                this.engine.callbackManager.callbackOnUnpublishEvent(this.config, PublishEventCode.UNPUBLISH_SUCCESS, "");
            } else {
                this.engine.callbackManager.callbackOnUnpublishEvent(this.config, PublishEventCode.UNPUBLISH_FAIL, "unpublish failed with error, code = " + errCode + ", msg = " + errMsg);
            }
            // For RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed the finish listener is called
            // here as well; otherwise RTCCSEngine$1 calls it from the Closed or Failed branch of
            // event_onPeerClientConnStatusChanged.
            if (errCode == RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value()) {
                this.engine.callbackManager.callbackOnUnpublishFinishListener(this.config);
            }
        }
    }
}
