/*
 * Chooses the effective audio 3A mode from two sources: the configured rtc_audio_3a_mode, filled
 * by fastjson, and an apiMode set through setApiConfig. Get3aMode gives the configured value
 * priority whenever it is non-zero. As in the other classes, every method defers to PatchProxy
 * when the static hook is set and supported.
 */
package com.alipay.mobile.artvc.cloud;

import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcMMAudio3A {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tid;
    @JSONField(name = "rtc_audio_3a_mode")
    public int rtc_audio_3a_mode;//3A模式，为0时使用apiMode

    /**
     * This is only a fallback. It has no effect while rtc_audio_3a_mode is non-zero.
     */
    protected int apiMode = 0;//通过setApiConfig设置的3A模式

    public RtcMMAudio3A() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // With both modes at zero, Get3aMode returns 0 until a config or setApiConfig supplies a
        // value.
        rtc_audio_3a_mode = 0;
        apiMode = 0;
    }

    /**
     * 配置的3A模式不为0时以配置为准，否则使用apiMode
     *
     * @return 生效的3A模式
     */
    public int Get3aMode() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "1", int.class);
            if (patchResult.isSupported) {
                return (Integer) patchResult.result;
            }
        }
        // Zero means "not configured". For example, config 0 with apiMode 2 gives 2, and config 3
        // with apiMode 2 gives 3.
        return rtc_audio_3a_mode == 0 ? apiMode : rtc_audio_3a_mode;
    }

    public void setApiConfig(int apiMode) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Integer.valueOf(apiMode), this, redirect, "2", int.class, void.class).isSupported) {
            return;
        }
        // This does not change rtc_audio_3a_mode, so a later Get3aMode call returns this value
        // only while the config value is 0.
        this.apiMode = apiMode;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(this, redirect, "3", String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
        }
        return "RtcAudio3A{" +
                "rtc_audio_3a_mode=" + rtc_audio_3a_mode +
                ",apiMode=" + apiMode +
                '}';
    }
}
