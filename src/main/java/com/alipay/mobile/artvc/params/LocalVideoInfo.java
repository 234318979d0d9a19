/*
 * Local video control that names the capture source, defaults it to the camera and provides a
 * toString for logging.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * LocalVideoInfo
 * 管控采集视频
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm",ExportJarName = "api",Level = "base-component",Product = "MRTC")
public class LocalVideoInfo {
    /**
     * 视频数据源
     * 默认为VIDEO_SOURCE_CAMERA
     */
    public PublishVideoSource videoSource;

    public LocalVideoInfo() {
        videoSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
    }

    @Override
    public String toString() {
        // Prints videoSource through its toString, or the text null if it was set to null.
        return "LocalVideoInfo{" +
                "videoSource=" + videoSource +
                '}';
    }
}
