/*
 * Base class for camera frame pre-processing. Each frame arrives together with a callback, and the
 * subclass hands its result back through that callback, either as YUV data or as a texture.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.video;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCapturePreProcessInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Processes camera frames before they are encoded; hands each result back through the callback.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class YuvFramePreProcessListenerAdapter {
    public abstract void onYuvData(VideoCapturePreProcessInfo info, YuvDataProcessedCallback callback);
}
