/*
 * Creates a new AudioFocusRequest.Builder for the given focus-gain value, unless an installed
 * patch redirect handles the call, in which case the patch's result is cast to a builder and
 * returned instead.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline10 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioFocusRequest.Builder m(int i) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(i), null, redirect, "0", int.class,
                    AudioFocusRequest.Builder.class);
            // Only a result marked supported replaces the normal path; otherwise the builder is
            // constructed as usual.
            if (result.isSupported) {
                return (AudioFocusRequest.Builder) result.result;
            }
        }
        return new AudioFocusRequest.Builder(i);
    }
}
