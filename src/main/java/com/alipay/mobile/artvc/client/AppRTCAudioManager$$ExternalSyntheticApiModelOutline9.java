/*
 * Asks the AudioManager to route communication audio to the given device and returns the boolean
 * success that the platform reports for that request.
 */
package com.alipay.mobile.artvc.client;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AppRTCAudioManager$$ExternalSyntheticApiModelOutline9 {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean m(AudioManager audioManager, AudioDeviceInfo audioDeviceInfo) {
        return audioManager.setCommunicationDevice(audioDeviceInfo);
    }
}
