/*
 * Plain holder for a data channel's state code, uplink flag, role and label, filled in through its
 * public fields. The constructor does nothing beyond letting the static changeQuickRedirect hook
 * take over construction when it is set.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * DataChannelState
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class DataChannelStateResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, since nothing here assigns it.
     */
    public int state ;
    public boolean isUpLink ;
    public String role;
    public String dataChanennelLabel;

    public DataChannelStateResult () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
