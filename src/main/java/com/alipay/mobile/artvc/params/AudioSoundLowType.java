/*
 * Two-state enum: SOUND_LOW_BEGIN marks the start of a low-sound stretch, and SOUND_NORMAL marks
 * the return from it.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * State reported in AudioSoundLowInfo: the captured sound turned low, or is back to normal.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum AudioSoundLowType {
    SOUND_NORMAL,
    SOUND_LOW_BEGIN
}
