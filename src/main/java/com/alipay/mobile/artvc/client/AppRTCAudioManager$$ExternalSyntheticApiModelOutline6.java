/*
 * Returns the AudioManager's list of available communication devices as a raw List, so callers
 * must cast each element to AudioDeviceInfo themselves.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

import java.util.List;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline6 {
    public static ChangeQuickRedirect patchRedirect;

    public static List m(AudioManager audioManager) {
        return audioManager.getAvailableCommunicationDevices();
    }
}
