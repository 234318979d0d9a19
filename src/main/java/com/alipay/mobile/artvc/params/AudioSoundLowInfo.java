/*
 * Records an AudioSoundLowType value with a time duration and a maxV number. copy returns a new
 * instance holding the same three values, and toString prints them with the type under the label
 * isLow.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioSoundLowInfo {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public int maxV;
    public int timeDuration;
    public AudioSoundLowType type;

    /**
     * When the patch hook supplies no constructor code, the fields stay at 0 and the type stays
     * null.
     */
    public AudioSoundLowInfo() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Builds a new object through the constructor and copies type, timeDuration and maxV; the type
     * reference itself is shared rather than copied.
     */
    public AudioSoundLowInfo copy() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", AudioSoundLowInfo.class);
            if (proxy.isSupported) {
                return (AudioSoundLowInfo) proxy.result;
            }
        }
        AudioSoundLowInfo audioSoundLowInfo = new AudioSoundLowInfo();
        audioSoundLowInfo.type = this.type;
        audioSoundLowInfo.timeDuration = this.timeDuration;
        audioSoundLowInfo.maxV = this.maxV;
        return audioSoundLowInfo;
    }

    @Override
    public String toString() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The type is printed under the label isLow, so the text after isLow= is the type's own
        // string form, or null when unset.
        return "AudioSoundLowInfo{isLow=" + this.type + " timeDuration=" + this.timeDuration + " maxV=" + this.maxV + '}';
    }
}
