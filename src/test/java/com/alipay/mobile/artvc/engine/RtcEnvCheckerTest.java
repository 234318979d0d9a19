/*
 * Runs AlipayRtcEngine.checkRtcEnv on a fresh default engine and reads the result its listener
 * gets. Permissions are set through the Robolectric application shadow, and the microphone probe's
 * start outcome comes either from Robolectric's own AudioRecord or from FailingStartAudioRecord,
 * whose native start always fails. A failing start becomes START_ERROR, or CONFLICT_ERROR when
 * another recording is active, with the recorder's error text. setUp builds the engine and
 * tearDown destroys it, so each test checks with its own engine.
 */
package com.alipay.mobile.artvc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Environment check as a host runs it: AlipayRtcEngine.checkRtcEnv on the default engine,
 * which probes the microphone with a fresh WebRtcAudioRecord.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcEnvCheckerTest {
    private Application app;
    private AlipayRtcEngine engine;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The launcher agent is set up with this app before the engine is made.
        LauncherApplicationAgent.init(app);
        AlipayRtcOptions options = new AlipayRtcOptions();
        // No room is entered; the signalling connection the engine opens stays on this machine.
        options.serverAddr = "ws://127.0.0.1:9";
        engine = AlipayRtcEngine.getInstance(app, options);
    }

    @After
    public void tearDown() {
        // Destroyed after each test so the next setUp's getInstance builds a new single engine.
        engine.destroy();
    }

    @Test
    public void grantedMicrophoneStartsAndStopsTheRecorder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Listener listener = check(new RtcEnvCheckParam());
        assertEquals(RtcEnvCheckResult.MicResult.OK, listener.result.microphone);
        assertEquals("", listener.result.microphoneErrMsg);
        assertEquals(RtcEnvCheckResult.PhoneStateResult.OK, listener.result.phoneState);
        assertNull(listener.exception);
        // The probe's capture thread is gone: stopRecording ran and released the recorder.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertFalse(t.getName() + " still running", "AudioRecordJavaThread".equals(t.getName()) && t.isAlive());
        }
    }

    @Test
    public void refusedPermissionsAreReported() throws Exception {
        // Both are refused; useCamera makes the check cover the camera as well as the microphone.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RtcEnvCheckParam param = new RtcEnvCheckParam();
        param.useCamera = true;
        Listener listener = check(param);
        assertEquals(RtcEnvCheckResult.MicResult.NO_PERMISSION, listener.result.microphone);
        assertEquals(RtcEnvCheckResult.CameraResult.NO_PERMISSION, listener.result.camera);
    }

    @Test
    @Config(shadows = FailingStartAudioRecord.class)
    public void failedStartIsStartErrorOrConflictErrorWithTheRecorderText() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Listener listener = check(new RtcEnvCheckParam());
        assertEquals(RtcEnvCheckResult.MicResult.START_ERROR, listener.result.microphone);
        assertEquals("startError:errCode=AUDIO_RECORD_START_STATE_MISMATCH errMsg=AudioRecord.startRecording failed"
                + " - incorrect state: 1", listener.result.microphoneErrMsg);

        // Another app's recording (session id other than 0, the probe's own) turns it into a conflict.
        ShadowAudioManager audioManager = shadowOf((AudioManager) app.getSystemService(AudioManager.class));
        audioManager.setActiveRecordingConfigurations(Collections.singletonList(audioManager.createActiveRecordingConfiguration(
                42, MediaRecorder.AudioSource.MIC, "other.app")), false);
        listener = check(new RtcEnvCheckParam());
        assertEquals(RtcEnvCheckResult.MicResult.CONFLICT_ERROR, listener.result.microphone);
        // numOfConflict=1 counts the single active recording configured above.
        assertEquals("startError:errCode=AUDIO_RECORD_DEVICE_CONFLICT errMsg=AudioRecord.startRecording failed"
                + " - incorrect state: 1, numOfConflict=1", listener.result.microphoneErrMsg);
    }

    /**
     * Fails after 5 seconds if onCheckResult never arrives.
     */
    private Listener check(RtcEnvCheckParam param) throws InterruptedException {
        Listener listener = new Listener();
        engine.checkRtcEnv(param, listener);
        assertTrue("no onCheckResult", listener.done.await(5, TimeUnit.SECONDS));
        return listener;
    }

    /**
     * Fields are volatile because the callbacks can come on another thread than the test's.
     */
    static class Listener implements RtcEnvCheckListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile RtcEnvCheckResult result;
        volatile String exception;

        @Override
        public void onCheckResult(RtcEnvCheckResult rtcEnvCheckResult) {
            result = rtcEnvCheckResult;
            done.countDown();
        }

        @Override
        public void onCheckException(String errorMsg) {
            exception = errorMsg;
        }
    }

    /** A recorder whose native start fails; Robolectric's own one never does. */
    @Implements(AudioRecord.class)
    public static class FailingStartAudioRecord {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            // Worked: 48 000 Hz, one channel gives 48000 / 100 * 1 * 2 = 960 bytes, 10 ms of
            // samples at 2 bytes each; integer division drops any fraction.
            return sampleRateInHz / 100 * channelCount * 2;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            // AudioRecord.ERROR makes startRecording fail, which the probe reports as the
            // start-state mismatch.
            return AudioRecord.ERROR;
        }
    }
}
