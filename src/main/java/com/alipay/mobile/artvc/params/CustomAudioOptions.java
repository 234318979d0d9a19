/*
 * Collects the options for custom audio input: a listener for audio callbacks, the sample rate, a
 * local preview switch, and a direct ByteBuffer for when the caller pushes audio frames itself.
 * Callers set the public fields directly after construction; the constructor only fills in
 * defaults, and toString renders all five fields. Both members first let an installed hot patch
 * take over.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

/**
 * @Description: 自定义音频输入相关参数
 *
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CustomAudioOptions {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;

    //音频回调接口 注意: 此处回调接口支持返回自己的直接内存
    public RtcCustomAudioListener customAudioListener;
    // 音频采样率
    public MrtcAudioSampleRate  sampleRate;
    // 本地预览
    public boolean localPreview;

    //打开可以使用主动填充音频帧接口
    public boolean useActiveSendAudioData;
    //发送主动推进音频数据的直接内存地址
    public ByteBuffer activeSendAudioDirectBuffer;



    public CustomAudioOptions(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode runs on this object and the defaults below are skipped,
            // so the fields keep their Java zero values unless that code sets them.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        customAudioListener = null;
        // Defaults are 48 kHz sampling, preview on, and active sending off with no buffer.
        sampleRate = MrtcAudioSampleRate.SAMPLE_RATE_48000;
        this.localPreview = true;
        this.useActiveSendAudioData = false;
        this.activeSendAudioDirectBuffer = null;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            // A supported patch result replaces the whole string.
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "CustomAudioOptions{" +
                "customAudioListener=" + customAudioListener +
                ", sampleRate=" + sampleRate +
                ", localPreview=" + localPreview +
                ", useActiveSendAudioData=" + useActiveSendAudioData +
                ", activeSendAudioDirectBuffer=" + activeSendAudioDirectBuffer +
                '}';
    }
}
