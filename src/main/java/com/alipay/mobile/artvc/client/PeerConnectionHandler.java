/*
 * Wraps a PeerConnectionClient for one RTC session. The constructor chooses or builds a video
 * capturer and sets local mirroring. It then hands the client a local ProxyVideoSink and a
 * one-element remote sink list, and the client creates the peer connection. Remote frames pass
 * through remoteProxyRenderer, which reports first frame, size changes, render times and gaps to
 * the EventNotifier before forwarding them. Camera callbacks reach the same notifier through
 * cameraEventsHandlerAdapter. Most public methods forward to the client, and close runs its
 * teardown at most once because of an atomic flag.
 */
package com.alipay.mobile.artvc.client;

import alipay.webrtc.TextureViewRenderer;

import android.os.Bundle;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.cloud.CloudManager;
import com.alipay.mobile.artvc.cloud.RTCCommonConfig;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioTrackListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.PeerConnectionHandlerOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.statistic.StatisticsManager;
import com.alipay.mobile.artvc.video.CustomVideoCapturer;
import com.alipay.mobile.artvc.video.capture.CameraCaptureParams;
import com.alipay.mobile.artvc.video.capture.CameraCapturePlugin;
import com.alipay.mobile.artvc.video.capture.CameraEventsHandlerAdapter;
import com.alipay.mobile.artvc.video.capture.CameraSwitchHandler;
import com.alipay.mobile.artvc.video.capture.CaptureCameraFactory;
import com.alipay.mobile.artvc.video.capture.ICreateCaptureCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.EglBase;
import org.elsavia.IceCandidate;
import org.elsavia.PeerConnection;
import org.elsavia.PeerConnectionFactory;
import org.elsavia.RTCCameraParams;
import org.elsavia.RtcContext;
import org.elsavia.SessionDescription;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoCapturer;
import org.elsavia.VideoCodecInfo;
import org.elsavia.VideoFrame;
import org.elsavia.VideoSink;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class PeerConnectionHandler{

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class AudioVideoFormat {
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        public int videoBitrate;

        public boolean videoEnable;
        public boolean audioEnable;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class PcHandlerAudioFormat {
        public PublishAudioSource audioSource;
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public interface EventNotifier {

        void onError(int what, String message, Bundle extra);

        void onEvent(int what, String message, Bundle extra);

        void setStatisticManager(StatisticsManager statisticManager);

        void onClose();

        void onFirstFrameArrived();

        void onRemoteVideoFrameRender(long times);

        void onViewFrameSizeChanged(int height, int width);

        void onRemoteVideoCation(long timeStatus);

        void onRemoteVideoStutter(long begin, long time);
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class ProxyVideoSink implements VideoSink {
        private VideoSink target;
        /**
         * Gap in milliseconds above which two consecutive rendered frames count as a stutter.
         */
        private long LONG_TIME_DURATION_MS = 250;
        /**
         * Wall-clock time of the last forwarded frame; zero means no frame has been forwarded yet,
         * which is how the first frame is detected.
         */
        private long lastFrameTimePoint = 0;
        private EventNotifier mEventNotifier = null;
        /**
         * Last reported rotated size; both start at zero, so the first frame with a non-zero size
         * always triggers onViewFrameSizeChanged.
         */
        int height = 0;
        int width = 0;

        /**
         * Locks on the same monitor as onFrame, so onClose cannot run while a frame is being
         * delivered.
         */
        public void close(){
            synchronized (ProxyVideoSink.this) {
                if (mEventNotifier != null) {
                    mEventNotifier.onClose();
                }
            }
        }

        @Override
        public void onFrame(VideoFrame frame) {
            synchronized (ProxyVideoSink.this) {
                // With no target the frame is dropped, and the log line is rate-limited by times:
                // it starts at 0, so frame 1 logs and sets times to 100 and then 99, frames 2 to
                // 100 count it down to 0, and frame 101 logs again.
                if (target == null) {
                    if (times <= 0) {
                        Log.D(TAG, "Dropping frame in proxy because target is null.");
                        times = 100;
                    }
                    times --;
                    return;
                }
                if (mEventNotifier != null) {
                    // Size is compared in rotated terms, so a change of rotation alone, such as
                    // 640x480 becoming 480x640, is also reported.
                    if (height != frame.getRotatedHeight() || width != frame.getRotatedWidth()) {
                        height = frame.getRotatedHeight();
                        width = frame.getRotatedWidth();
                        mEventNotifier.onViewFrameSizeChanged(height, width);
                    }
                }

                if (mEventNotifier != null) {
                    long now = System.currentTimeMillis();
                    // Example: frames at 1000 and 1300 ms give a 300 ms gap, above 250, so
                    // onRemoteVideoStutter(1300, 300) fires; a 200 ms gap only reports the render.
                    if (lastFrameTimePoint != 0) {
                        final long duration = now - lastFrameTimePoint;
                        if (duration > LONG_TIME_DURATION_MS) {
                            mEventNotifier.onRemoteVideoStutter(now, duration);
                        }
                    }else {
                        mEventNotifier.onFirstFrameArrived();
                    }
                    mEventNotifier.onRemoteVideoFrameRender(now);
                    lastFrameTimePoint = now;
                }
                // Forwarding happens inside the lock, so setTarget blocks until the current frame
                // has been delivered.
                target.onFrame(frame);
            }
        }

        /**
         * Countdown of dropped frames left until the next "target is null" log; used only by
         * onFrame.
         */
        int times = 0;

        public void setTarget(VideoSink target) {
            synchronized (ProxyVideoSink.this) {
                this.target = target;
            }
        }

        /**
         * Unlike setTarget this write is not synchronized; the constructor sets it once, before
         * any frames can arrive.
         */
        public void setmEventNotifier(EventNotifier mEventNotifier) {
            this.mEventNotifier = mEventNotifier;
        }
    }

    private static final String TAG = "PeerConnectionHandler";
    private RtcContext mContext;
    private EglBase mRootEglBase;
    private PeerConnectionClient.PeerConnectionParameters mPeerParams;
    private PeerConnectionClient.PeerConnectionEvents mPeerConnectionEvents;
    private EventNotifier mEventNotifier = null;
    /**
     * Assumed true at start and changed only by the switchCamera callback; mirroring applies only
     * while it is true.
     */
    boolean isFrontCamera = true;
    /**
     * User preference for mirroring the front-camera preview; combined with isFrontCamera in
     * setEnableFrontMirror and switchCamera.
     */
    boolean enableFrontMirror = true;
    VideoSink mLocalRenderer;

    private VideoCapturer videoCapturer = null;
    private VideoSink mRemoteRenderer;

    /**
     * Set once by the first close call, so later calls do nothing and isClosed reports true from
     * then on.
     */
    private AtomicBoolean isPeerConnectionClosed = new AtomicBoolean(false);

    /**
     * Derived from remote config in the constructor; its negation is passed as the last argument
     * to the client's ICE-server, RTP-send-active and degradation-preference calls.
     */
    private boolean disableRtpSenderPost = false;

    /**
     * Holds only remoteProxyRenderer; the list form is what createPeerConnection takes for remote
     * sinks.
     */
    private List<VideoSink> remoteSinks = new ArrayList<>();
    /**
     * The real remote renderer is attached as this proxy's target, so remote timing events are
     * always measured here.
     */
    private ProxyVideoSink remoteProxyRenderer = new ProxyVideoSink();
    /**
     * Local preview proxy; it never gets an EventNotifier, so local frames produce no timing
     * events.
     */
    private ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();

    private CaptureCameraFactory captureCameraFactory;

    public static final int STATS_REPORT_PERIOD_MS = 1000;
    /**
     * Order matters here. The factory and the client must exist before the capturer is chosen, and
     * the capturer and proxies must be ready before createPeerConnection.
     * cameraEventsHandlerAdapter is a field initializer, so it is already set when it is passed in
     * below.
     */
    public PeerConnectionHandler(
            RtcContext context,
            EglBase rootEglBase,
            PeerConnectionClient.PeerConnectionParameters peerParams,
            VideoCapturer videoCapturerTemp,
            VideoSink localRender,
            VideoSink remoteRender,
            PeerConnectionClient.PeerConnectionEvents peerConnectionEvents,
            EventNotifier eventNotifier,
            PeerConnectionFactory factory, PublishVideoSource videoSource, AlipayRtcClient.RoomParameters roomParameters,
            PeerConnectionHandlerOptions options) {

        mContext = context;
        mRootEglBase = rootEglBase;
        mPeerParams = peerParams;

        mLocalRenderer = localRender;
        mRemoteRenderer = remoteRender;

        mPeerConnectionEvents = peerConnectionEvents;
        mEventNotifier = eventNotifier;

        captureCameraFactory = new CaptureCameraFactory(mContext, CameraCaptureParams.create(peerParams, options),
                cameraEventsHandlerAdapter);


        mPeerClient = new PeerConnectionClient(
                context,
                mRootEglBase,
                mPeerParams,
                mPeerConnectionEvents,
                factory,
                options);

        // Only for camera publishing: when the business is listed for fallback and no camera
        // capturer can be created, this turns off video sending before the check below reads
        // videoSend.
        if(videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA){
            checkAndDegradeVideoSend(videoSource);
        }




        if(mPeerParams.videoSend) {
            if(videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA){
                // A caller-supplied camera plugin is given this handler's camera events and the
                // requested facing before use.
                if(videoCapturerTemp != null
                        && CameraCapturePlugin.class.isAssignableFrom(videoCapturerTemp.getClass())) {
                    CameraCapturePlugin plugin = (CameraCapturePlugin) videoCapturerTemp;
                    plugin.setCameraEventHandler(cameraEventsHandlerAdapter);
                    plugin.setFrontCamera(mPeerParams.frontCamera);
                }

                // For camera publishing the caller's capturer, possibly null, replaces whatever
                // checkAndDegradeVideoSend stored; a null value is rebuilt by the factory just
                // below.
                videoCapturer = videoCapturerTemp;

            }
            if(videoCapturer==null){
                videoCapturer = captureCameraFactory.createCameraCapture(videoSource, new ICreateCaptureCallback() {
                    @Override
                    public void onFailed(int errorType, String message, Bundle extra) {
                        notifyError(errorType, message, extra);
                    }
                });
            }

            // With no capturer the constructor reports -1007 and returns early, so no proxies are
            // wired and createPeerConnection is never called for this handler.
            if (videoCapturer == null) {
                notifyError(-1007, "Failed to open camera!", null);
                return;
            }else{
                // Front-camera preview mirroring is applied only to the renderer type that matches
                // the textureView config: SurfaceViewRenderer when false, TextureViewRenderer when
                // true.
                if(videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA
                        && mPeerParams.frontCamera){
                    if(!(ConfigManager.getInstance().getCommonConfig().textureView)){
                        if(mLocalRenderer != null
                                && SurfaceViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
                            ((SurfaceViewRenderer) mLocalRenderer).setMirror(enableFrontMirror);
                        }
                    }else{
                        if(mLocalRenderer != null
                                && TextureViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
                            ((TextureViewRenderer) mLocalRenderer).setMirror(enableFrontMirror);
                        }
                    }
                }
            }
        }

        remoteProxyRenderer.setmEventNotifier(mEventNotifier);

        if(mLocalRenderer != null) {
            localProxyVideoSink.setTarget(mLocalRenderer);
            // For camera publishing the local renderer is mirrored by enableFrontMirror whatever
            // the camera facing; switchCamera and setEnableFrontMirror later fold in
            // isFrontCamera.
            if(videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
                setWebrtcViewMirror(mLocalRenderer, enableFrontMirror);
            }
        }

        if(mRemoteRenderer != null) {
            remoteProxyRenderer.setTarget(mRemoteRenderer);
        }

        remoteSinks.add(remoteProxyRenderer);
        // The local proxy is passed even when it has no target; its frames are then dropped with
        // the rate-limited log.
        mPeerClient.createPeerConnection(localProxyVideoSink, remoteSinks, videoCapturer, null);

        // 配置值为 "false" 时关闭 RTP sender post
        disableRtpSenderPost = "false".equalsIgnoreCase(ToolUtils.getAlipayConfig("rtc_rtp_send_post_enable"));

    }

	/**
	 * Uses the cloud RTCCommonConfig list of business names. Capture is attempted only if that
	 * list contains this context's business name and video sending is still on; when no capturer
	 * can be built, videoSend becomes false and event 107 is sent instead of an error.
	 */
	private void checkAndDegradeVideoSend(final PublishVideoSource videoSource) {
		// 配置的业务在发布模式下无摄像头时，降级为不发送视频
		RTCCommonConfig config = CloudManager.getIns().getConfig(RTCCommonConfig.class);
		if (config.fallBackCaptureBizs.contains(mContext.getBizName()) && mPeerParams.videoSend) {
			VideoCapturer analyzeVideoCapturer = videoCapturer;
			// videoCapturer is still null when the constructor calls this, so in practice the
			// factory is always asked here.
			if (analyzeVideoCapturer == null) {
				analyzeVideoCapturer = captureCameraFactory.createCameraCapture(videoSource);
			}
			videoCapturer = analyzeVideoCapturer;
			if (videoCapturer == null) {
				mPeerParams.videoSend = false;
				notifyEvent(107,
					"Camera none，so Camera Send false",
					null);
			}
		}
	}

    private boolean getPermissionCheckSwitch() {
        return true;
    }

    /**
     * Logs at error level, then forwards to the notifier when one is set; with a null notifier the
     * error is only logged.
     */
    final void notifyError(int code, String msg, Bundle extra){
        Log.E(TAG, "notifyError, code = " + code + ", msg = " + msg + ", extra = " +extra);
        if(mEventNotifier != null){
            mEventNotifier.onError(code, msg, extra);
        }
    }

    /**
     * Same as notifyError but logs at debug level and calls onEvent.
     */
    final void notifyEvent(int code, String msg, Bundle extra){
        Log.D(TAG, "notifyEvent, code = " + code + ", msg = " + msg + ", extra = " +extra);
        if(mEventNotifier != null){
            mEventNotifier.onEvent(code, msg, extra);
        }
    }

    /**
     * Created with the instance, before the constructor body runs. Only errors and disconnects
     * reach the notifier: errors as -1007 and disconnects as event 106. The other callbacks only
     * log or do nothing.
     */
    private CameraEventsHandlerAdapter cameraEventsHandlerAdapter = new CameraEventsHandlerAdapter() {
        @Override
        public void onCameraError(String errorDescription) {
            Log.D(TAG, "camera onCameraError;msg=" + errorDescription);
            notifyError(-1007, errorDescription, null);
        }

        @Override
        public void onCameraDisconnected() {
            Log.D(TAG, "camera onDisconnected");
            notifyEvent(106, "Camera was disconnected due to use by higher priority user", null);
        }

        @Override
        public void onCameraOpening(String cameraName) {
            Log.D(TAG,"onCameraOpening, "+ cameraName);
        }

        @Override
        public void onFirstFrameAvailable() {
            Log.D(TAG,"camera onFirstFrameAvailable");
        }

        @Override
        public void onCameraClosed() {
            Log.D(TAG,"camera onCameraClosed ");
        }

        @Override
        public void onCameraFreezed(String s) {
            Log.D(TAG, "onCameraFreezed, " +s );
        }

        @Override
        public void onCameraParams(RTCCameraParams params) {
        }
    };

    public void addRemoteCandidate(IceCandidate ice) {
        mPeerClient.addRemoteIceCandidate(ice);
    }

    /**
     * The remote proxy is closed first, so EventNotifier.onClose fires before the client teardown.
     * Any Throwable is logged and swallowed, and the flag stays set even if the teardown threw.
     */
    public void close(OnPcCloseFinishListener onPcCloseFinishListener) {
        try {
            if(isPeerConnectionClosed.compareAndSet(false,true)){
                remoteProxyRenderer.close();
                mPeerClient.close(onPcCloseFinishListener);
            }

        } catch (Throwable e) {
            Log.E(TAG, "close error",e);
        }
    }

    public void createAnswer() {
        mPeerClient.createAnswer();
    }

    public void createOffer() {
        mPeerClient.createOffer();
    }

    public VideoCodecInfo getVideoCodecInfoNowUsed() {
        return mPeerClient.getVideoCodecInfoNowUsed();
    }

    public int getVideoDegradationPreference() {

        return mPeerClient.getVideoDegradationPreference();
    }

    public boolean isClosed() {
        return isPeerConnectionClosed.get();
    }

    public boolean isLocalAudioEnabled() {
        return mPeerClient.isAudioEnabled();
    }

    public boolean isLocalVideoEnabled() {
        return mPeerClient.isVideoEnabled();
    }

    public boolean isRemoteAudioEnabled() {
        return mPeerClient.isAudioEnabled();
    }

    public boolean isRemoteVideoEnabled() {
        return mPeerClient.isVideoEnabled();
    }

    /**
     * Pushes an externally captured frame into the pipeline; the frame is ignored unless the
     * active capturer is a CustomVideoCapturer.
     */
    public void onFrame(byte[] data, int height, int width, int rotation, String cameraId) {
        if(videoCapturer != null
                && CustomVideoCapturer.class.isAssignableFrom(videoCapturer.getClass())) {
            ((CustomVideoCapturer) videoCapturer).onFrame(data, height,width,rotation,cameraId);
        }
    }

    public void onPause() {
        mPeerClient.stopVideoSource();
    }

    public void onResume() {
        mPeerClient.startVideoSource();
    }

    public void removeRemoteCandidates(IceCandidate[] candidates) {
        mPeerClient.removeRemoteIceCandidates(candidates);
    }

    public ResultType sendWithDataChannel(byte[] data, boolean notify) {
        return mPeerClient.sendWithDataChannel(data, notify);
    }

    public void setAudioEnable(boolean enable) {
        mPeerClient.setAudioEnabled(enable);
    }

    /**
     * Starts or stops the capture source first, then toggles the video track, so disabling both
     * stops the camera and mutes video.
     */
    public void setCameraEnable(boolean enable) {
        if(enable){
            onResume();
        }else{
            onPause();
        }
        mPeerClient.setVideoEnabled(enable);
    }

    public void setCustomAudioOptions(CustomAudioOptions options) {
        mPeerClient.setCustomAudioOptions(options);
    }

    /**
     * The renderer is mirrored only when both the front camera is active and the preference is on.
     * The capturer is told instead only when the local renderer is neither SurfaceViewRenderer nor
     * TextureViewRenderer and the capturer is a CameraCapturePlugin.
     */
    public void setEnableFrontMirror(boolean enableFrontMirror) {
        this.enableFrontMirror = enableFrontMirror;
        if(mLocalRenderer != null
                && SurfaceViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
            ((SurfaceViewRenderer) mLocalRenderer).setMirror(isFrontCamera && this.enableFrontMirror);
        }else if(mLocalRenderer != null
                && TextureViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
            ((TextureViewRenderer) mLocalRenderer).setMirror(isFrontCamera && this.enableFrontMirror);
        }else if(videoCapturer != null
                && CameraCapturePlugin.class.isAssignableFrom(videoCapturer.getClass())) {
            ((CameraCapturePlugin) videoCapturer).setEnableFrontMirror(enableFrontMirror);
        }
    }

    public void setEncoderNegotiator(EncoderNegotiator negotiator) {
        mPeerClient.setEncoderNegotiator(negotiator);
    }

    public void setForceRelay(Boolean forceRelay) {
        mPeerClient.forceRelay = forceRelay;
    }

    /**
     * This second createPeerConnection overload applies the ICE server list; the constructor's
     * earlier call supplied sinks and capturer but passed null for this argument.
     */
    public void setICEServers(List<PeerConnection.IceServer> iceServers) {

        mPeerClient.createPeerConnection(iceServers, !disableRtpSenderPost);
    }

    public void setLocalAudioEnabled(boolean enable) {

        mPeerClient.setAudioRecording(enable);
    }

    public void setLocalVideoEnabled(boolean enable) {
    }

    public void setOnDatachannelMsgListener(OnMessageListener listener) {
        mPeerClient.onMessageListener = listener;
    }

    public void setPrefVideoCodec(VideoCodecInfo codec) {
        mPeerClient.setPrefVideoCodec(codec);
    }

    public void setRemoteAudioEnabled(boolean enable) {
        mPeerClient.setRemoteAudiosEnable(enable);
    }

    public boolean setRemoteAudioListener(AlipayRtcEngineAudioTrackListener listener) {
        return mPeerClient.setRemoteAudioListener(listener);
    }

    public void setRemoteDescription(SessionDescription sd) {
        mPeerClient.setRemoteDescription(sd);
    }

    public void setRemoteVideoEnabled(boolean enable) {

    }

    public void setRtpSendActive(boolean enable) {

        mPeerClient.setRtpSendActive(enable, !disableRtpSenderPost);
    }

    public void setStatsReportEnable() {

        mPeerClient.enableStatsEvents(true, STATS_REPORT_PERIOD_MS);
    }

    public void setVideoDegradationPreference(int preference) {

        mPeerClient.setVideoDegradationPreference(preference, !disableRtpSenderPost);
    }

    public void setVideoEnable(boolean enable) {

        mPeerClient.setVideoEnabled(enable);
    }

    public void setVideoEnabled(boolean enable) {

        mPeerClient.setVideoEnabled(enable);
    }

    /**
     * Reads mPeerParams.videoMaxBitrate, so after updateVideoFormat it applies the bitrate stored
     * there.
     */
    public void setVideoMaxBitrate() {
        Log.V(TAG, "setVideoMaxBitrate");
        mPeerClient.setVideoMaxBitrate(mPeerParams.videoMaxBitrate);
    }

    public void setVideoSource(PublishAudioSource audioSource) {

        mPeerClient.setAudioSource(audioSource);
    }

    public void setVolume(int currVolume) {

        mPeerClient.setVolume(currVolume);
    }

    public void setWebrtcViewMirror(VideoSink webrtcView, boolean mirror) {
        if(webrtcView != null
                && SurfaceViewRenderer.class.isAssignableFrom(webrtcView.getClass())){
            ((SurfaceViewRenderer)webrtcView).setMirror(mirror);
        }else if(webrtcView != null
                && TextureViewRenderer.class.isAssignableFrom(webrtcView.getClass())){
            ((TextureViewRenderer)webrtcView).setMirror(mirror);
        }
    }

    /**
     * The mirror is updated only when the switch completes; switch errors are ignored, leaving
     * isFrontCamera and mirroring as they were.
     */
    public void switchCamera() {
        mPeerClient.switchCamera(new CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean paramBoolean) {
                Log.I(TAG,"onCameraSwitchDone, "+ paramBoolean );
                // The callback's boolean is taken as the new front-camera state and feeds the
                // mirror decision below.
                isFrontCamera = paramBoolean;
                // Renderer type is chosen by the textureView config here, unlike
                // setEnableFrontMirror, which checks the renderer's runtime type.
                if(!(ConfigManager.getInstance().getCommonConfig().textureView)){
                    if(mLocalRenderer != null
                            && SurfaceViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
                        ((SurfaceViewRenderer) mLocalRenderer).setMirror(isFrontCamera && enableFrontMirror);
                    }
                }else{
                    if(mLocalRenderer != null
                            && TextureViewRenderer.class.isAssignableFrom(mLocalRenderer.getClass())) {
                        ((TextureViewRenderer) mLocalRenderer).setMirror(isFrontCamera && enableFrontMirror);
                    }
                }
            }

            @Override
            public void onCameraSwitchError(String paramString) {

            }
        });
    }

    // 切换编码分辨率
    public void updateVideoFormat(AudioVideoFormat format, PublishVideoSource videoSource) {

        // Any source other than VIDEO_SOURCE_NULL reformats capture and bitrate. VIDEO_SOURCE_NULL
        // stops the video source and disables the camera, and the disable calls stopVideoSource
        // again through onPause.
        if (videoSource != PublishVideoSource.VIDEO_SOURCE_NULL) {
            mPeerClient.changeCaptureFormat(format.videoWidth, format.videoHeight, format.videoFps);
            mPeerClient.setVideoMaxBitrate(format.videoBitrate);

            // Stored back into mPeerParams so that later setVideoMaxBitrate calls use the new
            // bitrate rather than the one from the constructor.
            mPeerParams.videoMaxBitrate = format.videoBitrate;
            mPeerParams.videoWidth = format.videoWidth;
            mPeerParams.videoHeight = format.videoHeight;
            mPeerParams.videoFps = format.videoFps;
        }else {
            mPeerClient.stopVideoSource();
            setCameraEnable(false);
        }
    }

    /**
     * Assigned in the constructor before any capturer work. Every forwarding method assumes it is
     * non-null, which holds even when the constructor returned early.
     */
    private PeerConnectionClient mPeerClient;
}
