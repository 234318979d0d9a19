/*
 * Abandons audio focus for the given AudioFocusRequest and returns the AudioManager's integer
 * result unchanged; the request passed identifies which focus request is released.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline7 {
    public static ChangeQuickRedirect patchRedirect;

    public static int m(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
