/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 */
package org.elsavia.voiceengine;

import android.media.AudioManager;

public class WebRtcAudioUtils {
    // The mode the engine's audio runs in until the SDK sets one: the usual mode for calls.
    private static int audioMode = AudioManager.MODE_IN_COMMUNICATION;

    public static int getAudioMode() {
        return audioMode;
    }

    public static void setAudioMode(int mode) {
        audioMode = mode;
    }
}
