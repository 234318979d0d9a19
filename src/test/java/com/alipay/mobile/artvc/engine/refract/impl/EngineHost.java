/*
 * Gives the host-app tests one shared fixture. Static helpers set up Robolectric's camera,
 * permissions, audio input and the framework's service registry. The HostApp rule ties these into
 * a per-test lifecycle around a room server and hands out Host objects whose engine reports every
 * callback into a Callbacks record. Every wait goes through within, which idles the main looper,
 * where the engines post the host's callbacks, tests a condition and sleeps 10 ms between rounds
 * until a wall-clock deadline. Callbacks and SignalClient build their await and take semantics on
 * it, while passTime instead advances the shadow clock for the engines' own looper threads.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineEventListener;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.CreateRoomParams;
import com.alipay.mobile.artvc.params.JoinRoomParams;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.artvc.server.RoomServer;
import com.alipay.mobile.common.rpc.RpcInvokeContext;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * What the tests that drive the SDK as a host app share, one copy each: the device (front camera,
 * grants), the host's services, the host app with its room server as a JUnit rule that also ends
 * engines and server, engines with the callbacks they gave, bounded waits that run the main looper,
 * a bare signalling client and the room server's log. Each test keeps its own jobs and assertions.
 */
public final class EngineHost {
    /** How long a wait lasts, unless the test names its own bound. */
    public static final long WAIT_MILLIS = 10_000;

    private EngineHost() {
    }

    /** A front camera (id 0), and the camera and the microphone granted, as a call asks for them. */
    public static void frontCamera() {
        // Registered with Robolectric's camera list as id 0, facing front.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // Both grants are on the application, so any context from it passes the permission checks.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The microphone: 16-bit samples of the level given (a square wave, 0 is silence), handed out
     * no faster than it would record them, 10 ms for 10 ms of samples.
     */
    public static void microphone(IntSupplier level) {
        // The provider is called for each AudioRecord, which gives channel count and sample rate
        // for the pacing below.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                // Sets little-endian order, as 16-bit PCM expects, for the absolute putShort
                // writes.
                ByteBuffer samples = buffer.order(ByteOrder.LITTLE_ENDIAN);
                short sample = (short) level.getAsInt();
                // The loop steps two bytes at a time and stops before an odd trailing byte. For 8
                // bytes it writes at 0, 2, 4 and 6: +level at 0 and 4, −level at 2 and 6, so the
                // sign flips every sample.
                for (int i = 0; i + 1 < sizeInBytes; i += 2) {
                    samples.putShort(i, i % 4 == 0 ? sample : (short) -sample);
                }
                try {
                    // Bytes divided by (2 bytes × channels × rate) gives seconds. For example, 320
                    // bytes mono at 16000 Hz is 320·1000/(2·1·16000) = 10 ms.
                    Thread.sleep(sizeInBytes * 1000L / (2L * record.getChannelCount() * record.getSampleRate()));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the full size is still reported.
                    Thread.currentThread().interrupt();
                }
                // Always reports the whole request as filled.
                return sizeInBytes;
            }
        });
    }

    /**
     * The host's thread pools and the given RPC service, which the new and the cloud render engine
     * take up, unless an earlier test class registered them: the registry lives as long as the process.
     */
    public static void hostServices(RpcService rpc) {
        MicroApplicationContext services = LauncherApplicationAgent.getInstance().getMicroApplicationContext();
        // The first registration wins for the life of the process, so a later call's rpc is
        // ignored once an RpcService is registered.
        if (services.findServiceByInterface(TaskScheduleService.class.getName()) == null) {
            services.registerService(TaskScheduleService.class.getName(),
                    (TaskScheduleService) type -> new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));
        }
        if (services.findServiceByInterface(RpcService.class.getName()) == null) {
            services.registerService(RpcService.class.getName(), rpc);
        }
    }

    /** A host RPC service whose gateway is out of reach: every call through it fails. */
    public static final class NoRpc implements RpcService {
        @Override
        public <T> T getRpcProxy(Class<T> facade) {
            // Every method call on the proxy throws, including equals, hashCode and toString,
            // which a proxy routes through the same handler.
            return facade.cast(Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
                throw new IllegalStateException("no RPC gateway in this test");
            }));
        }

        @Override
        public RpcInvokeContext getRpcInvokeContext(Object rpcProxy) {
            return null;
        }
    }

    /** The options, asking for the new engine (extra newEngine=1). */
    public static AlipayRtcOptions newEngine(AlipayRtcOptions options) {
        // Replaces any extra map already set, so earlier extras are dropped.
        options.extra = new HashMap<>();
        options.extra.put("newEngine", "1");
        return options;
    }

    /** A new engine for business demo/call whose signalling address stays on this machine. */
    public static AlipayRtcOptions newEngineOptions() {
        AlipayRtcOptions options = new AlipayRtcOptions();
        options.bizName = "demo";
        options.subBiz = "call";
        options.serverAddr = "ws://127.0.0.1:9";
        return newEngine(options);
    }

    public static CreateRoomParams createParams(String uid, String bizName, String subBiz) {
        CreateRoomParams create = new CreateRoomParams();
        create.uid = uid;
        create.bizName = bizName;
        create.subBiz = subBiz;
        return create;
    }

    public static JoinRoomParams joinParams(String uid, String bizName, String subBiz, String roomId, String rtoken,
            String signature) {
        JoinRoomParams join = new JoinRoomParams();
        join.uid = uid;
        join.bizName = bizName;
        join.subBiz = subBiz;
        join.roomId = roomId;
        join.rtoken = rtoken;
        join.signature = signature;
        return join;
    }

    /**
     * A host app for one test (a JUnit rule): its framework has the application, the microphone
     * hears silence, the call's floating window may be drawn, its Activity is up, the room server
     * stand-in listens on a free loopback port; after the test the engines it made are destroyed and
     * the server is stopped.
     */
    public static final class HostApp extends ExternalResource {
        public Activity activity;
        public RoomServer server;
        /** Destroyed after the test. */
        public final List<AlipayRtcEngine> engines = new ArrayList<>();
        /**
         * Both flags are read only in before(), so withFrontCamera and withServices must be called
         * where the rule is built.
         */
        private boolean frontCamera;
        private RpcService rpc;

        /** With a front camera, and the camera and the microphone granted. */
        public HostApp withFrontCamera() {
            frontCamera = true;
            return this;
        }

        /** With the host's thread pools and this RPC service (see {@link EngineHost#hostServices}). */
        public HostApp withServices(RpcService rpc) {
            this.rpc = rpc;
            return this;
        }

        @Override
        protected void before() throws Exception {
            if (frontCamera) {
                frontCamera();
            }
            // Level 0 gives silence; set before the engine can open a recorder.
            microphone(() -> 0);
            // Must precede hostServices, which reads the agent's MicroApplicationContext.
            LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
            ShadowSettings.setCanDrawOverlays(true);
            // setup() takes the Activity through create, start and resume, so engines get a
            // resumed Activity as context.
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            if (rpc != null) {
                hostServices(rpc);
            }
            // Port 0 lets the server bind a free port; options() reads it back with getPort, so it
            // works only after before().
            server = new RoomServer(0);
            server.start();
        }

        @Override
        protected void after() {
            // Engines are destroyed while the server still runs, so whatever they send on the way
            // out can still reach it.
            for (AlipayRtcEngine engine : engines) {
                engine.destroy();
            }
            // Runs callbacks that the destroys posted to the main looper before the server stops.
            ShadowLooper.idleMainLooper();
            // Null when before() failed before the server was made.
            if (server != null) {
                server.stop();
            }
            // Drops this test's audio source so the next test sets its own.
            ShadowAudioRecord.clearSource();
        }

        /** Options for an engine signalling with the room server, single or multi-instance. */
        public AlipayRtcOptions options(boolean multiIns) {
            AlipayRtcOptions options = new AlipayRtcOptions();
            options.serverAddr = "ws://127.0.0.1:" + server.getPort();
            options.supportMultiIns = multiIns;
            return options;
        }

        /** A host with an engine of its own on the Activity, destroyed after the test. */
        public Host host(String name, AlipayRtcOptions options) {
            Host host = new Host(name, activity, options);
            // Listed so that after() destroys it.
            engines.add(host.engine);
            return host;
        }
    }

    /** Runs the main looper until the condition holds; fails after {@link #WAIT_MILLIS}. */
    public static void awaitTrue(String what, BooleanSupplier condition) {
        if (!within(WAIT_MILLIS, condition)) {
            throw new AssertionError("no " + what + " within " + WAIT_MILLIS + " ms");
        }
    }

    /**
     * Runs the main looper (where the engines post the host's callbacks) until the condition holds
     * or the time is up, and says whether it held.
     */
    private static boolean within(long millis, BooleanSupplier condition) {
        // Deadline on the wall clock; passTime's shadow-clock advances do not shorten it.
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            // Idling before each check records callbacks posted since the last round.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition has already been checked after the final idle, so a result that
            // arrives right at the deadline still counts.
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                // The pause lets engine and server threads make progress between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait is reported as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the clock of every looper and runs what came due on the engines' threads. */
    public static void passTime(Duration time) {
        // Moves the shadow SystemClock forward so delayed messages on every looper become due.
        ShadowSystemClock.advanceBy(time);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // The main looper is skipped because the waits run it; loopers of finished threads are
            // skipped too.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** What a listener proxy answers for equals, hashCode and toString. */
    public static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
        // Identity for equals and hashCode, the listener's name for toString; args[0] is read only
        // for equals.
        return method.getName().equals("equals") ? proxy == args[0]
                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
    }

    /**
     * Hands each message the room server stand-in logs, FINE and up, to the consumer; closing the
     * handler returned ends that and puts the log's level back.
     */
    public static java.util.logging.Handler tapServerLog(Consumer<String> messages) {
        Logger log = Logger.getLogger("RoomServer");
        // Saved so close() can restore it; null means the logger inherits its parent's level.
        Level level = log.getLevel();
        java.util.logging.Handler tap = new java.util.logging.Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage gives the raw message, with any parameters not filled in.
                messages.accept(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
                log.removeHandler(this);
                log.setLevel(level);
            }
        };
        // Lowers the logger to FINE so those records reach the tap; a Handler's own level starts
        // at ALL.
        log.setLevel(Level.FINE);
        log.addHandler(tap);
        return tap;
    }

    /** One callback a listener was given: its name and its arguments. */
    public record Call(String method, List<Object> args) {
    }

    /**
     * Listeners that note every callback they are given, in order, and waits for those callbacks
     * that run the main looper and fail after a bound.
     */
    public static class Callbacks implements InvocationHandler {
        /**
         * Callbacks arrive from any thread while find iterates; a copy-on-write list gives each
         * iteration a stable snapshot.
         */
        public final List<Call> calls = new CopyOnWriteArrayList<>();
        public final String name;
        private final long waitMillis;
        /**
         * Makes an onError seen before the awaited callback fail the wait at once instead of
         * timing out.
         */
        private final boolean errorFails;

        public Callbacks(String name) {
            this(name, WAIT_MILLIS, false);
        }

        /** errorFails: an onError met before the callback waited for fails the wait. */
        public Callbacks(String name, long waitMillis, boolean errorFails) {
            this.name = name;
            this.waitMillis = waitMillis;
            this.errorFails = errorFails;
        }

        /** A listener of that interface noting its callbacks here; its default methods still run. */
        public <T> T listener(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
        }

        /** Notes a callback that came some other way (an abstract listener, a lambda). */
        public void record(String method, Object... args) {
            calls.add(new Call(method, Arrays.asList(args)));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Object methods are answered locally and never recorded.
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args, name);
            }
            // No-argument callbacks arrive with null args and are recorded with an empty list;
            // null arguments stay as null entries.
            record(method.getName(), args == null ? new Object[0] : args);
            // Default methods run their bodies after being recorded; abstract ones return null.
            return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
        }

        /** Whether the callback came, once the main looper has run. */
        public boolean got(String callback) {
            // A single idle pass with no waiting, so only callbacks already posted count.
            ShadowLooper.idleMainLooper();
            return calls.stream().anyMatch(call -> call.method().equals(callback));
        }

        /** The first callback of that name holding those arguments, taken off the list once it came. */
        public List<Object> await(String callback, Object... withArgs) {
            // List.of rejects null, so withArgs must hold no null. containsAll ignores position:
            // await("onError", 5) matches any onError whose arguments include 5, and with no
            // withArgs every callback of that name matches.
            List<Object> wanted = List.of(withArgs);
            return take(callback + " " + wanted, callback, args -> args.containsAll(wanted));
        }

        /** The first callback of that name that matches, taken off the list once it came. */
        public List<Object> await(String callback, Predicate<List<Object>> match) {
            return take(callback, callback, match);
        }

        private List<Object> take(String what, String callback, Predicate<List<Object>> match) {
            Call call = find(what, 0, callback, match);
            // Removes only the matched entry; other callbacks stay for later waits.
            calls.remove(call);
            return call.args();
        }

        /** The first callback of that name from index from on that matches, left in the list, once it came. */
        public List<Object> awaitFrom(int from, String callback, Predicate<List<Object>> match) {
            // from counts every entry, whatever its name. Nothing is removed, so the same call can
            // return the same callback again.
            return find(callback, from, callback, match).args();
        }

        /** The next callback of that name in order, once it came: it and all that came before it are dropped. */
        public List<Object> next(String callback) {
            Call call = find(callback, 0, callback, args -> true);
            // Removes entries from the head by identity until the found one goes, so everything
            // ahead of it, of any name, is dropped.
            while (calls.remove(0) != call) {
                // dropped: it came before
            }
            return call.args();
        }

        private Call find(String what, int from, String callback, Predicate<List<Object>> match) {
            Call[] found = new Call[1];
            // Re-run on each round of within, over a fresh snapshot of the list.
            boolean came = within(waitMillis, () -> {
                int index = 0;
                for (Call call : calls) {
                    // Entries before index from are passed over without testing.
                    if (index++ < from) {
                        continue;
                    }
                    if (call.method().equals(callback) && match.test(call.args())) {
                        found[0] = call;
                        return true;
                    }
                    // Only an onError ahead of the match fails; this AssertionError leaves within
                    // at once instead of waiting out the bound.
                    if (errorFails && call.method().equals("onError")) {
                        throw new AssertionError(name + ": unexpected onError " + call.args());
                    }
                }
                return false;
            });
            if (!came) {
                // Lists every recorded call to show what did come.
                throw new AssertionError(name + " got no " + what + " within " + waitMillis + " ms, only " + calls);
            }
            return found[0];
        }
    }

    /** One host app: an engine of its own, its event listener on the main looper, and every callback it was given. */
    public static final class Host extends Callbacks {
        public final AlipayRtcEngine engine;

        public Host(String name, Context context, AlipayRtcOptions options) {
            super(name);
            // Listener callbacks go to the main looper, so they are recorded only when a wait or
            // got idles it.
            engine = AlipayRtcEngine.getInstance(context, options);
            engine.setRtcListenerAndHandler(listener(AlipayRtcEngineEventListener.class), new Handler(Looper.getMainLooper()));
        }

        /** Creates a room; returns it once the host is told. */
        public RoomInfo createRoom(String uid, String bizName, String subBiz) {
            engine.createRoom(createParams(uid, bizName, subBiz));
            // onRoomInfo's first argument is the room; await takes the call off the list.
            return (RoomInfo) await("onRoomInfo").get(0);
        }

        /** Asks to join a room; what the engine answers is left to the caller. */
        public void join(String uid, String bizName, String subBiz, String roomId, String rtoken, String signature) {
            engine.joinRoom(joinParams(uid, bizName, subBiz, roomId, rtoken, signature));
        }

        /** Joins a room and waits until the host is in it. */
        public void enter(String uid, String bizName, String subBiz, String roomId, String rtoken, String signature) {
            join(uid, bizName, subBiz, roomId, rtoken, signature);
            // onEnterRoom must carry 0 as its first argument.
            assertEquals(0, await("onEnterRoom").get(0));
        }
    }

    /** A bare signalling client on the room server, standing for another user's app. */
    public static final class SignalClient extends WebSocketClient {
        public final List<JSONObject> inbox = new CopyOnWriteArrayList<>();
        public String sessionId;
        /**
         * Pre-incremented before each send, so the first request carries 2.
         */
        private long requestId = 1;
        private final long waitMillis;

        public SignalClient(int port, long waitMillis) {
            super(URI.create("ws://127.0.0.1:" + port));
            this.waitMillis = waitMillis;
        }

        /** Sends a request in the session; returns its reply, which must say code 0. */
        public JSONObject request(int opcmd, JSONObject body) {
            body.put("opcmd", opcmd);
            // Requests must not overlap: the reply match reads the current requestId field.
            body.put("requestId", ++requestId);
            body.put("sessionId", sessionId);
            send(body.toJSONString());
            // A reply carries opcmd one above the request's and the same requestId; a request with
            // opcmd 10 and requestId 2 waits for opcmd 11 with requestId 2.
            JSONObject reply = take(m -> m.getIntValue("opcmd") == opcmd + 1 && m.getLongValue("requestId") == requestId);
            // Uses the reply's JSON as the failure message.
            assertEquals(reply.toJSONString(), 0, reply.getIntValue("code"));
            return reply;
        }

        /** The first message not yet taken that matches, taken once it came. */
        public JSONObject take(Predicate<JSONObject> match) {
            JSONObject[] found = new JSONObject[1];
            boolean came = within(waitMillis, () -> {
                for (JSONObject m : inbox) {
                    if (match.test(m)) {
                        // Removing inside the loop is allowed because the list iterator works over
                        // a snapshot.
                        inbox.remove(m);
                        found[0] = m;
                        return true;
                    }
                }
                return false;
            });
            if (!came) {
                throw new AssertionError("no such message within " + waitMillis + " ms, only " + inbox);
            }
            return found[0];
        }

        @Override
        public void onMessage(String message) {
            // Called on the client's own thread; every text frame must parse as a JSON object.
            inbox.add(JSON.parseObject(message));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
