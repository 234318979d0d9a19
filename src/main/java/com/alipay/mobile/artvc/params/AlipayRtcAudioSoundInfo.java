/*
 * Holds a sound volume reading, a times-per-second count and a mute flag. The constructor leaves
 * them at 0 and false, and toString prints all three.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcAudioSoundInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public boolean mute;
    public int soundVolume;
    public int timesPerSecond;

    /**
     * Constructor code returned by the patch hook is applied to this object and ends the
     * constructor early.
     */
    public AlipayRtcAudioSoundInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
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
        // When the patch hook is unset, or its result is not supported, the string is built here
        // from the current field values.
        return "AlipayRtcAudioSoundInfo{soundVolume=" + this.soundVolume + ", timesPerSecond='" + this.timesPerSecond + '\'' + "mute=" + this.mute + '}';
    }
}
