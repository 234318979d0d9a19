/*
 * Holds ordinal-to-case tables that let switch statements over Logging.Severity and
 * PublishVideoSource jump to a fixed case number, whatever order the enum constants have at run
 * time.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.Logging;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$45 {
    public static ChangeQuickRedirect 支;
    // Lookup tables mapping enum ordinals to switch case labels.
    static final int[] $SwitchMap$org$elsavia$Logging$Severity = new int[Logging.Severity.values().length];
    static final int[] $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource;

    static {
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError only for that entry and leaves it 0 while the rest still fill in; for
        // example, LS_WARNING maps to case 2 whatever its ordinal.
        try {
            $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_VERBOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$elsavia$Logging$Severity[Logging.Severity.LS_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Built after the severity table and filled the same way, with VIDEO_SOURCE_CAMERA through
        // VIDEO_SOURCE_DATACHANNEL becoming cases 1 to 5 in the order listed.
        $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource = new int[PublishVideoSource.values().length];
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CAMERA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_SCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_NULL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$alipay$mobile$artvc$constants$PublishVideoSource[PublishVideoSource.VIDEO_SOURCE_DATACHANNEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
