package com.alipay.mobile.artvc.engine.refract.impl;

import static com.alipay.mobile.artvc.engine.refract.impl.EngineHost.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.config.CodecExperiments;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.constants.VideoProfile;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSCustomCapture;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.nativestub.ShadowRTCCSNativeAPI;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CustomVideoSendParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.MetaData;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.VideoCaptureInfo;
import com.alipay.mobile.artvc.video.YuvFrameListenerAdapter;
import com.alipay.mobile.artvccore.api.enums.APScalingType;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.elsavia.RendererCommon;
import org.elsavia.RtpParameters;
import org.elsavia.RtpSender;
import org.elsavia.SurfaceViewRenderer;
import org.elsavia.VideoFrame;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Video jobs a host drives through AlipayRtcEngine: quality and encoding controls, the render
 * views it is handed, per-frame SEI and metadata and custom video push, on the
 * default engine against the RoomServer stand-in and on the new engine against the native stand-in.
 * Two taps watch what the stand-ins are given without changing what they do: what a video sender is
 * set to, and what a view's renderer is asked to draw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {VideoJobsTest.SenderTap.class, VideoJobsTest.RendererTap.class})
public class VideoJobsTest {
    /** With the new engine's host services. */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera().withServices(new EngineHost.NoRpc());
    /** New engine: its native stand-in, once in the room. */
    private ShadowRTCCSNativeAPI.Engine nativeEngine;

    @Before
    public void setUp() {
        SenderTap.applied.clear();
        RendererTap.frames.clear();
    }

    /**
     * Default engine: the codecs the host's codec config names are the ones the publish offer
     * lists; a new profile's bitrate and the degradation preference reach the camera feed's video
     * sender, and a preference outside the three the SDK takes is dropped.
     */
    @Test
    public void codecProfileAndDegradationReachTheOfferAndTheVideoSender() {
        List<String> offers = new CopyOnWriteArrayList<>();
        java.util.logging.Handler offerTap = EngineHost.tapServerLog(message -> {
            if (message.startsWith("recv ") && message.contains("\"type\":\"offer\"")) {
                offers.add(JSON.parseObject(message.substring(5)).getString("sdp"));
            }
        });
        ConfigService config = (ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName());
        config.putConfig(CodecExperiments.alipayConfigKey,
                "{\"roomResponse\":[{\"codec\":\"AV1\",\"parameters\":{}},{\"codec\":\"H264\",\"parameters\":{}}]}");
        try {
            Host a = host(false);
            a.createRoom("userA", "video", "test");
            a.engine.publish(new PublishConfig());
            // Set before the feed's connection exists: it is applied once the sender is made.
            int resolution = RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION.value;
            a.engine.setPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CAMERA, resolution);
            a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
            awaitTrue("the publish offer", () -> !offers.isEmpty());
            String sdp = offers.get(0);
            assertTrue(sdp, sdp.contains("m=video 9 UDP/TLS/RTP/SAVPF 96 97\r\n")
                    && sdp.contains("a=rtpmap:96 AV1/90000") && sdp.contains("a=rtpmap:97 H264/90000"));
            awaitTrue("MAINTAIN_RESOLUTION on the new sender", () -> lastSent() != null
                    && lastSent().degradationPreference == RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION);
            assertEquals(resolution, a.engine.getPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CAMERA));

            a.engine.updateVideoProfile(VideoProfile.PROFILE_DEFAULT, 700);
            awaitTrue("a 700 kbps cap on the sender",
                    () -> Integer.valueOf(700_000).equals(lastSent().encodings.get(0).maxBitrateBps));
            int framerate = RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE.value;
            a.engine.setPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CAMERA, framerate);
            awaitTrue("MAINTAIN_FRAMERATE on the sender",
                    () -> lastSent().degradationPreference == RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE);
            a.engine.setPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CAMERA, 0);
            assertEquals(framerate, a.engine.getPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CAMERA));
        } finally {
            config.putConfig(CodecExperiments.alipayConfigKey, "{}");
            offerTap.close();
        }
    }

    /**
     * New engine: the full profile (width, height, fps, min and max bitrate, in the facade's
     * order), the frame rate and the degradation preference reach the native engine.
     */
    @Test
    public void profileFpsAndDegradationReachTheNativeEngine() {
        Host a = customPublisher();
        int custom = RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom.value();

        a.engine.updateVideoProfile(VideoProfile.PROFILE_CUSTOM, 640, 360, 15, 200, 800, PublishVideoSource.VIDEO_SOURCE_CUSTOM);
        Object[] told = nativeCall("nativeSetVideoProfileWithSource");
        RTCCSEngineDefine.RTCCSVideoProfile profile = (RTCCSEngineDefine.RTCCSVideoProfile) told[0];
        assertEquals(List.of(640, 360, 15, 800_000, custom),
                List.of(profile.width, profile.height, profile.fps, profile.bitrate, told[1]));
        a.engine.updateVideoProfile(VideoProfile.PROFILE_CUSTOM, 640, 360, 15, 200, 800, PublishVideoSource.VIDEO_SOURCE_CAMERA);
        assertEquals(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value(), nativeCall("nativeSetVideoProfileWithSource")[1]);
        a.engine.setVideoFps(20, PublishVideoSource.VIDEO_SOURCE_CUSTOM);
        assertEquals(List.of(20, custom), Arrays.asList(nativeCall("nativeSetVideoFps")));
        int framerate = RtpParameters.DegradationPreference.MAINTAIN_FRAMERATE.value;
        a.engine.setPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CUSTOM, framerate);
        assertEquals(framerate, a.engine.getPublishVideoDegradationPreference(PublishVideoSource.VIDEO_SOURCE_CUSTOM));
    }

    /**
     * The camera preview view the host is handed can be attached, takes the host's scaling and
     * clicks to its renderer, and tells a YUV listener when it is replaced or removed (the handler
     * the host handed in keeps running).
     */
    @Test
    public void previewViewTakesScalingClicksAndYuvListeners() throws Exception {
        Host a = host(false);
        a.engine.startCameraPreview();
        ARTVCView view = (ARTVCView) a.await("onCameraPreviewInfo").get(0);
        hostApp.activity.setContentView(view);
        SurfaceViewRenderer renderer = (SurfaceViewRenderer) view.getChildAt(0);

        view.setAPScalingType(APScalingType.SCALE_ASPECT_FILL);
        assertEquals(RendererCommon.ScalingType.SCALE_ASPECT_FILL, ((RendererTap) Shadow.extract(renderer)).scalingType);
        List<View> clicked = new ArrayList<>();
        view.setOnClickListener(clicked::add);
        assertTrue(renderer.performClick());
        assertEquals(List.of(renderer), clicked);

        HandlerThread first = new HandlerThread("yuv-1");
        HandlerThread second = new HandlerThread("yuv-2");
        first.start();
        second.start();
        List<String> removed = new CopyOnWriteArrayList<>();
        view.setOnYuvFrameListener(new YuvListener("first", removed), new Handler(first.getLooper()));
        view.setOnYuvFrameListener(new YuvListener("second", removed), new Handler(second.getLooper()));
        assertEquals(List.of("first"), removed);
        assertTrue(new Handler(first.getLooper()).post(() -> { }));
        view.removeOnYuvFrameListener();
        assertEquals(List.of("first", "second"), removed);
        assertTrue(new Handler(second.getLooper()).post(() -> { }));
        first.quit();
        second.quit();
    }

    /**
     * Default engine: the view of a published camera tells the host of its first frame, and a
     * YUV listener set on it gets the camera's frames at the capture size.
     */
    @Test
    public void publishedCameraShowsItsFirstFrameAndFeedsTheYuvListener() {
        Host a = cameraPublisher();
        ARTVCView view = (ARTVCView) a.await("onCameraPreviewInfo").get(0);
        YuvListener listener = new YuvListener("host", new ArrayList<>());
        view.setOnYuvFrameListener(listener);
        try {
            a.await("onCameraPreviewFirstFrame");
            awaitTrue("a YUV frame", () -> !listener.frames.isEmpty());
            VideoCaptureInfo frame = listener.frames.get(0);
            assertEquals(List.of(320, 180, 320 * 180 * 3 / 2), List.of(frame.width, frame.height, frame.yuvData.length));
        } finally {
            view.removeOnYuvFrameListener();
        }
    }

    private RTCCSEngineDefine.SnapshotCallback snapshotCallback; // the engine holds it weakly

    /**
     * Default engine: a snapshot of the published camera feed answers the listener, and then a
     * callback, with a picture of the capture size.
     */
    @Test
    public void snapshotOfThePublishedCameraIsAPictureOfTheCaptureSize() {
        Host a = cameraPublisher();
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        FeedInfo camera = new FeedInfo();
        camera.mediaSource = PublishVideoSource.VIDEO_SOURCE_CAMERA;
        a.engine.snapshot(camera);
        Bitmap shot = (Bitmap) a.await("onSnapShotComplete").get(0);
        assertEquals(List.of(320, 180), List.of(shot.getWidth(), shot.getHeight()));

        List<Bitmap> answers = new CopyOnWriteArrayList<>();
        snapshotCallback = (code, msg, bitmap) -> answers.add(bitmap);
        a.engine.snapshot(camera, snapshotCallback);
        awaitTrue("the callback's picture", () -> !answers.isEmpty());
        assertEquals(List.of(320, 180), List.of(answers.get(0).getWidth(), answers.get(0).getHeight()));
    }

    /**
     * Default engine: a subscriber's host is told of the first frame of the publisher's camera
     * feed, and a snapshot of that feed is a picture of the size the publisher captured at.
     */
    @Test
    public void subscribedCameraShowsItsFirstFrameAndSnapshotsAtTheCaptureSize() {
        Host a = host(false);
        RoomInfo room = a.createRoom("userA", "video", "test");
        Host b = host(false);
        b.enter("userB", "video", "test", room.roomId, room.rtoken, null);
        PublishConfig publish = new PublishConfig();
        publish.videoProfile = VideoProfile.PROFILE_180_320P_15;
        a.engine.publish(publish);
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        assertEquals(subscribe.info.feedId, ((FeedInfo) b.await("onRemoteViewFirstFrame").get(0)).feedId);
        b.engine.snapshot(subscribe.info);
        Bitmap shot = (Bitmap) b.await("onSnapShotComplete").get(0);
        assertEquals(List.of(320, 180), List.of(shot.getWidth(), shot.getHeight()));
    }

    /**
     * Default engine: a custom publish hands the host its view, each pushed frame is drawn
     * there with the size, rotation and tag it was pushed with, and the first one is told to the host.
     */
    @Test
    public void customVideoPushIsDrawnAsPushed() {
        Host a = host(false);
        a.createRoom("userA", "video", "test");
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        a.engine.publish(publish);
        assertTrue(a.await("onCustomPublishPreviewInfo", PublishVideoSource.VIDEO_SOURCE_CUSTOM).get(1) instanceof ARTVCView);
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);

        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Frames pushed before the feed's connection has started the capturer are dropped.
        awaitTrue("a pushed frame drawn", () -> {
            a.engine.pushCustomVideoData(nv21, 640, 480, 90, "tag-1");
            return !RendererTap.frames.isEmpty();
        });
        assertEquals(new Frame(640, 480, 90, "tag-1"), RendererTap.frames.get(0));
        a.await("onCustomPublishPreviewFirstFrame", PublishVideoSource.VIDEO_SOURCE_CUSTOM);
    }

    /**
     * New engine: a custom publish tells the host when the first pushed frame is there,
     * and each frame reaches the native engine with its size, rotation, SEI and metadata.
     * The camera and screen SEI hooks (cameraCaptureGetor, onScreenCaptureSei) are not reached
     * here: only pushed frames are.
     */
    @Test
    public void customFramesReachTheNativeEngineWithTheirSeiAndMetadata() {
        Host a = customPublisher();

        CustomVideoSendParams params = new CustomVideoSendParams();
        params.bytes = new byte[320 * 240 * 3 / 2];
        params.width = 320;
        params.height = 240;
        params.rotation = 270;
        params.attachFrameMeta.sei = "sei-7";
        params.attachFrameMeta.metaData.contentPriority = 2;
        a.engine.pushCustomVideoData(params);
        a.await("onMediaStateChanged", State.MediaState.video_first_frame_available);
        Object[] frame = nativeCall("nativeOnFrameCaptured");
        assertEquals(List.of(RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCustom.value(), 270, 320, 240, "sei-7"),
                Arrays.asList(frame).subList(0, 5));
        assertEquals(2, ((MetaData) frame[5]).contentPriority);

        // Stopped and started again, the custom capture passes pushed frames on again.
        RTCCSCustomCapture capture = RTCCSUtils.getCachedEngineById(nativeEngine.options.engineId).getCustomCapture();
        capture.stopCustomCapture();
        capture.startCustomCapture(RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault, false, true);
        nativeEngine.calls.clear();
        awaitTrue("a frame pushed after the restart", () -> {
            a.engine.pushCustomVideoData(params);
            return nativeEngine.calls.stream().anyMatch(call -> call.name.equals("nativeOnFrameCaptured"));
        });
    }

    /** The parameters a video sender was set to last, or null. */
    private static RtpParameters lastSent() {
        List<RtpParameters> applied = SenderTap.applied;
        return applied.isEmpty() ? null : applied.get(applied.size() - 1);
    }

    /** A host's YUV listener that notes the frames it gets and when it is removed. */
    private static final class YuvListener extends YuvFrameListenerAdapter {
        final List<VideoCaptureInfo> frames = new CopyOnWriteArrayList<>();
        private final String name;
        private final List<String> removed;

        YuvListener(String name, List<String> removed) {
            this.name = name;
            this.removed = removed;
        }

        @Override
        public void onRemove() {
            removed.add(name);
        }

        @Override
        public void onYuvData(VideoCaptureInfo info) {
            frames.add(info);
        }
    }

    /** A frame a view's renderer was asked to draw: its size, rotation and user data (tag or SEI). */
    record Frame(int width, int height, int rotation, String userData) {
    }

    /** Records the parameters each video sender is set to; the stand-in keeps them as before. */
    @Implements(RtpSender.class)
    public static class SenderTap {
        static final List<RtpParameters> applied = new CopyOnWriteArrayList<>();
        @RealObject
        private RtpSender real;

        @Implementation
        protected boolean setParameters(RtpParameters parameters) {
            boolean set = reflector(SenderReflector.class, real).setParameters(parameters);
            if (set) {
                applied.add(parameters);
            }
            return set;
        }
    }

    @ForType(RtpSender.class)
    interface SenderReflector {
        @Direct
        boolean setParameters(RtpParameters parameters);
    }

    /** Records what a view's renderer is asked to draw, which it then draws as before, and its scaling. */
    @Implements(SurfaceViewRenderer.class)
    public static class RendererTap extends ShadowSurfaceView {
        static final List<Frame> frames = new CopyOnWriteArrayList<>();
        RendererCommon.ScalingType scalingType;
        @RealObject
        private SurfaceViewRenderer renderer;

        @Implementation
        protected void onFrame(VideoFrame frame) {
            frames.add(new Frame(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation(),
                    frame.getUserData()));
            reflector(RendererReflector.class, renderer).onFrame(frame);
        }

        @Implementation
        protected void setScalingType(RendererCommon.ScalingType type) {
            scalingType = type;
        }
    }

    @ForType(SurfaceViewRenderer.class)
    interface RendererReflector {
        @Direct
        void onFrame(VideoFrame frame);
    }

    /** Default engine: a host in a room of its own publishing its camera at 320x180. */
    private Host cameraPublisher() {
        Host host = host(false);
        host.createRoom("userA", "video", "test");
        PublishConfig publish = new PublishConfig();
        publish.videoProfile = VideoProfile.PROFILE_180_320P_15;
        host.engine.publish(publish);
        return host;
    }

    /** One host app with an engine of its own (default, or new) on the room server, its custom publish and media state noted too. */
    private Host host(boolean newEngine) {
        AlipayRtcOptions options = hostApp.options(true);
        options.bizName = "video";
        options.subBiz = "test";
        Host host = hostApp.host("host", newEngine ? EngineHost.newEngine(options) : options);
        host.engine.setCustomPublishListener(host.listener(AlipayRtcEngineCustomPublishListener.class));
        host.engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onMediaStateChanged(State.MediaState state) {
                host.record("onMediaStateChanged", state);
            }
        });
        return host;
    }

    /** New engine: a host in a room (its native stand-in makes the room it is asked to join) whose custom video publish is up. */
    private Host customPublisher() {
        Host host = host(true);
        host.enter("userA", "video", "test", "room7", "token7", "sig");
        nativeEngine = ShadowRTCCSNativeAPI.lastEngine();
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_CUSTOM;
        host.engine.publish(publish);
        host.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS);
        return host;
    }

    /** The arguments of the last call of that name the native stand-in was given. */
    private Object[] nativeCall(String name) {
        List<ShadowRTCCSNativeAPI.Call> told = nativeEngine.calls;
        synchronized (told) {
            for (int i = told.size() - 1; i >= 0; i--) {
                if (told.get(i).name.equals(name)) {
                    return told.get(i).args;
                }
            }
        }
        throw new AssertionError("the native engine was not told " + name);
    }
}
