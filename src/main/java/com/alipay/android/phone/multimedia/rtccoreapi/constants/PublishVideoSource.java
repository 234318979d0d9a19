/*
 * Selects a local stream. PublishConfig defaults to VIDEO_SOURCE_CAMERA and FeedInfo to
 * VIDEO_SOURCE_NULL, and both use the constant's name as the tag when none is set.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Video source of a local stream (public mirror of the artvc enum).
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishVideoSource {
    VIDEO_SOURCE_CAMERA,
    VIDEO_SOURCE_SCREEN,
    VIDEO_SOURCE_CUSTOM,
    VIDEO_SOURCE_DATACHANNEL,
    VIDEO_SOURCE_NULL
}
