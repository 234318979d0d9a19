/*
 * Serializable base class of the gRPC message models; its constructor does nothing but the static
 * redirect check.
 */
package com.alipay.mobile.artvc.grpc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class ToString implements Serializable{
    public static ChangeQuickRedirect 支;

    public ToString() {
        // The static field is read once into a local, so the null check and the proxy call see the
        // same hook.
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
