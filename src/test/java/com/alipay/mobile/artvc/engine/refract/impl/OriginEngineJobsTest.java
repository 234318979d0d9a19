/*
 * Runs two engines as separate hosts against one room server and checks jobs that need a peer: an
 * invite and its reply, device registration with a room code and a heartbeat, and a data-channel
 * message from publisher to subscriber. The HostApp rule sets up the host environment with a front
 * camera. user() builds each Host and routes its invite, dragonfly and extend callbacks into that
 * Host's own record, so each side awaits only what it was told. Time moves through passTime rather
 * than by waiting.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static com.alipay.mobile.artvc.engine.refract.impl.EngineHost.passTime;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;

import org.junit.Test;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Default-engine jobs driven as a host does: two engines on the room server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OriginEngineJobsTest {
    /**
     * Being a JUnit rule, the setup and teardown of the host environment wrap every test.
     */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera();

    /** A in a room invites B; B is told, accepts; A learns both the answer and B's reply. */
    @Test
    public void inviteAndReply() {
        Host a = user("A");
        Host b = user("B");
        RoomInfo roomA = a.createRoom("userA", "jobs", "test");
        b.createRoom("userB", "jobs", "test"); // B is online with the server under its uid

        InviteParams invite = new InviteParams();
        invite.inviteeUid = "userB";
        // invite returns the invite id that the response and B's reply both refer to.
        String inviteId = a.engine.invite(invite);
        // The response holds (inviteId, code, extra), expected here as the id, 0 and null.
        assertEquals(Arrays.asList(inviteId, 0, null), a.await("onInviteResponse"));
        InviteInfo info = (InviteInfo) b.await("onInviteNotify").get(0);
        assertEquals("userA", info.inviterUid);
        assertEquals(roomA.roomId, info.roomId);
        // B gets the room id and token it would need to enter A's room.
        assertEquals(roomA.rtoken, info.rtoken);

        ReplyOfInviteParam reply = new ReplyOfInviteParam();
        reply.bizName = "jobs";
        reply.subBiz = "test";
        reply.roomId = info.roomId;
        reply.uid = "userB";
        reply.inviterUid = info.inviterUid;
        reply.reply = ReplyOfInviteParam.REPLY_ACCEPT;
        b.engine.replyInvite(reply);
        // get(1) of onReplyResponse is the result code of B's reply.
        assertEquals(0, b.await("onReplyResponse").get(1));
        ReplyOfInviteInfo replied = (ReplyOfInviteInfo) a.await("onReplyOfInviteNotify").get(0);
        // A's notice carries the original inviteId, so A can match the reply to its own invite.
        assertEquals(inviteId, replied.inviteId);
        assertEquals("userB", replied.inviteeUid);
        assertEquals(ReplyOfInviteParam.REPLY_ACCEPT, replied.reply);
    }

    /**
     * A registered device gets a room code; another device joins its room by that code; the
     * first device's heartbeat (5 s on) lists the other device as online.
     */
    @Test
    public void registerAndJoinByRoomCode() {
        Host tv = user("TV");
        Host phone = user("Phone");
        tv.engine.doRegister(device("tv"));
        // get(0) of onRoomCode is the code that other devices join by.
        String code = (String) tv.await("onRoomCode").get(0);

        phone.engine.doRegister(device("phone")); // registering opens a room of its own
        phone.await("onRoomCode");
        phone.engine.leaveRoom(); // joinCode joins by joinRoom, which refuses while in a room
        phone.await("onLeaveRoom");
        phone.engine.joinCode(code);
        // joinCode ends in an ordinary room entry, reported through onEnterRoom with code 0.
        assertEquals(0, phone.await("onEnterRoom").get(0));
        @SuppressWarnings("unchecked")
        List<ParticipantInfo> entered = (List<ParticipantInfo>) tv.await("onParticipantsEnter").get(0);
        // The TV's host learns who entered; the first participant listed is the phone's uid.
        assertEquals("phone", entered.get(0).uid);

        // passTime moves time forward by 5 s so the heartbeat fires without a real wait.
        passTime(Duration.ofSeconds(5));
        // The online list holds only the phone, not the TV that receives it.
        assertEquals(List.of("phone"), tv.await("onCurrentOnlineUsers").get(0));
    }

    /**
     * The channel opens once a subscriber connects, sends succeed, and the subscriber's host
     * gets the message, bytes and binary flag as sent, from the publisher's feed.
     */
    @Test
    public void dataChannelMessageReachesTheSubscriber() {
        Host a = user("A");
        Host b = user("B");
        RoomInfo room = a.createRoom("userA", "jobs", "test");
        // B enters A's room with the id and token from A's createRoom.
        b.enter("userB", "jobs", "test", room.roomId, room.rtoken, null);
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        a.engine.publish(publish);
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        SubscribeConfig subscribe = new SubscribeConfig();
        // The FeedInfo that B is told about is exactly what B subscribes to.
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        b.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS);
        // A's channel state is read only after B's subscription succeeds.
        DataChannelStateResult state = (DataChannelStateResult) a.await("onDataChannelState").get(0);
        assertEquals(1, state.state);
        assertTrue(state.isUpLink);

        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "hello".getBytes();
        msg.isBinary = true;
        ResultType sent = a.engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
        assertEquals(0, sent.code);
        // MIN_VALUE marks that the callback has not run; the check right after the send shows it
        // ran before sendDataChannelMessageWithCallback returned.
        int[] completed = {Integer.MIN_VALUE};
        a.engine.sendDataChannelMessageWithCallback(msg, (code, text) -> completed[0] = code);
        assertEquals(0, completed[0]);
        List<Object> got = b.await("onDatachannelMsg");
        // The message is tagged with the publisher's feed, which is the same feed B subscribed to.
        assertEquals(subscribe.info.feedId, ((FeedInfo) got.get(0)).feedId);
        assertArrayEquals("hello".getBytes(), (byte[]) got.get(1));
        // get(2) is the binary flag, and it arrives as true because it was sent that way.
        assertEquals(true, got.get(2));
    }

    /**
     * Both devices share bizName, subBiz and sign and differ only by uid, which is the uid the
     * room then reports.
     */
    private static DeviceRegisterReq device(String uid) {
        DeviceRegisterReq req = new DeviceRegisterReq();
        req.bizName = "jobs";
        req.subBiz = "test";
        req.uid = uid;
        req.sign = "sign";
        return req;
    }

    /** One engine on the room server, its invite, dragonfly and data-channel callbacks noted too. */
    private Host user(String name) {
        // Each Host gets its own engine and record; name only tells the hosts apart.
        Host user = hostApp.host(name, hostApp.options(true));
        user.engine.setInviteListener(user.listener(AlipayRtcEngineInviteListener.class));
        user.engine.setDragonflyListener(user.listener(DragonflyEventListener.class));
        // Only the channel state and channel messages are recorded; the message record leaves out
        // fromServerFeed, so it has three entries.
        user.engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onDataChannelState(DataChannelStateResult result) {
                user.record("onDataChannelState", result);
            }

            @Override
            public void onDatachannelMsg(FeedInfo info, byte[] bytes, boolean binaryType, boolean fromServerFeed) {
                user.record("onDatachannelMsg", info, bytes, binaryType);
            }
        });
        return user;
    }
}
