/*
 * Holds a lookup table from ServerType ordinals to the numbers 1 to 5, filled once in a static
 * initializer: Online 1, Dev 2, Test 3, Sandbox 4, PreOnline 5.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.params.ServerType;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class OriginEngine$5 {
    // hot-patch redirect target
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Sized to the runtime count of ServerType constants, so any constant not assigned below keeps
     * the default 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$params$ServerType = new int[ServerType.values().length];

    static {
        // Each assignment sits in its own try block, so a constant missing at runtime raises
        // NoSuchFieldError for that entry only and leaves the other entries filled.
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Online.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Dev.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Test.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_Sandbox.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$params$ServerType[ServerType.ARTVCRoomServerType_PreOnline.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
