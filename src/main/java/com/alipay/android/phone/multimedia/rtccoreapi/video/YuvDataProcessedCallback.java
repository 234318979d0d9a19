/*
 * The return path of frame pre-processing. A listener that has changed a captured frame calls one
 * of these two methods, either with YUV data inside the pre-process info or with a processed
 * texture frame.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.video;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.ProcessedTextureFrame;
import com.alipay.android.phone.multimedia.rtcapi.interf.bean.VideoCapturePreProcessInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Hands a pre-processed frame back to the engine, as YUV data or as a texture.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface YuvDataProcessedCallback {
    void onProcessComplete(VideoCapturePreProcessInfo info);

    void onProcessCompleteTexture(ProcessedTextureFrame frame);
}
