/*
 * Maps each WssCondition ordinal to the small case number used by the onError task's switch.
 * ERROR_NO_RETRY maps to 1, ERROR_CAN_RETRY to 2 and WARNING to 3.
 */
package com.alipay.mobile.artvc.websocket.virtual;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WssVirtualChannel$3 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The array is sized to the number of enum constants, so every ordinal is a valid index.
     * Entries that are never assigned stay 0, and 0 matches the switch's default branch.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition = new int[WssCallbackInterface.WssCondition.values().length];

    // Missing enum constants are skipped so the map still loads.
    static {
        try {
            // For example, whatever ordinal ERROR_NO_RETRY has, that entry becomes 1, so the
            // switch selects case 1 for it.
            $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.ERROR_NO_RETRY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.ERROR_CAN_RETRY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$websocket$virtual$WssCallbackInterface$WssCondition[WssCallbackInterface.WssCondition.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
