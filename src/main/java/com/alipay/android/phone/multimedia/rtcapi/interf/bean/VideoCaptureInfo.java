/*
 * Mutable holder of one frame's YUV bytes, its width and height, and a free userData string. All
 * fields start null or zero.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One captured YUV frame.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoCaptureInfo {
    public byte[] yuvData;
    public int width;
    public int height;
    public String userData;
}
