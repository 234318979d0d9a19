/*
 * Checks what a host hears about a call besides its media: real-time statistics, reports, custom
 * raw requests and config-driven behaviour. Each test gets a host with a single engine from
 * HostApp. setUp attaches an extend listener that writes onCustomRawResp and onLocalReportEvent
 * into the host's call log, so await and awaitFrom see them beside the main callbacks.
 * awaitFrom(before, ...) looks only at calls recorded after a saved count, which keeps earlier
 * reports from matching. The optional raw SignalClient plays a remote subscriber on the room
 * server and is closed after each test.
 */
package com.alipay.mobile.artvc.engine;

import static com.alipay.mobile.artvc.engine.refract.impl.EngineHost.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.alipayReport.AlipayReporter;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.SignalClient;
import com.alipay.mobile.artvc.params.AlipayRtcConfigKey;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.report.ReportInterface;
import com.alipay.mobile.artvc.report.params.WssBuildLinkReportInfo;
import com.alipay.mobile.artvc.statistic.RealTimeStatisticReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * What a host hears about a call besides its media (statistics, reports, custom
 * requests, config): one default (origin) engine in a room on the RoomServer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineReportTest {
    @Rule
    public final HostApp hostApp = new HostApp();
    /**
     * peer is only created by the first statistics test; tearDown checks for null.
     */
    private Host host;
    private AlipayRtcEngine engine;
    private SignalClient peer;

    @Before
    public void setUp() {
        host = hostApp.host("host", hostApp.options(false));
        engine = host.engine;
        // Without this listener the custom response and local report callbacks would never enter
        // the host's call log that the tests await.
        engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onCustomRawResp(long requestId, int opcmd, JSONObject resp) {
                host.record("onCustomRawResp", requestId, opcmd, resp);
            }

            @Override
            public void onLocalReportEvent(ReportEventMsg msg) {
                host.record("onLocalReportEvent", msg);
            }
        });
    }

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
    }

    /** The send bitrate the host is told is the bits sent per second on the connection. */
    @Test
    public void realTimeStatisticsGiveTheSendBitrateOfWhatWasSent() throws Exception {
        RoomInfo room = createRoom();
        PublishConfig publish = new PublishConfig();
        // Only a data channel, with no audio, so no media adds to the counted bits.
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        engine.publish(publish);
        // Argument 3 of the PUBLISH_START event is the feed that the remote subscriber asks for.
        FeedInfo feed = (FeedInfo) host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_START).get(3);

        // A remote subscriber that answers the offer and sends an ICE candidate, as a real peer would.
        peer = new SignalClient(hostApp.server.getPort(), EngineHost.WAIT_MILLIS);
        assertTrue(peer.connectBlocking(5, TimeUnit.SECONDS));
        JSONObject join = new JSONObject();
        join.put("uid", "peer");
        join.put("roomId", room.roomId);
        join.put("rtoken", room.rtoken);
        // The 1003 reply carries the session id, which is stored on the client.
        peer.sessionId = peer.request(1003, join).getString("sessionId");
        JSONObject subscribe = new JSONObject();
        subscribe.put("feedId", feed.feedId);
        subscribe.put("dataEnable", true);
        // Subscribing to the feed with its data channel enabled yields the stream id that the
        // candidate and answer below name.
        String streamId = peer.request(1009, subscribe).getString("streamId");
        // take waits for a pushed message with opcmd 1228 of type offer; its SDP is sent back as
        // the answer.
        String offer = peer.take(m -> m.getIntValue("opcmd") == 1228 && "offer".equals(m.getString("type"))).getString("sdp");
        JSONObject candidate = new JSONObject();
        candidate.put("streamId", streamId);
        candidate.put("type", "candidate");
        // A loopback host candidate, so the connection stays on this machine.
        candidate.put("candidates", JSON.parseArray("[{\"id\":\"0\",\"label\":0,"
                + "\"candidate\":\"candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host\"}]"));
        peer.request(1011, candidate);
        JSONObject answer = new JSONObject();
        answer.put("streamId", streamId);
        answer.put("type", "answer");
        answer.put("sdp", offer);
        peer.request(1011, answer);

        host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_SUCCESS);
        host.await("onRealTimeStatisticInfo"); // the first one sets the baseline
        // Calls up to here are skipped by awaitFrom, so the baseline report cannot be taken for
        // the measured one.
        int before = host.calls.size();
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = new byte[12_500]; // 100 000 bits
        msg.isBinary = true;
        assertEquals(0, engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);

        // Reports with a send bitrate of "0" are skipped until one carries the message's bits.
        RealTimeStatisticReport report = (RealTimeStatisticReport) host.awaitFrom(before, "onRealTimeStatisticInfo",
                a -> !"0".equals(((RealTimeStatisticReport) a.get(0)).totalSendBitrate)).get(0);
        // Stats are taken about once a second: the 100 000 bits make 100 000 bps, give or take timing.
        int bitrate = Integer.parseInt(report.totalSendBitrate);
        // Worked bounds: 100 000 bits at 160 000 bps is 0.625 s and at 40 000 bps is 2.5 s, so any
        // stats period in that range passes.
        assertTrue("totalSendBitrate " + bitrate, bitrate > 40_000 && bitrate < 160_000);
    }

    /**
     * Between two engines the ICE candidates cross through the room server, so the
     * subscriber's connection has an active candidate pair; its receive bitrate is the bits that
     * the publisher sent on its data channel per second.
     */
    @Test
    public void subscriberReceiveBitrateComesFromWhatThePublisherSent() {
        // Multi-instance so A and B coexist; single engines would force each other out.
        Host a = hostApp.host("A", hostApp.options(true));
        Host b = hostApp.host("B", hostApp.options(true));
        RoomInfo room = a.createRoom("userA", "report", "call");
        b.enter("userB", "report", "call", room.roomId, room.rtoken, null);
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        publish.audioSource = PublishAudioSource.AUDIO_SOURCE_NULL;
        a.engine.publish(publish);
        SubscribeConfig subscribe = new SubscribeConfig();
        // Argument 0 of onPublishNotify is A's feed, which B subscribes to as is.
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        a.await("onPublishEvent", args -> args.get(1) == PublishEventCode.PUBLISH_SUCCESS);
        // The first report can come before B has added A's relayed candidate, with no candidate pair
        // and so no byte count; the second, a period later, sets the baseline.
        b.next("onRealTimeStatisticInfo");
        b.next("onRealTimeStatisticInfo");
        int before = b.calls.size();
        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = new byte[12_500]; // 100 000 bits
        // Code 0 means the data channel took the message.
        assertEquals(0, a.engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL).code);

        RealTimeStatisticReport report = (RealTimeStatisticReport) b.awaitFrom(before, "onRealTimeStatisticInfo",
                args -> !"0".equals(((RealTimeStatisticReport) args.get(0)).totalRecvBitrate)).get(0);
        int bitrate = Integer.parseInt(report.totalRecvBitrate);
        // Same bounds as for sending: 100 000 bits over a period of 0.625 to 2.5 seconds.
        assertTrue("totalRecvBitrate " + bitrate, bitrate > 40_000 && bitrate < 160_000);
    }

    /**
     * Reports made before the host sets its sink are kept and handed over when it is set; the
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
        // The kept report is handed over inside setReportInterface: it is checked right after,
        // with no wait, and only once.
        assertEquals(1, reports.size());
        // Type 2 carries a WssBuildLinkReportInfo; wssLinkResult 0 is what the link report holds
        // for a signalling link that came up.
        assertEquals(2, reports.get(0)[0]);
        assertEquals(0, ((WssBuildLinkReportInfo) reports.get(0)[1]).wssLinkResult);

        engine.setReportInterface(new AlipayReporter());
        // Cleared after the sink is set so only logs from the leave count.
        ShadowLog.clear();
        engine.leaveRoom(); // reports how far the call got
        host.await("onLeaveRoom");
        // awaitTrue polls the "Behavor" tag, as the log spells it, for the establish-status event
        // of this test's business.
        awaitTrue("the call's establish status in the host's log", () -> ShadowLog.getLogsForTag("Behavor").stream()
                .anyMatch(l -> l.msg.contains("UC-MRTC-C04 MRTCCallEstablishStatus") && l.msg.contains("bizName=report")));
    }

    /** A request with an opcmd of the application's own goes to the server; its reply comes back. */
    @Test
    public void customRawRequestReachesTheServerAndItsReplyTheHost() {
        createRoom();
        // The SDK's own opcmds are refused with null instead of a request id.
        assertNull(engine.customRawRequest(1003, new JSONObject())); // the SDK's own opcmds are refused
        JSONObject body = new JSONObject();
        body.put("question", "anyone there?");
        Long requestId = engine.customRawRequest(3001, body);
        assertNotNull(requestId);
        // The response arguments are the request id, the opcmd and the server's JSON reply.
        List<Object> resp = host.await("onCustomRawResp");
        assertEquals(requestId, resp.get(0));
        assertEquals(3001, resp.get(1)); // the request's opcmd
        assertEquals(4009, ((JSONObject) resp.get(2)).getIntValue("code")); // the stand-in knows no 3001
    }

    /** "disableMuteLocalVideoWhenBG" keeps the camera on when the app goes to background. */
    @Test
    public void configKeepsTheCameraOnInBackground() {
        createRoom();
        // 0 takes the app to background: by default this reports MUTE_LOCAL_VIDEO; 1 brings it
        // back.
        engine.onUserLeaveOrReturn(0);
        host.await("onLocalReportEvent", a -> "MUTE_LOCAL_VIDEO".equals(((ReportEventMsg) a.get(0)).msg));
        engine.onUserLeaveOrReturn(1);
        // Running the main looper lets the return finish before the config changes.
        ShadowLooper.idleMainLooper();

        engine.config(AlipayRtcConfigKey.NOT_MUTE_LOCAL_CAMERA_VIDEO_WHEN_BG, true);
        int before = host.calls.size();
        engine.onUserLeaveOrReturn(0);
        // ACTIVITY_PAUSE still comes, showing the background step ran even though the camera is
        // kept on.
        host.awaitFrom(before, "onLocalReportEvent", a -> "ACTIVITY_PAUSE".equals(((ReportEventMsg) a.get(0)).msg));
        // Idling again lets any mute posted to the main thread run before the negative check, so
        // its absence means something.
        ShadowLooper.idleMainLooper();
        assertFalse(host.calls.subList(before, host.calls.size()).stream().anyMatch(c -> c.method().equals("onLocalReportEvent")
                && "MUTE_LOCAL_VIDEO".equals(((ReportEventMsg) c.args().get(0)).msg)));
    }

    private RoomInfo createRoom() {
        return host.createRoom("host", "report", "call");
    }
}
