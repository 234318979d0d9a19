/*
 * Checks that one engine can leave a room and join again, on the default engine against the room
 * server and on the new engine wrapped by EngineHost.newEngine. host() names each user by the
 * number of engines already made and records media state changes into the call log. join() passes
 * the host name as the user id together with a fixed signature. The default-engine test also shows
 * that a refused join leaves the engine able to try again.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A host leaves a room and joins again with the same engine, on the
 * default engine against the RoomServer stand-in and on the new engine with the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RejoinTest {
    /** With the new engine's host services. */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera().withServices(new EngineHost.NoRpc());

    /**
     * Default engine: B's first join is refused (wrong rtoken), the next one enters; B publishes its
     * camera, takes it down and publishes it again, leaves, joins again and publishes once more.
     * Every publish starts.
     */
    @Test
    public void defaultEngineJoinsAndPublishesAgainAfterARefusedJoinAndALeave() {
        // A creates the room that B then joins; B's join needs its roomId and rtoken.
        Host a = host(false);
        RoomInfo room = a.createRoom("userA", "rejoin", "test");

        Host b = host(false);
        // The wrong rtoken makes the room server refuse the join; the host gets enter code 4002
        // and then the error -116.
        join(b, room.roomId, "not-the-rtoken");
        assertEquals(4002, b.await("onEnterRoom").get(0)); // RoomServer.RTOKEN_INVALID
        b.await("onError", -116);
        // The same engine tries again with the right rtoken and enters with code 0.
        join(b, room.roomId, room.rtoken);
        assertEquals(0, b.await("onEnterRoom").get(0));
        b.engine.publish(new PublishConfig());
        b.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        b.engine.unpublish(new UnpublishConfig());
        b.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS);
        b.engine.publish(new PublishConfig());
        b.await("onPublishEvent", PublishEventCode.PUBLISH_START);

        // The leave is awaited before joining again, so the second enter starts from a room that
        // has been left.
        b.engine.leaveRoom();
        b.await("onLeaveRoom");
        join(b, room.roomId, room.rtoken);
        assertEquals(0, b.await("onEnterRoom").get(0));
        b.engine.publish(new PublishConfig());
        b.await("onPublishEvent", PublishEventCode.PUBLISH_START);
    }

    /**
     * New engine: enter, publish the camera, leave, enter again and publish the camera again; both
     * times the audio route is set up, the publish connects, the camera starts and the leave is told.
     */
    @Test
    public void newEngineOpensTheCameraAgainAfterALeave() {
        Host a = host(true);
        // Two identical rounds: the second passes only if leaveRoom left the engine able to enter,
        // publish and open the camera again.
        for (int round = 0; round < 2; round++) {
            join(a, "room7", "token7");
            assertEquals(0, a.await("onEnterRoom").get(0));
            a.await("onCurrentAudioPlayoutMode", 2); // the room's audio route: speaker
            a.engine.publish(new PublishConfig()); // the camera and the microphone
            a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
            a.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS);
            a.await("onMediaStateChanged", State.MediaState.video_capture_started);
            a.engine.leaveRoom();
            assertEquals(0, a.await("onLeaveRoom").get(0));
        }
    }

    /** One host app with an engine of its own (default, or new) on the room server. */
    private Host host(boolean newEngine) {
        AlipayRtcOptions options = hostApp.options(true);
        options.bizName = "rejoin";
        options.subBiz = "test";
        // 'A' plus the number of engines made so far names the first host userA and the second
        // userB.
        Host host = hostApp.host("user" + (char) ('A' + hostApp.engines.size()),
                newEngine ? EngineHost.newEngine(options) : options);
        host.engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onMediaStateChanged(State.MediaState state) {
                host.record("onMediaStateChanged", state);
            }
        });
        return host;
    }

    private static void join(Host host, String roomId, String rtoken) {
        // The host name is already "userA" or "userB", so it is passed as the user id unchanged.
        host.join(host.name, "rejoin", "test", roomId, rtoken, "sig");
    }
}
