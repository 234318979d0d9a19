/*
 * Covers the new engine's basic call path and how it fails when its native library is absent.
 * setUp grants the microphone and installs the host services, and each test then builds the engine
 * through start(), whose host listener records every call on its own HandlerThread. Each test
 * reads those calls back in order with events.next. The second test replaces
 * NativeLibrary.isLoaded through a Robolectric shadow, so creating the engine alone is enough to
 * have the failure reported through onError.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Callbacks;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.List;

import org.elsavia.NativeLibrary;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The new (cross-platform) engine as a host drives it: getInstance with extra
 * newEngine=1, join a room, publish the microphone, leave. The native engine is the Robolectric
 * stand-in in stubs/native.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEngineTest {
    private Application app;
    private AlipayRtcEngine engine;
    private HandlerThread callbackThread;
    /** What the host's listener is told, in order; waits take 5 s at most, an onError on the way fails them. */
    private final Callbacks events = new Callbacks("host", 5000, true);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LauncherApplicationAgent.init(app);
        // RECORD_AUDIO is granted because the publish below takes the microphone.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The host's thread pools and RPC service; no RPC goes out in these tests.
        EngineHost.hostServices(new EngineHost.NoRpc());
        callbackThread = new HandlerThread("host-callbacks");
        callbackThread.start();
    }

    @After
    public void tearDown() {
        if (engine != null) {
            engine.destroy();
        }
        // quitSafely still lets callbacks already due on the thread run before it ends.
        callbackThread.quitSafely();
    }

    @Test
    public void joinPublishAudioAndLeaveReachTheHostListener() throws Exception {
        start();
        engine.joinRoom(EngineHost.joinParams("alice", "demo", "call", "room42", "token42", "sig"));
        // get(0) of onEnterRoom is the result code, and 0 means the room was entered.
        assertEquals(0, events.next("onEnterRoom").get(0));

        // Audio only: Robolectric has no camera.
        PublishConfig publish = new PublishConfig();
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        engine.publish(publish);
        List<Object> started = events.next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_START, started.get(1));
        // get(0) is the PublishConfig as the engine reports it; the test set no audio source, yet
        // it comes back as the microphone.
        assertEquals(PublishAudioSource.AUDIO_SOURCE_MIC, ((PublishConfig) started.get(0)).audioSource);
        // get(3) of a publish event is the FeedInfo of the published feed.
        String feedId = ((FeedInfo) started.get(3)).feedId;
        assertNotNull(feedId);
        // The feed's connection is up.
        List<Object> connected = events.next("onPublishEvent");
        assertEquals(PublishEventCode.PUBLISH_SUCCESS, connected.get(1));
        assertEquals(PublishVideoSource.VIDEO_SOURCE_NULL, ((PublishConfig) connected.get(0)).videoSource);
        // The success carries the same feedId as the start, so both events are about one feed.
        assertEquals(feedId, ((FeedInfo) connected.get(3)).feedId);

        engine.leaveRoom();
        // get(0) of onLeaveRoom is the result code, and it has to be 0.
        assertEquals(0, events.next("onLeaveRoom").get(0));
    }

    @Test
    @Config(shadows = NoNativeLibrary.class)
    public void withoutTheNativeLibraryTheListenerHearsMinus1009() throws Exception {
        // Creating the engine is enough to raise the error; no join or publish takes place.
        start();
        List<Object> error = events.next("onError");
        // get(0) is the error code and get(1) is the message that goes with it.
        assertEquals(-1009, error.get(0));
        assertEquals("PeerConnectionFactory initialize native library failed.", error.get(1));
    }

    /** A new engine (extra newEngine=1) with the host's listener on its own thread. */
    private void start() {
        engine = AlipayRtcEngine.getInstance(app, EngineHost.newEngineOptions());
        engine.setRtcListenerAndHandler(events.listener(AlipayRtcEngineEventListener.class), new Handler(callbackThread.getLooper()));
    }

    /** A device without the engine's native library (System.loadLibrary fails on its own here). */
    @Implements(NativeLibrary.class)
    public static class NoNativeLibrary {
        @Implementation
        protected static boolean isLoaded() {
            // Reporting false makes the engine treat its native library as not loaded.
            return false;
        }
    }
}
