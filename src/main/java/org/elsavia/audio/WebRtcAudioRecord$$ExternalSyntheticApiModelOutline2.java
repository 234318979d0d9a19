/*
 * Unregisters an audio recording callback from an AudioRecord, the counterpart of the static
 * register wrapper in this package.
 */
package org.elsavia.audio;

import android.media.AudioManager;
import android.media.AudioRecord;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WebRtcAudioRecord$$ExternalSyntheticApiModelOutline2 {
    public static ChangeQuickRedirect patchRedirect;

    public static void m(AudioRecord audioRecord, AudioManager.AudioRecordingCallback audioRecordingCallback) {
        audioRecord.unregisterAudioRecordingCallback(audioRecordingCallback);
    }
}
