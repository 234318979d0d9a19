/*
 * Drives the default engine's camera preview, mutes, resubscribe, snapshot, audio route and
 * recording volume from simulated hosts, and checks what reaches the host listeners, the room
 * server log and Android's AudioManager. Each host comes from user(), which adds an extend
 * listener so report events and extended playout-mode changes go into that host's call log beside
 * the other callbacks. Tests wait on those log entries with await, awaitFrom or awaitTrue rather
 * than sleeping, because callbacks arrive on engine threads. createRoom must run before join,
 * since join needs the roomId and rtoken the creator received. setUp marks the device as a phone
 * before any host is built, so the earpiece is among the routes offered.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static com.alipay.mobile.artvc.engine.refract.impl.EngineHost.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.artvc.client.AppRTCAudioManager.AudioDevice;
import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.SubscribeEventCode;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineRemoteUserEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.params.AlipayRtcAudioSoundInfo;
import com.alipay.mobile.artvc.params.AlipayRtcConfigKey;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RemoteVideoInfo;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.params.RtcAudioDeviceInfo;
import com.alipay.mobile.artvc.params.SubscribeConfig;
import com.alipay.mobile.artvc.params.UnpublishConfig;
import com.alipay.mobile.artvc.params.UnsubscribeConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Media controls of the default engine (OriginEngine) as a host drives them through AlipayRtcEngine,
 * against the RoomServer stand-in: camera preview, mute, snapshot, the audio
 * route and the volume of the recording, asserting on what the host's listeners and the
 * room server are told.
 *
 * Not reachable here: switchCamera has no result a host can see on this engine (the capturer
 * stand-in only moves to the next camera name, the renderer ignores the mirror).
 */
@RunWith(RobolectricTestRunner.class)
public class OriginEngineMediaTest {
    /** A front camera, and what a call asks for. */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera();
    /**
     * The Robolectric application, used for the package manager, the AudioManager and the
     * headset-plug broadcasts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A phone, so it has an earpiece.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    /** The preview view reaches the host, a camera publish takes that view over, and its end is told. */
    @Test
    public void cameraPreviewIsHandedToTheHostAndToTheCameraPublish() {
        Host a = user("A");
        a.engine.startCameraPreview();
        // The first start and stop pair shows a preview can end and start again; the second
        // start's view is the one the publish below should reuse.
        a.await("onCameraPreviewInfo");
        a.engine.stopCameraPreview();
        a.await("onCameraPreviewStop");

        a.engine.startCameraPreview();
        assertTrue(a.await("onCameraPreviewInfo").get(0) instanceof ARTVCView);
        createRoom(a);
        a.engine.publish(new PublishConfig());
        a.await("onPublishEvent", PublishEventCode.PUBLISH_START);
        // The camera publish must not hand the host a second preview view; it takes over the view
        // from the preview already running.
        assertFalse("the publish shows the preview's view, not a new one", a.got("onCameraPreviewInfo"));
        assertTrue(a.engine.isPreviewStarted(PublishVideoSource.VIDEO_SOURCE_CAMERA));

        // Unpublishing the camera feed also ends its preview, so both the preview stop and
        // UNPUBLISH_SUCCESS are expected, and isPreviewStarted then reads false.
        a.engine.unpublish(new UnpublishConfig());
        a.await("onCameraPreviewStop");
        a.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS);
        assertFalse(a.engine.isPreviewStarted(PublishVideoSource.VIDEO_SOURCE_CAMERA));
    }

    /** A mute that A reports reaches B's remote-user listener through the room server. */
    @Test
    public void theOthersInTheRoomHearAUsersMute() {
        Host a = user("A");
        Host b = user("B");
        // Records into B's log so b.await can match the event code and message that the room
        // server relays to B.
        b.engine.setRemoteUserEventListener(new AlipayRtcEngineRemoteUserEventListener() {
            @Override
            public void onEvent(int eventCode, String message, Map other) {
                b.record("onRemoteUserEvent", eventCode, message);
            }
        });
        // B is in A's room before A mutes, so the room server has a member to relay the mute to.
        join(b, createRoom(a));
        a.engine.muteLocalAudio(new LocalAudioInfo(), true);
        b.await("onRemoteUserEvent", 323, "MUTE_LOCAL_AUDIO");
    }

    /**
     * Each mute is reported to the host's extend listener and to the room server (the other
     * side hears of it from there); a camera the host muted stays muted when the app returns from
     * the background.
     */
    @Test
    public void mutesAreReportedAndAHostMuteOutlastsTheBackground() {
        // CopyOnWriteArrayList because the log handler appends from server threads while awaitTrue
        // reads the list on the test thread.
        List<String> serverEvents = new CopyOnWriteArrayList<>();
        // The handler stays installed until it is closed in the finally block; without that, later
        // tests would keep appending to this list.
        java.util.logging.Handler serverLog = EngineHost.tapServerLog(serverEvents::add);
        try {
            Host a = user("A");
            Host b = user("B");
            join(b, createRoom(a));
            a.engine.publish(new PublishConfig());
            // B subscribes to A's feed so it has a remote feed id for muteRemoteVideo below.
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
            // Server log lines are matched by the prefix "event <code> from <userId>", and the
            // user ids come from createRoom and join as "user" plus the host name.
            awaitTrue("mute reports at the server",
                    () -> serverEvents.stream().anyMatch(m -> m.startsWith("event 323 from userA"))
                            && serverEvents.stream().anyMatch(m -> m.startsWith("event 325 from userB")));

            // 321/322 = local video muted/unmuted; 301/302 = to background/back.
            a.engine.muteAllLocalVideo(true);
            a.await("onLocalReportEvent", 321, "MUTE_ALL_LOCAL_VIDEO");
            // 0 sends the app to the background: 301 is reported, then video is muted with 321 and
            // the message MUTE_LOCAL_VIDEO.
            a.engine.onUserLeaveOrReturn(0);
            a.await("onLocalReportEvent", 301);
            a.await("onLocalReportEvent", 321, "MUTE_LOCAL_VIDEO");
            // 1 brings the app back; after 302 the next MUTE_LOCAL_VIDEO report still carries 321
            // rather than 322, because the host's own muteAllLocalVideo(true) still holds.
            a.engine.onUserLeaveOrReturn(1);
            a.await("onLocalReportEvent", 302);
            assertEquals(321, a.await("onLocalReportEvent", "MUTE_LOCAL_VIDEO").get(0));
        } finally {
            serverLog.close();
        }
    }

    /**
     * A feed unsubscribed and subscribed again is subscribed again; the new request's reply
     * is matched against the new request id, whichever thread gets there first.
     */
    @Test
    public void aFeedCanBeSubscribedAgainAfterAnUnsubscribe() {
        Host a = user("A");
        Host b = user("B");
        join(b, createRoom(a));
        a.engine.publish(new PublishConfig());
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        b.await("onSubscribeEvent", SubscribeEventCode.SUBSCRIBE_SUCCESS);
        UnsubscribeConfig unsubscribe = new UnsubscribeConfig();
        unsubscribe.feedInfo = subscribe.info;
        b.engine.unsubscribe(unsubscribe);
        b.await("onUnsubscribeEvent", SubscribeEventCode.UNSUBSCRIBE_SUCCESS);
        // The log size before the second subscribe is where awaitFrom starts looking, so the
        // SUBSCRIBE_SUCCESS left from the first subscribe cannot satisfy the wait.
        int before = b.calls.size();
        // Reuses the same SubscribeConfig and therefore the same feed info that was just
        // unsubscribed.
        b.engine.subscribe(subscribe);
        b.awaitFrom(before, "onSubscribeEvent", args -> args.contains(SubscribeEventCode.SUBSCRIBE_SUCCESS));
    }

    /**
     * Kept in a field so the lambda stays strongly reachable until its answer arrives; a local
     * variable could be collected first.
     */
    private RTCCSEngineDefine.SnapshotCallback snapshotCallback; // the engine holds it weakly

    /**
     * A snapshot with a callback answers that callback once, the next one goes to the
     * listener; with no camera published, the answer has no picture.
     */
    @Test
    public void snapshotCallbackAnswersOnceThenTheListenerDoes() {
        Host a = user("A");
        FeedInfo camera = new FeedInfo();
        camera.mediaSource = PublishVideoSource.VIDEO_SOURCE_CAMERA; // not published: no picture
        List<Bitmap> answers = new CopyOnWriteArrayList<>();
        snapshotCallback = (code, msg, bitmap) -> answers.add(bitmap);
        // The callback form of snapshot; its answer should go to the callback alone.
        a.engine.snapshot(camera, snapshotCallback);
        awaitTrue("snapshot callback", () -> !answers.isEmpty());
        assertNull(answers.get(0));
        // The callback answer must not also be told to the listener.
        assertFalse(a.got("onSnapShotComplete"));

        // The form without a callback, which answers through onSnapShotComplete with a null
        // picture and the feed info that was asked for.
        a.engine.snapshot(camera);
        List<Object> shot = a.await("onSnapShotComplete");
        assertNull(shot.get(0));
        assertEquals(PublishVideoSource.VIDEO_SOURCE_CAMERA, ((FeedInfo) shot.get(1)).mediaSource);
        // Still one callback answer: the second snapshot did not reach the callback passed to the
        // first.
        assertEquals(1, answers.size());
    }

    /**
     * The devices offered and each change of route reach the host (1 = earpiece, 2 = speaker,
     * 3 = wired headset), following the host's choices and a headset being plugged and unplugged.
     */
    @Test
    public void audioRouteFollowsTheHostAndTheHeadset() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Host a = user("A");
        // With no audio config keys set, the first playout mode reported is 2 (speaker), and the
        // earpiece is the other device offered because of the phone feature set in setUp.
        assertEquals(2, a.await("onCurrentAudioPlayoutMode").get(0));
        // devices() turns the set into a type-to-name map; only the types are compared here.
        assertEquals(Set.of(AudioDevice.EARPIECE, AudioDevice.SPEAKER_PHONE),
                devices(a.engine.getAudioDevices()).keySet());
        assertTrue(audio.isSpeakerphoneOn());

        // Turning the speaker off moves the route to the earpiece (1), sends report 329 and
        // switches the AudioManager speakerphone off.
        a.engine.enableSpeaker(false);
        a.await("onCurrentAudioPlayoutMode", 1);
        a.await("onLocalReportEvent", 329);
        assertFalse(audio.isSpeakerphoneOn());

        // A plug broadcast with state 1 and a name routes to the wired headset (3); the extended
        // callback's available set becomes {2, 3}, so the earpiece drops out while the headset is
        // in.
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "Headset X");
        app.sendBroadcast(plug);
        // get(1) is the available-modes set that user()'s listener records as the second argument.
        assertEquals(Set.of(2, 3), a.await("onCurrentAudioPlayoutModeExt", 3).get(1));
        Map<AudioDevice, String> devices = devices(a.engine.getAudioDevices());
        assertEquals(Set.of(AudioDevice.WIRED_HEADSET, AudioDevice.SPEAKER_PHONE), devices.keySet());
        assertEquals("Headset X", devices.get(AudioDevice.WIRED_HEADSET));
        // On unplug the route returns to the earpiece (1); the next test shows
        // WIREHEADSET_EXITSWITH_SPEAKER changing this to the speaker.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        a.await("onCurrentAudioPlayoutMode", 1);

        // An explicit device choice moves the route to the speaker (2), and the AudioManager
        // speakerphone follows.
        a.engine.selectAudioDevice(AudioDevice.SPEAKER_PHONE);
        a.await("onCurrentAudioPlayoutMode", 2);
        assertTrue(audio.isSpeakerphoneOn());
    }

    /**
     * With "disableDefaultAudioDeviceSpeakPhone" the call starts on the earpiece, and with
     * "headsetWithSpeaker" a headset leaving hands it to the speaker.
     */
    @Test
    public void audioConfigKeysSetTheFirstRouteAndTheRouteAfterTheHeadset() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Host a = user("A");
        // Both keys are set before the first playout mode is awaited, and that first mode is the
        // one DISABLE_DEFAULT_SPEAKERPHONE_DEVICE decides.
        a.engine.config(AlipayRtcConfigKey.DISABLE_DEFAULT_SPEAKERPHONE_DEVICE, true);
        a.engine.config(AlipayRtcConfigKey.WIREHEADSET_EXITSWITH_SPEAKER, true);
        assertEquals(1, a.await("onCurrentAudioPlayoutMode").get(0));
        assertFalse(audio.isSpeakerphoneOn());

        // A plug with no "name" extra still routes to the headset (3).
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        a.await("onCurrentAudioPlayoutMode", 3);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // With WIREHEADSET_EXITSWITH_SPEAKER set, unplugging goes to the speaker (2) rather than
        // the earpiece.
        a.await("onCurrentAudioPlayoutMode", 2);
        assertTrue(audio.isSpeakerphoneOn());
    }

    /**
     * While a publish sends the microphone, the host's volume callback follows what the
     * microphone hears (half of full scale is 50, silence 0); the unpublish stops the recording.
     */
    @Test
    public void volumeFollowsTheMicrophoneWhilePublishing() {
        // Short.MAX_VALUE / 2 + 1 = 32767 / 2 + 1 = 16384, exactly half of the 32768 full scale of
        // 16-bit samples, which the callback reports as 50.
        AtomicInteger level = new AtomicInteger(Short.MAX_VALUE / 2 + 1);
        // The microphone reads the level through level::get, so the level.set(0) further down
        // changes what it hears without building a new host.
        EngineHost.microphone(level::get);
        Host a = user("A");
        Host b = user("B");
        join(b, createRoom(a));
        a.engine.setAlipayRtcEngineAudioListener(new AlipayRtcEngineAudioListener() {
            @Override
            public void onSoundVolume(AlipayRtcAudioSoundInfo info) {
                a.record("onSoundVolume", info.soundVolume);
            }
        }.setEnableAudioSoundVolume(true), new Handler(Looper.getMainLooper()));
        a.engine.publish(new PublishConfig());
        // The publish connects once a subscriber answers it.
        SubscribeConfig subscribe = new SubscribeConfig();
        subscribe.info = (FeedInfo) b.await("onPublishNotify").get(0);
        b.engine.subscribe(subscribe);
        // 50 means the recording runs and hears the half-scale level; after the level drops to 0,
        // the next wait expects silence.
        a.await("onSoundVolume", 50);
        level.set(0);
        a.await("onSoundVolume", 0);

        a.engine.unpublish(new UnpublishConfig());
        a.await("onUnpublishEvent", PublishEventCode.UNPUBLISH_SUCCESS);
        // The recording counts as stopped once no live thread is named AudioRecordJavaThread.
        awaitTrue("recording stopped", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("AudioRecordJavaThread")));
    }

    /**
     * Maps each device type to its name; if a type appears twice, the last name read wins.
     */
    private static Map<AudioDevice, String> devices(Set<RtcAudioDeviceInfo> infos) {
        Map<AudioDevice, String> map = new HashMap<>();
        for (RtcAudioDeviceInfo info : infos) {
            map.put(info.getDeviceType(), info.getDeviceName());
        }
        return map;
    }

    /** One host user on the room server: an engine of its own, the reports and audio routes it is told noted too. */
    private Host user(String name) {
        Host user = hostApp.host(name, hostApp.options(true));
        // The extended playout callback is recorded as onCurrentAudioPlayoutModeExt so its (mode,
        // available) entries stay apart from the plain onCurrentAudioPlayoutMode entries the tests
        // also await.
        user.engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onLocalReportEvent(ReportEventMsg msg) {
                user.record("onLocalReportEvent", msg.reportEventType, msg.msg);
            }

            @Override
            public void onCurrentAudioPlayoutMode(int mode, Set<Integer> available) {
                user.record("onCurrentAudioPlayoutModeExt", mode, available);
            }
        });
        return user;
    }

    private static RoomInfo createRoom(Host user) {
        // The user id is "user" plus the host name, which is what the server-log prefixes checked
        // above rely on.
        return user.createRoom("user" + user.name, "media", "test");
    }

    private static void join(Host user, RoomInfo room) {
        // Enters with the roomId and rtoken of the room createRoom returned, under the same biz
        // and sub-biz.
        user.enter("user" + user.name, "media", "test", room.roomId, room.rtoken, null);
    }
}
