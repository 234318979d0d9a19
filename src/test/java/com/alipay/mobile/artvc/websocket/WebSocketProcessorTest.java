/*
 * Drives two room clients against a RoomServer started afresh for each test, so creating, joining
 * and refusal go through websocket signalling on loopback. setUp registers the Robolectric
 * application with LauncherApplicationAgent and starts the server. connect builds each client with
 * its own RtcContext, HandlerThread and WebSocketProcessor aimed at the server's port, and records
 * the client and the thread for tearDown. Each test reads listener calls in order from
 * EngineHost.Callbacks recorders. The joiner connects only after the creator's onRoomInfo has
 * given the room id and token.
 */
package com.alipay.mobile.artvc.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.client.AlipayRtcClientEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Callbacks;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Signalling through WebSocketProcessor against the room server on loopback, with the room
 * client's own receiver (AlipayRtcClient$14) turning replies and notifications into listener calls.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketProcessorTest {
    /**
     * Built with port 0, so connect reads the port back with getPort instead of using a fixed
     * number.
     */
    private RoomServer server;
    private final List<AlipayRtcClient> clients = new ArrayList<>();
    private final List<HandlerThread> threads = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // SimpleConfigGetter and LogContext look things up through
        // LauncherApplicationAgent.getInstance, so the agent is set up with this application
        // before any client exists.
        Application app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        server = new RoomServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        // Clients are cleaned while their handler threads and the server still run; quitSafely
        // then lets messages already due finish before each looper stops.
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
        Callbacks alice = new Callbacks("alice", 15_000, false);
        connect(alice).createRoom(EngineHost.createParams("alice", "demo", "test"));
        // Bob's join needs the roomId and rtoken from this reply, so he connects only after it
        // arrives.
        RoomInfo room = (RoomInfo) alice.next("onRoomInfo").get(0);
        assertNotNull(room.roomId);

        Callbacks bob = new Callbacks("bob", 15_000, false);
        connect(bob).joinRoom(EngineHost.joinParams("bob", "demo", "test", room.roomId, room.rtoken, null));
        // A code of 0 is the accepted join; the refused join in the next test gets the server's
        // nonzero code here.
        assertEquals(0, bob.next("onEnterRoom").get(0));

        @SuppressWarnings("unchecked")
        List<ParticipantInfo> entered = (List<ParticipantInfo>) alice.next("onParticipantsEnter").get(0);
        assertEquals(1, entered.size());
        assertEquals("bob", entered.get(0).uid);
    }

    @Test
    public void joinWithWrongTokenReportsServerError() throws Exception {
        Callbacks alice = new Callbacks("alice", 15_000, false);
        connect(alice).createRoom(EngineHost.createParams("alice", "demo", "test"));
        RoomInfo room = (RoomInfo) alice.next("onRoomInfo").get(0);

        Callbacks bob = new Callbacks("bob", 15_000, false);
        // The server did not issue this token, so it must refuse the join.
        connect(bob).joinRoom(EngineHost.joinParams("bob", "demo", "test", room.roomId, "wrong-token", null));
        int serverCode = (Integer) bob.next("onEnterRoom").get(0);
        assertTrue(serverCode != 0);
        // onError follows the refused onEnterRoom, and its message must quote the server code: a
        // code of 7 must appear as "code = 7".
        List<Object> error = bob.next("onError");
        assertEquals(-116, error.get(0));
        assertTrue((String) error.get(1), ((String) error.get(1)).contains("code = " + serverCode));
    }

    /** A room client with its own signal sender, built as OriginEngine.createSignalSender does. */
    private AlipayRtcClient connect(Callbacks events) {
        RtcContext context = RtcContext.create(RuntimeEnvironment.getApplication());
        AlipayRtcClient client = new AlipayRtcClient(context, events.listener(AlipayRtcClientEventListener.class), null);
        clients.add(client);
        HandlerThread thread = new HandlerThread("wss_test");
        thread.start();
        threads.add(thread);
        // The processor is given a handler on this client's own thread and the address of the
        // loopback server.
        WebSocketProcessor processor = new WebSocketProcessor(context, "ws://127.0.0.1:" + server.getPort(), false,
                context.createHandlerWrapper(new Handler(thread.getLooper())));
        client.setSignalSender(processor);
        return client;
    }
}
