package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.dragonfly.transfer.DeviceRegisterReq;
import com.alipay.mobile.artvc.dragonfly.transfer.DragonflyEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.engine.DataChannelStateResult;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.InviteInfo;
import com.alipay.mobile.artvc.params.InviteParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4SendDc;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReplyOfInviteInfo;
import com.alipay.mobile.artvc.params.ReplyOfInviteParam;
import com.alipay.mobile.artvc.params.ResultType;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Default-engine jobs driven as a host does: two engines on the room server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OriginEngineJobsTest {
    private RoomServer server;
    private Activity activity;
    private final List<User> users = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new RoomServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        for (User u : users) {
            u.engine.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    /** J29: A in a room invites B; B is told, accepts; A learns both the answer and B's reply. */
    @Test
    public void inviteAndReply() {
        User a = new User("A");
        User b = new User("B");
        RoomInfo roomA = a.createRoom("userA");
        b.createRoom("userB"); // B is online with the server under its uid

        InviteParams invite = new InviteParams();
        invite.inviteeUid = "userB";
        String inviteId = a.engine.invite(invite);
        assertEquals(Arrays.asList(inviteId, 0, null), a.await("onInviteResponse"));
        InviteInfo info = (InviteInfo) b.await("onInviteNotify").get(0);
        assertEquals("userA", info.inviterUid);
        assertEquals(roomA.roomId, info.roomId);
        assertEquals(roomA.rtoken, info.rtoken);

        ReplyOfInviteParam reply = new ReplyOfInviteParam();
        reply.bizName = "jobs";
        reply.subBiz = "test";
        reply.roomId = info.roomId;
        reply.uid = "userB";
        reply.inviterUid = info.inviterUid;
        reply.reply = ReplyOfInviteParam.REPLY_ACCEPT;
        b.engine.replyInvite(reply);
        assertEquals(0, b.await("onReplyResponse").get(1));
        ReplyOfInviteInfo replied = (ReplyOfInviteInfo) a.await("onReplyOfInviteNotify").get(0);
        assertEquals(inviteId, replied.inviteId);
        assertEquals("userB", replied.inviteeUid);
        assertEquals(ReplyOfInviteParam.REPLY_ACCEPT, replied.reply);
    }

    /**
     * J30: a registered device gets a room code; another device joins its room by that code; the
     * first device's heartbeat (5 s on) lists the other device as online.
     */
    @Test
    public void registerAndJoinByRoomCode() {
        User tv = new User("TV");
        User phone = new User("Phone");
        tv.engine.doRegister(device("tv"));
        String code = (String) tv.await("onRoomCode").get(0);

        phone.engine.doRegister(device("phone")); // registering opens a room of its own
        phone.await("onRoomCode");
        phone.engine.leaveRoom(); // joinCode joins by joinRoom, which refuses while in a room
        phone.await("onLeaveRoom");
        phone.engine.joinCode(code);
        assertEquals(0, phone.await("onEnterRoom").get(0));
        @SuppressWarnings("unchecked")
        List<ParticipantInfo> entered = (List<ParticipantInfo>) tv.await("onParticipantsEnter").get(0);
        assertEquals("phone", entered.get(0).uid);

        passTime(Duration.ofSeconds(5));
        assertEquals(List.of("phone"), tv.await("onCurrentOnlineUsers").get(0));
    }

    /**
     * J27: the stand-in media engine carries no message to the peer, so this checks what the
     * sender is told: the channel opens once a subscriber connects, then sends succeed.
     */
    @Test
    public void dataChannelMessageIsSent() {
        User a = new User("A");
        User b = new User("B");
        RoomInfo room = a.createRoom("userA");
        b.joinRoom("userB", room);
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_DATACHANNEL;
        a.engine.publish(publish);
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        b.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS);
        DataChannelStateResult state = (DataChannelStateResult) a.await("onDataChannelState").get(0);
        assertEquals(1, state.state);
        assertTrue(state.isUpLink);

        Msg4SendDc msg = new Msg4SendDc();
        msg.msg = "hello".getBytes();
        ResultType sent = a.engine.sendMessageWithDataChannel(msg, PublishVideoSource.VIDEO_SOURCE_DATACHANNEL);
        assertEquals(0, sent.code);
        int[] completed = {Integer.MIN_VALUE};
        a.engine.sendDataChannelMessageWithCallback(msg, (code, text) -> completed[0] = code);
        assertEquals(0, completed[0]);
    }

    /** Advances the clock of every looper and runs what came due on the engines' threads. */
    private static void passTime(Duration time) {
        ShadowSystemClock.advanceBy(time);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    private static DeviceRegisterReq device(String uid) {
        DeviceRegisterReq req = new DeviceRegisterReq();
        req.bizName = "jobs";
        req.subBiz = "test";
        req.uid = uid;
        req.sign = "sign";
        return req;
    }

    private record Call(String method, List<Object> args) {
    }

    /** One engine and every callback it delivered, in order. */
    private final class User implements InvocationHandler {
        final String name;
        final AlipayRtcEngine engine;
        final List<Call> calls = new CopyOnWriteArrayList<>();

        User(String name) {
            this.name = name;
            AlipayRtcOptions options = new AlipayRtcOptions();
            options.serverAddr = "ws://127.0.0.1:" + server.getPort();
            options.supportMultiIns = true;
            engine = AlipayRtcEngine.getInstance(activity, options);
            users.add(this);
            engine.setRtcListenerAndHandler(listener(AlipayRtcEngineEventListener.class), new Handler(Looper.getMainLooper()));
            engine.setInviteListener(listener(AlipayRtcEngineInviteListener.class));
            engine.setDragonflyListener(listener(DragonflyEventListener.class));
            engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
                @Override
                public void onDataChannelState(DataChannelStateResult result) {
                    calls.add(new Call("onDataChannelState", List.of(result)));
                }
            });
        }

        RoomInfo createRoom(String uid) {
            CreateRoomParams create = new CreateRoomParams();
            create.uid = uid;
            create.bizName = "jobs";
            create.subBiz = "test";
            engine.createRoom(create);
            return (RoomInfo) await("onRoomInfo").get(0);
        }

        void joinRoom(String uid, RoomInfo room) {
            JoinRoomParams join = new JoinRoomParams();
            join.uid = uid;
            join.bizName = "jobs";
            join.subBiz = "test";
            join.roomId = room.roomId;
            join.rtoken = room.rtoken;
            engine.joinRoom(join);
            assertEquals(0, await("onEnterRoom").get(0));
        }

        private <T> T listener(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
            }
            calls.add(new Call(method.getName(), args == null ? List.of() : Arrays.asList(args)));
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        }

        /** Idles the main looper until the callback (holding the given args) came; 10 s at most. */
        List<Object> await(String callback, Object... withArg) {
            long deadline = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                for (Call call : calls) {
                    if (call.method.equals(callback) && call.args.containsAll(List.of(withArg))) {
                        return call.args;
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            throw new AssertionError(name + " got no " + callback + " " + Arrays.toString(withArg) + " in " + calls);
        }
    }
}
