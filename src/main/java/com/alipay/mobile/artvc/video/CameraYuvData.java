/*
 * Plain holder for one camera YUV frame with public fields. The no-arg constructor leaves data
 * null, the numbers zero and the flag false until a caller fills them.
 */
package com.alipay.mobile.artvc.video;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CameraYuvData {
    public byte[] data; //yuv数据
    public boolean bIsBackCamera;  //是否后置摄像头
    public int width; //视频数据宽度
    public int height; //视频数据高度
    public int rotation;//旋转角度
    public long timestamp;//时间戳
    public CameraYuvData(){}
}
