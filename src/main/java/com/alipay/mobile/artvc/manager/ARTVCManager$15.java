/*
 * A lookup table from PublishVideoSource ordinals to small case numbers: VIDEO_SOURCE_CAMERA maps
 * to 1, VIDEO_SOURCE_SCREEN to 2, VIDEO_SOURCE_CUSTOM to 3, and any other constant stays 0. Code
 * that switches on a PublishVideoSource can index this array by ordinal.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCManager$15 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sized from values().length, so every ordinal of the enum is a valid index.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];

    static {
        // If one of the three constants does not exist at runtime, NoSuchFieldError is swallowed,
        // its slot stays 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
