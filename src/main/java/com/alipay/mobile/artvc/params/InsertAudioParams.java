/*
 * Describes one chunk of audio to insert: the byte buffer and its length, an ssn, volume, channel
 * count, sample rate, resolutionByte, a JSON extra string and audioEnd. Callers fill the public
 * fields after construction. Only four fields get defaults, so the rest must be set explicitly.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 插入音频相关参数
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class InsertAudioParams {
    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] buffer;
    public long   ssn;
    public int    length;               //默认-1
    public int    volume;               //默认100, 即100%
    public int    channels;             //默认1, 表示单通道
    public int    sampleRate;
    public int    resolutionByte;
    public String jsonExtra;
    public int    audioEnd;

    public InsertAudioParams(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // sampleRate, resolutionByte and ssn are left at 0, and buffer and jsonExtra at null, so
        // if unset they read as 0 and null.
        this.length = -1;
        this.channels = 1;
        this.volume = 100;
        this.audioEnd = 0;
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
        // buffer and audioEnd are left out, so the string never contains the audio bytes; with the
        // defaults it prints volume=100, channels=1 and length=-1.
        return "InsertAudioParams{" +
                "volume=" + volume +
                ", channels=" + channels +
                ", ssn=" + ssn +
                ", sampleRate=" + sampleRate +
                ", resolutionByte=" + resolutionByte +
                ", length=" + length +
                ", jsonExtra=" + jsonExtra +
                '}';
    }
}
