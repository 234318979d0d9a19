/*
 * Handles the permission dialog click whose log line reports a cancel, ending the permission flow
 * through the manager's permissionGetEnd. Control flows from onClick either into DexAOPEntry's
 * onClick proxy, for an instance of exactly this class, or straight into the private body for a
 * subclass. The public stub method also leads to that body. At each of the three levels an
 * installed redirect may take over the call first.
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
public class FloatingManager$3 implements DialogInterface.OnClickListener,
        com.alipay.dexaop.stub.android.content.DialogInterface.OnClickListener_onClick_androidcontentDialogInterface_int_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FloatingManager floatingManager;

    /**
     * The manager comes from the redirect's ConstructorCode field 0 when one is returned, and
     * otherwise from the argument.
     */
    public FloatingManager$3(FloatingManager manager) {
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
        // Neither dialog nor which is read, so the result is the same for any button index.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which), DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            Log.I("AlipayArtvcFloatingManager.IMPL", "permission builder click cancel,goto GetEnd");
            this.floatingManager.permissionGetEnd();
        }
    }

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
        // Subclasses bypass the proxy because the test compares the exact runtime class.
        if (getClass() == FloatingManager$3.class) {
            DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(FloatingManager$3.class, this, dialog, which);
        } else {
            __onClick_stub_private(dialog, which);
        }
    }
}
