/*
 * Describes one custom video frame to send: the raw bytes with width, height and rotation, an SEI
 * string, frame metadata and three timestamps. Unless a patch takes over, the constructor gives
 * each instance its own AttachFrameMeta and zeroes the timestamps, leaving bytes, size, rotation
 * and userData at Java defaults. toString summarises the frame without dumping its bytes.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description: 自定义视频输入相关参数
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CustomVideoSendParams {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] bytes;           //帧数据的字节数组
    public int width;             //帧宽度
    public int height;            //帧高度
    public int rotation;         //旋转角度
    //SEI内容
    public String userData;
    public AttachFrameMeta attachFrameMeta;
    public long   startServerTime;
    public long   startLocalTime;
    public long   invokeLocalTime;     //调用时时间

    public CustomVideoSendParams(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // toString calls attachFrameMeta.toString() directly, so this field must stay non-null for
        // logging to work; setting it to null makes toString throw NullPointerException.
        this.attachFrameMeta = new AttachFrameMeta();
        this.startServerTime = 0;
        this.startLocalTime = 0;
        this.invokeLocalTime = 0;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Only the array length is printed: a 1280x720 frame of 1,382,400 bytes shows
        // bytes=1382400, and a null array shows bytes=null. userData is left out, and numbers are
        // wrapped in single quotes.
        return "CustomVideoSendParams{" +
                "bytes=" + (bytes == null ? null : bytes.length) +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", rotation='" + rotation + '\'' +
                ", attachFrameMeta=" + attachFrameMeta.toString() +
                ", startServerTime='" + startServerTime + '\'' +
                ", startLocalTime='" + startLocalTime + '\'' +
                ", invokeLocalTime='" + invokeLocalTime + '\'' +
                '}';
    }
}
