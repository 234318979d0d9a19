/*
 * Holds a lookup table indexed by PermissionCondition ordinal that gives PERMISSION_END the value
 * 1, PERMISSION_NOT_SUPPORTED the value 2 and every other constant 0.
 */
package com.alipay.mobile.artvc.utils.floating;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FloatingManager$5 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized from values().length so every ordinal is a valid index; an entry left at 0 means the
     * constant has no case number.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition = new int[FloatingManager.PermissionCondition.values().length];

    static {
        // a missing enum constant at runtime is skipped
        try {
            $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition[FloatingManager.PermissionCondition.PERMISSION_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$utils$floating$FloatingManager$PermissionCondition[FloatingManager.PermissionCondition.PERMISSION_NOT_SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
