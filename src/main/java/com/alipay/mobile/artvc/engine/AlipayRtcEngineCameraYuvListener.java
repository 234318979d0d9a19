package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 摄像头视频原始数据回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public interface AlipayRtcEngineCameraYuvListener {
    /*
     *  视频信息事件
     * @param data              摄像头视频原始数据
     * @param width             摄像头采集视频原始数据宽
     * @param height            摄像头采集视频原始数据高
     * @param strides           摄像头采集视频原始数据跨度
     * @param rotation          旋转角度
     * @param timestampNs       时间戳
     * @param pixelFormat       像素格式int。
     * @param extraInfo         额外信息
     *
     */
    void onCameraVideoInfo(byte[] data, int width, int height, int strides, int rotation, long timestampNs, int pixelFormat, String extraInfo);
}
