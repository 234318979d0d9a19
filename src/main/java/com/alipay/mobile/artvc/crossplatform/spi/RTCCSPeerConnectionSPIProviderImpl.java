/*
 * Runs the checks a native caller needs before and after publishing or subscribing in a room,
 * builds the option objects that caller passes in, and keeps a string key-value cache. Each hook
 * wraps the native callback pointer in a CommonCompleteCallback that forwards code and message to
 * nativeOnComplete, so results reach native code only through that pointer. PrePublish chains an
 * audio check and then a video check: the video step runs only after the audio step reports code
 * 0, and any nonzero code goes straight back. PreSubscribe refuses audio subscriptions during a
 * phone call, while the post hooks simply report success. One lazily created instance serves the
 * whole process.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import android.Manifest;

import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine.CommonCompleteCallback;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Product = "MRTC", Level = "base-component")
public class RTCCSPeerConnectionSPIProviderImpl {

    private final static String TAG = "[Crossplatform]" + " RTCCSConfigSPIProviderImpl";
    /**
     * Process-wide instance handed out by sharedInstance(); it is created on first request.
     */
    private static RTCCSPeerConnectionSPIProviderImpl sharedInstance = null;
    /**
     * Preference manager fetched on first cache access and reused; it stays null until then.
     */
    private RtcSharedPreferenceManager spmanager = null;
    public static RTCCSPeerConnectionSPIProviderImpl sharedInstance() {
        // Fast path returns an existing instance without locking; the recheck under the class lock
        // keeps concurrent first callers from creating two instances.
        if (sharedInstance != null) {
            return sharedInstance;
        }
        synchronized (RTCCSPeerConnectionSPIProviderImpl.class) {
            if (sharedInstance == null) {
                sharedInstance = new RTCCSPeerConnectionSPIProviderImpl();
            }
        }
        return sharedInstance;
    }

    /**
     * Result arrives asynchronously whenever a permission prompt is needed, so callers must wait
     * for the native callback rather than the return.
     */
    public void PrePublish(long engineId, RTCCSEngineDefine.RTCCSRoomPublishOptions options, long callbackPtr) {
        final long callbackPtrLocal = callbackPtr;
        CommonCompleteCallback innerCb = new CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String message) {
                nativeOnComplete(callbackPtrLocal, code, message);
            }
        };

        // The engine may be null here; requestAudioPermission reports that as -1003 before any
        // video step runs.
        RTCCSEngine csEngine = RTCCSUtils.getCachedEngineById(engineId);
        requestAudioPermission(csEngine, options, new CommonCompleteCallback() {
            @Override
            public void onComplete(int code, String message) {
                // A nonzero audio result, such as -1014 for a phone call or a denied prompt, skips
                // the video step entirely.
                if (code != 0) {
                    innerCb.onComplete(code, message);
                } else {
                    requestVideoPermission(csEngine, options, innerCb);
                }
            }
        });
    }

    /**
     * Completes synchronously on the calling thread with code 0 and a null message.
     */
    public void PostPublish(RTCCSEngineDefine.RTCCSRoomPublishOptions options, long callbackPtr) {
        // no ops here
        CommonCompleteCallback cb = new CommonCompleteCallback(){
            @Override
            public void onComplete(int code, String message) {
                nativeOnComplete(callbackPtr, code, message);
            }
        };
        cb.onComplete(0, null);
    }

    /**
     * roomId is used only in the log line, where it is labelled feedId.
     */
    public void PreSubscribe(long engineId, RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, String roomId, long callbackPtr) {
        // check phonecall
        CommonCompleteCallback cb = new CommonCompleteCallback(){
            @Override
            public void onComplete(int code, String message) {
                nativeOnComplete(callbackPtr, code, message);
            }
        };

        RTCCSEngine csEngine = RTCCSUtils.getCachedEngineById(engineId);
        // A null engine skips the check and succeeds. Example: receiveAudio true during a call
        // gives -1014 "phone call"; receiveVideo alone during a call gives 0.
        if (null != csEngine &&
                InterruptMonitor.isOnPhoneCall(csEngine.getRtcContext()) &&
                options.receiveAudio) {
            Log.I(TAG, "subscribe is not allowed when cellular call is being processed. feedId = " + roomId + ", receiveVideo:" + options.receiveVideo + "receiveAudio:" + options.receiveAudio);
            cb.onComplete(-1014, "phone call");
            return;
        }
        cb.onComplete(0, null);
    }

    public void PostSubscribe(RTCCSEngineDefine.RTCCSRoomSubscribeOptions options, String roomId, long callbackPtr) {
        // no ops here
        CommonCompleteCallback cb = new CommonCompleteCallback(){
            @Override
            public void onComplete(int code, String message) {
                nativeOnComplete(callbackPtr, code, message);
            }
        };
        cb.onComplete(0, null);
    }


    /**
     * Maps native arguments onto publish options: mediaTrackId becomes tag, streamID becomes
     * captureId, and width, height, fps and rate form the video profile.
     */
    public RTCCSEngineDefine.RTCCSRoomPublishOptions genPublishOptions(int timeout, int rtcAudioSourceType, int rtcVideoSourceType, String mediaTrackId, String streamID, int width, int height, int fps, int rate) {
        final RTCCSEngineDefine.RTCCSRoomPublishOptions op = new RTCCSEngineDefine.RTCCSRoomPublishOptions();
        op.timeout = timeout;
        op.audioSource = rtcAudioSourceType;
        op.videoSource = rtcVideoSourceType;
        op.tag = mediaTrackId;
        op.captureId = streamID;
        op.videoProfile = new RTCCSEngineDefine.RTCCSVideoProfile(width, height, fps, rate);
        return op;
    }
    public RTCCSEngineDefine.RTCCSRoomSubscribeOptions genSubscribeOptions(boolean receiveAudio, boolean receiveVideo, boolean receiveData, int timeout) {
        final RTCCSEngineDefine.RTCCSRoomSubscribeOptions op = new RTCCSEngineDefine.RTCCSRoomSubscribeOptions();
        op.receiveAudio = receiveAudio;
        op.receiveVideo = receiveVideo;
        op.receiveData = receiveData;
        op.timeout = timeout;
        return op;
    }
    // 本地缓存
    public String getValueForKeyInCache(String key, String defaultValue) {
        // The default is returned whenever no manager can be obtained.
        String value = defaultValue;
        if (spmanager == null) {
            spmanager = RtcSharedPreferenceManager.getInstance(RtcContext.getGlobalContext());
        }
        // If getInstance yields null, this call returns defaultValue and the next call tries
        // again.
        if (spmanager != null) {
            value = spmanager.getString(key, defaultValue);
        }
        return value;
    }
    /**
     * Shares the lazily fetched manager with the getter, so either method may be the one that
     * creates it.
     */
    public void setValueForKeyInCache(String key, String value) {
        if (spmanager == null) {
            spmanager = RtcSharedPreferenceManager.getInstance(RtcContext.getGlobalContext());
        }

        spmanager.putString(key, value);
    }

    private void requestAudioPermission(RTCCSEngine csEngine, RTCCSEngineDefine.RTCCSRoomPublishOptions options, CommonCompleteCallback finalCb) {
        // A destroyed engine fails with -1003 before any phone-call or permission check.
        if (csEngine == null) {
            finalCb.onComplete(-1003, "engine destroy");
            Log.I(TAG, "csengine is destroy");
            return;
        }

        // RTC and AI engines reject any enabled audio source during a phone call, other engines only the default source
        if (csEngine.engineInitOptions.engineType != RTCCSEngineDefine.RTCCSEngineType.RTCCSEngineType_RTC.value() &&
                csEngine.engineInitOptions.engineType != RTCCSEngineDefine.RTCCSEngineType.RTCCSEngineType_AI.value()) {
            // For these engine types, a non-default audio source may publish even during a call.
            if ((options.audioSource == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value())
                    && InterruptMonitor.isOnPhoneCall(csEngine.getRtcContext())
            ) {
                Log.I(TAG, "publish is not allowed when cellular call is being processed. audioSource:" + options.audioSource + ", videoSource:" + options.videoSource);
                finalCb.onComplete(-1014, "publish/subscribe not allowed when you are" +
                        " under a cellular call,please retry after cellular call is ended.");
                return;
            }
        } else if ((options.audioSource != RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceNone.value()) //非none的时候代表开启，要判断是否语音通话
                && InterruptMonitor.isOnPhoneCall(csEngine.getRtcContext())) {
            Log.I(TAG, "publish is not allowed when cellular call is being processed. audioSource:" + options.audioSource + ", videoSource:" + options.videoSource);
            finalCb.onComplete(-1014, "publish/subscribe not allowed when you are" +
                    " under a cellular call,please retry after cellular call is ended.");
            return;
        }

        // Only the default audio source needs RECORD_AUDIO; other non-None sources go straight to
        // success.
        if ((options.audioSource == RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault.value())
                && !AppCommonUtility.hasPermission(csEngine.getRtcContext().getApplicationContext(), Manifest.permission.RECORD_AUDIO)) {
            Log.D(TAG, "publishInner, request audio permission");

            // request audio permission
            csEngine.getDeviceManager().requesetPermission(Manifest.permission.RECORD_AUDIO, 1025, finalCb);
            return;
        }

        // Reached when no call blocks the audio and no prompt is needed.
        finalCb.onComplete(0, null);
    }
    

    /**
     * Called only after the audio step succeeded, but it rechecks for a null engine on its own.
     */
    final void requestVideoPermission(RTCCSEngine csEngine, RTCCSEngineDefine.RTCCSRoomPublishOptions options, CommonCompleteCallback finalCb) {
        if (null == csEngine) {
            finalCb.onComplete(-1003, "engine destroy");
            Log.I(TAG, "csengine is destroy");
            return;
        }
        if (options.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceScreen.value()) {
            // skip camera permission check when screencapture is on
            // permission should be granted for screencapture before publish
            Log.I(TAG, "screen capture: skip permission request, permission should be requested before publish");
            // Completes with an empty message here, unlike the null message used by the audio
            // step.
            finalCb.onComplete(0, "");
            return;
        }
        // Only the camera source is checked; any other non-screen source completes with code 0.
        if (options.videoSource == RTCCSEngineDefine.RTCCSVideoSource.RTCCSVideoSourceCamera.value()) {
            if (!AppCommonUtility.hasPermission(csEngine.getRtcContext().getApplicationContext(), Manifest.permission.CAMERA)) {
                Log.D(TAG, "publishInner, request camera permission");
                // request camera permission
                csEngine.getDeviceManager().requesetPermission(Manifest.permission.CAMERA, 1025, finalCb);
                return;
            } else {
                Log.D(TAG, "publishInner, CAMERA permission true");
            }
        }
        finalCb.onComplete(0, "");
    }

    /**
     * Implemented in native code; it delivers code and message to the callback identified by
     * callbackPtr.
     */
    final native void nativeOnComplete(long callbackPtr, int code, String message);
}
