package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Callbacks;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.AudioPlayOptions;
import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InsertAudioParams;
import com.alipay.mobile.artvc.params.MrtcAudioSampleRate;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/**
 * Jobs of the new engine a host reaches through AlipayRtcEngine, with the native engine stand-in of
 * stubs/native: the camera preview, custom audio, switching the video source,
 * data-channel messages, role connect, voice-agent playout and the media service
 * without a room.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEngineJobsTest {
    private Application app;
    private AlipayRtcEngine engine;
    private HandlerThread callbackThread;
    private Handler callbacks;
    /** Everything the host is told, in order; waits take 5 s at most, an onError nobody asked for fails them. */
    private final Callbacks events = new Callbacks("host", 5000, true);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        EngineHost.frontCamera();
        EngineHost.hostServices(new EngineHost.NoRpc());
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

    /** A custom-audio publish pulls 10 ms frames from the host's listener until the engine goes. */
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
                events.record("onCustomAudioRecordStarted", buffer);
            }

            @Override
            public void onCustomAudioRecordStopped() {
                events.record("onCustomAudioRecordStopped");
            }

            @Override
            public CustomAudioResult onNeedCustomAudioData(ByteBuffer buffer) {
                events.record("onNeedCustomAudioData");
                CustomAudioResult result = new CustomAudioResult();
                result.volume = 100;
                return result;
            }
        };
        engine.publish(publish);
        assertEquals(PublishEventCode.PUBLISH_START, events.await("onPublishEvent").get(1));
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, events.await("onPublishEvent").get(1));

        // One 10 ms frame of 16-bit mono at 16 kHz.
        assertEquals(320, ((ByteBuffer) events.await("onCustomAudioRecordStarted").get(0)).capacity());
        for (int i = 0; i < 3; i++) {
            events.await("onNeedCustomAudioData");
        }
        engine.destroy();
        engine = null;
        events.await("onCustomAudioRecordStopped");
    }

    /** The camera preview hands the host its view. */
    @Test
    public void cameraPreviewHandsTheHostItsView() throws Exception {
        start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        engine.startCameraPreview();
        assertTrue(events.await("onCameraPreviewInfo").get(0) instanceof ARTVCView);
    }

    /** A stopped camera preview tells the host it stopped. */
    @Test
    public void stoppedCameraPreviewTellsTheHost() throws Exception {
        start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        engine.startCameraPreview();
        events.await("onCameraPreviewInfo");
        engine.stopCameraPreview();
        events.await("onCameraPreviewStop");
    }

    /**
     * So does a camera publish in the room. The app may draw the call's floating window, as
     * the host grants; else joining waits for the user to answer the dialog asking for it.
     */
    @Test
    public void cameraPublishHandsTheHostItsView() throws Exception {
        publishCamera();
        assertTrue(events.await("onCameraPreviewInfo").get(0) instanceof ARTVCView);
    }

    /**
     * A closed feed is told once: its unpublish or unsubscribe disconnect comes once, and an
     * unpublish's finish listener hears once that the feed is gone, not again on leave.
     */
    @Test
    public void closedFeedsAreToldOnce() throws Exception {
        publishCamera();
        events.await("onPublishEvent", call -> call.get(1) == PublishEventCode.PUBLISH_SUCCESS);
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = new FeedInfo();
        subscribe.info.feedId = "remote-feed";
        engine.subscribe(subscribe);
        events.await("onSubscribeEvent", call -> call.get(1) == SubscribeEventCode.SUBSCRIBE_SUCCESS);
        UnsubscribeConfig unsubscribe = new UnsubscribeConfig();
        unsubscribe.feedInfo = subscribe.info;
        engine.unsubscribe(unsubscribe);
        events.await("onUnsubscribeEvent", call -> call.get(1) == SubscribeEventCode.UNSUBSCRIBE_SUCCESS);
        engine.unpublish(new UnpublishConfig(), () -> events.record("onFinish"));
        events.await("onFinish");
        engine.leaveRoom();
        events.await("onLeaveRoom");
        assertFalse(events.got("onFinish"));
        assertEquals(1, events.calls.stream().filter(call -> call.method().equals("onUnpublishEvent")
                && call.args().get(1) == PublishEventCode.PUBLISH_DISCONNECT).count());
        assertEquals(1, events.calls.stream().filter(call -> call.method().equals("onUnsubscribeEvent")
                && call.args().get(1) == SubscribeEventCode.SUBSCRIBE_DISCONNECT).count());
    }

    /**
     * The camera, then the screen once the user grants the capture (the camera stops), then no
     * video. A refused screen capture reaches both the callback and onError; a grant given after
     * the activity was recreated still reaches the callback.
     */
    @Test
    public void switchVideoSourceMovesBetweenCameraScreenAndNone() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        start(activity, null);
        engine.setRtcEventExtendListener(new ExtendListener());
        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_CAMERA), complete("camera"));
        assertEquals(0, events.await("camera").get(0));
        assertEquals(State.MediaState.video_capture_started, events.await("onMediaStateChanged").get(0));

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_SCREEN), complete("screen"));
        ShadowActivity shadowActivity = shadowOf(activity);
        Intent ask = shadowActivity.getNextStartedActivityForResult().intent;
        shadowActivity.receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(-1012, events.await("screen").get(0));
        assertEquals(-1012, events.await("onError").get(0));

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_SCREEN), complete("screen"));
        ask = shadowActivity.getNextStartedActivityForResult().intent;
        // Turned while the user is asked: the grant is not asked for again, and the answer comes.
        ShadowActivity turned = shadowOf(controller.recreate().get());
        assertNull(turned.getNextStartedActivityForResult());
        turned.receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertEquals(0, events.await("screen").get(0));
        // The camera's first frame may have been told before it stopped.
        events.await("onMediaStateChanged", State.MediaState.video_capture_stopped);

        engine.switchVideoSource(source(PublishVideoSource.VIDEO_SOURCE_NULL), complete("none"));
        assertEquals(0, events.await("none").get(0));
    }

    /** A data-channel publish opens the channel, and messages go out on it; before it none does. */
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
        assertEquals(PublishEventCode.PUBLISH_START, events.await("onPublishEvent").get(1));
        assertNotNull(events.await("onDatachannelReady").get(0));
        DataChannelStateResult state = (DataChannelStateResult) events.await("onDataChannelState").get(0);
        assertEquals(1, state.state);
        assertTrue(state.isUpLink);

        assertEquals(0, engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);
        engine.sendDataChannelMessageWithCallback(msg, (code, text) -> events.record("sent", code));
        assertEquals(0, events.await("sent").get(0));
    }

    /** A role connection starts and stops, each answered on the host's callback. */
    @Test
    public void roleConnectStartsAndStops() throws Exception {
        start(null);
        join();
        RoleConnectConfig role = new RoleConnectConfig();
        role.role = "agent";
        role.tidInex = 1;
        engine.startRoleConnect(role, complete("started"));
        assertEquals(0, events.await("started").get(0));
        engine.stopRoleConnect("agent", complete("stopped"));
        assertEquals(0, events.await("stopped").get(0));
    }

    /**
     * On a voice-agent engine the host inserts speech, reads it back chunk by chunk into its own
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
        events.await("onComplete");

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

    /** The media service starts without a room, publishes the microphone and tells the host. */
    @Test
    public void mediaServiceWithoutARoomPublishesTheMicrophone() throws Exception {
        start(AlipayRtcOptions.Mode.AI_Combine);
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        engine.startMediaService(app, callbacks, new HashMap<String, String>(), publish, new SubscribeConfig.Option(),
                mediaServiceListener());
        Bundle done = (Bundle) events.await("onComplete").get(0);
        assertTrue(done.containsKey(IMediaServiceListener.EXTRA_KEY_INIT_3A));

        List<Object> started = events.await("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_START, started.get(1));
        String feedId = ((FeedInfo) started.get(3)).feedId;
        List<Object> connected = events.await("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, connected.get(1));
        assertEquals(PublishAudioSource.AUDIO_SOURCE_MIC, ((PublishConfig) connected.get(0)).audioSource);
        assertEquals(feedId, ((FeedInfo) connected.get(3)).feedId);
    }

    /** A new engine (AI mode, else extra newEngine=1) with the host's listener on its own thread. */
    private void start(AlipayRtcOptions.Mode mode) {
        start(app, mode);
    }

    private void start(Context context, AlipayRtcOptions.Mode mode) {
        AlipayRtcOptions options = EngineHost.newEngineOptions();
        if (mode != null) {
            options.extra.clear(); // the mode alone takes the new engine
            options.mode = mode;
        }
        engine = AlipayRtcEngine.getInstance(context, options);
        engine.setRtcListenerAndHandler(events.listener(AlipayRtcEngineEventListener.class), callbacks);
    }

    private void join() {
        engine.joinRoom(EngineHost.joinParams("alice", "demo", "call", "room42", "token42", "sig"));
        assertEquals(0, events.await("onEnterRoom").get(0));
    }

    /** A new engine with an Activity joins and publishes the camera; the app may draw the floating window. */
    private void publishCamera() {
        ShadowSettings.setCanDrawOverlays(true);
        start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        join();
        engine.publish(new PublishConfig());
    }

    private static SwitchVideoSourceOptions source(PublishVideoSource videoSource) {
        SwitchVideoSourceOptions options = new SwitchVideoSourceOptions();
        options.videoSource = videoSource;
        return options;
    }

    private com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback complete(String name) {
        return (code, msg) -> events.record(name, code, msg);
    }

    private IMediaServiceListener mediaServiceListener() {
        return bundle -> events.record("onComplete", bundle);
    }

    private class ExtendListener extends AlipayRtcEngineEventExtendListener {
        @Override public void onDatachannelReady(String channelLabel) { events.record("onDatachannelReady", channelLabel); }
        @Override public void onDataChannelState(DataChannelStateResult result) { events.record("onDataChannelState", result); }
        @Override public void onMediaStateChanged(State.MediaState state) { events.record("onMediaStateChanged", state); }
    }
}
