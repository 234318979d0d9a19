/*
 * Relays both events of an invite callback, the request's completion and a reply received later,
 * to the caller's callback, dropping each one once the owning RTCCSNativeAPI is destroyed. The
 * constructor stores the API and the callback. onComplete and onReceiveReply each run the same
 * destroyed check on apiStatus, log and return if it holds, and otherwise forward their arguments
 * unchanged without catching exceptions. Every member first offers the call to the static
 * changeQuickRedirect hook through PatchProxy under its own key ("0", "1", "2").
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$7
implements RTCCSEngineDefine.InviteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;
    final RTCCSEngineDefine.InviteCallback callback;

    public RTCCSNativeAPI$7(RTCCSNativeAPI api, RTCCSEngineDefine.InviteCallback inviteCallback) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$7.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api, inviteCallback};
            // A ConstructorCode from the hook fills both final fields from its slots in argument
            // order and runs afterSuper, replacing the direct assignments.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.InviteCallback)constructorStub.getFieldValue(1);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
        this.callback = inviteCallback;
    }

    @Override
    public void onComplete(int n, String string) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$7.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, Integer.TYPE, String.class, Void.TYPE};
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block5;
            }
            // After the room is left, completion results are logged as discarded and never reach
            // the caller's callback.
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("invite onComplete discard because leaveroom");
                return;
            }
            this.callback.onComplete(n, string);
        }
    }

    @Override
    public void onReceiveReply(String string, String string2, int n) {
        block5 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$7.changeQuickRedirect;
            // The hook key "2" distinguishes this method from onComplete's "1"; the array lists
            // the two strings and the int in parameter order, then their types and void.
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{string, string2, n, String.class, String.class, Integer.TYPE, Void.TYPE};
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "2").isSupported) break block5;
            }
            // The reply path repeats the destroyed check on its own, so a reply arriving after
            // destruction is dropped even if the earlier completion was delivered.
            if (this.nativeApi.apiStatus.isDestroyed()) {
                this.nativeApi.printLog("invite onReceiveReply discard because leaveroom");
                return;
            }
            this.callback.onReceiveReply(string, string2, n);
        }
    }
}
