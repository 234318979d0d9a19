/*
 * Ends the permission flow through permissionGetEnd when the permission dialog is cancelled,
 * logging the same message as the cancel-button handler. onCancel routes an instance of exactly
 * this class through DexAOPEntry's onCancel proxy and sends a subclass straight to the private
 * body. The redirect checks here use the single-argument PatchProxy form, passing the dialog and
 * its parameter and return types separately, with ids 1 to 3 at the three levels.
 */
package com.alipay.mobile.artvc.utils.floating;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingManager$4 implements DialogInterface.OnCancelListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnCancelListener_onCancel_androidcontentDialogInterface_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    public FloatingManager$4(FloatingManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{manager});
            if (code != null) {
                this.floatingManager = (FloatingManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.floatingManager = manager;
    }

    private void __onCancel_stub_private(DialogInterface dialog) {
        // The dialog argument is only forwarded to the redirect; the body itself never reads it.
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialog, this, changeQuickRedirect, "2", DialogInterface.class, void.class).isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click cancel,goto GetEnd");
            this.floatingManager.permissionGetEnd();
        }
    }

    /**
     * Public entry to the private body, checked against redirect id 1 first.
     */
    public void __onCancel_stub(DialogInterface dialog) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialog, this, changeQuickRedirect, "1", DialogInterface.class, void.class).isSupported) {
            __onCancel_stub_private(dialog);
        }
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // A redirect that reports isSupported returns early, so neither the proxy nor the private
        // body runs.
        if (changeQuickRedirect != null && PatchProxy.proxy(dialog, this, changeQuickRedirect, "3", DialogInterface.class, void.class).isSupported) {
            return;
        }
        if (getClass() == FloatingManager$4.class) {
            DexAOPEntry.android_content_DialogInterface_OnCancelListener_onCancel_proxy(FloatingManager$4.class, this, dialog);
        } else {
            __onCancel_stub_private(dialog);
        }
    }
}
