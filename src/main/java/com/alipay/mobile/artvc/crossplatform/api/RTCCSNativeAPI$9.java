/*
 * Serves as the leave-room callback handed out by RTCCSNativeAPI, holding only the API instance
 * and no caller callback. Outside the PatchProxy path guarded by the static changeQuickRedirect
 * hook, onComplete leaves the result code and message unused, and neither state nor logging is
 * touched.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$9
implements RTCCSEngineDefine.LeaveRoomCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSNativeAPI nativeApi;

    public RTCCSNativeAPI$9(RTCCSNativeAPI api) {
        ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$9.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            Object[] anArray = new Object[]{api};
            // When the hook returns a ConstructorCode, nativeApi is taken from its slot 0 and
            // afterSuper runs instead of the direct assignment.
            ConstructorCode constructorStub = PatchProxy.proxy(changeQuickRedirect, "0", anArray);
            if (constructorStub != null) {
                this.nativeApi = (RTCCSNativeAPI)constructorStub.getFieldValue(0);
                constructorStub.afterSuper(this);
                return;
            }
        }
        this.nativeApi = api;
    }

    @Override
    public void onComplete(int n, String string) {
        block4 : {
            ChangeQuickRedirect changeQuickRedirect = RTCCSNativeAPI$9.changeQuickRedirect;
            if (changeQuickRedirect != null) {
                // arguments, then their types, then the return type
                Object[] objectArray = new Object[]{n, string, Integer.TYPE, String.class, Void.TYPE};
                // The hook under key "1" is the only code path in this method; when it is absent
                // or declines, the method returns without using its arguments.
                if (PatchProxy.proxy(objectArray, this, changeQuickRedirect, "1").isSupported) break block4;
            }
        }
    }
}
