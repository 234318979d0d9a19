/*
 * Gives the current network as the small integer code that the network monitor listeners also use,
 * so a snapshot and a change event can be compared directly.
 */
package com.alipay.mobile.artvc.utils;

import android.content.Context;

import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class NetworkUtils {

    /**
     * Returns an APNetworkType code (0 none, 1 wifi, 2 mobile), the same code the network monitor
     * listeners pass on.
     */
    public static int getNetworkType(Context context) {
        // Two steps: getCurrentState reads the connectivity state from the context, and
        // adapteNetwork folds that state into the 0/1/2 code.
        return AppCommonUtility.adapteNetwork(AppCommonUtility.getCurrentState(context));
    }
}
