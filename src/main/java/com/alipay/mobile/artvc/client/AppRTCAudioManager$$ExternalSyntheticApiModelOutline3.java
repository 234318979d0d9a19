/*
 * Sets on the builder whether a focus request accepts delayed focus gain, and returns the builder
 * so further setters can be chained.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline3 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioFocusRequest.Builder m(AudioFocusRequest.Builder builder, boolean z) {
        return builder.setAcceptsDelayedFocusGain(z);
    }
}
