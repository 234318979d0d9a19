/*
 * Builds a lookup table from AudioDevice ordinal to a small case number for switch statements over
 * AudioDevice: SPEAKER_PHONE is 1, EARPIECE 2, WIRED_HEADSET 3 and BLUETOOTH 4. Each assignment is
 * guarded on its own, so a constant missing at runtime leaves its slot at 0 without stopping the
 * others.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AppRTCAudioManager$9 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sized by values().length, so every ordinal has a slot, and any device not listed below maps
     * to 0.
     */
    static final int[] $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice = new int[AppRTCAudioManager.AudioDevice.values().length];

    static {
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.SPEAKER_PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.EARPIECE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.WIRED_HEADSET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$alipay$mobile$artvc$client$AppRTCAudioManager$AudioDevice[AppRTCAudioManager.AudioDevice.BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
