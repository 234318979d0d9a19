/*
 * Callbacks that supply SEI text and frame metadata for camera frames; both have default bodies,
 * so implementers override only what they need.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface ICameraCaptureGetor {

    /**
     * 回调摄像头sei数据, 用户复写
     * 默认返回null
     */
    default String onNeedCameraCaptureSei(){
        return null;
    }

    /**
     * 回调摄像头帧相关的MetaData配置
     */
    default AttachFrameMeta onAttachCameraFrameMeta(CameraSettings settings){
        // A new instance is returned on each call, and settings is ignored.
        return new AttachFrameMeta();
    }
}
