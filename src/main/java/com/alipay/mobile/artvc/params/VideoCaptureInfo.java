/*
 * Plain holder for one YUV frame and its size. toString prints only the byte count of yuvData, or
 * 0 when it is null, so logging a frame never dumps the pixels.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * One YUV frame given to YuvFrameListenerAdapter.onYuvData. userData is the string the frame
 * carries (for example a SEI), null when it has none.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class VideoCaptureInfo {
    /**
     * No defaults are set, so a fresh object has a null array and a 0x0 size.
     */
    public byte[] yuvData;
    public int width;
    public int height;
    public String userData;

    @Override
    public String toString() {
        return "VideoCaptureInfo{" +
                "yuvData.length=" + (yuvData == null ? 0 : yuvData.length) +
                ", width=" + width +
                ", height=" + height +
                ", userData='" + userData + '\'' +
                '}';
    }
}
