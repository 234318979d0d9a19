package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.alipayReport.AlipayReporter;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.params.AlipayRtcConfigKey;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What a host hears about a call besides its media (J42 statistics, J43 reports, J31 custom
 * requests, J6 config): one default (origin) engine in a room on the RoomServer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineReportTest {
    private RoomServer server;
    private AlipayRtcEngine engine;
    private Peer peer;
    /** Every callback: its name, then its arguments. */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new RoomServer(0);
        server.start();
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.serverAddr = "ws://127.0.0.1:" + server.getPort();
        engine = AlipayRtcEngine.getInstance(activity, options);
        engine.setRtcListenerAndHandler((AlipayRtcEngineEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {AlipayRtcEngineEventListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "host";
                    }
                    record(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }), new Handler(Looper.getMainLooper()));
        engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onCustomRawResp(long requestId, int opcmd, JSONObject resp) {
                record("onCustomRawResp", requestId, opcmd, resp);
            }

            @Override
            public void onLocalReportEvent(ReportEventMsg msg) {
                record("onLocalReportEvent", msg);
            }
        });
    }

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        engine.destroy();
        server.stop();
    }

    /** J42: the send bitrate the host is told is the bits sent per second on the connection. */
    @Test
    public void realTimeStatisticsGiveTheSendBitrateOfWhatWasSent() throws Exception {
        RoomInfo room = createRoom();
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        engine.publish(publish);
        FeedInfo feed = (FeedInfo) await(0, "onPublishEvent", a -> a[1] == PublishEventCode.PUBLISH_START)[3];

        // A remote subscriber that answers the offer and sends an ICE candidate, as a real peer would.
        peer = new Peer(server.getPort());
        assertTrue(peer.connectBlocking(5, TimeUnit.SECONDS));
        JSONObject join = new JSONObject();
        join.put("uid", "peer");
        join.put("roomId", room.roomId);
        join.put("rtoken", room.rtoken);
        peer.sessionId = peer.request(1003, join).getString("sessionId");
        JSONObject subscribe = new JSONObject();
        subscribe.put("feedId", feed.feedId);
        subscribe.put("dataEnable", true);
        String streamId = peer.request(1009, subscribe).getString("streamId");
        String offer = peer.take(m -> m.getIntValue("opcmd") == 1228 && "offer".equals(m.getString("type"))).getString("sdp");
        JSONObject candidate = new JSONObject();
        candidate.put("streamId", streamId);
        candidate.put("type", "candidate");
        candidate.put("candidates", JSON.parseArray("[{\"id\":\"0\",\"label\":0,"
                + "\"candidate\":\"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host\"}]"));
        peer.request(1011, candidate);
        JSONObject answer = new JSONObject();
        answer.put("streamId", streamId);
        answer.put("type", "answer");
        answer.put("sdp", offer);
        peer.request(1011, answer);

        await(0, "onPublishEvent", a -> a[1] == PublishEventCode.PUBLISH_SUCCESS);
        await(0, "onRealTimeStatisticInfo", a -> true); // the first one sets the baseline
        int before = calls.size();
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = new byte[12_500]; // 100 000 bits
        msg.isBinary = true;
        assertEquals(0, engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);

        RealTimeStatisticReport report = (RealTimeStatisticReport) await(before, "onRealTimeStatisticInfo",
                a -> !"0".equals(((RealTimeStatisticReport) a[0]).totalSendBitrate))[0];
        // Stats are taken about once a second: the 100 000 bits make 100 000 bps, give or take timing.
        int bitrate = Integer.parseInt(report.totalSendBitrate);
        assertTrue("totalSendBitrate " + bitrate, bitrate > 40_000 && bitrate < 160_000);
    }

    /**
     * J43: reports made before the host sets its sink are kept and handed over when it is set; the
     * Alipay sink writes them as behaviour events of the host's logging.
     */
    @Test
    public void reportsWaitForTheSinkAndTheAlipaySinkLogsThem() {
        createRoom(); // the signalling link is up: its report is made, with no sink yet
        List<Object[]> reports = new ArrayList<>();
        engine.setReportInterface(new ReportInterface() {
            @Override
            public <T> void reportData(int type, T data) {
                reports.add(new Object[] {type, data});
            }
        });
        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0)[0]);
        assertEquals(0, ((WssBuildLinkReportInfo) reports.get(0)[1]).wssLinkResult);

        engine.setReportInterface(new AlipayReporter());
        ShadowLog.clear();
        engine.leaveRoom(); // reports how far the call got
        await(0, "onLeaveRoom", a -> true);
        eventually(() -> ShadowLog.getLogsForTag("Behavor").stream()
                .anyMatch(l -> l.msg.contains("UC-MRTC-C04 MRTCCallEstablishStatus") && l.msg.contains("bizName=report")));
    }

    /** J31: a request with an opcmd of the application's own goes to the server; its reply comes back. */
    @Test
    public void customRawRequestReachesTheServerAndItsReplyTheHost() {
        createRoom();
        assertNull(engine.customRawRequest(1003, new JSONObject())); // the SDK's own opcmds are refused
        JSONObject body = new JSONObject();
        body.put("question", "anyone there?");
        Long requestId = engine.customRawRequest(3001, body);
        assertNotNull(requestId);
        Object[] resp = await(0, "onCustomRawResp", a -> true);
        assertEquals(requestId, resp[0]);
        assertEquals(3001, resp[1]); // the request's opcmd
        assertEquals(4009, ((JSONObject) resp[2]).getIntValue("code")); // the stand-in knows no 3001
    }

    /** J6: "disableMuteLocalVideoWhenBG" keeps the camera on when the app goes to background. */
    @Test
    public void configKeepsTheCameraOnInBackground() {
        createRoom();
        engine.onUserLeaveOrReturn(0);
        await(0, "onLocalReportEvent", a -> "MUTE_LOCAL_VIDEO".equals(((ReportEventMsg) a[0]).msg));
        engine.onUserLeaveOrReturn(1);
        ShadowLooper.idleMainLooper();

        engine.config(AlipayRtcConfigKey.NOT_MUTE_LOCAL_CAMERA_VIDEO_WHEN_BG, true);
        int before = calls.size();
        engine.onUserLeaveOrReturn(0);
        await(before, "onLocalReportEvent", a -> "ACTIVITY_PAUSE".equals(((ReportEventMsg) a[0]).msg));
        ShadowLooper.idleMainLooper();
        assertFalse(calls.subList(before, calls.size()).stream().anyMatch(c -> c[0].equals("onLocalReportEvent")
                && "MUTE_LOCAL_VIDEO".equals(((ReportEventMsg) c[1]).msg)));
    }

    private RoomInfo createRoom() {
        CreateRoomParams create = new CreateRoomParams();
        create.uid = "host";
        create.bizName = "report";
        create.subBiz = "call";
        engine.createRoom(create);
        return (RoomInfo) await(0, "onRoomInfo", a -> true)[0];
    }

    private void record(String name, Object... args) {
        Object[] call = new Object[args.length + 1];
        call[0] = name;
        System.arraycopy(args, 0, call, 1, args.length);
        calls.add(call);
    }

    /** The arguments of the first callback from index {@code from} on that matches; fails after 10 s. */
    private Object[] await(int from, String name, Predicate<Object[]> match) {
        Object[][] found = new Object[1][];
        eventually(() -> {
            for (Object[] call : calls.subList(from, calls.size())) {
                Object[] args = Arrays.copyOfRange(call, 1, call.length);
                if (call[0].equals(name) && match.test(args)) {
                    found[0] = args;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    private static void eventually(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A bare signalling client on the room server, standing for a remote user's app. */
    private static final class Peer extends WebSocketClient {
        final List<JSONObject> inbox = new CopyOnWriteArrayList<>();
        String sessionId;
        long requestId = 1;

        Peer(int port) {
            super(URI.create("ws://127.0.0.1:" + port));
        }

        JSONObject request(int opcmd, JSONObject body) {
            body.put("opcmd", opcmd);
            body.put("requestId", ++requestId);
            body.put("sessionId", sessionId);
            send(body.toJSONString());
            JSONObject reply = take(m -> m.getIntValue("opcmd") == opcmd + 1 && m.getLongValue("requestId") == requestId);
            assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
            return reply;
        }

        JSONObject take(Predicate<JSONObject> match) {
            JSONObject[] found = new JSONObject[1];
            eventually(() -> {
                for (JSONObject m : inbox) {
                    if (match.test(m)) {
                        inbox.remove(m);
                        found[0] = m;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        @Override
        public void onMessage(String message) {
            inbox.add(JSON.parseObject(message));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
