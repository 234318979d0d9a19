/*
 * Drives AlipayRtcEngine through a host's lifecycle with EngineHost's HostApp rule, which builds
 * hosts, their engines and the host Activity, and records every callback as a call list that await
 * scans. The origin helper makes single or multi-instance engines and forcedOut reads a host's
 * recorded -1014 error. Tests share the framework's MicroApplicationContext: they set
 * ConfigService keys and swap the RpcService, and put them back in finally blocks so later tests
 * see what was there before. drainPreload waits on the preload handler, and forgetRpcFacade drops
 * a facade kept for the whole process, so a fresh HostRpc actually receives the calls.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.artvcroom.biz.service.rpc.model.MrtcContentPB;
import com.alipay.mobile.artvc.constants.PublishEventCode;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRpcUtils;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.Host;
import com.alipay.mobile.artvc.engine.refract.impl.EngineHost.HostApp;
import com.alipay.mobile.artvc.nativestub.ShadowRTCCSNativeAPI;
import com.alipay.mobile.artvc.params.ParticipantInfo;
import com.alipay.mobile.artvc.params.ParticipantLeaveInfo;
import com.alipay.mobile.artvc.params.PublishConfig;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.utils.HandlerUtils;
import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * An engine's life as a host sees it: the native library and SDK info, destroy and the
 * single/multi-instance rules, runtime permissions the engine asks the host for, and
 * cloud render preload, configs and reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayRtcEngineLifecycleTest {
    /** With the host's thread pools and RPC, which the new and the cloud render engine take up. */
    @Rule
    public final HostApp hostApp = new HostApp().withServices(new HostRpc("{\"code\":0,\"msg\":\"ok\"}"));
    /**
     * Set fresh before each test, with the framework's service registry, where config and RPC
     * services are looked up and replaced.
     */
    private Application app;
    private MicroApplicationContext services;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
    }

    /** The library loads, and debug info comes from the single engine's call. */
    @Test
    public void nativeLibraryLoadsAndDebugInfoComesFromTheSingleEngine() {
        // Loading must succeed before the version and debug info are read; both are answered
        // without any engine existing.
        assertTrue(AlipayRtcEngine.loadMrtcNativeLibrary());
        assertTrue(AlipayRtcEngine.isLoadedMrtcNativeLibrary());
        assertEquals(80, AlipayRtcEngine.sdkVersion());
        assertEquals("false", AlipayRtcEngine.getDebugInfo("isMpaas"));
        assertEquals("", AlipayRtcEngine.getDebugInfo("roomId")); // no engine

        // getDebugInfo reads the single engine, so it answers for the room only while a
        // non-multi-instance engine lives.
        Host host = origin(false);
        RoomInfo room = host.createRoom("alice", "lifecycle", "call");
        assertEquals(room.roomId, AlipayRtcEngine.getDebugInfo("roomId"));
        assertEquals("true", AlipayRtcEngine.getDebugInfo("inRoom"));
        // Once destroyed, the engine no longer answers getDebugInfo, and roomId falls back to the
        // same empty result as before any engine existed.
        host.engine.destroy();
        assertEquals("", AlipayRtcEngine.getDebugInfo("roomId"));
    }

    /** A destroyed engine leaves its room; a later getInstance gives a new engine that works. */
    @Test
    public void destroyLeavesTheRoomAndALaterGetInstanceIsANewEngine() {
        // Both are multi-instance so they can live side by side; as single engines, bob's would
        // force alice's out.
        Host alice = origin(true);
        Host bob = origin(true);
        RoomInfo room = alice.createRoom("alice", "lifecycle", "call");
        bob.enter("bob", "lifecycle", "call", room.roomId, room.rtoken, null);

        // Clearing bob's history makes await match only callbacks that come after the destroy.
        bob.calls.clear();
        alice.engine.destroy();
        @SuppressWarnings("unchecked")
        List<ParticipantLeaveInfo> left = (List<ParticipantLeaveInfo>) bob.await("onParticipantsLeave").get(0);
        assertEquals("alice", left.get(0).uid);

        // A fresh engine after destroy; assertNotSame shows getInstance did not hand back the
        // destroyed object.
        Host again = origin(true);
        assertNotSame(alice.engine, again.engine);
        bob.calls.clear();
        // Re-entering with the original room's id and rtoken proves the room still stands after
        // its creator's engine went away.
        again.enter("alice", "lifecycle", "call", room.roomId, room.rtoken, null);
        bob.await("onParticipantsEnter", a -> ((List<?>) a.get(0)).stream().anyMatch(p -> "alice".equals(((ParticipantInfo) p).uid)));
    }

    /**
     * There is one single engine; a new one, or a multi-instance engine, ends it with a forced
     * leave (-1014). Multi-instance engines live side by side until a single engine comes (the cloud
     * switch closeMutex is on by default). A host's own destroy is not forced.
     */
    @Test
    public void singleAndMultiInstanceEnginesEndEachOtherByTheRules() {
        // Trace: first is the only instance; second forces first out; multi1 forces second out and
        // leaves no only instance; multi2 spares multi1; third forces both multi engines out;
        // third's own destroy is not forced.
        Host first = origin(false);
        assertSame(first.engine, AlipayRtcEngine.getOnlyInstance());
        Host second = origin(false);
        assertTrue(forcedOut(first));
        assertSame(second.engine, AlipayRtcEngine.getOnlyInstance());

        Host multi1 = origin(true);
        assertTrue(forcedOut(second));
        assertNull(AlipayRtcEngine.getOnlyInstance());
        Host multi2 = origin(true);
        // forcedOut scans the whole history, which is never cleared here, so the true at the later
        // check must come from third.
        assertFalse(forcedOut(multi1));

        Host third = origin(false);
        assertTrue(forcedOut(multi1));
        assertTrue(forcedOut(multi2));
        third.engine.destroy();
        assertFalse(forcedOut(third));
        assertNull(AlipayRtcEngine.getOnlyInstance());
    }

    /**
     * A microphone publish without the permission asks the host's Activity for it; the result
     * the host forwards decides the publish: refused fails it, granted lets it go on.
     */
    @Test
    public void microphonePublishWaitsForThePermissionResultTheHostForwards() {
        // Uses EngineHost.newEngineOptions instead of origin, and enters a fixed room with a
        // signature, rather than creating one.
        Host host = hostApp.host("host", EngineHost.newEngineOptions());
        host.enter("alice", "demo", "call", "room42", "token42", "sig");

        PublishConfig publish = new PublishConfig();
        // With no video source, only the microphone permission is asked for, as the array check
        // shows.
        publish.videoSource = PublishVideoSource.VIDEO_SOURCE_NULL;
        host.engine.publish(publish);
        ShadowActivity.PermissionsRequest asked = shadowOf(hostApp.activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // The host forwards the result with the request's own code, as an Activity would from its
        // permission callback.
        host.engine.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Argument 1 of onPublishEvent is the event code and argument 2 its message.
        assertEquals("no mic permission",
                host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_FAIL).get(2));

        host.engine.publish(publish);
        ShadowActivity.PermissionsRequest again = shadowOf(hostApp.activity).getLastRequestedPermission();
        // A second publish makes a new request instead of remembering the refusal.
        assertNotSame(asked, again);
        // The app's permission is granted too, so the forwarded grant agrees with what the system
        // reports.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        host.engine.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // START is awaited before SUCCESS; each await looks for its own event in the recorded
        // calls.
        host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_START);
        host.await("onPublishEvent", a -> a.get(1) == PublishEventCode.PUBLISH_SUCCESS);
    }

    /**
     * A cloud render preload leaves a live call alone; once the call is over it prepares the
     * cloud render engine, and the next start runs on it with the host's options.
     */
    @Test
    public void cloudRenderPreloadSparesALiveCallAndServesTheNextStart() throws Exception {
        // mrtc_preload_after_mills is set to 0 for this test so preload work is due at once; the
        // finally block resets it.
        ConfigService config = services.findServiceByInterface(ConfigService.class.getName());
        config.putConfig("mrtc_preload_after_mills", "0");
        try {
            Host call = origin(false);
            // A preload while a single engine is live must neither force it out nor replace the
            // only instance.
            AlipayRtcEngine.preloadCloudRender();
            drainPreload();
            assertFalse(forcedOut(call));
            assertSame(call.engine, AlipayRtcEngine.getOnlyInstance());

            // With the call destroyed, the same preload now prepares the cloud render engine that
            // startCloudRenderEngine then uses.
            call.engine.destroy();
            AlipayRtcEngine.preloadCloudRender();
            drainPreload();
            CloudRenderOptions options = new CloudRenderOptions("demo", "cloud", "user1", "tid1");
            options.pullAddress = "rtmp://127.0.0.1/pull";
            BlockingQueue<Object[]> started = new LinkedBlockingQueue<>();
            // The callback gets a code, a message and the room; only the code and room are kept
            // for the checks.
            AlipayRtcEngine cloud = AlipayRtcEngine.startCloudRenderEngine(app, options,
                    (code, msg, room) -> started.add(new Object[]{code, room}));
            hostApp.engines.add(cloud);
            // Null after 5 seconds means the start callback never came.
            Object[] result = started.poll(5, TimeUnit.SECONDS);
            assertNotNull("no start result", result);
            assertEquals(0, result[0]);
            assertNotNull(result[1]);
            // ShadowRTCCSNativeAPI keeps the last engine the native layer saw, showing the host's
            // uid and pull address reached it unchanged.
            assertEquals("user1", ShadowRTCCSNativeAPI.lastEngine().cloudRenderOptions.uid);
            assertEquals("rtmp://127.0.0.1/pull", ShadowRTCCSNativeAPI.lastEngine().cloudRenderOptions.pullAddress);
        } finally {
            config.putConfig("mrtc_preload_after_mills", "");
        }
    }

    /** The cloud render configs follow the host's config, per business. */
    @Test
    public void cloudRenderConfigsFollowTheHostConfigPerBusiness() {
        ConfigService config = services.findServiceByInterface(ConfigService.class.getName());
        // The encoder config pairs bizName0 with subBiz0 and bizName1 with subBiz1, with "0" as
        // default; the checks expect game/race "0", video/live "1", and the mixed video/race "0".
        config.putConfig("MRTC_route", "{\"router\":\"edge-1\"}");
        config.putConfig("mrtc_enable_mf_encoder", "{\"bizName0\":[\"game\"],\"subBiz0\":[\"race\"],"
                + "\"bizName1\":[\"video\"],\"subBiz1\":[\"live\"],\"default\":\"0\"}");
        try {
            Map<String, String> game = AlipayRtcEngine.getCloudRenderConfigs("game", "race");
            // The router from the MRTC_route JSON shows up under the key mrtc.sfu.router.
            assertEquals("edge-1", game.get("mrtc.sfu.router"));
            assertEquals("0", game.get("mrtc.encoder.enable"));
            assertEquals("1", AlipayRtcEngine.getCloudRenderConfigs("video", "live").get("mrtc.encoder.enable"));
            assertEquals("0", AlipayRtcEngine.getCloudRenderConfigs("video", "race").get("mrtc.encoder.enable"));
        } finally {
            config.putConfig("MRTC_route", "");
            config.putConfig("mrtc_enable_mf_encoder", "");
        }
    }

    /**
     * A cloud render report goes out through the host's RPC service and its answer comes back
     * to the caller; the config switch rtc_extern_report=0 turns reports off.
     */
    @Test
    public void cloudRenderReportGoesThroughTheHostRpc() throws Exception {
        // The current RpcService is saved so the finally block can put it back; it is only
        // re-registered when one existed.
        RpcService previous = services.findServiceByInterface(RpcService.class.getName());
        HostRpc rpc = new HostRpc("{\"code\":0,\"msg\":\"recorded\"}");
        services.registerService(RpcService.class.getName(), rpc);
        // Dropped after registering, so the next facade is built from this HostRpc.
        forgetRpcFacade();
        ConfigService config = services.findServiceByInterface(ConfigService.class.getName());
        try {
            JSONObject ext = new JSONObject();
            ext.put("fps", 30);
            BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
            AlipayRtcEngine.cloudrenderReport("game", "start", "render7", ext, (code, msg) -> answers.add(new Object[]{code, msg}));
            Object[] answer = answers.poll(5, TimeUnit.SECONDS);
            assertNotNull("no answer", answer);
            // Code 0 and message "recorded" come from the content HostRpc answers with.
            assertArrayEquals(new Object[]{0, "recorded"}, answer);
            // Exactly one RPC was made, through the facade method reportStat.
            assertEquals(List.of("reportStat"), rpc.methods);
            JSONObject sent = JSON.parseObject(rpc.contents.get(0));
            // The report's content is JSON carrying opcmd 1069, eventType 817, business,
            // sub-business, uid and the caller's extra fields.
            assertEquals(1069, sent.getIntValue("opcmd"));
            assertEquals(817, sent.getIntValue("eventType"));
            assertEquals("game", sent.getString("bizName"));
            assertEquals("start", sent.getString("subBiz"));
            assertEquals("render7", sent.getString("uid"));
            assertEquals(30, sent.getJSONObject("eventExtra").getIntValue("fps"));

            // With rtc_extern_report at "0" the callback gets -1006 and no RPC is made: the method
            // count stays at 1.
            config.putConfig("rtc_extern_report", "0");
            AlipayRtcEngine.cloudrenderReport("game", "start", "render7", ext, (code, msg) -> answers.add(new Object[]{code, msg}));
            assertEquals(-1006, answers.poll(5, TimeUnit.SECONDS)[0]);
            assertEquals(1, rpc.methods.size());
        } finally {
            config.putConfig("rtc_extern_report", "");
            forgetRpcFacade();
            if (previous != null) {
                services.registerService(RpcService.class.getName(), previous);
            }
        }
    }

    /** A default (origin) engine on the room server stand-in, single or multi-instance. */
    private Host origin(boolean multiIns) {
        // The host's name is always "host"; multiIns picks between a single and a multi-instance
        // engine.
        return hostApp.host("host", hostApp.options(multiIns));
    }

    /** Whether the engine told this host "forcecall Leave Room" (-1014). */
    private static boolean forcedOut(Host host) {
        // Only an onError whose code is -1014 and whose message matches exactly counts; other
        // errors are ignored.
        return host.calls.stream().anyMatch(c -> c.method().equals("onError") && c.args().get(0).equals(-1014)
                && "forcecall Leave Room".equals(c.args().get(1)));
    }

    /** Waits until the preload thread has run what was posted to it so far. */
    private static void drainPreload() throws InterruptedException {
        // A handler runs its messages in order of due time, so this waits only for work already
        // due; hence the preload delay of 0.
        CountDownLatch done = new CountDownLatch(1);
        HandlerUtils.getPreloadHandler().post(done::countDown);
        assertTrue("preload thread stuck", done.await(5, TimeUnit.SECONDS));
    }

    /**
     * The SDK keeps the RPC facade of the first RpcService it met for the whole process; other test
     * classes registered theirs before, so it is dropped here to be built from this test's service.
     */
    private static void forgetRpcFacade() throws Exception {
        // The field is static, so it is read and set with a null target.
        Field facade = RTCCSSignalRpcUtils.RpcUtils.class.getDeclaredField("rpcFacade");
        facade.setAccessible(true);
        facade.set(null, null);
    }

    /** The host's RPC gateway: records each call and answers every one with the same content. */
    private static final class HostRpc implements RpcService {
        /**
         * Copy-on-write lists because the SDK may call the proxy on its own threads while the test
         * reads.
         */
        final List<String> methods = new CopyOnWriteArrayList<>();
        final List<String> contents = new CopyOnWriteArrayList<>();
        private final String answer;

        HostRpc(String answer) {
            this.answer = answer;
        }

        @Override
        public <T> T getRpcProxy(Class<T> facade) {
            // One dynamic proxy serves any facade: every non-Object method counts as an RPC whose
            // first argument is an MrtcContentPB.
            return facade.cast(Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
                // equals, hashCode and toString go to EngineHost.objectMethod, so they are neither
                // recorded nor cast to MrtcContentPB.
                if (method.getDeclaringClass() == Object.class) {
                    return EngineHost.objectMethod(proxy, method, args, "HostRpc");
                }
                methods.add(method.getName());
                // Any other argument type fails here with a ClassCastException.
                contents.add(((MrtcContentPB) args[0]).content);
                MrtcContentPB reply = new MrtcContentPB();
                reply.content = answer;
                return reply;
            }));
        }

        @Override
        public RpcInvokeContext getRpcInvokeContext(Object rpcProxy) {
            // No invoke context is offered; callers get null.
            return null;
        }
    }
}
