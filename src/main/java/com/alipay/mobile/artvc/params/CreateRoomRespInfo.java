/*
 * Response to a room creation: a BaseResponseInfo result plus room id, rtoken, session id, config
 * and extra info strings. toString prints them all, nesting the BaseResponseInfo output.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CreateRoomRespInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public BaseResponseInfo baseResponseInfo;
    public String config;
    public String extraInfo;
    public String roomId;
    public String rtoken;
    public String sessionId;

    /**
     * Every field starts null; if the patch hook returns replacement constructor code, that code
     * runs instead.
     */
    public CreateRoomRespInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // String fields are quoted, so a missing roomId prints as roomId='null', while a null
        // baseResponseInfo prints bare as null. The rtoken value appears in full.
        return "CreateRoomRespInfo{baseResponseInfo=" + this.baseResponseInfo + ", roomId='" + this.roomId + "', sessionId='" + this.sessionId + "', rtoken='" + this.rtoken + "', config='" + this.config + "', extraInfo='" + this.extraInfo + "'}";
    }
}
