/*
 * Publish completion handler. Unless the engine is destroyed, it stores a copy of the publish
 * config under the feed's id on success, tells the caller's PublishCallback, and reports
 * PUBLISH_START or PUBLISH_FAIL to callbackManager.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$7 implements RTCCSEngineDefine.PublishCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngineDefine.PublishCallback callback;
    /**
     * The config captured at publish time; its copy() goes into publishConfigMap, so a later
     * Connected event for the feed can send PUBLISH_SUCCESS with it.
     */
    final PublishConfig config;
    final RTCCSEngine engine;

    public RTCCSEngine$7(RTCCSEngine ref, PublishConfig publishConfig, RTCCSEngineDefine.PublishCallback publishCallback) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{ref, publishConfig, publishCallback});
            if (proxy != null) {
                this.engine = (RTCCSEngine) proxy.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.PublishCallback) proxy.getFieldValue(1);
                this.config = (PublishConfig) proxy.getFieldValue(2);
                proxy.afterSuper(this);
                return;
            }
        }
        this.engine = ref;
        this.config = publishConfig;
        this.callback = publishCallback;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.PublishCallback
    public void onPublishComplete(int errorCode, String errorDesc, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorDesc, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            if (this.engine.hasDestroyed("publish onPublishComplete")) {
                return;
            }
            if (errorCode == 0) {
                // feed is dereferenced only when errorCode is 0; a success with the same feedId as
                // an earlier one replaces that entry.
                this.engine.publishConfigMap.put(feed.feedId, this.config.copy());
            }
            // The map is updated before the caller hears of success, so a lookup made from inside
            // the callback already finds the entry.
            this.callback.onPublishComplete(errorCode, errorDesc, feed);
            // The event carries the original config, not the stored copy, with errorDesc as its
            // message.
            this.engine.callbackManager.callbackOnPublisherEvent(this.config, feed, errorCode == 0 ? PublishEventCode.PUBLISH_START : PublishEventCode.PUBLISH_FAIL, errorDesc);
        }
    }
}
