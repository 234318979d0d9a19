/*
 * Playback settings: the audio format, a data duration, an optional ByteBuffer, a custom-play flag
 * and a callback rate in milliseconds. The constructor sets defaults for the buffer, the flag and
 * the rate. copy produces a new object with every field carried over, and toString prints the
 * settings, showing the buffer only as whether it is null.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioPlayOptions {
    // Hot-patch hook; when set, calls may be redirected to a patch
    public static ChangeQuickRedirect patchRedirect;
    public ByteBuffer audioPlayBuffer;
    public int bytesPerSample;
    public int channels;
    public int dataDurationMillis;
    public int playbackCallbackRateMs;
    public int sampleRate;
    public boolean useCustomPlay;

    public AudioPlayOptions() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        // sampleRate, channels, bytesPerSample and dataDurationMillis keep the Java default of 0
        // until set; the three defaults here are skipped if the patch hook returns constructor
        // code.
        this.audioPlayBuffer = null;
        this.useCustomPlay = true;
        this.playbackCallbackRateMs = 0;
    }

    /**
     * Copies all seven instance fields one by one. The new object still passes through the
     * constructor, so any patch hook applies to it too.
     */
    public AudioPlayOptions copy() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", AudioPlayOptions.class);
            if (proxy.isSupported) {
                return (AudioPlayOptions) proxy.result;
            }
        }
        AudioPlayOptions audioPlayOptions = new AudioPlayOptions();
        audioPlayOptions.sampleRate = this.sampleRate;
        audioPlayOptions.channels = this.channels;
        audioPlayOptions.bytesPerSample = this.bytesPerSample;
        audioPlayOptions.dataDurationMillis = this.dataDurationMillis;
        // The ByteBuffer reference is shared, not duplicated, so writes or position changes made
        // through either options object are visible through the other.
        audioPlayOptions.audioPlayBuffer = this.audioPlayBuffer;
        audioPlayOptions.useCustomPlay = this.useCustomPlay;
        audioPlayOptions.playbackCallbackRateMs = this.playbackCallbackRateMs;
        return audioPlayOptions;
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
        return "audioPlayOptions:> sampleRate:" + this.sampleRate + ",channels:" + this.channels + ",bytesPerSample:" + this.bytesPerSample + ",dataDurationMillis:" + this.dataDurationMillis + ",audioPlayBuffer is null?" + (this.audioPlayBuffer == null) + ",useCustomPlay:" + this.useCustomPlay + ",playbackCallbackRateMs:" + this.playbackCallbackRateMs;
    }
}
