/*
 * Handles results for a permission fragment on behalf of an AlipayRtcClient and a Context. When an
 * activity result arrives, it passes the result on to the client and then removes the client's
 * fragment from the activity. Permission results are not acted on here beyond the PatchProxy
 * check.
 */
package com.alipay.mobile.artvc.client;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$44 implements PermissionFragment.IResult {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient client;
    final Context context;

    public AlipayRtcClient$44(final AlipayRtcClient alipayRtcClient, final Context outer) {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0", new Object[]{alipayRtcClient, outer});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                this.context = (Context) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.client = alipayRtcClient;
        this.context = outer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (支 == null || !PatchProxy.proxy(new Object[]{requestCode, resultCode, data, int.class, int.class, Intent.class, void.class}, this, 支, "1").isSupported) {
            // The result is forwarded under request code 1027 whatever requestCode was delivered;
            // resultCode and data pass through unchanged.
            this.client.onActivityResult(1027, resultCode, data);
            // context must be an Activity, or this cast throws ClassCastException. The removal is
            // committed allowing state loss so it does not throw after the activity has saved its
            // state, and executePendingTransactions applies it at once instead of later.
            FragmentManager fragmentManager = ((Activity) this.context).getFragmentManager();
            fragmentManager.beginTransaction().remove(this.client.fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (支 != null) {
            boolean support = PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults, int.class, String[].class, int[].class, void.class}, this, 支, "2").isSupported;
        }
    }
}
