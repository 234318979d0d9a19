/*
 * Handles network type changes from NetMonitor. When the manager has an eventListener, it converts
 * the raw mode with AppCommonUtility.adapteNetwork, gives that type to the listener, and, if a
 * client exists, reports event 383 with a remapped networkType to the server. Without an
 * eventListener, nothing beyond the log happens, including the server report.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$8 implements NetMonitor.APNetChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final ARTVCManager this$0;

    public ARTVCManager$8(ARTVCManager this$0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{this$0});
            if (code != null) {
                this.this$0 = (ARTVCManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = this$0;
    }

    /**
     * The raw networkMode is logged before any conversion.
     */
    @Override
    public void onNetWorkChanged(int networkMode) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(networkMode), this, redirect, "1", int.class, void.class).isSupported) {
            return;
        }
        Log.I("ARTVCManager", "onNetWorkChanged, networkMode = " + networkMode);
        if (this.this$0.eventListener != null) {
            // The adapted value is what both the listener and the server mapping below use.
            int adaptedNetwork = AppCommonUtility.adapteNetwork(networkMode);
            this.this$0.eventListener.onCurrentNetworkType(adaptedNetwork);
            if (this.this$0.rtcClient != null) {
                // The server expects 1 and 2 swapped relative to the adapted type.
                int reportedNetworkType = 0;
                // Any adapted value other than 1 or 2 is reported as 0. For example, adapted 1
                // becomes 2, adapted 2 becomes 1, and adapted 3 becomes 0.
                if (adaptedNetwork != 0) {
                    if (adaptedNetwork == 1) {
                        reportedNetworkType = 2;
                    } else if (adaptedNetwork == 2) {
                        reportedNetworkType = 1;
                    }
                }
                HashMap<String, Object> data = new HashMap<>();
                // The value is boxed into the map under the key networkType.
                data.put("networkType", reportedNetworkType);
                this.this$0.rtcClient.reportEventToServer(383, "Network_Changed", data);
            }
        }
    }
}
