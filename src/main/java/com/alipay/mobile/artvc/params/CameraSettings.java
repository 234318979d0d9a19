/*
 * Three float camera values, fps, focusVal and exposureVal, given defaults by the constructor.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CameraSettings {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public float exposureVal;
    public float fps;
    public float focusVal;

    public CameraSettings() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Defaults are fps 15.0, focusVal 1.0 and exposureVal 0.0. They are not set when the patch
        // hook returns constructor code first.
        this.fps = 15.0f;
        this.focusVal = 1.0f;
        this.exposureVal = 0.0f;
    }
}
