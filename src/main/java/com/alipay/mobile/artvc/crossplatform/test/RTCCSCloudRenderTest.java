/*
 * Runs an offline video-decode test through the cloud-render engine. startOfflineDecodeTest picks
 * a codec and a hardware or software decoder by rotating through four combinations, using a
 * counter kept in RtcSharedPreferenceManager. It then looks up a test data file and starts an
 * RTCDecodeCapabilityOffScreen handler. The handler's start callback launches cloud render and the
 * native decode test, and its stop callback stops the native test. destory stops the handler and
 * clears the field, and both callbacks check that field before doing anything.
 */
package com.alipay.mobile.artvc.crossplatform.test;

import android.content.Context;

import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions.CloudRenderStartCallback;
import com.alipay.mobile.artvc.crossplatform.api.IClouderTest;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.RTCCSEncodeType;
import com.alipay.mobile.artvc.crossplatform.spi.RtcSharedPreferenceManager;
import com.alipay.mobile.artvc.crossplatform.test.RTCDecodeCapabilityOffScreen.Callback;
import com.alipay.mobile.artvc.crossplatform.test.RTCDecodeCapabilityOffScreen.DecodeTestConfig;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.RoomInfo;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Random;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSCloudRenderTest implements IClouderTest {
    private static final String TAG = "RTCCSCloudRenderTest";

    /**
     * Non-null only while a test started here is running; the callbacks read it to decide whether
     * to act.
     */
    RTCDecodeCapabilityOffScreen decoderTestHanlder = null;
    RTCCSEngine mEngine;
    private RtcSharedPreferenceManager spmanager = null;

    public RTCCSCloudRenderTest(RTCCSEngine engine) {
        this.mEngine = engine;
    }

    /**
     * Always returns false.
     */
    public static boolean TestPingRtt(){
        return false;
    }


    /**
     * Caches the singleton on first use and builds it from the application context.
     */
    private RtcSharedPreferenceManager getSpmanager() {
        if (spmanager == null) {
            spmanager = RtcSharedPreferenceManager.getInstance(mEngine.getRtcContext().getApplicationContext());
        }

        return spmanager;
    }

    @Override
    public void destory() {
        if (decoderTestHanlder != null) {
            decoderTestHanlder.stopCloudRender();
            decoderTestHanlder = null;
        }
    }

    @Override
    public void startOfflineDecodeTest(boolean isHW) {
        // The engine is marked used before any checks and is unmarked only on the missing-config
        // path below.
        mEngine.markUsed(true);
        synchronized (this) {
            // The test runs only for a false argument. The rotation then overwrites isHW, so the
            // caller's value only gates the test.
            if (!isHW) {
                Log.I(TAG, "TestDecode startOfflineDecodeTest ");

                // A stored 0 or missing counter is seeded with a random 0 to 19. After the
                // increment, a first run lands on 1 to 20, and each later call moves one step
                // through the rotation.
                int reps = getSpmanager().getInt("decoder_test", 0);
                if (reps == 0) {
                    reps = (new Random()).nextInt(20);
                }
                reps = reps + 1;
                getSpmanager().putInt("decoder_test", reps);

                // 编解码文件名称
                RTCCSEncodeType encodeType = RTCCSEncodeType.H265;
                // Example: a stored 5 becomes 6, and 6 % 4 = 2 gives hardware H264; the next call
                // stores 7 and gets software H264. Default shares case 0, hardware H265.
                switch (reps % 4) {
                case 0:
                default:
                    isHW = true;
                    encodeType = RTCCSEncodeType.H265;
                    break;
                case 1:
                    isHW = false;
                    encodeType = RTCCSEncodeType.H265;
                    break;
                case 2:
                    isHW = true;
                    encodeType = RTCCSEncodeType.H264;
                    break;
                case 3:
                    isHW = false;
                    encodeType = RTCCSEncodeType.H264;
                    break;
                }

                final Context applicationContext = mEngine.getRtcContext().getApplicationContext();
                final DecodeTestConfig testConfig = RTCDecodeCapabilityOffScreen.getPathOfDecodeDataFile(applicationContext, encodeType);
                // No data file exists for this codec, so the test is abandoned and the engine is
                // released.
                if (testConfig == null) {
                    Log.I(TAG, "TestDecode testConfig is null");
                    mEngine.markUsed(false);
                    return;
                }

                final String path = testConfig.path;
                // An empty or null path also abandons the test, but without logging or unmarking.
                if (path != null && path.length() > 0) {
                    Log.I(TAG, "TestDecode encodeType:" + encodeType + ", hw:" + isHW + ",path:" + path);
                } else {
                    return;
                }

                // Final copies are required so the anonymous callback can capture the values
                // chosen above.
                final boolean finalIsHWDecode = isHW;
                final String codecName = encodeType == RTCCSEncodeType.H264 ? "h264" : "h265";
                (decoderTestHanlder = RTCDecodeCapabilityOffScreen.startOfflineDecodeTest(applicationContext, encodeType, isHW, new Callback() {
                    @Override
                    public void onStartMrtc(CloudRenderOptions paramMap) {
                        synchronized (mEngine) {
                            if (decoderTestHanlder != null) {
                                // The tid is cleared before the options are handed to the engine.
                                paramMap.tid = "";
                                mEngine.updateCloudRenderOptions(paramMap);
                                // The completion callback does nothing. The native decode test
                                // starts right after startCloudRender returns, without waiting for
                                // a result.
                                mEngine.startCloudRender(new CloudRenderStartCallback() {
                                    @Override
                                    public void event_onCloudRenderStartComplete(int result,
                                                                                 String info, RoomInfo roomInfo) {

                                    }
                                });
                                mEngine.getNativeAPI().startOfflineDecodeTest(codecName, finalIsHWDecode, testConfig.fileId, path);
                            }
                        }
                    }

                    @Override
                    public void onStopMrtc() {
                        synchronized (mEngine) {
                            if (decoderTestHanlder != null) {
                                // This runs under the engine lock, the same as the start callback,
                                // so a stop cannot interleave with a start in progress.
                                mEngine.getNativeAPI().stopOfflineDecodeTest();
                            }
                        }
                    }
                })).startMRTConnectInMainLoop();
            }
        }
    }
}
