/*
 * Names give height by width in pixels, then frames per second; for example, PROFILE_360_640P_30
 * is 360 by 640 at 30 fps. The two SCREEN profiles name only a rate, and PROFILE_DEFAULT is the
 * value PublishConfig starts with.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Video profiles: resolution and frame rate of a published stream.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum VideoProfile {
    PROFILE_90_160P_15,
    PROFILE_90_160P_30,
    PROFILE_180_320P_15,
    PROFILE_180_320P_30,
    PROFILE_360_640P_15,
    PROFILE_360_640P_30,
    PROFILE_480_640P_15,
    PROFILE_480_640P_30,
    PROFILE_540_960P_15,
    PROFILE_540_960P_30,
    PROFILE_720_1280P_15,
    PROFILE_720_1280P_30,
    PROFILE_1080_1920P_15,
    PROFILE_1080_1920P_30,
    PROFILE_SCREEN_15,
    PROFILE_SCREEN_30,
    PROFILE_CUSTOM,
    PROFILE_DEFAULT
}
