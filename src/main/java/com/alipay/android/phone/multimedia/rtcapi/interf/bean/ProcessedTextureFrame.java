/*
 * Mutable holder of one GL texture frame: its id, size, orientation, index, timestamp, fence value
 * and mirror flag. Every field starts at its Java default, so textureId is 0 and isMirrorY is
 * false unless set.
 */
package com.alipay.android.phone.multimedia.rtcapi.interf.bean;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * A frame that a pre-process listener hands back as a GL texture.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ProcessedTextureFrame {
    public int textureId;
    public int width;
    public int height;
    public int orientation;
    public long frameIndex;
    public double timeStamp;
    public long outGLFence;
    public boolean isMirrorY;
}
