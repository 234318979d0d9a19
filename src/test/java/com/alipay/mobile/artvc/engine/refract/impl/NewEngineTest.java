package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.artvc.statistic.StatisticInfoForDebug;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.elsavia.NativeLibrary;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new (cross-platform) engine as a host drives it (J2, J7, J9, J11): getInstance with extra
 * newEngine=1, join a room, publish the microphone, leave. The native engine is the Robolectric
 * stand-in in stubs/native.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEngineTest {
    private Application app;
    private AlipayRtcEngine engine;
    private HandlerThread callbackThread;
    private final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The host's thread pools and RPC service; no RPC goes out in these tests.
        MicroApplicationContext services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        services.registerService(TaskScheduleService.class.getName(),
                (TaskScheduleService) type -> new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
        services.registerService(RpcService.class.getName(), new NoRpc());
        callbackThread = new HandlerThread("host-callbacks");
        callbackThread.start();
    }

    @After
    public void tearDown() {
        if (engine != null) {
            engine.destroy();
        }
        callbackThread.quitSafely();
    }

    @Test
    public void joinPublishAudioAndLeaveReachTheHostListener() throws Exception {
        start();
        JoinRoomParams join = new JoinRoomParams();
        join.uid = "alice";
        join.bizName = "demo";
        join.subBiz = "call";
        join.roomId = "room42";
        join.rtoken = "token42";
        join.signature = "sig";
        engine.joinRoom(join);
        assertEquals(0, next("onEnterRoom")[1]);

        // Audio only: Robolectric has no camera.
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        engine.publish(publish);
        Object[] started = next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_START, started[1]);
        assertEquals(PublishAudioSource.AUDIO_SOURCE_MIC, ((PublishConfig) started[2]).audioSource);
        String feedId = ((FeedInfo) started[3]).feedId;
        assertNotNull(feedId);
        // The feed's connection is up.
        Object[] connected = next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, connected[1]);
        assertEquals(PublishVideoSource.VIDEO_SOURCE_NULL, ((PublishConfig) connected[2]).videoSource);
        assertEquals(feedId, ((FeedInfo) connected[3]).feedId);

        engine.leaveRoom();
        assertEquals(0, next("onLeaveRoom")[1]);
    }

    @Test
    @Config(shadows = NoNativeLibrary.class)
    public void withoutTheNativeLibraryTheListenerHearsMinus1009() throws Exception {
        start();
        Object[] error = next("onError");
        assertEquals(-1009, error[1]);
        assertEquals("PeerConnectionFactory initialize native library failed.", error[2]);
    }

    /** A new engine (extra newEngine=1) with the host's listener on its own thread. */
    private void start() {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "call";
        // The engine's signalling address stays on this machine.
        options.serverAddr = "ws://127.0.0.1:9";
        options.extra = new HashMap<>();
        options.extra.put("newEngine", "1");
        engine = AlipayRtcEngine.getInstance(app, options);
        engine.setRtcListenerAndHandler(new Listener(), new Handler(callbackThread.getLooper()));
    }

    /** The next event named name, within 5 s; an onError on the way fails the test. */
    private Object[] next(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Object[] e = events.poll(20, TimeUnit.MILLISECONDS);
            if (e != null && name.equals(e[0])) {
                return e;
            }
            assertFalse("unexpected onError " + (e == null ? "" : e[1] + " " + e[2]), e != null && "onError".equals(e[0]));
        }
        throw new AssertionError("no " + name + " within 5 s");
    }

    /** A device without the engine's native library (System.loadLibrary fails on its own here). */
    @Implements(NativeLibrary.class)
    public static class NoNativeLibrary {
        @Implementation
        protected static boolean isLoaded() {
            return false;
        }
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

    private class Listener implements AlipayRtcEngineEventListener {
        @Override public void onEnterRoom(int code) { events.add(new Object[]{"onEnterRoom", code}); }
        @Override public void onLeaveRoom(int code) { events.add(new Object[]{"onLeaveRoom", code}); }
        @Override public void onError(int event, String msg, Bundle data) { events.add(new Object[]{"onError", event, msg}); }
        @Override public void onPublishEvent(PublishConfig config, PublishEventCode code, String streamId, FeedInfo feed) {
            events.add(new Object[]{"onPublishEvent", code, config, feed});
        }
        @Override public void onStatisticDebugInfo(StatisticInfoForDebug info, FeedInfo feedId) { }
        @Override public void onParticipantsEnter(List<ParticipantInfo> participants) { }
        @Override public void onParticipantsLeave(List<ParticipantLeaveInfo> participantLeftList) { }
        @Override public void onRoomInfo(RoomInfo roomInfo) { }
        @Override public void onCommonEvent(int code, String msg, Bundle data) { }
        @Override public void onCurrentAudioPlayoutMode(int state) { }
        @Override public void onCameraPreviewInfo(ARTVCView view) { }
        @Override public void onCameraPreviewStop() { }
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
