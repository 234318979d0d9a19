/*
 * Owns the single engine-facing AudioListener for one RtcContext and hands it out through
 * getEngineAudioListener. The listener keeps a back reference to this object so it can reach
 * mContext when reporting low-volume events to the server.
 */
package com.alipay.mobile.artvc.manager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioListenerImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "AudioListenerImpl";

    private AudioListener engineAudioListener;
    RtcContext mContext;

    public AudioListenerImpl(RtcContext context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supplies constructor code, neither the listener nor the context is
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Created before mContext is set. The listener reads mContext only later, when a
        // low-volume event is reported.
        engineAudioListener = new AudioListenerImpl$1(this);

        mContext = context;
    }

    public AudioListener getEngineAudioListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", AudioListener.class);
            if (result.isSupported) {
                return (AudioListener) result.result;
            }
        }
        return engineAudioListener;
    }
}
