package com.alipay.android.phone.rtcapi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.multimedia.rtccoreapi.IRtcEngineApi;
import com.alipay.android.phone.multimedia.rtccoreapi.engine.RtcEnginEventListener;
import com.alipay.android.phone.multimedia.rtccoreapi.params.AlipayRtcOptions;
import com.alipay.android.phone.multimedia.rtccoreapi.params.JoinRoomParams;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ParticipantInfo;
import com.alipay.android.phone.multimedia.rtccoreapi.params.ServerType;
import com.alipay.android.phone.rtcapi.impl.utils.TypeConvertor;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.artvc.utilities.ServerAddressUtility;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The host-service facade (J46) as the host's framework uses it: RtcEngineServiceImpl hands out an
 * IRtcEngineApi whose calls and events cross TypeConvertor into the engine and back, here a join
 * into a room on the loopback room server.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineServiceImplTest {
    private RoomServer server;
    private RawClient creator;
    private HandlerThread eventThread;
    private IRtcEngineApi api;

    @Before
    public void setUp() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        server = new RoomServer(0);
        server.start();
        eventThread = new HandlerThread("host_events");
        eventThread.start();
    }

    @After
    public void tearDown() throws Exception {
        if (api != null) {
            api.destroy();
        }
        if (creator != null) {
            creator.closeBlocking();
        }
        eventThread.quitSafely();
        server.stop();
    }

    @Test
    public void hostJoinsARoomAndGetsItsParticipantsConverted() throws Exception {
        // Another user makes the room, straight over the signalling protocol.
        creator = new RawClient(new URI("ws://127.0.0.1:" + server.getPort()));
        assertTrue(creator.connectBlocking(5, TimeUnit.SECONDS));
        creator.send("{\"opcmd\":1001,\"requestId\":1,\"uid\":\"alice\",\"bizName\":\"demo\",\"subBiz\":\"test\"}");
        JSONObject created = creator.await(1002);
        assertEquals(0, created.getIntValue("code"));

        Application app = RuntimeEnvironment.getApplication();
        RtcEngineServiceImpl service = new RtcEngineServiceImpl();
        service.onCreate();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "test";
        options.serverAddr = "ws://127.0.0.1:" + server.getPort();
        api = service.obtainRtcCoreApiInstance(app, options);
        Events events = new Events();
        api.setRtcEngineEventListenerAndHandler(events.listener(), new Handler(eventThread.getLooper()));

        JoinRoomParams join = new JoinRoomParams();
        join.uid = "bob";
        join.bizName = "demo";
        join.subBiz = "test";
        join.roomId = created.getString("roomId");
        join.rtoken = created.getString("rtoken");
        api.joinRoom(join);

        assertEquals(0, events.await("onEnterRoom")[0]);
        @SuppressWarnings("unchecked")
        List<ParticipantInfo> others = (List<ParticipantInfo>) events.await("onParticipantsEnter")[0];
        assertEquals(1, others.size());
        assertEquals("alice", others.get(0).uid);
        assertTrue(others.get(0).feedList.isEmpty());
        // The creator is told about the host under the uid the host gave.
        assertEquals("bob", creator.await(1224).getString("participant"));

        // The address the service names for an environment is the one the engine uses for it.
        for (ServerType type : ServerType.values()) {
            assertEquals(type.name(), TypeConvertor.convertServerType(type),
                    ServerAddressUtility.convertServerType(service.getRtcServerUrl(type)));
        }
    }

    /** A bare signalling client; await returns the next message with that opcmd. */
    private static final class RawClient extends WebSocketClient {
        private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        RawClient(URI uri) {
            super(uri);
        }

        JSONObject await(int opcmd) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            JSONObject m;
            while ((m = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
                if (m.getIntValue("opcmd") == opcmd) {
                    return m;
                }
            }
            throw new AssertionError("no opcmd " + opcmd + " within 15 s");
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            received.add(JSON.parseObject(message));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** Records every host listener call; await returns the arguments of the next call of that name. */
    private static final class Events {
        private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

        RtcEnginEventListener listener() {
            return (RtcEnginEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{RtcEnginEventListener.class}, (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            return "equals".equals(method.getName()) ? proxy == args[0]
                                    : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "Events";
                        }
                        calls.add(new Object[]{method.getName(), args});
                        return null;
                    });
        }

        Object[] await(String name) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            Object[] call;
            while ((call = calls.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
                if (name.equals(call[0])) {
                    return (Object[]) call[1];
                }
            }
            throw new AssertionError("no " + name + " within 15 s");
        }
    }
}
