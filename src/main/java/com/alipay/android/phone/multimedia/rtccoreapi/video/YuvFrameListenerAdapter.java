/*
 * Base class that an app extends to receive the YUV frames a view shows. It also gets a call when
 * the listener is removed from that view.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.video;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCaptureInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Receives the YUV frames a view shows.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class YuvFrameListenerAdapter {
    public abstract void onRemove();

    public abstract void onYuvData(VideoCaptureInfo captureInfo);
}
