/*
 * Final step of publishing a screen share, run when the publish call completes. On success it
 * records the publish config under the new feedId; in every case it tells the caller's
 * PublishCallback and reports PUBLISH_START or PUBLISH_FAIL to callbackManager. It reaches the
 * engine, config and callback through the enclosing RTCCSEngine$6.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSEngine$6$1 implements RTCCSEngineDefine.PublishCallback {
    public static ChangeQuickRedirect 支;
    final RTCCSEngine$6 owner;

    public RTCCSEngine$6$1(RTCCSEngine$6 this$1) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$1});
            if (proxy != null) {
                this.owner = (RTCCSEngine$6) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.owner = this$1;
    }

    @Override // com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.PublishCallback
    public void onPublishComplete(int errCode, String errMsg, RTCCSEngineDefine.RTCCSFeed feed) {
        ChangeQuickRedirect changeQuickRedirect = 支;
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{Integer.valueOf(errCode), errMsg, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        // A destroyed engine drops the result entirely, including the caller's callback.
        if (this.owner.engine.hasDestroyed("publish onPublishComplete")) {
            return;
        }
        if (errCode == 0) {
            // feed.feedId is read only on success; the stored value is config.copy(), which later
            // Connected events look up in publishConfigMap.
            this.owner.engine.publishConfigMap.put(feed.feedId, this.owner.config.copy());
        }
        this.owner.callback.onPublishComplete(errCode, errMsg, feed);
        // The event uses the owner's config itself rather than the stored copy, with errMsg as the
        // description.
        this.owner.engine.callbackManager.callbackOnPublisherEvent(this.owner.config, feed, errCode == 0 ? PublishEventCode.PUBLISH_START : PublishEventCode.PUBLISH_FAIL, errMsg);
    }
}
