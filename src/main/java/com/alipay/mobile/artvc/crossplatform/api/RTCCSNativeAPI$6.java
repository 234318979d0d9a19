/*
 * Forwards a switch-track-feeds completion to the caller's callback unless the owning
 * RTCCSNativeAPI has already been destroyed, in which case the result is only logged. The
 * constructor captures the API and the callback. onComplete checks the API's apiStatus and then
 * calls the callback directly. Both members first consult the static changeQuickRedirect hook via
 * PatchProxy and skip their own body when the hook handles the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$6
implements RTCCSEngineDefine.SwitchTrackFeedsCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;
    final RTCCSEngineDefine.SwitchTrackFeedsCallback callback;

    public RTCCSNativeAPI$6(RTCCSNativeAPI api, RTCCSEngineDefine.SwitchTrackFeedsCallback switchTrackFeedsCallback) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$6.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api, switchTrackFeedsCallback};
            // If the hook supplies a ConstructorCode, the fields are taken from its slots 0 and 1
            // and afterSuper runs instead of the plain assignments.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.SwitchTrackFeedsCallback)constructorStub.getFieldValue(1);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
        this.callback = switchTrackFeedsCallback;
    }

    @Override
    public void onComplete(int n, String string) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$6.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, Integer.TYPE, String.class, Void.TYPE};
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block5;
            }
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("switchTrackFeeds callback discard because leaveroom");
                return;
            }
            // There is no try block here, so an exception thrown by the caller's callback
            // propagates to whoever invoked onComplete.
            this.callback.onComplete(n, string);
        }
    }
}
