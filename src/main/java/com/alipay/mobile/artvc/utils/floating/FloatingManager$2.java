/*
 * Handles a click on the permission dialog button whose log line reports a confirm: it marks the
 * manager's permission status as PERMISSION_USER_IS_SETTING and then calls getPermissionAction.
 * onClick is the platform entry. For an instance of exactly this class it goes through
 * DexAOPEntry's onClick proxy, and for a subclass it runs the private body directly. Each of the
 * three methods checks the redirect under its own id before doing its own work.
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
public class FloatingManager$2 implements DialogInterface.OnClickListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    public FloatingManager$2(FloatingManager manager) {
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

    private void __onClick_stub_private(DialogInterface dialog, int which) {
        // The which argument is not read, so every button index this listener is attached to takes
        // the same path.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click comfirm,goto get permission");
            // The status changes before getPermissionAction runs, so anything that checks it
            // during that call already sees PERMISSION_USER_IS_SETTING.
            this.floatingManager.changePermissionStatusTo(FloatingManager.PermissionCondition.PERMISSION_USER_IS_SETTING);
            this.floatingManager.getPermissionAction();
        }
    }

    /**
     * Public entry that runs the private body unless the redirect handles the call under id 1.
     */
    public void __onClick_stub(DialogInterface dialog, int which) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            __onClick_stub_private(dialog, which);
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            return;
        }
        // The exact-class test keeps subclasses off the proxy route.
        if (getClass() == FloatingManager$2.class) {
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(FloatingManager$2.class, this, dialog, which);
        } else {
            __onClick_stub_private(dialog, which);
        }
    }
}
