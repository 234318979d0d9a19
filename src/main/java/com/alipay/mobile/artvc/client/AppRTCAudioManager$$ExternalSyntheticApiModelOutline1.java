/*
 * Sets the focus-change listener on an AudioFocusRequest.Builder and returns the builder from that
 * call, so the caller can keep chaining setters before building.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline1 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioFocusRequest.Builder m(AudioFocusRequest.Builder builder, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        return builder.setOnAudioFocusChangeListener(onAudioFocusChangeListener);
    }
}
