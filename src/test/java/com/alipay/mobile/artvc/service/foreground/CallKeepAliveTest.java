/*
 * Tests what keeps a call alive in background: the foreground service, local video mute, the
 * floating window and screen capture. The HostApp rule supplies the activity and a Host whose
 * calls list records callbacks in order. The extend listener adds report events to that same list.
 * Every test first enters a room with createRoom, then drives the app out with
 * onUserLeaveOrReturn(0) and back with onUserLeaveOrReturn(1), as the assertions show. Services
 * are checked through the application's started and stopped queues. The floating window is found
 * among the window manager's views. Screen publishing is completed by feeding a result to the
 * activity.
 */
package com.alipay.mobile.artvc.service.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerImpl;

import com.alipay.mobile.artvc.client.ARTVCView;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineCustomPublishListener;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventExtendListener;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.params.FeedInfo;
import com.alipay.mobile.artvc.params.FgServiceParams;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.ReportEventMsg;
import com.alipay.mobile.artvc.utils.floating.view.RoundAngleFrameLayout;

import org.elsavia.RtcContextManager;
import org.elsavia.ScreenCaptureServiceInMainProcess;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * What keeps a call going while the user is elsewhere: one user in a room on the
 * room server stand-in, the app sent to background and back through onUserLeaveOrReturn (the
 * host's own fg/bg watcher is absent here), the foreground service and the floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class CallKeepAliveTest {
    /**
     * The rule supplies the activity and the host that each test uses.
     */
    @Rule
    public final HostApp hostApp = new HostApp().withFrontCamera();
    private Activity activity;
    private AlipayRtcEngine engine;
    /** The callbacks the host got, in order; report events as onLocalReportEvent with their type. */
    private Host host;

    @Before
    public void setUp() {
        activity = hostApp.activity;
        // The engine comes from the host, so its callbacks land in host.calls.
        host = hostApp.host("host", hostApp.options(false));
        engine = host.engine;
        // Report events come through a separate listener. Recording them with host.record puts
        // them in the same ordered list, which reports() and awaitReport read.
        engine.setRtcEventExtendListener(new AlipayRtcEngineEventExtendListener() {
            @Override
            public void onLocalReportEvent(ReportEventMsg msg) {
                host.record("onLocalReportEvent", msg.reportEventType);
            }
        });
    }

    @After
    public void tearDown() {
        // the grant is kept process-wide for the next screen publish
        AlipayRtcClient.mediaProjectionPermissionResultData = null;
    }

    /** The service starts with its notification once in the room and stops on leave. */
    @Test
    public void foregroundServiceRunsWhileInRoom() {
        FgServiceParams fg = new FgServiceParams();
        fg.enable = true;
        fg.title = "Video call";
        fg.text = "Tap to return";
        // Configured before entering the room, since entering is what starts the service.
        engine.configFgService(fg);
        enterRoom();

        // getNextStartedService takes the intent off the queue, so each start can be checked only
        // once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceForeground.ServiceForegroundMain.class.getName(), started.getComponent().getClassName());
        ServiceController<ServiceForeground.ServiceForegroundMain> service =
                Robolectric.buildService(ServiceForeground.ServiceForegroundMain.class, started).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification id is asserted to be the same number as the channel id below, which is
        // a string.
        assertEquals(73072711, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Video call", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to return", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("73072711", notification.getChannelId());
        // clickJump (default true) with the call's activity: a tap brings the call back
        assertNotNull(notification.contentIntent);

        engine.leaveRoom();
        host.await("onLeaveRoom");
        // The stop must name the same component that was started.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(started.getComponent(), stopped.getComponent());
        service.destroy();
    }

    /**
     * A call entered while the app is in background: the service may only start once the
     * user is back, and not at all when the call ended before that.
     */
    @Test
    public void callEnteredInBackgroundStartsServiceOnReturnOnlyWhileInRoom() {
        FgServiceParams fg = new FgServiceParams();
        fg.enable = true;
        engine.configFgService(fg);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The app is put in background before the room is entered, so no service start may follow.
        engine.onUserLeaveOrReturn(0);
        enterRoom();
        assertNull(app.getNextStartedService());
        engine.onUserLeaveOrReturn(1);
        // The start that follows the return is checked only after idling the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(ServiceForeground.ServiceForegroundMain.class.getName(),
                app.getNextStartedService().getComponent().getClassName());
        engine.leaveRoom();
        host.await("onLeaveRoom");

        // Second round: the call ends while still in background. The return finds no room, and the
        // queue stays empty because the first round already took its start off the queue.
        engine.onUserLeaveOrReturn(0);
        enterRoom();
        engine.leaveRoom();
        host.await("onLeaveRoom");
        engine.onUserLeaveOrReturn(1);
        ShadowLooper.idleMainLooper();
        assertNull(app.getNextStartedService());
    }

    /** In background the camera stops sending, back in front it sends again. */
    @Test
    public void backgroundMutesLocalVideoUnlessTheHostMutedIt() {
        enterRoom();
        // Cleared so that reports() sees only the events from here on.
        host.calls.clear();
        engine.onUserLeaveOrReturn(0);
        engine.onUserLeaveOrReturn(1);
        // 322 is the last report expected, so once it is seen all four are in.
        awaitReport(322);
        // Pause, mute, resume, unmute: in background the camera is muted and then unmuted on
        // return.
        assertEquals(List.of("report:301", "report:321", "report:302", "report:322"), reports());

        // the host's own mute outlives the return
        host.calls.clear();
        // The host's own mute reports 321; that report is awaited and cleared before the round
        // trip.
        engine.muteLocalVideo(new LocalVideoInfo(), true);
        awaitReport(321);
        host.calls.clear();
        engine.onUserLeaveOrReturn(0);
        engine.onUserLeaveOrReturn(1);
        // No 322 is expected after return, so the wait is on 302. The final 321 in place of 322
        // keeps the video muted.
        awaitReport(302);
        assertEquals(List.of("report:301", "report:321", "report:302", "report:321"), reports());
    }

    /**
     * The floating window opens when the app leaves during a call, a tap on it reaches the
     * host, and it closes on return (the host asked for that) and on leave.
     */
    @Test
    public void floatingWindowShowsWhileAppIsAway() {
        // onClick is recorded on the host; returning true from willCloseAutomaticly is what makes
        // the window close on return below.
        engine.setFloatingWindowOnclickListener(new FloatingWindowEventListener() {
            @Override
            public void onClick() {
                host.record("onClick");
            }

            @Override
            public boolean willCloseAutomaticly() {
                return true;
            }
        });
        enterRoom();
        // Idling lets the window be added before it is looked up.
        engine.onUserLeaveOrReturn(0);
        ShadowLooper.idleMainLooper();
        View window = floatingWindow();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap. The click is checked right
        // away, with no await.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(host.calls.stream().anyMatch(c -> c.method().equals("onClick")));
        engine.onUserLeaveOrReturn(1);
        ShadowLooper.idleMainLooper();
        assertNull(floatingWindow());

        // Leaving again reopens the window; leaveRoom must then close it.
        engine.onUserLeaveOrReturn(0);
        ShadowLooper.idleMainLooper();
        assertNotNull(floatingWindow());
        engine.leaveRoom();
        host.await("onLeaveRoom");
        assertNull(floatingWindow());
    }

    /** Publishing the screen asks the user for the capture grant, then publishes. */
    @Test
    public void screenPublishAsksForTheCaptureGrant() {
        ShadowActivity.IntentForResult ask = askForScreen();
        // The request code is asserted as given. The component is compared with the system's
        // screen-capture intent, so the engine asked for the system grant.
        assertEquals(1027, ask.requestCode);
        assertNotNull(ask.intent.getComponent());
        assertEquals(activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(),
                ask.intent.getComponent());

        // Feeds RESULT_OK with a fresh Intent as the grant data back to the activity, as the
        // system dialog would.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
        // The first argument must be a screen PublishConfig and the second PUBLISH_START.
        host.await("onPublishEvent", a -> ((PublishConfig) a.get(0)).videoSource == PublishVideoSource.VIDEO_SOURCE_SCREEN
                && a.get(1) == PublishEventCode.PUBLISH_START);
    }

    /**
     * The screen capture runs in this process's ScreenCaptureService, started with the grant,
     * posting its notification; the view of the published screen is handed to the host and tells it
     * of its first frame; leave stops the service.
     */
    @Test
    public void screenCaptureServiceRunsWhileScreenIsPublished() {
        // The custom publish callbacks are proxied into host.calls like the others.
        engine.setCustomPublishListener(host.listener(AlipayRtcEngineCustomPublishListener.class));
        Intent grant = publishScreen();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The second argument of the preview info must be the ARTVCView that shows the screen.
        assertTrue(host.await("onCustomPublishPreviewInfo", PublishVideoSource.VIDEO_SOURCE_SCREEN).get(1) instanceof ARTVCView);
        host.await("onCustomPublishPreviewFirstFrame", PublishVideoSource.VIDEO_SOURCE_SCREEN);
        // The start is polled for rather than checked at once. peek does not take it off the
        // queue, so the next line still gets it.
        EngineHost.awaitTrue("screen capture service", () -> app.peekNextStartedService() != null);

        Intent started = app.getNextStartedService();
        assertEquals(ScreenCaptureServiceInMainProcess.class.getName(), started.getComponent().getClassName());
        // The intent carries the result code under "code", the very grant Intent under "data"
        // (checked with assertSame), and an rtc_context_id that RtcContextManager resolves.
        assertEquals(Activity.RESULT_OK, started.getIntExtra("code", 0));
        assertSame(grant, started.getParcelableExtra("data"));
        assertNotNull(RtcContextManager.getContext(started.getLongExtra("rtc_context_id", -1)));
        ServiceController<ScreenCaptureServiceInMainProcess> service =
                Robolectric.buildService(ScreenCaptureServiceInMainProcess.class, started).create().startCommand(0, 1);
        EngineHost.awaitTrue("notification", () -> shadowOf(service.get()).getLastForegroundNotificationId() == 110);

        engine.leaveRoom();
        Intent[] stopped = new Intent[1];
        // A one-element array holds the stopped intent because the lambda cannot assign a local;
        // each poll takes one stopped intent off the queue.
        EngineHost.awaitTrue("stop of the service", () -> (stopped[0] = app.getNextStoppedService()) != null);
        assertEquals(started.getComponent(), stopped[0].getComponent());
        service.destroy();
    }

    /** A snapshot of the published screen answers with a picture of the capture size (the default profile's). */
    @Test
    public void snapshotOfThePublishedScreenIsAPictureOfTheCaptureSize() {
        publishScreen();
        // Only the second argument is checked; any publish start after the grant will do.
        host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_START);
        FeedInfo screen = new FeedInfo();
        screen.mediaSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        engine.snapshot(screen);
        Bitmap shot = (Bitmap) host.await("onSnapShotComplete").get(0);
        // Width and height are compared as one list, 640 by 360.
        assertEquals(List.of(640, 360), List.of(shot.getWidth(), shot.getHeight()));
    }

    /** Enters the room and publishes the screen; the request for the capture grant. */
    private ShadowActivity.IntentForResult askForScreen() {
        enterRoom();
        PublishConfig screen = new PublishConfig();
        screen.videoSource = PublishVideoSource.VIDEO_SOURCE_SCREEN;
        engine.publish(screen);
        // Idling lets the publish reach the activity's startActivityForResult before the request
        // is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Publishes the screen and grants its capture; the grant's data. */
    private Intent publishScreen() {
        Intent grant = new Intent();
        // The same grant instance is returned so that callers can compare it by identity later.
        shadowOf(activity).receiveResult(askForScreen().intent, Activity.RESULT_OK, grant);
        return grant;
    }

    private void enterRoom() {
        // Every test enters as "userA" with biz "keepalive" and sub-biz "call".
        host.createRoom("userA", "keepalive", "call");
    }

    private View floatingWindow() {
        // Cast to the impl class so that its shadow can list the views added to the window
        // manager.
        WindowManagerImpl wm = (WindowManagerImpl) activity.getSystemService(Activity.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The floating window is recognised by its root view type; null means none is showing.
            if (view instanceof RoundAngleFrameLayout) {
                return view;
            }
        }
        return null;
    }

    /** The activity pause/resume (301/302) and local video mute/unmute (321/322) reports. */
    private List<String> reports() {
        List<String> reports = new ArrayList<>();
        for (EngineHost.Call call : host.calls) {
            // Only the four listed report types are kept; any other report type is ignored.
            if (call.method().equals("onLocalReportEvent") && List.of(301, 302, 321, 322).contains(call.args().get(0))) {
                reports.add("report:" + call.args().get(0));
            }
        }
        return reports;
    }

    /** Runs the main looper until the host was told of a report of that type, and leaves it on the list. */
    private void awaitReport(int type) {
        // host.calls is cleared before each awaited sequence, so an earlier report of the same
        // type cannot satisfy this wait.
        host.awaitFrom(0, "onLocalReportEvent", a -> a.contains(type));
    }
}
