/*
 * Receives audio-capture callbacks from JavaAudioDeviceModule and forwards them to the owning
 * AlipayRtcClient. Frame arrivals stamp the publish statistics, and record errors go to
 * audioCaptureError or audioDeviceConflict and mark roomReportInfo. An unexpected mute is reported
 * to the server and the event listener, and the local cation callback is handed off to the
 * client's taskHandler. Each callback first asks PatchProxy whether the call is supported and
 * skips its own body when it is, and all state it touches lives on the client it was built with.
 */
package com.alipay.mobile.artvc.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$42 implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient client;

    /**
     * Both branches assign client: from the first field value of the ConstructorCode when
     * PatchProxy returns one, otherwise from the argument, so the final field is set once on
     * either path.
     */
    public AlipayRtcClient$42(final AlipayRtcClient alipayRtcClient) {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.client = alipayRtcClient;
    }

    /**
     * Does not handle the values itself: it wraps n and n2 in an AlipayRtcClient$42$1, reports
     * that runnable to DexAOPEntry as newly created, and posts it to the client's taskHandler, so
     * the work runs when that handler gets to it rather than inside this callback.
     */
    private void reportCation(final long n, final int n2) {
        if (支 != null) {
            if (PatchProxy.proxy(new Object[]{n, n2, long.class, int.class, void.class}, this, 支, "7").isSupported) {
                return;
            }
        }
        HandlerWrapper taskHandler = this.client.taskHandler;
        AlipayRtcClient$42$1 runnable = new AlipayRtcClient$42$1(this, n, n2);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        taskHandler.post(runnable);
    }

    @Override
    public void onWebRtcAudioFrameArrived() {
        if (支 == null || !PatchProxy.proxy(this, 支, "1", void.class).isSupported) {
            // With a null statistics manager the stamp is skipped; otherwise only the latest
            // arrival time is kept, each frame overwriting the previous one.
            if (this.client.fstPublishStatisticsManager != null) {
                this.client.fstPublishStatisticsManager.lastAudioRecordFrameMs = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordError(String str) {
        if (支 == null || !PatchProxy.proxy(str, this, 支, "2", String.class, void.class).isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioRecordError: " + str);
            // Init and runtime record failures share this path and the same event code 101; only
            // start errors can take a different route.
            this.client.audioCaptureError(str);
            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 101;
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordInitError(String str) {
        if (支 == null || !PatchProxy.proxy(str, this, 支, "3", String.class, void.class).isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioRecordInitError: " + str);
            this.client.audioCaptureError(str);
            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 101;
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String str) {
        if (支 == null || !PatchProxy.proxy(new Object[]{audioRecordStartErrorCode, str, JavaAudioDeviceModule.AudioRecordStartErrorCode.class, String.class, void.class}, this, 支, "4").isSupported) {
            Log.E("AlipayRtcClient", "onWebRtcAudioRecordStartError: " + audioRecordStartErrorCode + ". " + str);
            // A device conflict goes to audioDeviceConflict instead of audioCaptureError; every
            // other start error code takes the capture-error path, and both routes still set
            // lastEventCode to 101.
            if (audioRecordStartErrorCode == JavaAudioDeviceModule.AudioRecordStartErrorCode.AUDIO_RECORD_DEVICE_CONFLICT) {
                this.client.audioDeviceConflict(str);
            } else {
                this.client.audioCaptureError(str);
            }

            if (this.client.roomReportInfo != null) {
                this.client.roomReportInfo.lastEventCode = 101;
            }
        }
    }

    @Override
    public void onWebRtcAudioRecordUnexpectedMuteEvent(int second, boolean isConflict) {
        if (支 == null || !PatchProxy.proxy(new Object[]{second, isConflict, int.class, boolean.class, void.class}, this, 支, "5").isSupported) {
            Log.W("AlipayRtcClient", "onWebRtcAudioRecordUnexpectedMuteEvent second=" + second + " isConflict=" + isConflict);
            // Example: second=4 and isConflict=true give the payload
            // {"durationS":4,"isConflict":1} for server event 391, and the listener, if set,
            // receives event 105 with the text "durationSecond=4".
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("durationS", Integer.valueOf(second));
            jSONObject.put("isConflict", Integer.valueOf(isConflict ? 1 : 0));
            this.client.reportEventToServer(391, "AUDIO_ZERO_DATA_CAPUTRED", jSONObject);
            if (this.client.eventListener != null) {
                this.client.eventListener.onCommonEvent(105, "durationSecond=" + second, null);
            }
        }
    }

    @Override
    public void onWebRtcLocalAudioCation(long j, int i) {
        if (支 == null || !PatchProxy.proxy(new Object[]{j, i, long.class, int.class, void.class}, this, 支, "6").isSupported) {
            reportCation(j, i);
        }
    }
}
