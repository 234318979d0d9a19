/*
 * Which video a publish sends: camera, screen capture, app-supplied custom frames, a data channel,
 * or none.
 */
package com.alipay.mobile.artvc.constants;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The names travel as text: signalling carries them as mediaSource, ToolSet.StringToVideoSource
 * reads them back, and FeedInfo.getTag falls back to them. Keep the default toString.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum PublishVideoSource {
    VIDEO_SOURCE_CAMERA,
    VIDEO_SOURCE_SCREEN,
    VIDEO_SOURCE_CUSTOM,
    VIDEO_SOURCE_DATACHANNEL,
    VIDEO_SOURCE_NULL
}
