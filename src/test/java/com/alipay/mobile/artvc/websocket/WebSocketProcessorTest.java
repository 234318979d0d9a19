package com.alipay.mobile.artvc.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.elsavia.RtcContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Signalling through WebSocketProcessor against the room server on loopback, with the room
 * client's own receiver (AlipayRtcClient$14) turning replies and notifications into listener calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketProcessorTest {
    private RoomServer server;
    private final List<AlipayRtcClient> clients = new ArrayList<>();
    private final List<HandlerThread> threads = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        server = new RoomServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        for (AlipayRtcClient client : clients) {
            client.clean();
        }
        for (HandlerThread thread : threads) {
            thread.quitSafely();
        }
        server.stop();
    }

    @Test
    public void joinerIsAnnouncedToTheRoomCreator() throws Exception {
        Events alice = new Events();
        connect(alice).createRoom(createParams("alice"));
        RoomInfo room = (RoomInfo) alice.await("onRoomInfo")[0];
        assertNotNull(room.roomId);

        Events bob = new Events();
        connect(bob).joinRoom(joinParams("bob", room.roomId, room.rtoken));
        assertEquals(0, bob.await("onEnterRoom")[0]);

        @SuppressWarnings("unchecked")
        List<ParticipantInfo> entered = (List<ParticipantInfo>) alice.await("onParticipantsEnter")[0];
        assertEquals(1, entered.size());
        assertEquals("bob", entered.get(0).uid);
    }

    @Test
    public void joinWithWrongTokenReportsServerError() throws Exception {
        Events alice = new Events();
        connect(alice).createRoom(createParams("alice"));
        RoomInfo room = (RoomInfo) alice.await("onRoomInfo")[0];

        Events bob = new Events();
        connect(bob).joinRoom(joinParams("bob", room.roomId, "wrong-token"));
        int serverCode = (Integer) bob.await("onEnterRoom")[0];
        assertTrue(serverCode != 0);
        Object[] error = bob.await("onError");
        assertEquals(-116, error[0]);
        assertTrue((String) error[1], ((String) error[1]).contains("code = " + serverCode));
    }

    /** A room client with its own signal sender, built as OriginEngine.createSignalSender does. */
    private AlipayRtcClient connect(Events events) {
        RtcContext context = RtcContext.create(RuntimeEnvironment.getApplication());
        AlipayRtcClient client = new AlipayRtcClient(context, events.listener(), null);
        clients.add(client);
        HandlerThread thread = new HandlerThread("wss_test");
        thread.start();
        threads.add(thread);
        WebSocketProcessor processor = new WebSocketProcessor(context, "ws://127.0.0.1:" + server.getPort(), false,
                context.createHandlerWrapper(new Handler(thread.getLooper())));
        client.setSignalSender(processor);
        return client;
    }

    private static CreateRoomParams createParams(String uid) {
        CreateRoomParams params = new CreateRoomParams();
        params.uid = uid;
        params.bizName = "demo";
        params.subBiz = "test";
        return params;
    }

    private static JoinRoomParams joinParams(String uid, String roomId, String rtoken) {
        JoinRoomParams params = new JoinRoomParams();
        params.uid = uid;
        params.bizName = "demo";
        params.subBiz = "test";
        params.roomId = roomId;
        params.rtoken = rtoken;
        return params;
    }

    /** Records every listener call; await returns the arguments of the next call of that name. */
    private static final class Events {
        private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

        AlipayRtcClientEventListener listener() {
            return (AlipayRtcClientEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{AlipayRtcClientEventListener.class}, (proxy, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            return objectMethod(proxy, method, args);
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

        private static Object objectMethod(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return "Events";
            }
        }
    }
}
