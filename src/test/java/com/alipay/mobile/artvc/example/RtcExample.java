/*
 * Runs two engines against a local RoomServer, end to end, under Robolectric. Each User builds its
 * own engine whose listeners are dynamic proxies that log every callback into a list. await pumps
 * the main looper and polls that list. The test moves in a fixed order: create, join, publish,
 * subscribe, message, leave. Each step waits for the callback whose data the next step needs; for
 * example, the room info gives B the roomId and rtoken.
 */
package com.alipay.mobile.artvc.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineIMListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineInviteListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.Msg4Receive;
import com.alipay.mobile.artvc.params.Msg4Send;
import com.alipay.mobile.artvc.params.PublishConfig;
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

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part, start to end: two users on one room server. A creates a room, B joins it,
 * A publishes its camera and microphone, B subscribes to A's feed, A sends B a message, both leave.
 * Every callback the engines deliver is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcExample {
    /**
     * Started in setUp and stopped in tearDown after both engines are destroyed; each User
     * connects to its port.
     */
    private RoomServer server;
    private Activity activity;
    /**
     * Users are inner-class instances that read server and activity, so setUp builds them only
     * after both exist.
     */
    private User a;
    private User b;

    @Before
    public void setUp() throws Exception {
        // The host app: its framework gets the application.
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        // The device: a front camera and the permissions a call asks for.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true); // the call's floating window
        // The engines get this activity as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Each user reads the port back through getPort when it builds its server address.
        server = new RoomServer(0);
        server.start();
        a = new User("A");
        b = new User("B");
    }

    @After
    public void tearDown() {
        // The null checks cover a setUp that failed before the users or the server were built.
        if (a != null) a.engine.destroy();
        if (b != null) b.engine.destroy();
        if (server != null) server.stop();
    }

    @Test
    public void twoUsersCallAndMessage() {
        CreateRoomParams create = new CreateRoomParams();
        create.uid = "userA";
        create.bizName = "example";
        create.subBiz = "call";
        a.engine.createRoom(create);
        // The first argument of onRoomInfo is the RoomInfo whose roomId and rtoken B needs to
        // join.
        RoomInfo room = (RoomInfo) a.await("onRoomInfo").get(0);

        JoinRoomParams join = new JoinRoomParams();
        join.uid = "userB";
        join.bizName = "example";
        join.subBiz = "call";
        join.roomId = room.roomId;
        join.rtoken = room.rtoken;
        b.engine.joinRoom(join);
        // B's onEnterRoom must carry 0 as its first argument.
        assertEquals(0, b.await("onEnterRoom").get(0));
        // A waits to see B arrive before it publishes, so both are in the room.
        a.await("onParticipantsEnter");

        a.engine.publish(new PublishConfig());
        // Matches only an onPublishEvent whose arguments include PUBLISH_START, not any earlier
        // publish event.
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        FeedInfo feed = (FeedInfo) b.await("onPublishNotify").get(0);
        assertEquals("userA", feed.uid);

        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = feed;
        b.engine.subscribe(subscribe);
        b.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS);
        a.await("onPublishEvent", PublishEventCode.PUBLISH_SUCCESS); // the subscriber's answer connects it
        a.await("onSubscribeNotify");

        Msg4Send msg = new Msg4Send();
        msg.users.add("userB");
        msg.msg = "hello B";
        a.engine.sendMessage(msg);
        // A's onMsgSend must carry 0 as its first argument.
        assertEquals(0, a.await("onMsgSend").get(0));
        Msg4Receive received = (Msg4Receive) b.await("onMsgReceive").get(0);
        assertEquals("hello B", received.msg);

        // B leaves first, so A is still in the room to get onParticipantsLeave.
        b.engine.leaveRoom();
        b.await("onLeaveRoom");
        a.await("onParticipantsLeave");
        a.engine.leaveRoom();
        a.await("onLeaveRoom");
    }

    /**
     * One delivered callback: the method name and its arguments, or an empty list when there were
     * none.
     */
    private record Call(String method, List<Object> args) {
    }

    /** One user: an engine of its own, and every callback it delivered. */
    private final class User implements InvocationHandler {
        final String name;
        final AlipayRtcEngine engine;
        /**
         * Callbacks may add to this list while await iterates it; copy-on-write iteration works on
         * a snapshot, so there is no ConcurrentModificationException.
         */
        final List<Call> calls = new CopyOnWriteArrayList<>();

        User(String name) {
            this.name = name;
            AlipayRtcOptions options = new AlipayRtcOptions();
            options.serverAddr = "ws://127.0.0.1:" + server.getPort();
            options.supportMultiIns = true; // two engines in one process
            engine = AlipayRtcEngine.getInstance(activity, options);
            // Event callbacks are posted through a main-looper Handler, which is why await idles
            // the main looper.
            engine.setRtcListenerAndHandler(listener(AlipayRtcEngineEventListener.class), new Handler(Looper.getMainLooper()));
            engine.setImListener(listener(AlipayRtcEngineIMListener.class));
            engine.setInviteListener(listener(AlipayRtcEngineInviteListener.class));
        }

        private <T> T listener(Class<T> type) {
            // One proxy per listener interface, all sending their calls to this User's invoke.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods called on a proxy are answered here and not recorded: equals and
            // hashCode by identity, and anything else (toString) with the user's name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
            }
            // args is null for methods with no parameters.
            List<Object> list = args == null ? List.of() : Arrays.asList(args);
            System.out.println(name + ": " + method.getName() + list);
            calls.add(new Call(method.getName(), list));
            // Default interface methods still run their own body; abstract ones return null.
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        }

        /**
         * Runs the main looper until this user got the callback (with the given argument, if any)
         * and returns its arguments; fails after 10 seconds.
         */
        List<Object> await(String callback, Object... withArg) {
            // Wall-clock deadline 10 000 ms from now.
            long deadline = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < deadline) {
                // Runs the posted main-looper tasks, so callbacks sent through the Handler land in
                // calls before the scan.
                ShadowLooper.idleMainLooper();
                for (Call call : calls) {
                    // With no withArg, any call of that name matches. The list is never cleared,
                    // so the first match in delivery order wins: a second await of the same
                    // callback returns the earlier call again.
                    if (call.method.equals(callback) && call.args.containsAll(List.of(withArg))) {
                        return call.args;
                    }
                }
                try {
                    // A 10 ms pause between passes lets the engine and server threads make
                    // progress.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            // The message names the user, the callback and the arguments expected.
            throw new AssertionError(name + " got no " + callback + " " + Arrays.toString(withArg));
        }
    }
}
