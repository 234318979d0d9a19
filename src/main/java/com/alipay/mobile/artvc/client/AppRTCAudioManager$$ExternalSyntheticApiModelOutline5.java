/*
 * Asks the AudioManager for audio focus with a prebuilt AudioFocusRequest and returns the
 * platform's integer result code unchanged, leaving its meaning to the caller.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline5 {
    public static ChangeQuickRedirect patchRedirect;

    public static int m(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.requestAudioFocus(audioFocusRequest);
    }
}
