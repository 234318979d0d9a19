/*
 * A separate ScreenCaptureService class with identical behavior; as a subclass, its start, bind
 * and destroy calls skip the DexAOP proxies, and it shares the static start counter.
 */
package org.elsavia;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Product = "MRTC", BundleName = "mobile-artvcs-arm", Level = "base-component")
public class ScreenCaptureServiceInLite3 extends ScreenCaptureService {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenCaptureServiceInLite3() {
        this(changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0") : null);
    }

    /**
     * The base constructor's patch lookup runs first through super(); a patched constructor here
     * then finishes via afterSuper.
     */
    private ScreenCaptureServiceInLite3(ConstructorCode proxy) {
        super();
        if (proxy != null) {
            proxy.afterSuper(this);
        }
    }
}
