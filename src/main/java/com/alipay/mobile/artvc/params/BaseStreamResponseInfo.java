/*
 * Stream-level response: a BaseResponseInfo with code and message, plus the stream id and the
 * request id. toString nests the BaseResponseInfo's own toString, so one line shows code, msg and
 * both ids together.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseStreamResponseInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public BaseResponseInfo info;
    public String requestId;
    public String streamId;

    /**
     * All three fields start null, and the patch hook can replace this constructor body.
     */
    public BaseStreamResponseInfo() {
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
        // A null info prints as info=null; otherwise its text appears inline, e.g.
        // info=BaseResponseInfo{code=0, msg='ok'}.
        return "BaseStreamResponseInfo{info=" + this.info + ", streamId='" + this.streamId + "', requestId='" + this.requestId + "'}";
    }
}
