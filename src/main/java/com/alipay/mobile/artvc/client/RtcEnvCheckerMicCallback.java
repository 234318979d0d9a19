/*
 * Receives audio-record error callbacks during the environment check and appends a prefixed
 * message ("recordError:", "initError:", or "startError:" with the code) to microphoneErrMsg in
 * the owning checker's current result; the frame, mute and freeze callbacks do nothing.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.audio.JavaAudioDeviceModule;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcEnvCheckerMicCallback implements JavaAudioDeviceModule.AudioRecordErrorCallback {
    /**
     * The owner's checkResult is read on every callback rather than cached, so messages land in
     * the result of whichever check is running.
     */
    final RtcEnvChecker owner;

    public RtcEnvCheckerMicCallback(RtcEnvChecker rtcEnvChecker) {
        owner = rtcEnvChecker;
    }

    @Override
    public void onWebRtcAudioFrameArrived() {

    }

    @Override
    public void onWebRtcAudioRecordError(String s) {
        RtcEnvCheckResult checkResult = owner.checkResult;
        // Appends rather than overwrites, so several errors from one probe pile up in arrival
        // order.
        checkResult.microphoneErrMsg += "recordError:" + s;
    }

    @Override
    public void onWebRtcAudioRecordInitError(String s) {
        RtcEnvCheckResult checkResult = owner.checkResult;
        checkResult.microphoneErrMsg += "initError:" + s;

    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {
        RtcEnvCheckResult checkResult = owner.checkResult;
        checkResult.microphoneErrMsg += "startError:errCode=" + audioRecordStartErrorCode + " errMsg=" + s;

    }

    @Override
    public void onWebRtcAudioRecordUnexpectedMuteEvent(int muteType, boolean isCaptureSilence) {

    }

    @Override
    public void onWebRtcLocalAudioCation(long duration, int freezeTime) {

    }
}
