/*
 * Holds one public FeedInfo and prints itself as the simple class name followed by fastjson's JSON
 * of the object. Both the constructor and toString first check the static changeQuickRedirect
 * hook. When the hook is set and handles the call, its result replaces the normal body.
 */
package com.alipay.mobile.artvc.engine;

import com.alibaba.fastjson.JSON;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class AlipayRtcMeidaInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor assigns nothing here, so this stays null until a caller sets it.
     */
    public FeedInfo feedInfo;

    public AlipayRtcMeidaInfo () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means the hook takes over initialization: afterSuper runs
            // on this instance and the constructor returns early.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "1", String.class);
            if (_r.isSupported) return (String)_r.result;
        }
        // fastjson leaves out null fields by default and never writes static ones, so with
        // feedInfo unset this yields AlipayRtcMeidaInfo{}.
        return AlipayRtcMeidaInfo.class.getSimpleName() +  JSON.toJSONString(this) ;
    }
}
