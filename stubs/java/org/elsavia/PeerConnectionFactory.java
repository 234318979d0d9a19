/*
 * Stand-in for the native media engine (WebRTC fork, org.elsavia): not the real library.
 * No JNI: the factory keeps what it is built with, makes PeerConnections and runs their observer
 * calls on one signaling thread. It plays and mixes no audio, so AudioDataObserver is never fed.
 * It records as the engine does, through the audio device module's WebRtcAudioRecord (48 kHz mono,
 * fromEngine): from when a connection sends a local audio track, is connected and has audio
 * recording on, until no connection does any more or the factory is disposed.
 */
package org.elsavia;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.elsavia.audio.AudioDeviceModule;
import org.elsavia.audio.JavaAudioDeviceModule;
import org.elsavia.audio.WebRtcAudioRecord;

public class PeerConnectionFactory {
    private static final String TAG = "PeerConnectionFactory";

    private static String fieldTrials = "";
    private static final int RECORDING_SAMPLE_RATE = 48000;
    private static final int RECORDING_CHANNELS = 1;

    /** Receives the mixed playout audio (fork addition); subclasses call super.OnMixedData. */
    public static class AudioDataObserver {

        public AudioDataObserver() {
        }

        public void OnMixedData(ByteBuffer buffer) {
        }
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;
        private VideoEncoderFactory videoEncoderFactory;
        private VideoDecoderFactory videoDecoderFactory;
        private AudioDataObserver audioDataObserver;

        private Builder() {
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            this.videoEncoderFactory = videoEncoderFactory;
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            this.videoDecoderFactory = videoDecoderFactory;
            return this;
        }

        public Builder setAudioDataObserver(AudioDataObserver audioDataObserver) {
            this.audioDataObserver = audioDataObserver;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory(this);
        }
    }

    private final AudioDeviceModule audioDeviceModule;
    private final VideoEncoderFactory videoEncoderFactory;
    private final VideoDecoderFactory videoDecoderFactory;
    private final AudioDataObserver audioDataObserver;
    private final List<VideoCodecInfo> negotiatedVideoCodecs = new ArrayList<>();
    private String currentVideoCodecName;
    /** The connections that ask for the microphone now; the module records while there is one. */
    private final Set<PeerConnection> recordingConnections = new HashSet<>();
    private volatile Thread signalingThread;
    private final ExecutorService signalingExecutor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "signaling_thread");
        thread.setDaemon(true);
        signalingThread = thread;
        return thread;
    });

    private PeerConnectionFactory(Builder builder) {
        this.audioDeviceModule = builder.audioDeviceModule;
        this.videoEncoderFactory = builder.videoEncoderFactory;
        this.videoDecoderFactory = builder.videoDecoderFactory;
        this.audioDataObserver = builder.audioDataObserver;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Kept as given; the stand-in engine has no trial to switch. */
    public static void initializeFieldTrials(String fieldTrialsInitString) {
        fieldTrials = fieldTrialsInitString;
        Logging.d(TAG, "initializeFieldTrials: " + fieldTrialsInitString);
    }

    /** The stand-in engine is plain Java and needs no library, so it always counts as loaded. */
    public static boolean nativeLibraryHasLoaded() {
        return true;
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
            PeerConnection.Observer observer) {
        return new PeerConnection(this, rtcConfig, observer);
    }

    /**
     * The constraints are ignored here; in WebRTC they set the source's audio processing options,
     * such as echo cancellation.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    /**
     * The source is ignored here; in WebRTC the track carries that source's audio.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    /** The track shows the frames that reach the source's capturer observer. */
    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    /** The room's video codecs; later offers list these, in this order. */
    public synchronized void updateNegotiatedVideoCodecs(List<VideoCodecInfo> codecs) {
        negotiatedVideoCodecs.clear();
        if (codecs != null) {
            negotiatedVideoCodecs.addAll(codecs);
        }
    }

    /** Makes the named codec the one in use; later offers list it first. */
    public synchronized void switchToVideoCodecWithName(String codecName) {
        Logging.d(TAG, "switchToVideoCodecWithName: " + codecName);
        currentVideoCodecName = codecName;
    }

    public void dispose() {
        synchronized (recordingConnections) {
            if (!recordingConnections.isEmpty()) {
                recordingConnections.clear();
                stopRecording();
            }
        }
        signalingExecutor.shutdown();
    }

    /** A connection tells whether it asks for the microphone: the first one starts recording, the last stops it. */
    void setRecording(PeerConnection connection, boolean recording) {
        synchronized (recordingConnections) {
            boolean wasRecording = !recordingConnections.isEmpty();
            if (recording) {
                recordingConnections.add(connection);
            } else {
                recordingConnections.remove(connection);
            }
            if (!wasRecording && !recordingConnections.isEmpty()) {
                startRecording();
            } else if (wasRecording && recordingConnections.isEmpty()) {
                stopRecording();
            }
        }
    }

    /** A failed init is reported by the module, and no start follows, as in the engine. */
    private void startRecording() {
        WebRtcAudioRecord record = audioInput();
        if (record != null
                && record.initRecording(true, null, RECORDING_SAMPLE_RATE, RECORDING_CHANNELS) > 0) {
            record.startRecording(true, null);
        }
    }

    private void stopRecording() {
        WebRtcAudioRecord record = audioInput();
        if (record != null) {
            record.stopRecording(true);
        }
    }

    private WebRtcAudioRecord audioInput() {
        return audioDeviceModule instanceof JavaAudioDeviceModule
                ? ((JavaAudioDeviceModule) audioDeviceModule).audioInput : null;
    }

    /** The negotiated codecs, else those of the encoder factory; the codec in use first. */
    synchronized List<VideoCodecInfo> videoCodecsForOffer() {
        List<VideoCodecInfo> codecs = new ArrayList<>(negotiatedVideoCodecs);
        if (codecs.isEmpty() && videoEncoderFactory != null) {
            codecs.addAll(Arrays.asList(videoEncoderFactory.getSupportedCodecs()));
        }
        for (int i = 0; i < codecs.size(); i++) {
            if (codecs.get(i).name.equalsIgnoreCase(currentVideoCodecName)) {
                codecs.add(0, codecs.remove(i));
                break;
            }
        }
        return codecs;
    }

    /** Runs an observer call on the signaling thread; after dispose() nothing runs. */
    void post(Runnable task) {
        try {
            signalingExecutor.execute(task);
        } catch (RejectedExecutionException e) {
            Logging.d(TAG, "factory disposed, dropped a callback");
        }
    }

    /** As post, but returns once the call has run (at once when already on the signaling thread). */
    void postAndWait(Runnable task) {
        if (Thread.currentThread() == signalingThread) {
            task.run();
            return;
        }
        try {
            Future<?> done = signalingExecutor.submit(task);
            done.get();
        } catch (RejectedExecutionException | ExecutionException e) {
            Logging.d(TAG, "callback not run: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
