package com.alipay.mobile.artvc.engine.refract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.engine.AlipayRtcEngine;
import com.alipay.mobile.artvc.nativestub.ShadowRTCCSNativeAPI;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Cloud render (J44) as a host starts it: AlipayRtcEngine.startCloudRenderEngine brings up a
 * CloudRenderEngine whose native engine (the stand-in) starts the cloud render session.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRenderEngineTest {
    private AlipayRtcEngine engine;

    @After
    public void tearDown() {
        if (engine != null) {
            engine.destroy();
        }
    }

    @Test
    public void startReportsTheCloudRenderRoomAndStopCompletes() throws Exception {
        LauncherApplicationAgent.init(RuntimeEnvironment.getApplication());
        // The host's thread pools and RPC, which the engine takes up when its native side is up.
        EngineHost.hostServices(new EngineHost.NoRpc());
        CloudRenderOptions options = new CloudRenderOptions("demo", "cloud", "user1", "tid1");
        options.pullAddress = "rtmp://127.0.0.1/pull";
        options.pushAddress = "rtmp://127.0.0.1/push";
        options.enableAudio = true;

        CountDownLatch started = new CountDownLatch(1);
        Object[] result = new Object[3];
        engine = AlipayRtcEngine.startCloudRenderEngine(RuntimeEnvironment.getApplication(), options, (code, msg, room) -> {
            result[0] = code;
            result[1] = msg;
            result[2] = room;
            started.countDown();
        });
        assertTrue("no start result", started.await(5, TimeUnit.SECONDS));
        assertEquals(0, result[0]);
        ShadowRTCCSNativeAPI.Engine nativeEngine = ShadowRTCCSNativeAPI.lastEngine();
        RoomInfo room = (RoomInfo) result[2];
        assertNotNull(room);
        assertEquals(nativeEngine.roomInfo.roomId, room.roomId);
        assertEquals(nativeEngine.roomInfo.rtoken, room.rtoken);
        // The native engine was started with the session the host asked for.
        RTCCSEngineDefine.RTCCSCloudRenderOptions told = nativeEngine.cloudRenderOptions;
        assertEquals("user1", told.uid);
        assertEquals("tid1", told.tid);
        assertEquals("rtmp://127.0.0.1/pull", told.pullAddress);
        assertEquals("rtmp://127.0.0.1/push", told.pushAddress);
        assertTrue(told.enableAudio);

        CountDownLatch stopped = new CountDownLatch(1);
        engine.stopCloudRender(stopped::countDown);
        assertTrue("no stop result", stopped.await(5, TimeUnit.SECONDS));
    }
}
