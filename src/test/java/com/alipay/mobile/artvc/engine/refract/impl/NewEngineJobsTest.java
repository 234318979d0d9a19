package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.CustomAudioResult;
import com.alipay.mobile.artvc.engine.IMediaServiceListener;
import com.alipay.mobile.artvc.engine.RoleConnectConfig;
import com.alipay.mobile.artvc.engine.RtcCustomAudioListener;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.AudioPlayOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InsertAudioParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.MrtcAudioSampleRate;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs of the new engine a host reaches through AlipayRtcEngine, with the native engine stand-in of
 * stubs/native: custom audio (J24), switching the video source (J25), data-channel messages (J27),
 * role connect (J32), voice-agent playout (J33) and the media service without a room (J34).
 */
@RunWith(RobolectricTestRunner.class)
public class NewEngineJobsTest {
    private Application app;
    private AlipayRtcEngine engine;
    private HandlerThread callbackThread;
    private Handler callbacks;
    /** Everything the host is told, in order: {name, args...}. */
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private final List<Object[]> seen = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The host's thread pools and RPC service, unless an earlier test class registered them.
        MicroApplicationContext services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (services.findServiceByInterface(TaskScheduleService.class.getName()) == null) {
            services.registerService(TaskScheduleService.class.getName(),
                    (TaskScheduleService) type -> new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
        }
        if (services.findServiceByInterface(RpcService.class.getName()) == null) {
            services.registerService(RpcService.class.getName(), new NoRpc());
        }
        callbackThread = new HandlerThread("host-callbacks");
        callbackThread.start();
        callbacks = new Handler(callbackThread.getLooper());
    }

    @After
    public void tearDown() {
        if (engine != null) {
            engine.destroy();
        }
        callbackThread.quitSafely();
    }

    /** J24: a custom-audio publish pulls 10 ms frames from the host's listener until the engine goes. */
    @Test
    public void customAudioIsPulledFromTheHostOnceThePublishIsUp() throws Exception {
        start(null);
        join();
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_CUSTOM;
        publish.customAudioOptions = new CustomAudioOptions();
        publish.customAudioOptions.sampleRate = MrtcAudioSampleRate.SAMPLE_RATE_16000;
        publish.customAudioOptions.customAudioListener = new RtcCustomAudioListener() {
            @Override
            public void onCustomAudioRecordStarted(ByteBuffer buffer) {
                events.add(new Object[]{"onCustomAudioRecordStarted", buffer});
            }

            @Override
            public void onCustomAudioRecordStopped() {
                events.add(new Object[]{"onCustomAudioRecordStopped"});
            }

            @Override
            public CustomAudioResult onNeedCustomAudioData(ByteBuffer buffer) {
                events.add(new Object[]{"onNeedCustomAudioData"});
                CustomAudioResult result = new CustomAudioResult();
                result.volume = 100;
                return result;
            }
        };
        engine.publish(publish);
        assertEquals(PublishEventCode.PUBLISH_START, next("onPublishEvent")[1]);
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, next("onPublishEvent")[1]);

        // One 10 ms frame of 16-bit mono at 16 kHz.
        assertEquals(320, ((ByteBuffer) next("onCustomAudioRecordStarted")[1]).capacity());
        for (int i = 0; i < 3; i++) {
            next("onNeedCustomAudioData");
        }
        engine.destroy();
        engine = null;
        next("onCustomAudioRecordStopped");
    }

    /**
     * J25: the camera, then the screen once the user grants the capture (the camera stops), then no
     * video. A refused screen capture reaches both the callback and onError.
     */
    @Test
    public void switchVideoSourceMovesBetweenCameraScreenAndNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        start(activity, null);
        engine.setRtcEventExtendListener(new ExtendListener());
        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_CAMERA), complete("camera"));
        assertEquals(0, next("camera")[1]);
        assertEquals(State.MediaState.video_capture_started, next("onMediaStateChanged")[1]);

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_SCREEN), complete("screen"));
        ShadowActivity shadowActivity = shadowOf(activity);
        Intent ask = shadowActivity.getNextStartedActivityForResult().intent;
        shadowActivity.receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(-1012, next("screen")[1]);
        assertEquals(-1012, next("onError")[1]);

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_SCREEN), complete("screen"));
        ask = shadowActivity.getNextStartedActivityForResult().intent;
        shadowActivity.receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertEquals(0, next("screen")[1]);
        assertEquals(State.MediaState.video_capture_stopped, next("onMediaStateChanged")[1]);

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_NULL), complete("none"));
        assertEquals(0, next("none")[1]);
    }

    /** J27: a data-channel publish opens the channel, and messages go out on it; before it none does. */
    @Test
    public void dataChannelMessagesGoOutOncePublished() throws Exception {
        start(null);
        engine.setRtcEventExtendListener(new ExtendListener());
        join();
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "hello".getBytes("UTF-8");
        assertEquals(-1, engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);

        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        engine.publish(publish);
        assertEquals(PublishEventCode.PUBLISH_START, next("onPublishEvent")[1]);
        assertNotNull(next("onDatachannelReady")[1]);
        DataChannelStateResult state = (DataChannelStateResult) next("onDataChannelState")[1];
        assertEquals(1, state.state);
        assertTrue(state.isUpLink);

        assertEquals(0, engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);
        engine.sendDataChannelMessageWithCallback(msg, (code, text) -> events.add(new Object[]{"sent", code}));
        assertEquals(0, next("sent")[1]);
    }

    /** J32: a role connection starts and stops, each answered on the host's callback. */
    @Test
    public void roleConnectStartsAndStops() throws Exception {
        start(null);
        join();
        RoleConnectConfig role = new RoleConnectConfig();
        role.role = "agent";
        role.tidInex = 1;
        engine.startRoleConnect(role, complete("started"));
        assertEquals(0, next("started")[1]);
        engine.stopRoleConnect("agent", complete("stopped"));
        assertEquals(0, next("stopped")[1]);
    }

    /**
     * J33: on a voice-agent engine the host inserts speech, reads it back chunk by chunk into its own
     * play buffer, and an interrupt ends it.
     */
    @Test
    public void voiceAgentPlayoutIsReadBackAndInterrupted() throws Exception {
        start(AlipayRtcOptions.Mode.AI_Simple);
        ByteBuffer playBuffer = ByteBuffer.allocateDirect(320);
        SubscribeConfig.Option sub = new SubscribeConfig.Option();
        sub.audioPlayOptions = new AudioPlayOptions();
        sub.audioPlayOptions.audioPlayBuffer = playBuffer;
        sub.audioPlayOptions.sampleRate = 16000;
        sub.audioPlayOptions.channels = 1;
        sub.audioPlayOptions.bytesPerSample = 2;
        sub.audioPlayOptions.dataDurationMillis = 10;
        engine.startMediaService(app, callbacks, new HashMap<String, String>(), null, sub, mediaServiceListener());
        next("onComplete");

        byte[] speech = new byte[960];
        for (int i = 0; i < speech.length; i++) {
            speech[i] = (byte) i;
        }
        InsertAudioParams insert = new InsertAudioParams();
        insert.ssn = 7;
        insert.buffer = speech;
        insert.length = speech.length;
        insert.sampleRate = 16000;
        insert.resolutionByte = 2;
        insert.audioEnd = 1;
        engine.insertPlayoutAudio(insert);

        AudioPlayData chunk = engine.getAudioPlayoutData(7);
        assertEquals(320, chunk.size);
        assertFalse(chunk.isEnd);
        byte[] played = new byte[320];
        playBuffer.duplicate().get(played);
        assertArrayEquals(Arrays.copyOf(speech, 320), played);

        engine.interruptSpeaking("7");
        chunk = engine.getAudioPlayoutData(7);
        assertEquals(0, chunk.size);
        assertTrue(chunk.isEnd);
    }

    /** J34: the media service starts without a room, publishes the microphone and tells the host. */
    @Test
    public void mediaServiceWithoutARoomPublishesTheMicrophone() throws Exception {
        start(AlipayRtcOptions.Mode.AI_Combine);
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        engine.startMediaService(app, callbacks, new HashMap<String, String>(), publish, new SubscribeConfig.Option(),
                mediaServiceListener());
        Bundle done = (Bundle) next("onComplete")[1];
        assertTrue(done.containsKey(IMediaServiceListener.EXTRA_KEY_INIT_3A));

        Object[] started = next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_START, started[1]);
        String feedId = ((FeedInfo) started[3]).feedId;
        Object[] connected = next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, connected[1]);
        assertEquals(PublishAudioSource.AUDIO_SOURCE_MIC, ((PublishConfig) connected[2]).audioSource);
        assertEquals(feedId, ((FeedInfo) connected[3]).feedId);
    }

    /** A new engine (AI mode, else extra newEngine=1) with the host's listener on its own thread. */
    private void start(AlipayRtcOptions.Mode mode) {
        start(app, mode);
    }

    private void start(Context context, AlipayRtcOptions.Mode mode) {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "call";
        options.serverAddr = "ws://127.0.0.1:9";
        options.extra = new HashMap<>();
        if (mode != null) {
            options.mode = mode;
        } else {
            options.extra.put("newEngine", "1");
        }
        engine = AlipayRtcEngine.getInstance(context, options);
        engine.setRtcListenerAndHandler(new Listener(), callbacks);
    }

    private void join() throws InterruptedException {
        JoinRoomParams join = new JoinRoomParams();
        join.uid = "alice";
        join.bizName = "demo";
        join.subBiz = "call";
        join.roomId = "room42";
        join.rtoken = "token42";
        join.signature = "sig";
        engine.joinRoom(join);
        assertEquals(0, next("onEnterRoom")[1]);
    }

    private static SwitchVideoSourceOptions source(PublishVideoSource videoSource) {
        SwitchVideoSourceOptions options = new SwitchVideoSourceOptions();
        options.videoSource = videoSource;
        return options;
    }

    private com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback complete(String name) {
        return (code, msg) -> events.add(new Object[]{name, code, msg});
    }

    private IMediaServiceListener mediaServiceListener() {
        return bundle -> events.add(new Object[]{"onComplete", bundle});
    }

    /**
     * The first event named name not yet taken, waiting up to 5 s (events on other threads may come
     * in either order); an onError nobody asked for fails the test.
     */
    private Object[] next(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Object[] e = events.poll(20, TimeUnit.MILLISECONDS);
            if (e != null) {
                seen.add(e);
            }
            for (Object[] s : seen) {
                if (name.equals(s[0])) {
                    seen.remove(s);
                    return s;
                }
                if ("onError".equals(s[0])) {
                    throw new AssertionError("unexpected onError " + s[1] + " " + s[2]);
                }
            }
        }
        throw new AssertionError("no " + name + " within 5 s");
    }

    /** A host RPC service whose gateway is out of reach. */
    static class NoRpc implements RpcService {
        @Override
        public <T> T getRpcProxy(Class<T> facade) {
            return facade.cast(Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
                throw new IllegalStateException("no RPC gateway in this test");
            }));
        }

        @Override
        public RpcInvokeContext getRpcInvokeContext(Object rpcProxy) {
            return null;
        }
    }

    private class ExtendListener extends AlipayRtcEngineEventExtendListener {
        @Override public void onDatachannelReady(String channelLabel) { events.add(new Object[]{"onDatachannelReady", channelLabel}); }
        @Override public void onDataChannelState(DataChannelStateResult result) { events.add(new Object[]{"onDataChannelState", result}); }
        @Override public void onMediaStateChanged(State.MediaState state) { events.add(new Object[]{"onMediaStateChanged", state}); }
    }

    private class Listener implements AlipayRtcEngineEventListener {
        @Override public void onEnterRoom(int code) { events.add(new Object[]{"onEnterRoom", code}); }
        @Override public void onLeaveRoom(int code) { events.add(new Object[]{"onLeaveRoom", code}); }
        @Override public void onError(int event, String msg, Bundle data) { events.add(new Object[]{"onError", event, msg}); }
        @Override public void onPublishEvent(PublishConfig config, PublishEventCode code, String streamId, FeedInfo feed) {
            events.add(new Object[]{"onPublishEvent", code, config, feed});
        }
        @Override public void onCameraPreviewInfo(ARTVCView view) { events.add(new Object[]{"onCameraPreviewInfo", view}); }
        @Override public void onCameraPreviewStop() { events.add(new Object[]{"onCameraPreviewStop"}); }
        @Override public void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedId) { }
        @Override public void onParticipantsEnter(List<ParticipantInfo> participants) { }
        @Override public void onParticipantsLeave(List<ParticipantLeaveInfo> participantLeftList) { }
        @Override public void onRoomInfo(RoomInfo roomInfo) { }
        @Override public void onCommonEvent(int code, String msg, Bundle data) { }
        @Override public void onCurrentAudioPlayoutMode(int state) { }
        @Override public void onCameraPreviewFirstFrame() { }
        @Override public void onRemoteViewFirstFrame(FeedInfo feedId, ARTVCView view) { }
        @Override public void onRemoteViewStop(FeedInfo feedId, ARTVCView view) { }
        @Override public void onUnpublishEvent(UnpublishConfig config, PublishEventCode code, String streamId) { }
        @Override public void onSubscribeEvent(FeedInfo feedId, SubscribeEventCode code, String msg, ARTVCView view) { }
        @Override public void onUnsubscribeEvent(FeedInfo feedId, SubscribeEventCode code, String msg) { }
        @Override public void onPublishNotify(FeedInfo feedId) { }
        @Override public void onSubscribeNotify(FeedInfo feedId, String streamId) { }
        @Override public void onUnpublishNotify(FeedInfo feedId) { }
        @Override public void onUnsubscribeNotify(FeedInfo feedId, String streamId) { }
        @Override public void onRecordInfo(String recordPath) { }
        @Override public void onSnapShotComplete(Bitmap bmp, FeedInfo feedId) { }
        @Override public void onInviteReply(ReplyOfInviteInfo replyOfInviteInfo) { }
        @Override public void onBandwidthImportanceChangeNotify(boolean isSource, double freezeTime, FeedInfo feedId) { }
        @Override public void onCurrentNetworkType(int type) { }
        @Override public void onRealTimeStatisticInfo(RealTimeStatisticReport report, FeedInfo feedId) { }
    }
}
