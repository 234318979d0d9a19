/*
 * Starts cloud render sessions through AlipayRtcEngine and checks what the host gets back: the
 * start callback's code and room, the options the native engine was started with, no onError when
 * a listener is set before start, and a sync-channel event for the session's tid reaching the host
 * listener. Each test first initialises the launcher agent and the host services, because the
 * engine takes them up when its native side starts. The start and stop helpers turn the
 * asynchronous callbacks into bounded waits. The engine field holds the last engine made so that
 * tearDown can destroy it even after a failed assertion.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Callbacks;
import com.alipay.mobile.artvc.nativestub.ShadowRTCCSNativeAPI;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.rome.longlinkservice.ISyncCallback;
import com.alipay.mobile.rome.longlinkservice.LongLinkSyncService;
import com.alipay.mobile.rome.longlinkservice.syncmodel.SyncMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cloud render as a host starts it: AlipayRtcEngine.startCloudRenderEngine brings up a
 * CloudRenderEngine whose native engine (the stand-in) starts the cloud render session.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRenderEngineTest {
    private AlipayRtcEngine engine;

    @After
    public void tearDown() {
        // Null when a test failed before any engine was assigned.
        if (engine != null) {
            engine.destroy();
        }
    }

    @Test
    public void startReportsTheCloudRenderRoomAndStopCompletes() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        // The host's thread pools and RPC, which the engine takes up when its native side is up.
        EngineHost.hostServices(new EngineHost.NoRpc());
        CloudRenderOptions options = new CloudRenderOptions("demo", "cloud", "user1", "tid1");
        options.pullAddress = "rtmp://127.0.0.1/pull";
        options.pushAddress = "rtmp://127.0.0.1/push";
        options.enableAudio = true;

        CountDownLatch started = new CountDownLatch(1);
        // Slots for code, message and room. The callback writes them on its own thread, and the
        // latch's countDown/await pair makes those writes visible here.
        Object[] result = new Object[3];
        engine = AlipayRtcEngine.startCloudRenderEngine(RuntimeEnvironment.getApplication(), options, (code, msg, room) -> {
            result[0] = code;
            result[1] = msg;
            result[2] = room;
            started.countDown();
        });
        // A 5 s bound, so an engine that never answers fails the test instead of hanging it.
        assertTrue("no start result", started.await(5, TimeUnit.SECONDS));
        assertEquals(0, result[0]);
        ShadowRTCCSNativeAPI.Engine nativeEngine = ShadowRTCCSNativeAPI.lastEngine();
        RoomInfo room = (RoomInfo) result[2];
        assertNotNull(room);
        // The room and token the host receives must be the ones the native engine holds.
        assertEquals(nativeEngine.roomInfo.roomId, room.roomId);
        assertEquals(nativeEngine.roomInfo.rtoken, room.rtoken);
        // The native engine was started with the session the host asked for.
        RTCCSEngineDefine.RTCCSCloudRenderOptions told = nativeEngine.cloudRenderOptions;
        assertEquals("user1", told.uid);
        assertEquals("tid1", told.tid);
        assertEquals("rtmp://127.0.0.1/pull", told.pullAddress);
        assertEquals("rtmp://127.0.0.1/push", told.pushAddress);
        assertTrue(told.enableAudio);

        // Stopping here means tearDown's destroy comes after a completed stop.
        stop(engine);
    }

    @Test
    public void aListenerSetBeforeStartHearsNoMinus1009AndTheSessionStarts() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        EngineHost.hostServices(new EngineHost.NoRpc());
        Callbacks events = new Callbacks("host");
        engine = AlipayRtcEngine.getCloudRenderEngine(RuntimeEnvironment.getApplication(), new CloudRenderOptions("demo", "cloud", "user1", "tid1"));
        // Registered before start so that any onError raised while starting would be recorded.
        engine.setRtcListenerAndHandler(events.listener(AlipayRtcEngineEventListener.class), new Handler(Looper.getMainLooper()));
        assertEquals(0, start(engine));
        // got runs the main looper once before looking, so an error posted to the main handler
        // during start is seen.
        boolean erred = events.got("onError");
        assertFalse("onError " + events.calls, erred);
    }

    @Test
    public void aSyncChannelEventForTheSessionTidReachesTheHostListenerInEachSession() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        EngineHost.hostServices(new EngineHost.NoRpc());
        MicroApplicationContext services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // Registered only when absent because the service registry outlives a test; a link already
        // there is reused, and its callbacks map then holds whatever the engine registered.
        if (services.findServiceByInterface(LongLinkSyncService.class.getName()) == null) {
            services.registerService(LongLinkSyncService.class.getName(), new SyncLink());
        }
        SyncLink link = services.findServiceByInterface(LongLinkSyncService.class.getName());
        // Two sessions in turn: each new engine must register its own callback and pass on its own
        // tid's event.
        for (String tid : new String[] {"tid1", "tid2"}) {
            Callbacks events = new Callbacks("host");
            engine = AlipayRtcEngine.getCloudRenderEngine(RuntimeEnvironment.getApplication(), new CloudRenderOptions("demo", "cloud", "user1", tid));
            engine.setRtcListenerAndHandler(events.listener(AlipayRtcEngineEventListener.class), new Handler(Looper.getMainLooper()));
            assertEquals(0, start(engine));
            // The server tells the session's tid, over the host's long link, that it exits.
            JSONObject event = new JSONObject();
            // The event is a JSON string under pl, and its tid is the current session's tid.
            event.put("pl", "{\"msgId\":\"m-" + tid + "\",\"tid\":\"" + tid + "\",\"eventCode\":30001,\"eventDesc\":\"exit\"}");
            SyncMessage message = new SyncMessage();
            message.biz = "MRTC-MCC-SYNC";
            // msgData is a JSON array holding the single event.
            message.msgData = new JSONArray().fluentAdd(event).toJSONString();
            // Delivered through the callback the engine registered for this biz; if the engine
            // never registered, get returns null and the call fails.
            link.callbacks.get(message.biz).onReceiveMessage(message);
            // Matching on the tid in the Bundle (third argument) keeps an event from the previous
            // session from satisfying the wait; await also takes the matched call off the list.
            List<Object> heard = events.await("onCommonEvent", args -> tid.equals(((Bundle) args.get(2)).getString("tid")));
            // The first argument is the event code from the payload.
            assertEquals(30001, heard.get(0));
            // The session is stopped before the loop replaces engine with the next one.
            stop(engine);
        }
    }

    /** Starts the session; its start result code. */
    private static Object start(AlipayRtcEngine engine) throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        // A one-slot array because the lambda cannot assign a local; the latch publishes the
        // write.
        Object[] code = new Object[1];
        engine.startCloudRender((errorCode, msg, room) -> {
            code[0] = errorCode;
            started.countDown();
        });
        assertTrue("no start result", started.await(5, TimeUnit.SECONDS));
        return code[0];
    }

    /**
     * Stops the session and returns once the engine is done stopping: the stop callback comes
     * before the engine, on the same thread, drops the session and preloads the next (a new
     * RtcContext that may share the next session's millisecond id, and a new engine).
     */
    private static void stop(AlipayRtcEngine engine) throws InterruptedException {
        CountDownLatch stopped = new CountDownLatch(1);
        // countDown is posted to the looper of the thread that ran the callback, so it runs only
        // after the engine's remaining work on that thread finishes.
        engine.stopCloudRender(() -> new Handler(Looper.myLooper()).post(stopped::countDown));
        assertTrue("no stop result", stopped.await(5, TimeUnit.SECONDS));
    }

    /** The host's sync long link: the callback each business registered. */
    static final class SyncLink implements LongLinkSyncService {
        /**
         * Registration may come from engine threads while the test reads from its own thread,
         * hence a concurrent map.
         */
        final Map<String, ISyncCallback> callbacks = new ConcurrentHashMap<>();

        @Override
        public void registerBizCallback(String biz, ISyncCallback callback) {
            // A second registration for the same biz replaces the first.
            callbacks.put(biz, callback);
        }

        @Override
        public void unregisterBizCallback(String biz) {
            callbacks.remove(biz);
        }

        @Override
        public void reportMsgReceived(String userId, String biz, String id) {
        }

        @Override
        public void reportCommandHandled(String userId, String biz, String id) {
        }
    }
}
