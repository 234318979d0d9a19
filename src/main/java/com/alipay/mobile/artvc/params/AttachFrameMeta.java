/*
 * Pairs a MetaData object with an optional sei string; construction gives a fresh MetaData and a
 * null sei unless the patch hook takes over.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AttachFrameMeta {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public MetaData metaData;
    public String sei;

    public AttachFrameMeta() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Each instance gets its own MetaData, so changes made through one object never reach
        // another; this line is skipped when the patch hook returns constructor code.
        this.metaData = new MetaData();
        this.sei = null;
    }
}
