/*
 * Abstract audio recorder whose subclasses supply configuration from a sample rate and channel
 * count, the start and stop lifecycle, and a session id. Its constructor holds no state and only
 * gives a patch hook the chance to run, so subclasses inherit nothing else from it.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class AudioCapture {
    public static ChangeQuickRedirect 支;

    public AudioCapture() {
        ChangeQuickRedirect redirect = 支;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    public abstract void initRecording(int sampleRate, int channels);

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract int getSessionId();

}
