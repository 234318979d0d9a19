/*
 * Attaches AudioAttributes to an AudioFocusRequest.Builder and returns the builder from that call,
 * one step of assembling a focus request before it is built.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline2 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioFocusRequest.Builder m(AudioFocusRequest.Builder builder, AudioAttributes audioAttributes) {
        return builder.setAudioAttributes(audioAttributes);
    }
}
