/*
 * Passes a reply request's completion to the caller's callback only while the owning
 * RTCCSNativeAPI is not destroyed. The constructor stores the API and the callback. onComplete
 * logs and returns after destruction, otherwise it calls the callback directly with the same code
 * and message, and exceptions from it are not caught. Each member tries the static
 * changeQuickRedirect hook through PatchProxy first.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$8
implements RTCCSEngineDefine.ReplyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;
    final RTCCSEngineDefine.ReplyCallback callback;

    public RTCCSNativeAPI$8(RTCCSNativeAPI api, RTCCSEngineDefine.ReplyCallback replyCallback) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$8.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api, replyCallback};
            // With a ConstructorCode from the hook, the fields are set from its slots 0 and 1 and
            // afterSuper runs, so the assignments below are skipped.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.ReplyCallback)constructorStub.getFieldValue(1);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
        this.callback = replyCallback;
    }

    @Override
    public void onComplete(int n, String string) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$8.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, Integer.TYPE, String.class, Void.TYPE};
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block5;
            }
            // A destroyed API means the completion is only logged and the caller's callback is not
            // called.
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("reply onComplete discard because leaveroom");
                return;
            }
            this.callback.onComplete(n, string);
        }
    }
}
