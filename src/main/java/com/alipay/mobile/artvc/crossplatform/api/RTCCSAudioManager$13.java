/*
 * Turns capture failures and events from JavaAudioDeviceModule into engine errors, native reports
 * and callbacks on the outer manager. Record, init and start failures all end in error -1008. A
 * start failure with AUDIO_RECORD_DEVICE_CONFLICT goes through audioDeviceConflict with reason -2,
 * and every other failure goes through audioCaptureError with reason -1. An unexpected mute is
 * logged, sent as native event 391 and raised as common event 105.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$13 implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$13(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(errorMessage, this, changeQuickRedirect,
                "2", String.class, void.class).isSupported) {
            // Runtime and init failures carry no error code, so they always take the reason -1
            // path.
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordError: " + errorMessage);
            this$0.audioCaptureError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(errorMessage, this, changeQuickRedirect,
                "3", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordInitError: " + errorMessage);
            this$0.audioCaptureError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(new Object[]{errorCode, errorMessage,
                JavaAudioDeviceModule.AudioRecordStartErrorCode.class, String.class, void.class}, this,
                changeQuickRedirect, "4").isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordStartError: " + errorCode
                    + ". " + errorMessage);
            // Example: AUDIO_RECORD_DEVICE_CONFLICT with message m yields onErrorAndNotify(-1008,
            // m) with reason -2; any other start code with the same message yields reason -1, so
            // listeners tell the two apart only by the reason in the bundle.
            if (errorCode == JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT) {
                this$0.audioDeviceConflict(errorMessage);
            } else {
                this$0.audioCaptureError(errorMessage);
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordUnexpectedMuteEvent(int durationSecond, boolean isConflict) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(new Object[]{durationSecond, isConflict, int.class, boolean.class, void.class},
                this, changeQuickRedirect, "5").isSupported) {
            this$0.printLog("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioRecordUnexpectedMuteEvent second=" + durationSecond + " isConflict=" + isConflict);
            // Both values travel as strings: a 12-second mute during a conflict becomes
            // durationS=12 and isConflict=1, and one without a conflict becomes isConflict=0.
            Map<String, String> params = new HashMap();
            params.put("durationS", durationSecond + "");
            params.put("isConflict", isConflict ? "1" : "0");
            // This path expects csEngine to be set whenever the device module raises events.
            this$0.csEngine.getNativeAPI().reportEvent(391, params);
            // The callback gets the duration only as text, for example durationSecond=12, with no
            // extra data.
            this$0.csEngine.getCalbackManager().callbackOnCommonEvent(105, "durationSecond=" + durationSecond, null);
        }
    }

    @Override
    public void onWebRtcLocalAudioCation(long timestamp, int continuousCount) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(new Object[]{timestamp, continuousCount, long.class, int.class, void.class},
                this, changeQuickRedirect, "6").isSupported) {
            reportCation(timestamp, continuousCount);
        }
    }

    private void reportCation(long timestamp, int continuousCount) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(new Object[]{timestamp, continuousCount, long.class, int.class, void.class},
                    this, changeQuickRedirect, "7").isSupported;
            if (isSupported) {
                return;
            }
        }
    }
}
