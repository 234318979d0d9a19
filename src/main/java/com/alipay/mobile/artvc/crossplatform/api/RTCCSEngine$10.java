/*
 * Completion handler for cancelling a subscription. It relays the result to the caller's
 * CancelSubscribeCallback, then reports an unsubscribe event for the config's feedInfo through the
 * engine's callbackManager. Nothing runs once the engine reports hasDestroyed, and one specific
 * error code also triggers the unsubscribe finish listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$10 implements RTCCSEngineDefine.CancelSubscribeCallback {
    public static ChangeQuickRedirect 支;
    /**
     * The caller's callback, told first so it sees the result before the engine-wide listeners.
     */
    final RTCCSEngineDefine.CancelSubscribeCallback callback;
    final UnsubscribeConfig config;
    final RTCCSEngine engine;

    public RTCCSEngine$10(RTCCSEngine ref, RTCCSEngineDefine.CancelSubscribeCallback cancelSubscribeCallback, UnsubscribeConfig unsubscribeConfig) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, cancelSubscribeCallback, unsubscribeConfig});
            if (proxy != null) {
                // A patch ConstructorCode supplies all three fields by index instead of the
                // arguments.
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelSubscribeCallback) proxy.getFieldValue(1);
                this.config = (UnsubscribeConfig) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.callback = cancelSubscribeCallback;
        this.config = unsubscribeConfig;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CancelSubscribeCallback
    public void onComplete(int errCode, String errMsg) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // hasDestroyed is checked after the patch gate; once the engine is destroyed, neither the
        // caller nor callbackManager hears the result.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg, Integer.TYPE, String.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) && !this.engine.hasDestroyed("cancelSubscribe onComplete")) {
            this.callback.onComplete(errCode, errMsg);
            // errCode 0 gives UNSUBSCRIBE_SUCCESS; any other code gives UNSUBSCRIBE_FAIL with a
            // message that embeds the code and errMsg.
            if (errCode == 0) {
                this.engine.callbackManager.callbackOnUnsubscribeEvent(this.config.feedInfo, SubscribeEventCode.UNSUBSCRIBE_SUCCESS, "config is null");
            } else {
                this.engine.callbackManager.callbackOnUnsubscribeEvent(this.config.feedInfo, SubscribeEventCode.UNSUBSCRIBE_FAIL, "unsubscribe failed with error, code = " + errCode + ", msg = " + errMsg);
            }
            // RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed also fires the finish listener
            // here, with the whole config; success and other failures do not fire it from this
            // handler.
            if (errCode == RTCCSEngineDefine.RTCCSErrorCode.RTCCSErrorCodeFeedHasNotBeenPublishedOrSubsrcibed.value()) {
                this.engine.callbackManager.callbackOnUnsubscribeFinishListener(this.config);
            }
        }
    }
}
