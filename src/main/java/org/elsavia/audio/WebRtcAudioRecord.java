/*
 * Captures microphone audio for either the engine or a probe and hands it out 10 ms at a time.
 * initRecording builds the AudioRecord, its hardware effects and its recording-configuration
 * callback. startRecording starts the recorder and an AudioRecordThread that reads it in a loop.
 * stopRecording ends that thread, waits for it and frees everything, and it must come before
 * another initRecording. The thread shares the recorder, the byte buffer and the static mute flag
 * through its owner, and it feeds each buffer to the error callback, the samples callback and, for
 * the engine, the AudioListener, with a volume sample every tenth buffer. numOfConflict counts
 * other apps' recordings; it is refreshed at init, on configuration changes and on start failures,
 * and it steers start error codes, stall reports and mute reports.
 */
package org.elsavia.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.alipay.mobile.artvc.audio.ConflictMute;
import com.alipay.mobile.artvc.client.AudioListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcAudioInfo;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.elsavia.RtcContext;

/**
 * Records the microphone with AudioRecord in 10 ms buffers of 16-bit PCM on its own thread.
 *
 * The boolean that initRecording, startRecording and stopRecording take is fromEngine: true when
 * the engine captures for a call; false for a probe such as RtcEnvChecker, which gets only the
 * error callback it passes, while state callbacks, the samples callback and the engine's
 * AudioListener are left out. A null error callback means the module's own.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class WebRtcAudioRecord {
    private static final String TAG = "WebRtcAudioRecordExternal";

    /**
     * All timing derives from this value: BUFFERS_PER_SECOND is 1000 / 10 = 100, so at 48000 Hz
     * each buffer holds 480 frames.
     */
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    private static final int BUFFERS_PER_SECOND = 1000 / CALLBACK_BUFFER_SIZE_MS;
    private static final int BYTES_PER_SAMPLE = 2;
    /**
     * The recorder's internal buffer is twice the platform minimum, which gives the reading thread
     * slack before it falls behind.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;
    /**
     * stopRecording waits at most this long for the reading thread, which only leaves its loop
     * after its current blocking read returns.
     */
    private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 2000;
    /**
     * Delay before the task that startRecording schedules on executor; stopRecording cancels it if
     * it is still pending.
     */
    private static final long CHECK_REC_STATUS_DELAY_MS = 100;
    /**
     * One volume sample per 10 buffers, 10 per second, the rate AudioListenerImpl halves to 5.
     */
    private static final int BUFFERS_PER_VOLUME = 10;
    /**
     * Picked value: a gap this long between two captured buffers (ten times their length) is
     * reported as a local capture stall.
     */
    private static final long CATON_THRESHOLD_MS = 200;

    static final AtomicInteger nextSchedulerId = new AtomicInteger(0);

    /**
     * Static, so one mute applies to every instance; the reading thread reads it once per buffer,
     * and a change takes effect from the next 10 ms buffer.
     */
    private static volatile boolean microphoneMute = false;

    private final Context context;
    private final RtcContext rtcContext;
    final AudioManager audioManager;
    private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
    private final JavaAudioDeviceModule.AudioRecordStateCallback stateCallback;
    private final JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback;
    private final boolean useHardwareAcousticEchoCanceler;
    private final boolean useHardwareNoiseSuppressor;
    /**
     * Volatile because Update3AConifg can change it from another thread; it only switches effects
     * on or off, while the two use flags decide whether the effects are created at all.
     */
    private volatile boolean hardware3A;
    /**
     * Runs the delayed task from scheduleLogRecordingConfigurationsTask; its threads come from the
     * factory WebRtcAudioRecord$3, which is given a counter of its own.
     */
    private final ScheduledExecutorService executor;
    private final WebRtcAudioRecord$1 audioRecordingCallback;
    private final ConflictMute conflictMute;

    /**
     * Set by a successful constructor call in initRecording and cleared only by
     * releaseAudioResources; while it is non-null, initRecording refuses to run. Readers on other
     * threads copy it to a local first, because stopRecording can null it.
     */
    public volatile AudioRecord audioRecord;
    /**
     * Set and cleared by WebRtcAudioRecord$AudioRecordThread$1 while an engine recording runs.
     */
    volatile AudioListener audioRecordListener;

    /**
     * Direct buffer sized in initRecording to one 10 ms buffer; the reading thread reads into it
     * and copies out of it.
     */
    private ByteBuffer byteBuffer;
    private AudioRecordThread audioThread;
    /**
     * Pending delayed task from the last startRecording; only one is kept at a time.
     */
    private ScheduledFuture<?> future;
    /**
     * True only while audioRecordingCallback is registered, so releaseAudioResources unregisters
     * it exactly once.
     */
    private boolean recordingCallbackRegistered;
    private AcousticEchoCanceler echoCanceler;
    private NoiseSuppressor noiseSuppressor;
    /**
     * Other apps' recordings seen at the last look at the active recording configurations.
     */
    private volatile int numOfConflict;

    /**
     * Only stores the settings and builds the executor, the configuration callback and
     * ConflictMute; no recorder exists until initRecording.
     */
    WebRtcAudioRecord(RtcContext rtcContext, JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback,
                      JavaAudioDeviceModule.AudioRecordStateCallback stateCallback,
                      JavaAudioDeviceModule.SamplesReadyCallback samplesReadyCallback,
                      boolean useHardwareAcousticEchoCanceler, boolean useHardwareNoiseSuppressor, boolean hardware3A) {
        this.rtcContext = rtcContext;
        this.context = rtcContext.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.errorCallback = errorCallback;
        this.stateCallback = stateCallback;
        this.samplesReadyCallback = samplesReadyCallback;
        this.useHardwareAcousticEchoCanceler = useHardwareAcousticEchoCanceler;
        this.useHardwareNoiseSuppressor = useHardwareNoiseSuppressor;
        this.hardware3A = hardware3A;
        this.executor = Executors.newScheduledThreadPool(0, new WebRtcAudioRecord$3(new AtomicInteger(0)));
        this.audioRecordingCallback = new WebRtcAudioRecord$1(this);
        this.conflictMute = new ConflictMute();
    }

    public static void setMicrophoneMute(boolean mute) {
        Log.W(TAG, "setMicrophoneMute(" + mute + ")");
        microphoneMute = mute;
    }

    public static boolean isMicrophoneMute() {
        return microphoneMute;
    }

    /**
     * Returns the frames per 10 ms buffer, or -1 after reporting an init error.
     */
    public int initRecording(boolean fromEngine, JavaAudioDeviceModule.AudioRecordErrorCallback callback,
                             int sampleRate, int channels) {
        Log.I(TAG, "initRecording(fromEngine=" + fromEngine + ", sampleRate=" + sampleRate + ", channels=" + channels + ")");
        // A caller's own callback wins; otherwise errors go to the module's callback, and if that
        // is null too they are only logged.
        JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback = callback != null ? callback : errorCallback;
        // A recorder left from an earlier init, or from a failed start, blocks this call until
        // stopRecording releases it.
        if (audioRecord != null) {
            reportInitError(recordErrorCallback, "InitRecording called twice without StopRecording.");
            return -1;
        }
        // Integer division: 48000 gives 480 frames and 44100 gives 441, while 22050 gives 220,
        // which is slightly under 10 ms.
        final int framesPerBuffer = sampleRate / BUFFERS_PER_SECOND;
        // Mono at 48000 Hz needs 1 * 2 * 480 = 960 bytes; stereo doubles that to 1920.
        byteBuffer = ByteBuffer.allocateDirect(channels * BYTES_PER_SAMPLE * framesPerBuffer);
        // Any channel count other than 1 is requested as stereo.
        final int channelConfig = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // Both platform error codes are negative, so any other result is a usable size.
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            reportInitError(recordErrorCallback, "AudioRecord.getMinBufferSize failed: " + minBufferSize);
            return -1;
        }
        // Example: a minimum of 3840 bytes gives 7680, well above 960; the max keeps at least one
        // whole 10 ms buffer when the minimum is tiny.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        try {
            // VOICE_COMMUNICATION is the platform source tuned for calls, and the effects below
            // attach to the session ID of this recorder.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            reportInitError(recordErrorCallback, "AudioRecord ctor error: " + e.getMessage());
            releaseAudioResources();
            return -1;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            reportInitError(recordErrorCallback, "Creation or initialization of audio recorder failed.");
            // Releases the uninitialised recorder and nulls the field, so a retry of initRecording
            // is not refused as a second call.
            releaseAudioResources();
            return -1;
        }
        // Effects attach by session ID, so they can only be created once the recorder exists.
        enableEffects(audioRecord.getAudioSessionId());
        // On Android 10 and later the recorder gets audioRecordingCallback; the flag tells
        // releaseAudioResources to unregister it before the release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WebRtcAudioRecord$$ExternalSyntheticApiModelOutline1.m(audioRecord,
                    WebRtcAudioRecord$$ExternalSyntheticApiModelOutline0.m(context), audioRecordingCallback);
            recordingCallbackRegistered = true;
        }
        Log.I(TAG, "AudioRecord: session ID: " + audioRecord.getAudioSessionId() + ", channels: "
                + audioRecord.getChannelCount() + ", sample rate: " + audioRecord.getSampleRate()
                + ", buffer size in bytes: " + bufferSizeInBytes);
        // This first count of other recordings is taken before this recorder starts, so it
        // reflects whatever already holds the microphone.
        logRecordingConfigurations(audioRecord, false);
        if (numOfConflict != 0) {
            Log.W(TAG, "Potential microphone conflict. Other active recordings: " + numOfConflict);
        }
        return framesPerBuffer;
    }

    /**
     * A failed start is reported with AUDIO_RECORD_DEVICE_CONFLICT when another recording holds
     * the microphone at that moment.
     */
    public boolean startRecording(boolean fromEngine, JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
        Log.I(TAG, "startRecording fromEngine=" + fromEngine);
        JavaAudioDeviceModule.AudioRecordErrorCallback recordErrorCallback = callback != null ? callback : errorCallback;
        // Works on a local copy, because stopRecording on another thread can null the field.
        AudioRecord record = audioRecord;
        if (record == null) {
            reportStartError(recordErrorCallback, JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                    "AudioRecord.startRecording failed - no recorder, initRecording did not succeed");
            return false;
        }
        try {
            // A failure here leaves the recorder in place, so the caller must call stopRecording
            // before it calls initRecording again.
            record.startRecording();
        } catch (IllegalStateException e) {
            reportStartError(recordErrorCallback, JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_EXCEPTION,
                    "AudioRecord.startRecording failed: " + e.getMessage());
            return false;
        }
        // startRecording can return without an exception while the recorder is still not
        // recording, so the state is checked as well.
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            reportStartError(recordErrorCallback, JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_START_STATE_MISMATCH,
                    "AudioRecord.startRecording failed - incorrect state: " + record.getRecordingState());
            return false;
        }
        // The thread receives the error callback already resolved above, along with fromEngine,
        // which decides what it delivers.
        audioThread = new AudioRecordThread(this, "AudioRecordJavaThread", fromEngine, recordErrorCallback);
        audioThread.start();
        // The task receives this recorder rather than the field and replaces any earlier pending
        // task.
        scheduleLogRecordingConfigurationsTask(record);
        return true;
    }

    public boolean stopRecording(boolean fromEngine) {
        Log.I(TAG, "stopRecording fromEngine=" + fromEngine);
        // Cancelled first, so the delayed task does not run against the recorder released below.
        if (future != null) {
            if (!future.isDone()) {
                future.cancel(true);
            }
            future = null;
        }
        AudioRecordThread thread = audioThread;
        if (thread != null) {
            // This only clears keepAlive. The loop ends after the read in progress returns; the
            // thread then stops the recorder and, for the engine, unregisters the listener and
            // fires onWebRtcAudioRecordStop.
            thread.stopThread();
            try {
                thread.join(AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and carries on releasing, so a stop
                // always frees the recorder.
                Thread.currentThread().interrupt();
            }
            if (thread.isAlive()) {
                Log.E(TAG, "Join of AudioRecordJavaThread timed out");
            }
            audioThread = null;
        }
        // Effects are released before the recorder whose session they belong to; with nothing
        // recording, each step here does nothing, so a second call changes nothing.
        releaseEffects();
        releaseAudioResources();
        return true;
    }

    public boolean getIsRecording() {
        // The local copy keeps the field from turning null between the null check and the state
        // query.
        AudioRecord record = audioRecord;
        return record != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    public int getNumOfConflict() {
        return numOfConflict;
    }

    /**
     * Switches the hardware effects of the current recorder, and of later ones.
     */
    public void Update3AConifg(boolean enableHardware3A) {
        Log.I(TAG, "Update3AConifg hardware3A=" + enableHardware3A);
        // Stored first so that a recorder created later picks the value up in enableEffects; when
        // no effects exist, only this stored value changes.
        hardware3A = enableHardware3A;
        applyEffects();
    }

    /**
     * Runs on each change of the active recording configurations (WebRtcAudioRecord$1).
     */
    void checkConflict() {
        // Without a recorder there is no session ID to tell its own recording from others, so the
        // count keeps its previous value.
        AudioRecord record = audioRecord;
        if (record == null) {
            return;
        }
        int before = numOfConflict;
        logRecordingConfigurations(record, false);
        if (numOfConflict != before) {
            Log.W(TAG, "numOfConflict " + before + " -> " + numOfConflict);
        }
    }

    /**
     * Logs the active recording configurations and counts those of other sessions into
     * numOfConflict. With verifyAudioConfig it also checks that this recorder is among them.
     * Returns the number of active recordings.
     */
    int logRecordingConfigurations(AudioRecord record, boolean verifyAudioConfig) {
        // Before Android 7 the list cannot be queried, so 0 is returned and numOfConflict keeps
        // its previous value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        List<AudioRecordingConfiguration> configs = audioManager.getActiveRecordingConfigurations();
        int sessionId = record.getAudioSessionId();
        int others = 0;
        boolean ownFound = false;
        // Example: three active configurations, one of them with this session ID, give others = 2
        // and a return value of 3.
        for (AudioRecordingConfiguration config : configs) {
            boolean own = config.getClientAudioSessionId() == sessionId;
            if (own) {
                ownFound = true;
            } else {
                others++;
            }
            Log.D(TAG, "  recording session=" + config.getClientAudioSessionId() + (own ? " (this recorder)" : "")
                    + " format=" + config.getClientFormat());
        }
        // Written on every call, so a conflict that has ended is cleared at the next look.
        numOfConflict = others;
        Log.I(TAG, "active recordings=" + configs.size() + " numOfConflict=" + others);
        if (verifyAudioConfig && !ownFound) {
            Log.W(TAG, "no active recording configuration for session " + sessionId);
        }
        return configs.size();
    }

    private void scheduleLogRecordingConfigurationsTask(AudioRecord record) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // Cancels an unfinished earlier task, so at most one is queued; before Android 7 nothing
        // is scheduled and future stays null.
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        future = executor.schedule(new WebRtcAudioRecord$2(this, record), CHECK_REC_STATUS_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private void enableEffects(int sessionId) {
        // Each effect is created only when requested and available; create can still return null,
        // which applyEffects allows for.
        if (useHardwareAcousticEchoCanceler && AcousticEchoCanceler.isAvailable()) {
            echoCanceler = AcousticEchoCanceler.create(sessionId);
        }
        if (useHardwareNoiseSuppressor && NoiseSuppressor.isAvailable()) {
            noiseSuppressor = NoiseSuppressor.create(sessionId);
        }
        // Creation and switching stay separate: both effects then follow hardware3A.
        applyEffects();
    }

    private void applyEffects() {
        // Each field is read once into a local, because releaseEffects can null it between the
        // check and the call.
        AcousticEchoCanceler aec = echoCanceler;
        if (aec != null) {
            Log.I(TAG, "hardware AEC enabled=" + hardware3A + " result=" + aec.setEnabled(hardware3A));
        }
        NoiseSuppressor ns = noiseSuppressor;
        if (ns != null) {
            Log.I(TAG, "hardware NS enabled=" + hardware3A + " result=" + ns.setEnabled(hardware3A));
        }
    }

    private void releaseEffects() {
        if (echoCanceler != null) {
            echoCanceler.release();
            echoCanceler = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
    }

    private void releaseAudioResources() {
        AudioRecord record = audioRecord;
        if (record != null) {
            // The callback is removed before release, so no configuration event arrives for a
            // freed recorder.
            if (recordingCallbackRegistered) {
                WebRtcAudioRecord$$ExternalSyntheticApiModelOutline2.m(record, audioRecordingCallback);
                recordingCallbackRegistered = false;
            }
            record.release();
            // Nulling the field lets the next initRecording go ahead.
            audioRecord = null;
        }
    }

    private static void reportInitError(JavaAudioDeviceModule.AudioRecordErrorCallback callback, String errorMessage) {
        Log.E(TAG, "Init recording error: " + errorMessage);
        // With no callback the error is only logged; this happens when a probe passes none and the
        // module has none either.
        if (callback != null) {
            callback.onWebRtcAudioRecordInitError(errorMessage);
        }
    }

    private void reportStartError(JavaAudioDeviceModule.AudioRecordErrorCallback callback,
                                  JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        // Refreshes numOfConflict at the moment of failure. Example: a start that fails with
        // STATE_MISMATCH while one other app is recording is reported as
        // AUDIO_RECORD_DEVICE_CONFLICT, with ", numOfConflict=1" appended.
        checkConflict();
        if (numOfConflict >= 1) {
            errorCode = JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT;
            errorMessage = errorMessage + ", numOfConflict=" + numOfConflict;
        }
        Log.E(TAG, "Start recording error: " + errorCode + ". " + errorMessage);
        if (callback != null) {
            callback.onWebRtcAudioRecordStartError(errorCode, errorMessage);
        }
    }

    /**
     * Reads the recorder until stopThread. Static, with the owner in this$0, as
     * WebRtcAudioRecord$AudioRecordThread$1 reads it.
     */
    static class AudioRecordThread extends Thread {
        final WebRtcAudioRecord this$0;
        private final boolean fromEngine;
        private final JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback;
        /**
         * Volatile so a stopThread call from another thread is seen at the next loop test; run
         * itself also clears it on fatal read errors.
         */
        private volatile boolean keepAlive = true;

        AudioRecordThread(WebRtcAudioRecord owner, String name, boolean fromEngine,
                          JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback) {
            super(name);
            this.this$0 = owner;
            this.fromEngine = fromEngine;
            this.errorCallback = errorCallback;
        }

        void stopThread() {
            Log.I(TAG, "stopThread");
            keepAlive = false;
        }

        @Override
        public void run() {
            // Urgent audio priority keeps the blocking reads prompt, so 10 ms buffers are taken
            // off the recorder in time.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            WebRtcAudioRecord owner = this$0;
            // The recorder and buffer are read once; the loop keeps using these even if the
            // owner's fields change later.
            AudioRecord record = owner.audioRecord;
            ByteBuffer buffer = owner.byteBuffer;
            Log.I(TAG, "AudioRecordThread started fromEngine=" + fromEngine);
            // The engine's AudioListener is registered with ListenerManager under its class name;
            // WebRtcAudioRecord$AudioRecordThread$1 hands it over now or whenever it changes.
            if (fromEngine) {
                ListenerManager.registEvent(owner.rtcContext, AudioListener.class.getName(),
                        new WebRtcAudioRecord$AudioRecordThread$1(this));
                // State callbacks fire only for the engine and pair with onWebRtcAudioRecordStop
                // after the loop.
                if (owner.stateCallback != null) {
                    owner.stateCallback.onWebRtcAudioRecordStart();
                }
            }
            // Mute tracking restarts with each recording, so silence from an earlier run does not
            // count.
            owner.conflictMute.clear();
            AudioStatistics.recordRunning = true;
            // One array is reused for every buffer; anything handed out gets its own copy from
            // newAudioInfo.
            byte[] data = new byte[buffer.capacity()];
            // A value of 0 means no buffer has arrived yet, so the first buffer never reports a
            // stall.
            long lastBufferMs = 0;
            int volumeBuffers = 0;
            int volumePeak = 0;
            while (keepAlive) {
                // Blocks until the whole buffer is read or an error occurs; the loop only notices
                // stopThread after this call returns.
                int bytesRead = record.read(buffer, buffer.capacity());
                if (bytesRead == buffer.capacity()) {
                    // StatisticsManager raises isBlocked on each stats pass; every buffer lowers it.
                    AudioStatistics.isBlocked = false;
                    AudioStatistics.blockedTimes = 0;
                    long now = SystemClock.elapsedRealtime();
                    // Example: buffers at 1000 ms and 1250 ms report a 250 ms stall together with
                    // the current conflict count; a 150 ms gap reports nothing.
                    if (lastBufferMs != 0 && now - lastBufferMs >= CATON_THRESHOLD_MS && errorCallback != null) {
                        errorCallback.onWebRtcLocalAudioCation(now - lastBufferMs, owner.numOfConflict);
                    }
                    lastBufferMs = now;
                    // The read leaves the position where it was and get moves it by bytesRead, so
                    // the buffer is rewound before and after to copy from 0 and leave the position
                    // at 0.
                    buffer.rewind();
                    buffer.get(data, 0, bytesRead);
                    buffer.rewind();
                    boolean muted = microphoneMute;
                    // A muted buffer is zeroed but still delivered, flagged as muted, so consumers
                    // keep their 10 ms timing; the unexpected-mute check is skipped because this
                    // silence is intended.
                    if (muted) {
                        Arrays.fill(data, (byte) 0);
                    } else {
                        checkUnexpectedMute(owner, isSilent(data));
                    }
                    if (errorCallback != null) {
                        errorCallback.onWebRtcAudioFrameArrived();
                    }
                    // A probe gets only frame arrivals and error reports; samples, the listener
                    // and volume are for the engine, and the volume counters do not move.
                    if (!fromEngine) {
                        continue;
                    }
                    if (owner.samplesReadyCallback != null) {
                        owner.samplesReadyCallback.onWebRtcAudioRecordSamplesReady(newAudioInfo(record, data, muted));
                    }
                    // The peak is the maximum over up to 10 buffers; every tenth buffer carries it
                    // to the listener and resets the counters, while the others pass -1.
                    volumePeak = Math.max(volumePeak, peakOf(data));
                    if (++volumeBuffers >= BUFFERS_PER_VOLUME) {
                        deliverToListener(owner, record, data, muted, volumePeak);
                        volumeBuffers = 0;
                        volumePeak = 0;
                    } else {
                        deliverToListener(owner, record, data, muted, -1);
                    }
                } else {
                    // A short but positive read lands here; it is logged and dropped, and the loop
                    // goes on.
                    String errorMessage = "AudioRecord.read failed: " + bytesRead;
                    Log.E(TAG, errorMessage);
                    // Only these two codes end the loop and reach onWebRtcAudioRecordError; any
                    // other failed read is retried on the next pass.
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION || bytesRead == AudioRecord.ERROR_DEAD_OBJECT) {
                        keepAlive = false;
                        if (errorCallback != null) {
                            errorCallback.onWebRtcAudioRecordError(errorMessage);
                        }
                    }
                }
            }
            AudioStatistics.recordRunning = false;
            try {
                // The thread stops the recorder itself after its last read; releasing it is left
                // to stopRecording.
                record.stop();
            } catch (IllegalStateException e) {
                Log.E(TAG, "AudioRecord.stop failed: " + e.getMessage());
            }
            if (fromEngine) {
                // Undoes the engine hooks set up at the start: the ListenerManager registration
                // and the owner's listener field.
                ListenerManager.unRegistEvent(owner.rtcContext, AudioListener.class.getName());
                owner.audioRecordListener = null;
                if (owner.stateCallback != null) {
                    owner.stateCallback.onWebRtcAudioRecordStop();
                }
            }
            Log.I(TAG, "AudioRecordThread stopped");
        }

        /**
         * Silence while another recording holds the microphone counts as a conflict mute, other
         * silence as a normal one; ConflictMute decides when either has lasted long enough.
         */
        private void checkUnexpectedMute(WebRtcAudioRecord owner, boolean silent) {
            ConflictMute conflictMute = owner.conflictMute;
            // Updated on every unmuted buffer, even when there is no error callback, so the mute
            // state stays current.
            conflictMute.update(owner.numOfConflict >= 1, silent);
            if (errorCallback == null) {
                return;
            }
            // A conflict mute is checked first, so when both hold, the event is reported as a
            // conflict (true).
            if (conflictMute.isConflictMute()) {
                errorCallback.onWebRtcAudioRecordUnexpectedMuteEvent(
                        (int) (conflictMute.getConflictMuteDuration() / BUFFERS_PER_SECOND), true);
            } else if (conflictMute.isNormalMute()) {
                errorCallback.onWebRtcAudioRecordUnexpectedMuteEvent(
                        (int) (conflictMute.getNormalMuteDuration() / BUFFERS_PER_SECOND), false);
            }
        }

        /**
         * volumePeak is -1 between volume samples.
         */
        private void deliverToListener(WebRtcAudioRecord owner, AudioRecord record, byte[] data, boolean muted,
                                       int volumePeak) {
            // Read once, because the engine can replace or clear the listener at any buffer.
            AudioListener listener = owner.audioRecordListener;
            if (listener == null) {
                return;
            }
            // A throwing listener is logged so that recording goes on.
            try {
                // Each output is gated by the listener's own switch, which is read on every
                // buffer.
                if (listener.getEnableAudioCaptured()) {
                    listener.onWebRtcAudioCapturered(newAudioInfo(record, data, muted));
                }
                if (volumePeak >= 0 && listener.getEnableAudioSoundVolume()) {
                    // Example for the volume below: a peak of 16384 gives 16384 * 100 / 32767 = 50
                    // in integer division, and a full-scale peak gives 100.
                    AlipayRtcAudioSoundInfo soundInfo = new AlipayRtcAudioSoundInfo();
                    // Picked scale: the peak of the last 100 ms as a percentage of full scale,
                    // 0..100, against which AudioSoundConfig.lowSoundValue (30) is compared.
                    soundInfo.soundVolume = volumePeak * 100 / Short.MAX_VALUE;
                    // 100 / 10 = 10 volume samples per second.
                    soundInfo.timesPerSecond = BUFFERS_PER_SECOND / BUFFERS_PER_VOLUME;
                    soundInfo.mute = muted;
                    listener.onSoundVolume(soundInfo);
                }
            } catch (Exception e) {
                Log.E(TAG, "audioRecordListener error: " + e.getMessage(), e);
            }
        }

        private static AlipayRtcAudioInfo newAudioInfo(AudioRecord record, byte[] data, boolean muted) {
            AlipayRtcAudioInfo info = new AlipayRtcAudioInfo();
            info.sampleRate = record.getSampleRate();
            info.channels = record.getChannelCount();
            info.bytesPerSample = BYTES_PER_SAMPLE;
            info.buffersPerSecond = BUFFERS_PER_SECOND;
            // Cloned because the next read overwrites data; each consumer gets its own copy, so
            // two consumers mean two copies per buffer.
            info.data = data.clone();
            info.isMuted = muted;
            return info;
        }

        private static boolean isSilent(byte[] data) {
            // Only exact digital zero counts, so the faintest noise makes a buffer non-silent;
            // muted buffers never reach this check.
            for (byte b : data) {
                if (b != 0) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Largest absolute sample of little-endian 16-bit PCM.
         */
        private static int peakOf(byte[] data) {
            int peak = 0;
            // The low byte is masked to 0..255 and the high byte is sign-extended by the shift:
            // bytes 0x00, 0x80 give -32768. An odd trailing byte is ignored.
            for (int i = 0; i + 1 < data.length; i += 2) {
                int sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                peak = Math.max(peak, Math.abs(sample));
            }
            // Math.abs(-32768) is 32768, so the result is capped at 32767, which keeps the volume
            // at 100 or below.
            return Math.min(peak, Short.MAX_VALUE);
        }
    }
}
