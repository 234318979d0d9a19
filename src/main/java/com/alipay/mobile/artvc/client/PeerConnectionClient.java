/*
 * Public calls become tasks on one static single-thread executor, so connection creation, SDP
 * steps, candidates and teardown run in the order they were posted. A few setters (recording,
 * audio source, volume, remote listener, data channel send) act on the calling thread instead. The
 * usual flow is createPeerConnection, then either createOffer, or setRemoteDescription followed by
 * createAnswer. SDPObserver sets each created description locally and releases the queued remote
 * candidates once both sides are set. PCObserver turns engine callbacks into executor tasks and
 * PeerConnectionEvents calls. Every failure goes through reportError, which latches isError so
 * that most later tasks do nothing.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.config.CaptureRenderConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.Common;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.video.capture.CameraCapturePlugin;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.elsavia.AudioSource;
import org.elsavia.AudioTrack;
import org.elsavia.CameraVideoCapturer;
import org.elsavia.DataChannel;
import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.MediaConstraints;
import org.elsavia.MediaStreamTrack;
import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCVideoCodecPerformanceProbeResult;
import org.elsavia.RtcContext;
import org.elsavia.RtpParameters;
import org.elsavia.RtpReceiver;
import org.elsavia.RtpSender;
import org.elsavia.SdpObserver;
import org.elsavia.SessionDescription;
import org.elsavia.StatsReport;
import org.elsavia.SurfaceTextureHelper;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoSink;
import org.elsavia.VideoSource;
import org.elsavia.VideoTrack;

/**
 * Owns one PeerConnection of a publish or subscribe stream: its local tracks and capturer, the
 * offer/answer exchange, ICE candidates, the data channel and the stats timer. Work on the
 * connection runs on one executor thread; results go to PeerConnectionEvents.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionClient {

    /**
     * Video and direction settings of one peer connection. A subscribe connection is marked by
     * transportDirect SUBSCRIBE and adds no local track.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class PeerConnectionParameters {
        /**
         * The local video track is added only when this is true and a capturer was given to
         * createPeerConnection.
         */
        public boolean videoSend;
        /**
         * Sent as the OfferToReceiveAudio constraint when this side creates the offer; videoRecv
         * is sent likewise as OfferToReceiveVideo.
         */
        public boolean audioRecv;
        public boolean videoRecv;
        /**
         * Creates an outgoing data channel, but only on a connection that is not SUBSCRIBE.
         */
        public boolean datachannelEnable;
        public boolean frontCamera = true;
        /**
         * videoWidth, videoHeight and videoFps are the capture format for the first start and for
         * every restart by startVideoSource.
         */
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        // kbps
        public int videoMaxBitrate;
        /**
         * Multiplies the cap after the kbps-to-bps step: 800 kbps with factor 1.2 gives 800 * 1000
         * * 1.2 = 960000 bps.
         */
        public float videoMaxBitrateFactor = 1.0f;
        public Common.DirectType transportDirect;
    }

    /**
     * What the connection reports. Calls come from the client's executor thread.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface PeerConnectionEvents {
        /**
         * Receives the created offer or answer once it has been set as the local description.
         */
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        /**
         * Reported at most once per client; after it, most tasks on the connection return early.
         */
        void onPeerConnectionError(String description);

        void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result);
    }

    private static final String TAG = "PCRTCClient";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String STREAM_ID = "ARDAMS";
    // The label is not sent anywhere; the peer only sees it in its own state callbacks.
    private static final String DATA_CHANNEL_LABEL = "ARTVCDataChannel";
    /**
     * Converts kbps values to the bps unit of RtpParameters.Encoding.maxBitrateBps.
     */
    private static final int BPS_IN_KBPS = 1000;

    // One thread for every connection, so the calls on one connection keep their order.
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final RtcContext rtcContext;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters peerConnectionParameters;
    private final PeerConnectionFactory factory;
    /**
     * Registered with ConfigManager in the constructor; createVideoTrack reads its
     * localDirectRender once, when the track is made.
     */
    private final CaptureRenderConfig captureRenderConfig = new CaptureRenderConfig();
    private final PCObserver pcObserver = new PCObserver(this);
    private final SDPObserver sdpObserver = new SDPObserver(this);
    /**
     * Daemon timer, so a scheduled stats task does not keep the process alive. closeInternal
     * cancels it, and a cancelled Timer cannot be scheduled again.
     */
    private final Timer statsTimer = new Timer("PCRTCClient-stats", true);
    /**
     * The current periodic stats task, or null while stats are off.
     */
    private TimerTask statsTask;

    final PeerConnectionEvents events;
    VideoSink localRender;
    VideoSource videoSource;
    DataChannel dataChannel;
    /**
     * Receives the decoded remote audio through the single remoteAudioSink; it may be set before
     * any remote track exists.
     */
    AlipayRtcEngineAudioTrackListener remoteAudioListener;
    public OnMessageListener onMessageListener;
    /**
     * Null counts as false, and only Boolean.TRUE limits ICE to relay candidates. It must be set
     * before the creation task runs.
     */
    public Boolean forceRelay;

    private PeerConnection peerConnection;
    private List<VideoSink> remoteSinks;
    private VideoCapturer videoCapturer;
    /**
     * True after stopCapture, so the start and stop tasks each act only once per change of state.
     */
    private boolean videoCapturerStopped;
    private SurfaceTextureHelper surfaceTextureHelper;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    private VideoTrack remoteVideoTrack;
    /**
     * Guarded by its own monitor, because setVolume and setRemoteAudioListener walk it on the
     * caller's thread while executor tasks add to it.
     */
    private final List<AudioTrack> remoteAudioTracks = new ArrayList<>();
    /**
     * Created on first need and shared by every remote audio track.
     */
    private PeerConnectionClient$1 remoteAudioSink;
    /**
     * Null until the local video track is added; the sender tasks return early while it is null.
     */
    private RtpSender localVideoSender;
    /**
     * The one description this client creates; a second one is reported as an error.
     */
    private SessionDescription localSdp;
    /**
     * Non-null from connection creation until drainCandidates runs. Remote candidates wait here
     * until both descriptions are set, and after that they go straight to the connection.
     */
    private List<IceCandidate> queuedRemoteCandidates;
    /**
     * Set by the offer and answer tasks; onSetSuccess and getVideoCodecInfoNowUsed use it to tell
     * which description is the answer.
     */
    private boolean isInitiator;
    /**
     * Latched by the first reported error and never reset here.
     */
    private boolean isError;
    private boolean rtpSenderPost = true;

    /**
     * enableAudio, renderVideo, remoteAudioEnabled, audioRecording and volume keep the last
     * requested state, so tracks and connections made later start with it.
     */
    private boolean enableAudio = true;
    private boolean renderVideo = true;
    private boolean remoteAudioEnabled = true;
    private boolean audioRecording = true;
    /**
     * In percent; tracks get volume / 100.0, so 50 gives 0.5.
     */
    private int volume = 100;
    /**
     * Stored as the enum's int value and applied again once the video sender exists.
     */
    private int degradationPreference = RtpParameters.DegradationPreference.BALANCED.value;
    /**
     * Read when the connection is made: with AUDIO_SOURCE_NULL no local audio track is created.
     */
    private PublishAudioSource publishAudioSource = PublishAudioSource.AUDIO_SOURCE_MIC;
    private CustomAudioOptions customAudioOptions;
    private EncoderNegotiator encoderNegotiator;
    private VideoCodecInfo prefVideoCodec;

    /**
     * Only stores references; no connection exists until the creation task runs. options is logged
     * and not kept.
     */
    public PeerConnectionClient(RtcContext rtcContext, EglBase rootEglBase, PeerConnectionParameters peerConnectionParameters,
                                PeerConnectionEvents events, PeerConnectionFactory factory, PeerConnectionHandlerOptions options) {
        this.rtcContext = rtcContext;
        this.rootEglBase = rootEglBase;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        this.factory = factory;
        ConfigManager.getInstance().registerSubConfig(captureRenderConfig);
        Log.I(TAG, "PeerConnectionClient created, direct=" + peerConnectionParameters.transportDirect
                + ", videoSend=" + peerConnectionParameters.videoSend + ", options=" + options);
    }

    /**
     * Keeps the renderers and the capturer. The connection itself is made once the ICE servers are
     * known: here when they are given, otherwise by createPeerConnection(iceServers, post).
     */
    public void createPeerConnection(VideoSink localRender, List<VideoSink> remoteSinks, VideoCapturer videoCapturer,
                                     List<PeerConnection.IceServer> iceServers) {
        this.localRender = localRender;
        this.remoteSinks = remoteSinks;
        this.videoCapturer = videoCapturer;
        // A null server list defers creation to a later createPeerConnection(iceServers, post)
        // call.
        if (iceServers != null) {
            createPeerConnection(iceServers, true);
        }
    }

    /**
     * @param rtpSenderPost true to run sender changes (bitrate, degradation, active) on the executor,
     *                      false to run them on the calling thread.
     */
    public void createPeerConnection(List<PeerConnection.IceServer> iceServers, boolean rtpSenderPost) {
        this.rtpSenderPost = rtpSenderPost;
        // Creation runs on the executor, and any exception thrown there becomes a reported error
        // instead of reaching the caller.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda6(this, iceServers));
    }

    public void close(OnPcCloseFinishListener listener) {
        // Queued behind every task posted before it, so pending SDP and candidate work runs first.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda8(this, listener));
    }

    public void createOffer() {
        // The result comes back through sdpObserver, which sets it locally and then hands it to
        // the events.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda11(this));
    }

    public void createAnswer() {
        // Meant to follow setRemoteDescription with the peer's offer; the answer then takes the
        // same path as an offer, through onCreateSuccess and onSetSuccess.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda15(this));
    }

    public void setRemoteDescription(SessionDescription sdp) {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda1(this, sdp));
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        // Candidates that arrive before both descriptions are set are queued, not added.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda14(this, candidate));
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda18(this, candidates));
    }

    public void startVideoSource() {
        // Restarts capture only after a stopVideoSource; a capturer that is running is left alone.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda17(this));
    }

    public void stopVideoSource() {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda19(this));
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda12(this, width, height, framerate));
    }

    public void switchCamera(CameraSwitchHandler switchHandler) {
        // Errors, including a capturer that is not a camera, go to the handler's error callback
        // instead of being thrown.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda16(this, switchHandler));
    }

    public void setAudioEnabled(boolean enable) {
        // Posted, so isAudioEnabled may return the old value until the task has run.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda0(this, enable));
    }

    public void setVideoEnabled(boolean enable) {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda2(this, enable));
    }

    public void setRemoteAudiosEnable(boolean enable) {
        // The value is kept for remote audio tracks that arrive later.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda7(this, enable));
    }

    public boolean isAudioEnabled() {
        return enableAudio;
    }

    public boolean isVideoEnabled() {
        return renderVideo;
    }

    /**
     * Turns the microphone recording of this connection on or off; the track stays as it is.
     */
    public void setAudioRecording(boolean enable) {
        Log.I(TAG, "setAudioRecording " + enable);
        // Stored even when no connection exists; createPeerConnectionInternal applies it to the
        // new connection.
        audioRecording = enable;
        // Runs on the calling thread. The field is read once, so a close on the executor cannot
        // null it between the check and the call.
        PeerConnection pc = peerConnection;
        if (pc != null) {
            pc.setAudioRecording(enable);
        }
    }

    public void setAudioSource(PublishAudioSource source) {
        Log.I(TAG, "setAudioSource " + source);
        // Only changes whether an existing track is enabled. No track is created or removed here,
        // because that is decided when the connection is made.
        publishAudioSource = source;
        AudioTrack track = localAudioTrack;
        if (track != null) {
            track.setEnabled(enableAudio && source != PublishAudioSource.AUDIO_SOURCE_NULL);
        }
    }

    public void setCustomAudioOptions(CustomAudioOptions options) {
        Log.I(TAG, "setCustomAudioOptions " + options);
        customAudioOptions = options;
    }

    /**
     * Volume of the remote audio in percent: 100 plays it as received.
     */
    public void setVolume(int volume) {
        Log.I(TAG, "setVolume " + volume);
        this.volume = volume;
        // Applied to the tracks present now; attachRemoteTracks applies the stored volume to later
        // ones.
        synchronized (remoteAudioTracks) {
            for (AudioTrack track : remoteAudioTracks) {
                track.setVolume(volume / 100.0);
            }
        }
    }

    /**
     * The listener gets the decoded remote audio. Answers whether a remote audio track took it
     * now; otherwise it is attached when remote audio arrives.
     */
    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        Log.I(TAG, "setRemoteAudioListener " + listener);
        remoteAudioListener = listener;
        synchronized (remoteAudioTracks) {
            // A null listener returns false and leaves any sink already attached in place.
            if (listener == null || remoteAudioTracks.isEmpty()) {
                return false;
            }
            for (AudioTrack track : remoteAudioTracks) {
                attachRemoteAudioSink(track);
            }
            return true;
        }
    }

    public void setVideoMaxBitrate(int maxBitrateKbps) {
        // Boxed because the shared helper treats null as no cap. The value is not stored, so it
        // only reaches a sender that already exists.
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda4(this, Integer.valueOf(maxBitrateKbps)));
    }

    /**
     * @param preference one of the RtpParameters.DegradationPreference values
     */
    public void setVideoDegradationPreference(int preference, boolean post) {
        // With post false the change runs synchronously on the caller's thread, before this method
        // returns.
        runRtpSenderTask(post, new PeerConnectionClient$$ExternalSyntheticLambda10(this, preference));
    }

    public int getVideoDegradationPreference() {
        return degradationPreference;
    }

    public void setRtpSendActive(boolean active, boolean post) {
        runRtpSenderTask(post, new PeerConnectionClient$$ExternalSyntheticLambda3(this, active));
    }

    public void setEncoderNegotiator(EncoderNegotiator negotiator) {
        // Only stored; the task of setPrefVideoCodec passes later preferences to it.
        encoderNegotiator = negotiator;
    }

    public void setPrefVideoCodec(VideoCodecInfo codec) {
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda9(this, codec));
    }

    /**
     * The codec of the video section in the negotiated description, else the preferred one.
     */
    public VideoCodecInfo getVideoCodecInfoNowUsed() {
        PeerConnection pc = peerConnection;
        if (pc != null) {
            SessionDescription remote = pc.getRemoteDescription();
            SessionDescription local = pc.getLocalDescription();
            if (remote != null && local != null) {
                // The answer holds the agreed codecs: it is the remote description for the offerer
                // and the local one for the answerer.
                String name = firstVideoCodec(isInitiator ? remote.description : local.description);
                if (name != null) {
                    // Only the name is known here, so the parameters are empty.
                    return new VideoCodecInfo(name, Collections.<String, String>emptyMap());
                }
            }
        }
        // Until negotiation is complete this is the value from setPrefVideoCodec, or null if none
        // was set.
        return prefVideoCodec;
    }

    /**
     * Sends on this connection's own data channel. The notify flag travels as the message's
     * binary flag and reaches the peer's listener as its second argument.
     */
    public ResultType sendWithDataChannel(byte[] data, boolean notify) {
        // Read once, so a close on the executor cannot null it between the checks and the send.
        DataChannel channel = dataChannel;
        // Codes picked here: 0 sent, -1 no open channel, -2 the channel refused the message.
        if (channel == null || channel.state() != DataChannel.State.OPEN) {
            Log.W(TAG, "sendWithDataChannel, channel not open: " + (channel == null ? null : channel.state()));
            return new ResultType(-1, "datachannel not open");
        }
        if (!channel.send(new DataChannel.Buffer(ByteBuffer.wrap(data), notify))) {
            return new ResultType(-2, "datachannel send failed");
        }
        return new ResultType(0, "success");
    }

    public void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            // The first run is immediate (delay 0). Later runs follow every periodMs, each timed
            // from when the previous run actually started.
            try {
                statsTask = new PeerConnectionClient$4(this);
                statsTimer.schedule(statsTask, 0, periodMs);
            } catch (Exception e) {
                Log.E(TAG, "Can not schedule statistics timer " + e.getMessage());
            }
        } else {
            // Disabling while no task is scheduled does nothing.
            if (statsTask != null) {
                statsTask.cancel();
                statsTask = null;
            }
        }
    }

    void getStats() {
        PeerConnection pc = peerConnection;
        // Skipped when there is no connection or after an error; a false return from getStats is
        // only logged.
        if (pc == null || isError) {
            return;
        }
        if (!pc.getStats(new PeerConnectionClient$3(this))) {
            Log.E(TAG, "getStats() returns false!");
        }
    }

    /**
     * Every task of every client shares this executor. A rejected task is logged and dropped,
     * never run on the caller.
     */
    void postInner(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            Log.E(TAG, "postInner rejected: " + e.getMessage());
        }
    }

    /**
     * Logs at once on the caller's thread but sets isError on the executor, so tasks queued before
     * it still run.
     */
    void reportError(String errorMessage) {
        Log.E(TAG, "Peerconnection error: " + errorMessage);
        postInner(new PeerConnectionClient$$ExternalSyntheticLambda13(this, errorMessage));
    }

    /**
     * post chooses between the executor and the caller's thread; in both cases the task is wrapped
     * so that a failure is logged, not thrown.
     */
    private void runRtpSenderTask(boolean post, Runnable task) {
        Runnable guarded = new PeerConnectionClient$$ExternalSyntheticLambda5(post, task);
        if (post) {
            postInner(guarded);
        } else {
            guarded.run();
        }
    }

    /**
     * Runs on the executor. A second call while a connection exists returns without changing
     * anything.
     */
    private void createPeerConnectionInternal(List<PeerConnection.IceServer> iceServers) {
        if (factory == null || isError) {
            Log.E(TAG, "Peerconnection factory is not created");
            return;
        }
        if (peerConnection != null) {
            Log.W(TAG, "Peerconnection already created");
            return;
        }
        Log.D(TAG, "Create peer connection, iceServers=" + iceServers + ", forceRelay=" + forceRelay);
        // A fresh queue for each connection: remote candidates are held here until onSetSuccess
        // drains them.
        queuedRemoteCandidates = new ArrayList<>();
        PeerConnection.RTCConfiguration rtcConfig =
                new PeerConnection.RTCConfiguration(iceServers == null ? new ArrayList<>() : iceServers);
        if (Boolean.TRUE.equals(forceRelay)) {
            rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.RELAY;
        }
        // The observer turns engine callbacks into executor tasks; a null result is reported as an
        // error.
        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);
        if (peerConnection == null) {
            reportError("Failed to create peer connection");
            return;
        }
        // Applies a recording state that was requested before the connection existed.
        peerConnection.setAudioRecording(audioRecording);

        // A subscribe connection only receives, so it gets no data channel and no local tracks.
        if (peerConnectionParameters.transportDirect != Common.DirectType.SUBSCRIBE) {
            List<String> streamIds = Collections.singletonList(STREAM_ID);
            if (peerConnectionParameters.datachannelEnable) {
                // sendWithDataChannel uses only this outgoing channel; channels opened by the peer
                // arrive through onDataChannel.
                dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, new DataChannel.Init());
                if (dataChannel != null) {
                    dataChannel.registerObserver(new PeerConnectionClient$2(this));
                }
            }
            // publishAudioSource is read once here, so a later switch away from AUDIO_SOURCE_NULL
            // adds no track.
            if (publishAudioSource != PublishAudioSource.AUDIO_SOURCE_NULL) {
                audioSource = factory.createAudioSource(new MediaConstraints());
                localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
                // Starts in the last state given to setAudioEnabled.
                localAudioTrack.setEnabled(enableAudio);
                peerConnection.addTrack(localAudioTrack, streamIds);
            }
            // Needs both videoSend and a capturer. Without them no video sender exists, and
            // bitrate, degradation and active changes return early.
            if (peerConnectionParameters.videoSend && videoCapturer != null) {
                localVideoTrack = createVideoTrack(videoCapturer);
                localVideoSender = peerConnection.addTrack(localVideoTrack, streamIds);
                // Applied only now, because it needs the sender that addTrack just returned.
                applyVideoMaxBitrate(peerConnectionParameters.videoMaxBitrate);
                // A preference set before the sender existed was only stored.
                setVideoDegradationPreference(degradationPreference, false);
            }
        }
        Log.D(TAG, "Peer connection created.");
    }

    /**
     * Capture starts as soon as the track is made, so frames flow before negotiation finishes.
     */
    private VideoTrack createVideoTrack(VideoCapturer capturer) {
        // rootEglBase may be null; in that case no shared context is passed to the helper.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
                rootEglBase == null ? null : rootEglBase.getEglBaseContext());
        // A screencast capturer gets a source created with that flag set.
        videoSource = factory.createVideoSource(capturer.isScreencast());
        // Read once, so a later change of the config does not reach this track.
        boolean localDirectRender = captureRenderConfig.localDirectRender;
        capturer.initialize(surfaceTextureHelper, rtcContext.getApplicationContext(),
                new PeerConnectionClient$5(this, localDirectRender));
        capturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,
                peerConnectionParameters.videoFps);
        // Marks capture as running so that stopVideoSource will stop it.
        videoCapturerStopped = false;

        VideoTrack track = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // Starts in the current renderVideo state.
        track.setEnabled(renderVideo);
        // With direct rendering the capturer observer draws the local view itself.
        if (!localDirectRender && localRender != null) {
            track.addSink(localRender);
        }
        return track;
    }

    /**
     * Teardown on the executor, ordered so that nothing is disposed while something still uses it.
     */
    private void closeInternal(OnPcCloseFinishListener listener) {
        Log.D(TAG, "Closing peer connection.");
        // Stops stats first; because a cancelled Timer cannot be scheduled again, stats stay off
        // for this client from now on.
        statsTimer.cancel();
        // The data channel is disposed before the connection that created it.
        if (dataChannel != null) {
            dataChannel.dispose();
            dataChannel = null;
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        // The capturer is stopped before it is disposed, and the video source and texture helper
        // it feeds are released after it.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            videoCapturerStopped = true;
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        localRender = null;
        remoteSinks = null;
        // Cleared under its monitor, since caller threads may be iterating the list.
        synchronized (remoteAudioTracks) {
            remoteAudioTracks.clear();
        }
        Log.D(TAG, "Closing peer connection done.");
        // onFinish runs on the executor thread, after all the disposals.
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void drainCandidates() {
        // Adds every queued candidate in arrival order, then nulls the queue so later candidates
        // go straight to the connection. A second call finds null and does nothing.
        if (queuedRemoteCandidates != null) {
            Log.D(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /** Takes up the remote tracks that the connection received so far. */
    private void attachRemoteTracks() {
        PeerConnection pc = peerConnection;
        if (pc == null) {
            return;
        }
        // Runs on every added track, so it rescans all receivers and skips the tracks it already
        // holds.
        for (RtpReceiver receiver : pc.getReceivers()) {
            MediaStreamTrack track = receiver.track();
            // Only the first remote video track is kept and given the sinks; later ones are
            // ignored.
            if (track instanceof VideoTrack && remoteVideoTrack == null) {
                remoteVideoTrack = (VideoTrack) track;
                remoteVideoTrack.setEnabled(renderVideo);
                if (remoteSinks != null) {
                    for (VideoSink sink : remoteSinks) {
                        remoteVideoTrack.addSink(sink);
                    }
                }
            } else if (track instanceof AudioTrack) {
                AudioTrack audioTrack = (AudioTrack) track;
                synchronized (remoteAudioTracks) {
                    // The contains check keeps a track from getting its state and sink twice
                    // across rescans.
                    if (remoteAudioTracks.contains(audioTrack)) {
                        continue;
                    }
                    remoteAudioTracks.add(audioTrack);
                }
                // New tracks take the stored enable state and volume; for example, volume 50 sets
                // 0.5.
                audioTrack.setEnabled(remoteAudioEnabled);
                audioTrack.setVolume(volume / 100.0);
                if (remoteAudioListener != null) {
                    attachRemoteAudioSink(audioTrack);
                }
            }
        }
    }

    private void attachRemoteAudioSink(AudioTrack track) {
        // One sink object serves all tracks and is made on the first attach.
        if (remoteAudioSink == null) {
            remoteAudioSink = new PeerConnectionClient$1(this);
        }
        track.addSink(remoteAudioSink);
    }

    private void applyVideoMaxBitrate(Integer maxBitrateKbps) {
        RtpSender sender = localVideoSender;
        // Returns early when there is no sender, so a call made before the video track exists is
        // dropped, not kept.
        if (peerConnection == null || sender == null || isError) {
            return;
        }
        RtpParameters parameters = sender.getParameters();
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            // Null or zero or less removes the cap; otherwise the cap is kbps * 1000 * factor,
            // truncated. For example, 500 kbps with factor 1.5 gives 750000 bps.
            encoding.maxBitrateBps = maxBitrateKbps == null || maxBitrateKbps <= 0 ? null
                    : (int) (maxBitrateKbps * BPS_IN_KBPS * peerConnectionParameters.videoMaxBitrateFactor);
        }
        // A failed update is only logged, and the log line after it prints the requested value in
        // either case.
        if (!sender.setParameters(parameters)) {
            Log.E(TAG, "RtpSender.setParameters failed.");
        }
        Log.D(TAG, "Configured max video bitrate to: " + maxBitrateKbps);
    }

    /**
     * Takes the first payload type on an m=video line and returns the name of its rtpmap entry.
     * For "m=video 9 UDP/TLS/RTP/SAVPF 96 97" followed by "a=rtpmap:96 VP8/90000" it returns VP8.
     */
    private static String firstVideoCodec(String sdp) {
        String payload = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=video ")) {
                String[] parts = line.split(" ");
                // parts[3] is the first format after the port and the protocol; a shorter line
                // leaves no payload to match.
                payload = parts.length > 3 ? parts[3] : null;
            } else if (payload != null && line.startsWith("a=rtpmap:" + payload + " ")) {
                String codec = line.substring(line.indexOf(' ') + 1);
                int slash = codec.indexOf('/');
                // Drops the clock rate and anything else after the first slash.
                return slash < 0 ? codec : codec.substring(0, slash);
            }
        }
        // Null when the SDP has no video section, or no rtpmap line for the video payload.
        return null;
    }

    // Bodies of the posted tasks (PeerConnectionClient$$ExternalSyntheticLambda0...19).

    static void $r8$lambda$qGujpmQ_AWH_TsKoGtNOJ_YeAL8(PeerConnectionClient client, boolean enable) {
        // Kept even without a track, so the track made at connection time starts in this state;
        // the track stays off while the source is AUDIO_SOURCE_NULL.
        client.enableAudio = enable;
        if (client.localAudioTrack != null) {
            client.localAudioTrack.setEnabled(enable && client.publishAudioSource != PublishAudioSource.AUDIO_SOURCE_NULL);
        }
    }

    /**
     * Skipped when there is no connection or after an error. Success or failure comes back through
     * sdpObserver, whose onSetSuccess decides what happens next.
     */
    static void $r8$lambda$IYL8Xg0wUPKaAvAU2pd8jo1W3PA(PeerConnectionClient client, SessionDescription sdp) {
        if (client.peerConnection == null || client.isError) {
            return;
        }
        Log.D(TAG, "Set remote SDP " + sdp.type);
        client.peerConnection.setRemoteDescription(client.sdpObserver, sdp);
    }

    /**
     * One flag drives local and remote video alike, and it is kept for tracks made later.
     */
    static void $r8$lambda$jeXIlqyUjRCz0pe3mzM_FUhWRV4(PeerConnectionClient client, boolean enable) {
        client.renderVideo = enable;
        if (client.localVideoTrack != null) {
            client.localVideoTrack.setEnabled(enable);
        }
        if (client.remoteVideoTrack != null) {
            client.remoteVideoTrack.setEnabled(enable);
        }
    }

    /**
     * Sets active on every encoding at once. Nothing is stored, so without a sender the request
     * has no effect.
     */
    static void $r8$lambda$QSuHnEtCvl0jG8YNedYMYbyiczs(PeerConnectionClient client, boolean active) {
        RtpSender sender = client.localVideoSender;
        if (client.peerConnection == null || sender == null || client.isError) {
            return;
        }
        Log.D(TAG, "setRtpSendActive " + active);
        RtpParameters parameters = sender.getParameters();
        for (RtpParameters.Encoding encoding : parameters.encodings) {
            encoding.active = active;
        }
        if (!sender.setParameters(parameters)) {
            Log.E(TAG, "setRtpSendActive, RtpSender.setParameters failed.");
        }
    }

    static void $r8$lambda$SUaI5fWVlIdtHE5Bjulb5JzGbfo(PeerConnectionClient client, Integer maxBitrateKbps) {
        client.applyVideoMaxBitrate(maxBitrateKbps);
    }

    /**
     * Catches Throwable, not just Exception, so errors from the sender calls are logged too.
     */
    static void $r8$lambda$WzpZ_UArAThyndYVaxeUwtzDvnY(boolean post, Runnable task) {
        try {
            task.run();
        } catch (Throwable e) {
            Log.E(TAG, "rtp sender task failed, post=" + post + ", " + e.getMessage());
        }
    }

    /**
     * Any exception during creation becomes the client's error report instead of being lost on the
     * executor.
     */
    static void $r8$lambda$z0tH9yIl22w7xFSHTiZaGizkBIg(PeerConnectionClient client, List iceServers) {
        try {
            client.createPeerConnectionInternal(iceServers);
        } catch (Exception e) {
            client.reportError("Failed to create peer connection: " + e.getMessage());
            Log.E(TAG, "createPeerConnectionInternal", e);
        }
    }

    /**
     * Stored first, so tracks added later by attachRemoteTracks start with the same state.
     */
    static void $r8$lambda$dLvx6LRXI0D0MW78qy5ROkciVhs(PeerConnectionClient client, boolean enable) {
        client.remoteAudioEnabled = enable;
        synchronized (client.remoteAudioTracks) {
            for (AudioTrack track : client.remoteAudioTracks) {
                track.setEnabled(enable);
            }
        }
    }

    static void $r8$lambda$huJc3plvoIsxBP6FWpK3Q1RzvU8(PeerConnectionClient client, OnPcCloseFinishListener listener) {
        client.closeInternal(listener);
    }

    /**
     * The stored value is also the fallback of getVideoCodecInfoNowUsed.
     */
    static void $r8$lambda$JuXTeK7NlI2X4JTpAJePlRnJF0I(PeerConnectionClient client, VideoCodecInfo codec) {
        client.prefVideoCodec = codec;
        if (client.encoderNegotiator != null) {
            client.encoderNegotiator.setPrefCodec(codec);
        }
    }

    /**
     * Maps the int to its enum by value. An unknown number is logged and leaves the previous
     * preference in place.
     */
    static void $r8$lambda$yzpM_CVryWfOIcKOf5KlaZTu2xM(PeerConnectionClient client, int preference) {
        RtpParameters.DegradationPreference degradation = null;
        for (RtpParameters.DegradationPreference value : RtpParameters.DegradationPreference.values()) {
            if (value.value == preference) {
                degradation = value;
            }
        }
        if (degradation == null) {
            Log.W(TAG, "setVideoDegradationPreference, unknown preference " + preference);
            return;
        }
        client.degradationPreference = preference;
        RtpSender sender = client.localVideoSender;
        if (client.peerConnection == null || sender == null || client.isError) {
            return;
        }
        RtpParameters parameters = sender.getParameters();
        parameters.degradationPreference = degradation;
        if (!sender.setParameters(parameters)) {
            Log.E(TAG, "setVideoDegradationPreference, RtpSender.setParameters failed.");
        }
    }

    /**
     * Marks this side as the offerer before creating, since onSetSuccess and
     * getVideoCodecInfoNowUsed read that flag. The receive flags go into the mandatory constraints
     * as the strings "true" or "false".
     */
    static void $r8$lambda$_4QZ_WyMFKRAPpLfo1xxve36zNo(PeerConnectionClient client) {
        if (client.peerConnection != null && !client.isError) {
            Log.D(TAG, "PC Create OFFER");
            client.isInitiator = true;
            MediaConstraints constraints = new MediaConstraints();
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio",
                    String.valueOf(client.peerConnectionParameters.audioRecv)));
            constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                    String.valueOf(client.peerConnectionParameters.videoRecv)));
            client.peerConnection.createOffer(client.sdpObserver, constraints);
        }
    }

    /**
     * Fails with a log, not an exception, after an error or when there is no capturer.
     */
    static void $r8$lambda$q_Eo0kWiPWptZd9CUBrrdVcxOyM(PeerConnectionClient client, int width, int height, int framerate) {
        if (client.isError || client.videoCapturer == null) {
            Log.E(TAG, "Failed to change capture format. Video: " + (client.videoCapturer != null) + ". Error : " + client.isError);
            return;
        }
        Log.D(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        client.videoCapturer.changeCaptureFormat(width, height, framerate);
    }

    /**
     * Only the first error reaches the events. The flag it sets makes most later tasks return
     * early, and later reports are dropped.
     */
    static void $r8$lambda$lfgtc0eGCzdWOl1a3gOursQqK28(PeerConnectionClient client, String errorMessage) {
        if (!client.isError) {
            client.isError = true;
            client.events.onPeerConnectionError(errorMessage);
        }
    }

    /**
     * Queued while the queue exists, which is until both descriptions are set; after that, added
     * at once.
     */
    static void $r8$lambda$RJ_eO1v654CksVQE2O3t21DoQk4(PeerConnectionClient client, IceCandidate candidate) {
        if (client.peerConnection != null && !client.isError) {
            if (client.queuedRemoteCandidates != null) {
                client.queuedRemoteCandidates.add(candidate);
            } else {
                client.peerConnection.addIceCandidate(candidate);
            }
        }
    }

    /**
     * Marks this side as the answerer; the answer uses empty constraints.
     */
    static void $r8$lambda$TYb6OFI9C1xWNeDziX2G3_WgQfo(PeerConnectionClient client) {
        if (client.peerConnection != null && !client.isError) {
            Log.D(TAG, "PC create ANSWER");
            client.isInitiator = false;
            client.peerConnection.createAnswer(client.sdpObserver, new MediaConstraints());
        }
    }

    /**
     * Failures go to the handler and are never thrown. Only the two camera capturer types can
     * switch.
     */
    static void $r8$lambda$IgqNq4JuoBgSzDGF_2Xu7uBNweQ(PeerConnectionClient client, CameraSwitchHandler switchHandler) {
        VideoCapturer capturer = client.videoCapturer;
        if (client.isError || capturer == null) {
            switchHandler.onCameraSwitchError("Failed to switch camera. Video: " + (capturer != null) + ". Error : " + client.isError);
            return;
        }
        Log.D(TAG, "Switch camera");
        if (capturer instanceof CameraVideoCapturer) {
            ((CameraVideoCapturer) capturer).switchCamera(switchHandler);
        } else if (capturer instanceof CameraCapturePlugin) {
            ((CameraCapturePlugin) capturer).switchCamera(switchHandler);
        } else {
            switchHandler.onCameraSwitchError("Will not switch camera, video capturer is not a camera");
        }
    }

    /**
     * Restarts with the parameters' size and rate, not with a format set through
     * changeCaptureFormat.
     */
    static void $r8$lambda$SrfW3rdSDckIigi25tIoJTam4Fk(PeerConnectionClient client) {
        if (client.videoCapturer != null && client.videoCapturerStopped) {
            Log.D(TAG, "Restart video source.");
            client.videoCapturer.startCapture(client.peerConnectionParameters.videoWidth,
                    client.peerConnectionParameters.videoHeight, client.peerConnectionParameters.videoFps);
            client.videoCapturerStopped = false;
        }
    }

    static void $r8$lambda$JeyjXgdpBbdnNVJJSnZuW0FGM7g(PeerConnectionClient client, IceCandidate[] candidates) {
        if (client.peerConnection == null || client.isError) {
            return;
        }
        // Drain first, so a removal never comes before the candidates it removes.
        client.drainCandidates();
        client.peerConnection.removeIceCandidates(candidates);
    }

    /**
     * Skipped when capture is already stopped, so repeated calls stop it only once.
     */
    static void $r8$lambda$ntLxydl1cbn35wmxJgjv6Mhe9iA(PeerConnectionClient client) {
        if (client.videoCapturer != null && !client.videoCapturerStopped) {
            Log.D(TAG, "Stop video source.");
            try {
                client.videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            client.videoCapturerStopped = true;
        }
    }

    /**
     * The connection's observer. Every call is handed to the client's executor.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    static class PCObserver implements PeerConnection.Observer {
        final PeerConnectionClient this$0;

        PCObserver(PeerConnectionClient client) {
            this.this$0 = client;
        }

        /**
         * Posted, so the events see the candidate on the executor thread, in order with the
         * client's other tasks.
         */
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda6(this, candidate));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda2(this, candidates));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda5(this, newState));
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            // CLOSED gets its own task built from the events alone; every other state goes through
            // notifyConnectionState.
            if (newState == PeerConnection.PeerConnectionState.CLOSED) {
                this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda0(this$0.events));
                return;
            }
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda1(this, newState));
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda8(this, receiving));
        }

        @Override
        public void onDataChannel(DataChannel dc) {
            // Not posted: the observer is registered on the calling thread as soon as the channel
            // is announced.
            Log.D(TAG, "New Data channel " + dc.label());
            dc.registerObserver(new PeerConnectionClient$PCObserver$1(this, dc));
        }

        @Override
        public void onRenegotiationNeeded() {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda3(this));
        }

        @Override
        public void onAddTrack(RtpReceiver receiver) {
            // The receiver argument is dropped; the task rescans all receivers through
            // attachRemoteTracks.
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda7(this));
        }

        @Override
        public void onVideoCodecPerformanceProbeResult(RTCVideoCodecPerformanceProbeResult result) {
            this$0.postInner(new PeerConnectionClient$PCObserver$$ExternalSyntheticLambda4(this, result));
        }

        /**
         * CONNECTED and DISCONNECTED are forwarded. FAILED becomes a reported error, which latches
         * isError. Other states are only logged.
         */
        static void notifyConnectionState(PCObserver observer, PeerConnection.PeerConnectionState state) {
            Log.D(TAG, "PeerConnectionState: " + state);
            if (state == PeerConnection.PeerConnectionState.CONNECTED) {
                observer.this$0.events.onConnected();
            } else if (state == PeerConnection.PeerConnectionState.DISCONNECTED) {
                observer.this$0.events.onDisconnected();
            } else if (state == PeerConnection.PeerConnectionState.FAILED) {
                observer.this$0.reportError("DTLS connection failed.");
            }
        }

        static void notifyIceCandidates(PCObserver observer, IceCandidate[] candidates) {
            observer.this$0.events.onIceCandidatesRemoved(candidates);
        }

        static void $r8$lambda$8pExy8G_MoeJ1wFCugINDYheVkM(PCObserver observer, IceCandidate candidate) {
            observer.this$0.events.onIceCandidate(candidate);
        }

        static void $r8$lambda$BE_shqPoHSxHv0GdWDbdnjwj4kE(PCObserver observer) {
            // The SDK renegotiates only through its own offer/answer signalling.
            Log.D(TAG, "onRenegotiationNeeded, initiator=" + observer.this$0.isInitiator);
        }

        static void $r8$lambda$L4ftITWE8hkeBIybzWk_9Xon2T8(PCObserver observer, boolean receiving) {
            Log.D(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        static void $r8$lambda$WveF38TopS0sCBY3NOrYRuw9Pl4(PCObserver observer, RTCVideoCodecPerformanceProbeResult result) {
            observer.this$0.events.onVideoCodecPerformanceProbeResult(result);
        }

        static void $r8$lambda$YK2r9qbxGn9VpHHfcypP4znTXSk(PCObserver observer) {
            observer.this$0.attachRemoteTracks();
        }

        /**
         * Same mapping for ICE states: FAILED is reported as an error, and states other than these
         * three are only logged.
         */
        static void $r8$lambda$nBy1bNbtyKJGh0taIQqBoD8ucrc(PCObserver observer, PeerConnection.IceConnectionState state) {
            Log.D(TAG, "IceConnectionState: " + state);
            if (state == PeerConnection.IceConnectionState.CONNECTED) {
                observer.this$0.events.onIceConnected();
            } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
                observer.this$0.events.onIceDisconnected();
            } else if (state == PeerConnection.IceConnectionState.FAILED) {
                observer.this$0.reportError("ICE connection failed.");
            }
        }
    }

    /**
     * Sets each created description as local and tells the events once the exchange reaches the
     * point where the local description must go to the peer.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    static class SDPObserver implements SdpObserver {
        final PeerConnectionClient client;

        SDPObserver(PeerConnectionClient client) {
            this.client = client;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Runs directly in the engine's callback, not on the executor. localSdp is never
            // cleared, so each client creates one description, and a second offer or answer is
            // reported as an error.
            if (client.localSdp != null) {
                client.reportError("Multiple SDP create.");
                return;
            }
            // Kept for onSetSuccess, which sends this same object once it has been set.
            client.localSdp = sdp;
            // Setting it locally is posted, so it runs after the tasks already queued.
            client.postInner(new PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda0(this, sdp));
        }

        @Override
        public void onSetSuccess() {
            client.postInner(new PeerConnectionClient$SDPObserver$$ExternalSyntheticLambda1(this));
        }

        @Override
        public void onCreateFailure(String error) {
            // Create and set failures both go through reportError, so only the first one reaches
            // the events.
            client.reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            client.reportError("setSDP error: " + error);
        }

        /**
         * Skipped if the connection closed or failed between creation and this task; the result of
         * the set comes back to this same observer.
         */
        static void $r8$lambda$F9bV_2U_ZXOVdgpF_NdCqLgnmy4(SDPObserver observer, SessionDescription sdp) {
            PeerConnectionClient client = observer.client;
            if (client.peerConnection != null && !client.isError) {
                Log.D(TAG, "Set local SDP from " + sdp.type);
                client.peerConnection.setLocalDescription(observer, sdp);
            }
        }

        /**
         * Runs after each successful set. The offerer passes here twice (its own offer, then the
         * answer), and so does the answerer (the offer, then its own answer). The branch depends
         * on the role and on which description is already present, and candidates are drained only
         * after the second set on either side.
         */
        static void $r8$lambda$CL3oBLlpzraCdfill6s8y_zm9LU(SDPObserver observer) {
            PeerConnectionClient client = observer.client;
            if (client.peerConnection == null || client.isError) {
                return;
            }
            if (client.isInitiator) {
                if (client.peerConnection.getRemoteDescription() == null) {
                    // Local offer set: send it.
                    Log.D(TAG, "Local SDP set successfully");
                    client.events.onLocalDescription(client.localSdp);
                } else {
                    // Remote answer set: the queued candidates can go in now.
                    Log.D(TAG, "Remote SDP set successfully");
                    client.drainCandidates();
                }
            } else {
                if (client.peerConnection.getLocalDescription() != null) {
                    // Local answer set: send it and add the queued candidates.
                    Log.D(TAG, "Local SDP set successfully");
                    client.events.onLocalDescription(client.localSdp);
                    client.drainCandidates();
                } else {
                    // Remote offer set; createAnswer follows.
                    Log.D(TAG, "Remote SDP set successfully");
                }
            }
        }
    }
}
