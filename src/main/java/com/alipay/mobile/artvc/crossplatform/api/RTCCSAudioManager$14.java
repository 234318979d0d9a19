/*
 * Turns playout failures and first-frame arrival from JavaAudioDeviceModule into engine errors,
 * native reports and media-state callbacks. Each track failure, whether runtime, init or start,
 * calls reportError on the outer manager, which raises error -1015. Only the runtime failure also
 * sends the AUDIO_PLAY_EVENT report. The first frame is reported natively as AUDIO_FIRST_FRAME and
 * then passed to the callback manager as audio_track_first_frame.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.constants.State;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$14 implements JavaAudioDeviceModule.AudioTrackErrorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$14(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
        }
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(errorMessage, this, changeQuickRedirect,
                "4", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackError: " + errorMessage);
            this$0.reportError(errorMessage);
            Map<String, String> params = new HashMap();
            // Example: message write failed is reported as errMsg=write
            // failed,isFactoryError=false, while reportError adds " FE=false" to the same message
            // for the engine error.
            params.put("errMsg", errorMessage + ",isFactoryError=false");
            this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_PLAY_EVENT.eventType, params);
        }
    }

    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(errorMessage, this, changeQuickRedirect,
                "5", String.class, void.class).isSupported) {
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackInitError: " + errorMessage);
            // Init failures are only raised as the engine error; unlike runtime failures they send
            // no AUDIO_PLAY_EVENT report.
            this$0.reportError(errorMessage);
        }
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(new Object[]{errorCode, errorMessage,
                JavaAudioDeviceModule.AudioTrackStartErrorCode.class, String.class, void.class}, this,
                changeQuickRedirect, "6").isSupported) {
            // The start error code appears only in this log; reportError receives just the
            // message, so every start code leads to the same -1015 error.
            Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackStartError: " + errorCode
                    + ". " + errorMessage);
            this$0.reportError(errorMessage);
        }
    }

    @Override
    public void onWebRtcRemoteAudioCation(long timestamp) {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(Long.valueOf(timestamp), this, changeQuickRedirect,
                "7", long.class, void.class).isSupported) {
            reportCation(timestamp);
        }
    }

    private void reportCation(long timestamp) {
        if (null != changeQuickRedirect) {
            boolean isSupported = PatchProxy.proxy(Long.valueOf(timestamp), this,
                    changeQuickRedirect, "8", long.class, void.class).isSupported;
            if (isSupported) {
                return;
            }
        }
    }

    @Override
    public void onWebRtcAudioFirstFrameArrived() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            System.currentTimeMillis();
            // No parameters accompany this report; the event type alone marks the first played
            // frame.
            this$0.csEngine.getNativeAPI().reportEvent(ReportEventEnum.AUDIO_FIRST_FRAME.eventType, null);
            // Throwable from the listener is caught and logged, so it does not propagate back into
            // JavaAudioDeviceModule, which called this method.
            try {
                this$0.csEngine.getCalbackManager().callbackMediaStateChanged(State.MediaState.audio_track_first_frame);
            } catch (Throwable tr) {
                Log.E("[Crossplatform] RTCCSAudioManager", "onWebRtcAudioTrackFirstFrame:", tr);
            }
        }
    }

    @Override
    public void onClose() {
        if (null == changeQuickRedirect
                || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
        }
    }
}
