/*
 * Holds a lookup table from PublishVideoSource ordinals to small case numbers, filled once when
 * the class initializes.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSNativeAPI$16 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sized by PublishVideoSource.values().length, so every constant has a slot. Slots never
     * assigned below stay 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];

    static {
        try {
            // Each mapping has its own try, so a constant missing at run time (NoSuchFieldError)
            // leaves only its own slot at 0. For example, VIDEO_SOURCE_SCREEN's ordinal slot holds
            // 2, and VIDEO_SOURCE_NULL's holds 4.
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
