package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A host leaves a room and joins again with the same engine (J7, J9, J11 once more), on the
 * default engine against the RoomServer stand-in and on the new engine with the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RejoinTest {
    private Activity activity;
    private RoomServer server;
    private final List<Host> hosts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        // The new engine's host services, unless an earlier test class registered them.
        MicroApplicationContext services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        if (services.findServiceByInterface(TaskScheduleService.class.getName()) == null) {
            services.registerService(TaskScheduleService.class.getName(),
                    (TaskScheduleService) type -> new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
        }
        if (services.findServiceByInterface(RpcService.class.getName()) == null) {
            services.registerService(RpcService.class.getName(), new NewEngineTest.NoRpc());
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new RoomServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        for (Host host : hosts) {
            host.engine.destroy();
        }
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /**
     * Default engine: B's first join is refused (wrong rtoken), the next one enters; B publishes its
     * camera, takes it down and publishes it again, leaves, joins again and publishes once more.
     * Every publish starts.
     */
    @Test
    public void defaultEngineJoinsAndPublishesAgainAfterARefusedJoinAndALeave() {
        Host a = new Host(false);
        CreateRoomParams create = new CreateRoomParams();
        create.uid = "userA";
        create.bizName = "rejoin";
        create.subBiz = "test";
        a.engine.createRoom(create);
        RoomInfo room = (RoomInfo) a.await("onRoomInfo").get(0);

        Host b = new Host(false);
        b.join(room.roomId, "not-the-rtoken");
        assertEquals(4002, b.await("onEnterRoom").get(0)); // RoomServer.RTOKEN_INVALID
        b.await("onError", -116);
        b.join(room.roomId, room.rtoken);
        assertEquals(0, b.await("onEnterRoom").get(0));
        b.engine.publish(new PublishConfig());
        b.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        b.engine.unpublish(new UnpublishConfig());
        b.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS);
        b.engine.publish(new PublishConfig());
        b.await("onPublishEvent", PublishEventCode.PUBLISH_START);

        b.engine.leaveRoom();
        b.await("onLeaveRoom");
        b.join(room.roomId, room.rtoken);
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
        Host a = new Host(true);
        for (int round = 0; round < 2; round++) {
            a.join("room7", "token7");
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

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    private static void awaitTrue(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no " + what + " in 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private record Call(String method, List<Object> args) {
    }

    /** One host app: an engine of its own (default, or new) and the callbacks it was given. */
    private final class Host implements InvocationHandler {
        final AlipayRtcEngine engine;
        final String uid = "user" + (char) ('A' + hosts.size());
        final List<Call> calls = new CopyOnWriteArrayList<>();

        Host(boolean newEngine) {
            AlipayRtcOptions options = new AlipayRtcOptions();
            options.bizName = "rejoin";
            options.subBiz = "test";
            options.serverAddr = "ws://127.0.0.1:" + server.getPort();
            options.supportMultiIns = true;
            if (newEngine) {
                options.extra = new HashMap<>();
                options.extra.put("newEngine", "1");
            }
            engine = AlipayRtcEngine.getInstance(activity, options);
            hosts.add(this);
            engine.setRtcListenerAndHandler((AlipayRtcEngineEventListener) Proxy.newProxyInstance(
                    AlipayRtcEngineEventListener.class.getClassLoader(),
                    new Class<?>[] {AlipayRtcEngineEventListener.class}, this), new Handler(Looper.getMainLooper()));
            engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
                @Override
                public void onMediaStateChanged(State.MediaState state) {
                    calls.add(new Call("onMediaStateChanged", List.of(state)));
                }
            });
        }

        void join(String roomId, String rtoken) {
            JoinRoomParams join = new JoinRoomParams();
            join.uid = uid;
            join.bizName = "rejoin";
            join.subBiz = "test";
            join.roomId = roomId;
            join.rtoken = rtoken;
            join.signature = "sig";
            engine.joinRoom(join);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : uid;
            }
            calls.add(new Call(method.getName(), args == null ? List.of() : Arrays.asList(args)));
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        }

        /** The first callback of that name (with those arguments) taken off the list; fails after 10 s. */
        List<Object> await(String callback, Object... withArgs) {
            Call[] found = new Call[1];
            awaitTrue(uid + ": " + callback + " " + Arrays.toString(withArgs), () -> {
                for (Call call : calls) {
                    if (call.method.equals(callback) && call.args.containsAll(List.of(withArgs))) {
                        found[0] = call;
                        return true;
                    }
                }
                return false;
            });
            calls.remove(found[0]);
            return found[0].args;
        }
    }
}
