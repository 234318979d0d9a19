package com.alipay.mobile.artvc.engine;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public abstract class RtcCustomAudioListener {
    /**
     * Subclasses must implement all three callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Occurs when the custom audio capture starts.
     * @param buffer The audio data buffer.
     */
    public abstract void onCustomAudioRecordStarted(ByteBuffer buffer);

    /** Occurs when the custom audio capture stops. */
    public abstract void onCustomAudioRecordStopped();

    /** Occurs when the custom audio capture needs audio data.
     * @param buffer The audio data buffer.
     * @return The result describing the supplied audio data.
     */
    public abstract CustomAudioResult onNeedCustomAudioData(ByteBuffer buffer);

    /**
     * An installed redirect's constructor code may finish initialisation here and return early.
     */
    public RtcCustomAudioListener () {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
