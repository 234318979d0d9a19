/*
 * Serializable response payload received from the streaming signal calls, holding one text field;
 * its constructor only runs the static redirect check after the superclass constructor.
 */
package com.alipay.mobile.artvc.grpc.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * Streaming Message Response Class
 *
 */
@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public class GrpcMessageResponse extends ToString implements Serializable {
    public static ChangeQuickRedirect 支;
    /**
     * Received message body as text; null until assigned.
     */
    public String content;

    public GrpcMessageResponse() {
        super();
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            // Key "0" selects this constructor; when a code object comes back it runs on the new
            // instance after super() has finished.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }
}
