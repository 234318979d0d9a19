/*
 * Subscribe completion handler. Unless the engine has been destroyed, it relays the result to the
 * caller's SubscribeCallback, then reports SUBSCRIBE_START or SUBSCRIBE_FAIL for the subscribe
 * config's info through callbackManager.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$9 implements RTCCSEngineDefine.SubscribeCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.SubscribeCallback callback;
    /**
     * Only its info field is used, as the feed identity in the subscribe event, instead of the
     * feed passed to onSubscribeComplete.
     */
    final SubscribeConfig config;
    final RTCCSEngine engine;

    public RTCCSEngine$9(RTCCSEngine ref, RTCCSEngineDefine.SubscribeCallback subscribeCallback, SubscribeConfig subscribeConfig) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, subscribeCallback, subscribeConfig});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.SubscribeCallback) proxy.getFieldValue(1);
                this.config = (SubscribeConfig) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.callback = subscribeCallback;
        this.config = subscribeConfig;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.SubscribeCallback
    public void onSubscribeComplete(int errCode, String errMsg, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        // hasDestroyed is checked only after the patch gate, and a destroyed engine drops the
        // result for the caller too.
        if ((changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) && !this.engine.hasDestroyed("subscribe onSubscribeComplete")) {
            this.callback.onSubscribeComplete(errCode, errMsg, feed);
            // The condition is written the other way round from the other handlers but means the
            // same: any non-zero errCode gives SUBSCRIBE_FAIL and 0 gives SUBSCRIBE_START. The
            // fourth argument is null.
            this.engine.callbackManager.callbackOnSubscribeEvent(this.config.info, errCode != 0 ? SubscribeEventCode.SUBSCRIBE_FAIL : SubscribeEventCode.SUBSCRIBE_START, errMsg, null);
        }
    }
}
