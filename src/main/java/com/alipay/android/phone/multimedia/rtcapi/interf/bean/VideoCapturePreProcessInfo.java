/*
 * Mutable holder of one frame's YUV bytes, size, timestamp, rotation and back-camera flag. The
 * same object type carries the frame both in and out, and no field has a default.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A camera frame handed to a pre-process listener, and handed back once processed.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoCapturePreProcessInfo {
    public byte[] yuvData;
    public boolean isBackCamera;
    public int width;
    public int height;
    public long timestamp;
    public int rotation;
}
