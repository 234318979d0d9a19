/*
 * Wraps a caller's subscribe callback so that a subscribe result reaches it only while the owning
 * RTCCSNativeAPI has not been destroyed. The constructor stores the API and the caller's callback.
 * onSubscribeComplete reads the API's apiStatus and then takes one of two paths. After destruction
 * it logs and drops the result. Otherwise it forwards the code, message and feed unchanged and
 * logs any Throwable the caller's code throws. Both members first ask the static
 * changeQuickRedirect hook through PatchProxy and take its path instead when it claims the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$4
implements RTCCSEngineDefine.SubscribeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;
    final RTCCSEngineDefine.SubscribeCallback callback;

    public RTCCSNativeAPI$4(RTCCSNativeAPI api, RTCCSEngineDefine.SubscribeCallback subscribeCallback) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$4.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api, subscribeCallback};
            // When the hook returns a ConstructorCode, the final fields are read from its slots 0
            // and 1, in the same order as anArray, and afterSuper runs before the early return, so
            // the plain assignments below are skipped.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.SubscribeCallback)constructorStub.getFieldValue(1);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
        this.callback = subscribeCallback;
    }

    @Override
    public void onSubscribeComplete(int n, String string, RTCCSEngineDefine.RTCCSFeed feed) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$4.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, feed, Integer.TYPE, String.class, RTCCSEngineDefine.RTCCSFeed.class, Void.TYPE};
                // The key "1" selects this method in the hook; an isSupported result means the
                // hook has handled the call and nothing below runs.
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block5;
            }
            // Once the API reports destroyed, the result is only logged and the caller's callback
            // is never invoked.
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("subscribe callback discard because leaveroom");
                return;
            }
            // Catching Throwable keeps a failure inside the caller's callback from propagating
            // into whatever delivered the subscribe result; the error is only logged.
            try {
                this.callback.onSubscribeComplete(n, string, feed);
            }
            catch (Throwable throwable) {
                this.nativeApi.printLog("subscribe callback exception " + throwable);
            }
        }
    }
}
