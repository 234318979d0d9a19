package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RemoteVideoInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Media controls of the default engine (OriginEngine) as a host drives them through AlipayRtcEngine,
 * against the RoomServer stand-in: camera preview (J15), mute (J16), snapshot (J18) and the audio
 * route (J35), asserting on what the host's listeners and the room server are told.
 *
 * Not reachable here: switchCamera has no result a host can see on this engine (the capturer
 * stand-in only moves to the next camera name, the renderer ignores the mirror), and the audio
 * data/volume callbacks (J36) come only from a recording that the native audio device module
 * starts, which the media-engine stand-in never does.
 */
@RunWith(RobolectricTestRunner.class)
public class OriginEngineMediaTest {
    private Application app;
    private Activity activity;
    private RoomServer server;
    private final List<User> users = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        // A phone (so it has an earpiece) with a front camera, and what a call asks for.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new RoomServer(0);
        server.start();
    }

    @After
    public void tearDown() {
        for (User user : users) {
            user.engine.destroy();
        }
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    /** J15: the preview view reaches the host, a camera publish takes that view over, and its end is told. */
    @Test
    public void cameraPreviewIsHandedToTheHostAndToTheCameraPublish() {
        User a = new User("A");
        a.engine.startCameraPreview();
        a.await("onCameraPreviewInfo");
        a.engine.stopCameraPreview();
        a.await("onCameraPreviewStop");

        a.engine.startCameraPreview();
        assertTrue(a.await("onCameraPreviewInfo").get(0) instanceof ARTVCView);
        a.createRoom();
        a.engine.publish(new PublishConfig());
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        assertFalse("the publish shows the preview's view, not a new one", a.got("onCameraPreviewInfo"));
        assertTrue(a.engine.isPreviewStarted(PublishVideoSource.VIDEO_SOURCE_CAMERA));

        a.engine.unpublish(new UnpublishConfig());
        a.await("onCameraPreviewStop");
        a.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS);
        assertFalse(a.engine.isPreviewStarted(PublishVideoSource.VIDEO_SOURCE_CAMERA));
    }

    /**
     * J16: each mute is reported to the host's extend listener and to the room server (the other
     * side hears of it from there); a camera the host muted stays muted when the app returns from
     * the background.
     */
    @Test
    public void mutesAreReportedAndAHostMuteOutlastsTheBackground() {
        List<String> serverEvents = new CopyOnWriteArrayList<>();
        Logger serverLog = Logger.getLogger("RoomServer");
        Level level = serverLog.getLevel();
        java.util.logging.Handler handler = new java.util.logging.Handler() {
            @Override
            public void publish(LogRecord record) {
                serverEvents.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        serverLog.setLevel(Level.FINE);
        serverLog.addHandler(handler);
        try {
            User a = new User("A");
            User b = new User("B");
            b.join(a.createRoom());
            a.engine.publish(new PublishConfig());
            FeedInfo feed = (FeedInfo) b.await("onPublishNotify").get(0);
            SubscribeConfig subscribe = new SubscribeConfig();
            subscribe.info = feed;
            b.engine.subscribe(subscribe);
            b.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS);

            // 323 = local audio muted, 325 = a remote video muted.
            a.engine.muteLocalAudio(new LocalAudioInfo(), true);
            a.await("onLocalReportEvent", 323, "MUTE_LOCAL_AUDIO");
            RemoteVideoInfo remoteVideo = new RemoteVideoInfo();
            remoteVideo.feedId = feed.feedId;
            b.engine.muteRemoteVideo(remoteVideo, true);
            b.await("onLocalReportEvent", 325, "MUTE_REMOTE_VIDEO");
            awaitTrue("mute reports at the server",
                    () -> serverEvents.stream().anyMatch(m -> m.startsWith("event 323 from userA"))
                            && serverEvents.stream().anyMatch(m -> m.startsWith("event 325 from userB")));

            // 321/322 = local video muted/unmuted; 301/302 = to background/back.
            a.engine.muteAllLocalVideo(true);
            a.await("onLocalReportEvent", 321, "MUTE_ALL_LOCAL_VIDEO");
            a.engine.onUserLeaveOrReturn(0);
            a.await("onLocalReportEvent", 301);
            a.await("onLocalReportEvent", 321, "MUTE_LOCAL_VIDEO");
            a.engine.onUserLeaveOrReturn(1);
            a.await("onLocalReportEvent", 302);
            assertEquals(321, a.await("onLocalReportEvent", "MUTE_LOCAL_VIDEO").get(0));
        } finally {
            serverLog.removeHandler(handler);
            serverLog.setLevel(level);
        }
    }

    private RTCCSEngineDefine.SnapshotCallback snapshotCallback; // the engine holds it weakly

    /**
     * J18: a snapshot with a callback answers that callback once, the next one goes to the
     * listener. Only the no-picture answer is reachable: the renderer stand-in draws no frame.
     */
    @Test
    public void snapshotCallbackAnswersOnceThenTheListenerDoes() {
        User a = new User("A");
        FeedInfo camera = new FeedInfo();
        camera.mediaSource = PublishVideoSource.VIDEO_SOURCE_CAMERA; // not published: no picture
        List<Bitmap> answers = new CopyOnWriteArrayList<>();
        snapshotCallback = (code, msg, bitmap) -> answers.add(bitmap);
        a.engine.snapshot(camera, snapshotCallback);
        awaitTrue("snapshot callback", () -> !answers.isEmpty());
        assertNull(answers.get(0));
        assertFalse(a.got("onSnapShotComplete"));

        a.engine.snapshot(camera);
        List<Object> shot = a.await("onSnapShotComplete");
        assertNull(shot.get(0));
        assertEquals(PublishVideoSource.VIDEO_SOURCE_CAMERA, ((FeedInfo) shot.get(1)).mediaSource);
        assertEquals(1, answers.size());
    }

    /**
     * J35: the devices offered and each change of route reach the host (1 = earpiece, 2 = speaker,
     * 3 = wired headset), following the host's choices and a headset being plugged and unplugged.
     */
    @Test
    public void audioRouteFollowsTheHostAndTheHeadset() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        User a = new User("A");
        assertEquals(2, a.await("onCurrentAudioPlayoutMode").get(0));
        assertEquals(Set.of(AudioDevice.EARPIECE, AudioDevice.SPEAKER_PHONE),
                devices(a.engine.getAudioDevices()).keySet());
        assertTrue(audio.isSpeakerphoneOn());

        a.engine.enableSpeaker(false);
        a.await("onCurrentAudioPlayoutMode", 1);
        a.await("onLocalReportEvent", 329);
        assertFalse(audio.isSpeakerphoneOn());

        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset X");
        app.sendBroadcast(plug);
        assertEquals(Set.of(2, 3), a.await("onCurrentAudioPlayoutModeExt", 3).get(1));
        Map<AudioDevice, String> devices = devices(a.engine.getAudioDevices());
        assertEquals(Set.of(AudioDevice.WIRED_HEADSET, AudioDevice.SPEAKER_PHONE), devices.keySet());
        assertEquals("Headset X", devices.get(AudioDevice.WIRED_HEADSET));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        a.await("onCurrentAudioPlayoutMode", 1);

        a.engine.selectAudioDevice(AudioDevice.SPEAKER_PHONE);
        a.await("onCurrentAudioPlayoutMode", 2);
        assertTrue(audio.isSpeakerphoneOn());
    }

    private static Map<AudioDevice, String> devices(Set<RtcAudioDeviceInfo> infos) {
        Map<AudioDevice, String> map = new HashMap<>();
        for (RtcAudioDeviceInfo info : infos) {
            map.put(info.getDeviceType(), info.getDeviceName());
        }
        return map;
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

    /** One host user: an engine of its own and the callbacks its listeners got, in order. */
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
            engine.setRtcListenerAndHandler((AlipayRtcEngineEventListener) Proxy.newProxyInstance(
                    AlipayRtcEngineEventListener.class.getClassLoader(),
                    new Class<?>[] {AlipayRtcEngineEventListener.class}, this), new Handler(Looper.getMainLooper()));
            engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
                @Override
                public void onLocalReportEvent(ReportEventMsg msg) {
                    record("onLocalReportEvent", msg.reportEventType, msg.msg);
                }

                @Override
                public void onCurrentAudioPlayoutMode(int mode, Set<Integer> available) {
                    record("onCurrentAudioPlayoutModeExt", mode, available);
                }
            });
        }

        RoomInfo createRoom() {
            CreateRoomParams create = new CreateRoomParams();
            create.uid = "user" + name;
            create.bizName = "media";
            create.subBiz = "test";
            engine.createRoom(create);
            return (RoomInfo) await("onRoomInfo").get(0);
        }

        void join(RoomInfo room) {
            JoinRoomParams join = new JoinRoomParams();
            join.uid = "user" + name;
            join.bizName = "media";
            join.subBiz = "test";
            join.roomId = room.roomId;
            join.rtoken = room.rtoken;
            engine.joinRoom(join);
            assertEquals(0, await("onEnterRoom").get(0));
        }

        void record(String method, Object... args) {
            calls.add(new Call(method, Arrays.asList(args)));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
            }
            record(method.getName(), args == null ? new Object[0] : args);
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        }

        boolean got(String callback) {
            ShadowLooper.idleMainLooper();
            return calls.stream().anyMatch(call -> call.method.equals(callback));
        }

        /**
         * Takes the first callback of that name (with those arguments, if given) off the list,
         * running the main looper until it came; fails after 10 seconds.
         */
        List<Object> await(String callback, Object... withArgs) {
            Call[] found = new Call[1];
            awaitTrue(name + ": " + callback + " " + Arrays.toString(withArgs), () -> {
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
