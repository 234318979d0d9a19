/*
 * Per-call parameters for sending custom audio: volume, two timestamps, a frame position and a
 * length, all public fields set by the caller.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CustomAudioSendParams {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public int   volume;        //设置音量
    public long  systemTime;
    public long  capSystemTime; //采集时间
    public long  framePosition;
    public int  length;

    public CustomAudioSendParams(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When patch constructor code is returned, the defaults below are not applied.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.volume = 100;
        this.systemTime = 0;
        this.capSystemTime = 0;
        // framePosition and length start at -1 rather than 0, and volume starts at 100.
        this.framePosition = -1;
        this.length = -1;
    }
}
