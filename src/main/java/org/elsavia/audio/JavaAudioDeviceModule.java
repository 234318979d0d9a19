/*
 * Builds a microphone-only audio module. Builder collects a context, callbacks and hardware
 * processing flags, and createAudioDeviceModule passes the recording ones into a new
 * WebRtcAudioRecord kept as audioInput. The module itself holds only a long handle, guarded by
 * nativeLock, which getNativeAudioDeviceModulePointer hands out on demand and release() clears.
 * Microphone mute goes to WebRtcAudioRecord; speaker, debug and volume calls are only logged.
 */
package org.elsavia.audio;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicLong;

import org.elsavia.RtcContext;

/**
 * Audio device module on Android's AudioRecord: audioInput records the microphone and reports
 * through the callbacks given to the Builder. Nothing here plays audio: without a native engine
 * there is no playout to feed, so the track callbacks are taken by the Builder and never called.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class JavaAudioDeviceModule implements AudioDeviceModule {
    private static final String TAG = "JavaAudioDeviceModule";

    /**
     * Source of module handles, see getNativeAudioDeviceModulePointer. Starts at 1 so that no
     * handle is 0, which means "no module".
     */
    private static final AtomicLong nextModuleHandle = new AtomicLong(1);

    /**
     * Made once per module and never replaced; all recording goes through it.
     */
    public final WebRtcAudioRecord audioInput;
    /**
     * Guards nativeAudioDeviceModule, so release() cannot zero the handle between the check and
     * the return in getNativeAudioDeviceModulePointer.
     */
    private final Object nativeLock = new Object();
    /**
     * 0 means no handle; any other value came from nextModuleHandle.
     */
    private long nativeAudioDeviceModule;

    /**
     * Private, so modules are made only by Builder.createAudioDeviceModule.
     */
    private JavaAudioDeviceModule(WebRtcAudioRecord audioInput, JavaAudioDeviceModule_IA marker) {
        this.audioInput = audioInput;
    }

    public static Builder builder(RtcContext context) {
        // The Builder starts with this context; all flags default to false and all callbacks to
        // null until set.
        return new Builder(context, null);
    }

    /**
     * Only drops the handle. audioInput stays usable: the environment check releases the module
     * before it records with audioInput.
     */
    @Override
    public void release() {
        synchronized (nativeLock) {
            Log.I(TAG, "release handle=" + nativeAudioDeviceModule);
            // Calling release() again only zeroes the handle again.
            nativeAudioDeviceModule = 0;
        }
    }

    @Override
    public void setSpeakerMute(boolean mute) {
        Log.I(TAG, "setSpeakerMute " + mute + ", no playout in this module");
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        // Goes through a static method of WebRtcAudioRecord rather than through audioInput.
        WebRtcAudioRecord.setMicrophoneMute(mute);
    }

    @Override
    public void setEnableSpeakerDebug(boolean enabled) {
        Log.I(TAG, "setEnableSpeakerDebug " + enabled + ", no playout in this module");
    }

    @Override
    public void setMicrophoneVolume(int volume) {
        // The volume is only logged; nothing changes.
        Log.I(TAG, "setMicrophoneVolume " + volume + ", Android records at a fixed gain");
    }

    /**
     * There is no native engine here, so there is no native module to point at: the handle is a
     * non-zero value from a process-wide counter, one per module until release(), which the
     * project's code only passes on. A call after release() takes a new value.
     */
    @Override
    public long getNativeAudioDeviceModulePointer() {
        synchronized (nativeLock) {
            // Assigns a handle on first use. Example: the first module to ask gets 1 and a second
            // gets 2; if this one is released and asks again, it gets 3.
            if (nativeAudioDeviceModule == 0) {
                // getAndIncrement is atomic, so two modules asking at once never share a value,
                // even though each holds only its own lock.
                nativeAudioDeviceModule = nextModuleHandle.getAndIncrement();
                Log.I(TAG, "module handle=" + nativeAudioDeviceModule);
            }
            return nativeAudioDeviceModule;
        }
    }

    public static class Builder {
        /**
         * Initially the context given to builder(); setRtcContext can replace it before
         * createAudioDeviceModule.
         */
        private RtcContext rtcContext;
        private SamplesReadyCallback samplesReadyCallback;
        private boolean useHardwareAcousticEchoCanceler;
        private boolean useHardwareNoiseSuppressor;
        private boolean hardware3A;
        private AudioRecordErrorCallback audioRecordErrorCallback;
        private AudioTrackErrorCallback audioTrackErrorCallback;
        private AudioRecordStateCallback audioRecordStateCallback;
        private AudioTrackStateCallback audioTrackStateCallback;

        private Builder(RtcContext rtcContext, JavaAudioDeviceModule$Builder_IA marker) {
            this.rtcContext = rtcContext;
        }

        public Builder setRtcContext(RtcContext rtcContext) {
            this.rtcContext = rtcContext;
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback samplesReadyCallback) {
            this.samplesReadyCallback = samplesReadyCallback;
            return this;
        }

        /**
         * The hardware echo canceler runs only while hardware 3A is on as well.
         */
        public Builder setUseHardwareAcousticEchoCanceler(boolean useHardwareAcousticEchoCanceler) {
            this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
            return this;
        }

        /**
         * The hardware noise suppressor runs only while hardware 3A is on as well.
         */
        public Builder setUseHardwareNoiseSuppressor(boolean useHardwareNoiseSuppressor) {
            this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback audioRecordErrorCallback) {
            this.audioRecordErrorCallback = audioRecordErrorCallback;
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback audioTrackErrorCallback) {
            this.audioTrackErrorCallback = audioTrackErrorCallback;
            return this;
        }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback audioRecordStateCallback) {
            this.audioRecordStateCallback = audioRecordStateCallback;
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback audioTrackStateCallback) {
            this.audioTrackStateCallback = audioTrackStateCallback;
            return this;
        }

        /**
         * Can be changed later on the record with WebRtcAudioRecord.Update3AConifg.
         */
        public Builder setHardware3A(boolean hardware3A) {
            this.hardware3A = hardware3A;
            return this;
        }

        public JavaAudioDeviceModule createAudioDeviceModule() {
            Log.I(TAG, "createAudioDeviceModule hardwareAEC=" + useHardwareAcousticEchoCanceler + " hardwareNS="
                    + useHardwareNoiseSuppressor + " hardware3A=" + hardware3A);
            // Each call builds a new recorder, so one Builder can make several modules that share
            // no recorder.
            WebRtcAudioRecord audioInput = new WebRtcAudioRecord(rtcContext, audioRecordErrorCallback,
                    audioRecordStateCallback, samplesReadyCallback, useHardwareAcousticEchoCanceler,
                    useHardwareNoiseSuppressor, hardware3A);
            return new JavaAudioDeviceModule(audioInput, null);
        }
    }

    /**
     * Reported through AudioRecordErrorCallback.onWebRtcAudioRecordStartError.
     */
    public enum AudioRecordStartErrorCode {
        AUDIO_RECORD_START_EXCEPTION,
        AUDIO_RECORD_START_STATE_MISMATCH,
        /**
         * The start failed while another recording held the microphone.
         */
        AUDIO_RECORD_DEVICE_CONFLICT
    }

    /**
     * Named by AudioTrackErrorCallback; no playout runs here, so no code is ever reported.
     */
    public enum AudioTrackStartErrorCode {
    }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);

        /**
         * Called for every captured buffer.
         */
        void onWebRtcAudioFrameArrived();

        /**
         * Captured data stayed silent for durationSecond seconds; isConflict tells whether another
         * recording held the microphone meanwhile.
         */
        void onWebRtcAudioRecordUnexpectedMuteEvent(int durationSecond, boolean isConflict);

        /**
         * A stall of durationMs between two captured buffers, with the number of other recordings
         * at that time.
         */
        void onWebRtcLocalAudioCation(long durationMs, int numOfConflict);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);

        void onWebRtcAudioFrameArrived();

        void onWebRtcAudioFirstFrameArrived();

        void onWebRtcRemoteAudioCation(long durationMs);

        void onClose();
    }

    /**
     * Handed to WebRtcAudioRecord when the module is built.
     */
    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackInit();

        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    /**
     * Told of each change of the device's recording configurations, with the AudioManager mode.
     */
    public interface AudioRecordingCallback {
        void onRecordingConfigChanged(int audioMode);
    }

    /**
     * Gets a copy of every captured buffer.
     */
    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AlipayRtcAudioInfo samples);
    }
}
