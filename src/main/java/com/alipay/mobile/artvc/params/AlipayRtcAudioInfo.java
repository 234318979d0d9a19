/*
 * Mutable description of one block of audio: its format (sample rate, channel count, bytes per
 * sample, buffers per second), the raw bytes and a mute flag. The constructor fills in a default
 * format, and toString prints every field but gives only the length of the data, not its contents.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcAudioInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public int bytesPerSample;
    public byte[] data;
    public int buffersPerSecond;
    public int channels;
    public boolean isMuted;
    public int sampleRate;

    /**
     * If the patch hook supplies constructor code, it runs and the constructor returns before the
     * defaults below, so none of them are set in that case.
     */
    public AlipayRtcAudioInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // Defaults describe 48000 Hz mono audio at 2 bytes per sample and 100 buffers per second,
        // with no data and not muted.
        this.sampleRate = 48000;
        this.channels = 1;
        this.bytesPerSample = 2;
        this.data = null;
        this.buffersPerSecond = 100;
        this.isMuted = false;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The data array is reported only by its length, or as null when absent, so printing never
        // dumps raw samples; the patch hook can replace the whole string when it reports support.
        return "AlipayRtcAudioInfo{sampleRate=" + this.sampleRate + ", channels='" + this.channels + "', bytesPerSample='" + this.bytesPerSample + "', buffersPerSecond='" + this.buffersPerSecond + "', data.length='" + (this.data == null ? null : Integer.valueOf(this.data.length)) + "', isMuted='" + this.isMuted + "'}";
    }
}
