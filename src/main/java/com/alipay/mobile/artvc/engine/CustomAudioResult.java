/*
 * Describes one chunk of custom audio handed back from
 * RtcCustomAudioListener.onNeedCustomAudioData: its volume, its packet length and whether the
 * source has run out. The defaults are 100, 960 and false. equals compares those three fields, and
 * toString prints them as comma-separated name=value pairs. The constructor and each method first
 * give the static changeQuickRedirect hook a chance to supply the result.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public class CustomAudioResult {
    /**
     * Shared by every instance; while it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 音量，默认100
     */
    public int volume;
    /**
     * 是否没有更多音频数据
     */
    public boolean noMoreAudioData;

    /**
     *  音频包长度，默认960
     */
    public int lenth;

    public CustomAudioResult() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The defaults are set only on the normal path; when the hook handles construction, these
        // assignments are skipped.
        this.volume = 100;
        this.noMoreAudioData = false;
        this.lenth = 960;
    }

    /**
     * The parameter is typed CustomAudioResult, so this overloads Object.equals and is chosen only
     * when the argument's static type matches. A null other throws NullPointerException on field
     * access.
     */
    public boolean equals(CustomAudioResult other) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(other, this, redirect, "1", CustomAudioResult.class, boolean.class);
            if (_r.isSupported) return (Boolean)_r.result;
        }
        return volume == other.volume
                && noMoreAudioData == other.noMoreAudioData
                && lenth == other.lenth;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult _r = PatchProxy.proxy(this, redirect, "2", String.class);
            if (_r.isSupported) return (String)_r.result;
        }
        StringBuilder sb = new StringBuilder();
        // With default values the output is volume=100,noMoreAudioData=false,lenth=960.
        sb.append("volume").append("=").append(volume).append(",")
                .append("noMoreAudioData").append("=").append(noMoreAudioData).append(",")
                .append("lenth").append("=").append(lenth);
        return sb.toString();
    }
}
