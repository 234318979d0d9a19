/*
 * Registers an audio recording callback on an AudioRecord so that the callback is invoked on the
 * given executor, wrapping AudioRecord.registerAudioRecordingCallback in one static call.
 */
package org.elsavia.audio;

import android.media.AudioManager;
import android.media.AudioRecord;

import com.alipay.instantrun.ChangeQuickRedirect;

import java.util.concurrent.Executor;

public abstract class WebRtcAudioRecord$$ExternalSyntheticApiModelOutline1 {
    public static ChangeQuickRedirect patchRedirect;

    public static void m(AudioRecord audioRecord, Executor executor, AudioManager.AudioRecordingCallback audioRecordingCallback) {
        audioRecord.registerAudioRecordingCallback(executor, audioRecordingCallback);
    }
}
