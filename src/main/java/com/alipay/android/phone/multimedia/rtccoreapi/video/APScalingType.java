/*
 * The three ways a video view can fit a frame into its area; a caller picks one through the view
 * adapter.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.video;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * How a video view scales its frame.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public enum APScalingType {
    SCALE_ASPECT_FIT,
    SCALE_ASPECT_FILL,
    SCALE_ASPECT_BALANCED
}
