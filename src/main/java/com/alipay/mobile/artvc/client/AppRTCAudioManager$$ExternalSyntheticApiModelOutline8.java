/*
 * Reads the AudioManager's current communication device and returns it as is, which can be null
 * when no such device is set.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline8 {
    public static ChangeQuickRedirect patchRedirect;

    public static AudioDeviceInfo m(AudioManager audioManager) {
        return audioManager.getCommunicationDevice();
    }
}
