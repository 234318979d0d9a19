/*
 * Drives one join from end to end through the host-facing API against a room server running in the
 * same process. setUp starts that server, whose port is always read back through getPort, and a
 * handler thread for host events. The test opens a room over a raw signalling client, joins it
 * through the API and checks the converted events on both sides. tearDown destroys the API, closes
 * the creator's connection, ends the event thread and stops the server last.
 */
package com.alipay.android.phone.rtcapi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.params.JoinRoomParams;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Callbacks;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.SignalClient;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host-service facade as the host's framework uses it: RtcEngineServiceImpl hands out an
 * IRtcEngineApi whose calls and events cross TypeConvertor into the engine and back, here a join
 * into a room on the loopback room server.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineServiceImplTest {
    private RoomServer server;
    private SignalClient creator;
    private HandlerThread eventThread;
    private IRtcEngineApi api;

    @Before
    public void setUp() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        server = new RoomServer(0);
        server.start();
        // Host events are posted to this thread's looper rather than the test thread, which stays
        // free to wait on them.
        eventThread = new HandlerThread("host_events");
        eventThread.start();
    }

    @After
    public void tearDown() throws Exception {
        // api and creator stay null if the test fails before creating them.
        if (api != null) {
            api.destroy();
        }
        if (creator != null) {
            creator.closeBlocking();
        }
        // quitSafely still runs the events already posted before the looper ends.
        eventThread.quitSafely();
        server.stop();
    }

    @Test
    public void hostJoinsARoomAndGetsItsParticipantsConverted() throws Exception {
        // Another user makes the room, straight over the signalling protocol.
        creator = new SignalClient(server.getPort(), 15_000);
        assertTrue(creator.connectBlocking(5, TimeUnit.SECONDS));
        // take returns the first incoming message that the predicate accepts, here the one with
        // opcmd 1002.
        creator.send("{\"opcmd\":1001,\"requestId\":1,\"uid\":\"alice\",\"bizName\":\"demo\",\"subBiz\":\"test\"}");
        JSONObject created = creator.take(m -> m.getIntValue("opcmd") == 1002);
        // Code 0 is the success expected here; the roomId and rtoken from this reply are what the
        // host joins with below.
        assertEquals(0, created.getIntValue("code"));

        Application app = RuntimeEnvironment.getApplication();
        RtcEngineServiceImpl service = new RtcEngineServiceImpl();
        service.onCreate();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "test";
        // Points the engine at the in-process server instead of any real environment.
        options.serverAddr = "ws://127.0.0.1:" + server.getPort();
        api = service.obtainRtcCoreApiInstance(app, options);
        Callbacks events = new Callbacks("host", 15_000, false);
        // Each events.next call below waits for the named callback and returns its values, of
        // which the first is checked.
        api.setRtcEngineEventListenerAndHandler(events.listener(RtcEnginEventListener.class), new Handler(eventThread.getLooper()));

        JoinRoomParams join = new JoinRoomParams();
        join.uid = "bob";
        join.bizName = "demo";
        join.subBiz = "test";
        join.roomId = created.getString("roomId");
        join.rtoken = created.getString("rtoken");
        api.joinRoom(join);

        // 0 as the first value of onEnterRoom is the success expected.
        assertEquals(0, events.next("onEnterRoom").get(0));
        @SuppressWarnings("unchecked")
        List<ParticipantInfo> others = (List<ParticipantInfo>) events.next("onParticipantsEnter").get(0);
        // Only the creator is listed, with no feeds, because it joined without publishing
        // anything.
        assertEquals(1, others.size());
        assertEquals("alice", others.get(0).uid);
        assertTrue(others.get(0).feedList.isEmpty());
        // The creator is told about the host under the uid the host gave.
        assertEquals("bob", creator.take(m -> m.getIntValue("opcmd") == 1224).getString("participant"));

        // The address the service names for an environment is the one the engine uses for it.
        for (ServerType type : ServerType.values()) {
            // The type's name is the assertion message, so a failure names the environment that
            // failed.
            assertEquals(type.name(), TypeConvertor.convertServerType(type),
                    ServerAddressUtility.convertServerType(service.getRtcServerUrl(type)));
        }
    }
}
