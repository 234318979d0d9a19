/*
 * Guards a caller's cancel-subscribe callback so that the completion code and message are passed
 * on only while the owning RTCCSNativeAPI is not destroyed. The constructor keeps the API and the
 * caller's callback. onComplete logs and drops the result after destruction. Otherwise it forwards
 * both arguments unchanged, logs any Throwable the callback throws and swallows it. Each member
 * defers to the static changeQuickRedirect hook through PatchProxy when that hook is set and
 * accepts the call.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$5
implements RTCCSEngineDefine.CancelSubscribeCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;
    final RTCCSEngineDefine.CancelSubscribeCallback callback;

    public RTCCSNativeAPI$5(RTCCSNativeAPI api, RTCCSEngineDefine.CancelSubscribeCallback cancelSubscribeCallback) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$5.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api, cancelSubscribeCallback};
            // A non-null ConstructorCode takes over: both final fields come from its slots in
            // argument order, afterSuper is run, and the direct assignments are bypassed.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CancelSubscribeCallback)constructorStub.getFieldValue(1);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
        this.callback = cancelSubscribeCallback;
    }

    @Override
    public void onComplete(int n, String string) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$5.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, Integer.TYPE, String.class, Void.TYPE};
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block5;
            }
            // A destroyed status turns the result into a log line only, so the caller's callback
            // is not invoked.
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("cancelSubscribe callback discard because leaveroom");
                return;
            }
            // Any Throwable from the caller's callback is caught and logged here rather than
            // thrown back to the code that reported the completion.
            try {
                this.callback.onComplete(n, string);
            }
            catch (Throwable throwable) {
                this.nativeApi.printLog("cancelSubscribe callback exception " + throwable);
            }
        }
    }
}
