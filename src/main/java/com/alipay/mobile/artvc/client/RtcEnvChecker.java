/*
 * Runs a one-shot check of whether the device is ready for a call and gathers the microphone,
 * camera and phone-call verdicts into one RtcEnvCheckResult. check creates a fresh result and
 * stores it in a field. It then runs the microphone probe (only when an audio device module was
 * given), the camera permission check and the phone-call check, each skipped when the params say
 * it is not needed. The microphone probe drives the module's WebRtcAudioRecord through init, an
 * optional start, and stop, while RtcEnvCheckerMicCallback appends record error text to the result
 * held in the field.
 */
package com.alipay.mobile.artvc.client;

import android.Manifest;

import com.alipay.mobile.artvc.engine.RtcEnvCheckListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.InterruptMonitor;
import com.alipay.mobile.artvc.params.RtcEnvCheckParam;
import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;
import org.elsavia.audio.JavaAudioDeviceModule;
import org.elsavia.audio.WebRtcAudioRecord;

/**
 * 音视频通话环境检测类
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcEnvChecker {
    public final static String TAG = RtcEnvChecker.class.getSimpleName();
    private RtcContext mContext;

    private JavaAudioDeviceModule adm;
    /**
     * Result of the latest check, kept as a field rather than a local so the mic error callback
     * can append messages to it while the probe runs.
     */
    RtcEnvCheckResult checkResult;
    /**
     * Shared error callback handed to initRecording and startRecording; it writes into
     * checkResult, so it only has a target after check has assigned one.
     */
    JavaAudioDeviceModule.AudioRecordErrorCallback errorCallback = new RtcEnvCheckerMicCallback(this);

    public RtcEnvChecker(RtcContext context, JavaAudioDeviceModule antDeviceModule) {
        adm = antDeviceModule;
        mContext = context;
    }

    /**
     * A Throwable from any sub-check is logged and passed to the listener, and the partly filled
     * result is still returned; fields of skipped or unreached checks keep the values
     * RtcEnvCheckResult starts with.
     */
    public RtcEnvCheckResult check(RtcEnvCheckParam param, RtcEnvCheckListener listener) {
        long checkTime = System.currentTimeMillis();
        checkResult = new RtcEnvCheckResult();
        try {
            if (adm != null) {
                checkMicrophone(param, checkResult, listener);
            }

            // Runs even when the mic check returned early, because each sub-check only returns
            // from itself.
            checkCamera(param, checkResult, listener);
            checkPhoneState(param, checkResult, listener);
        } catch (Throwable e) {
            Log.E(TAG, "RtcEnvCheck exception:" + e);
            listener.onCheckException("RtcEnvCheck exception:" + e);
        }

        Log.D(TAG, "check cost time=" + (System.currentTimeMillis() - checkTime));
        Log.I(TAG, "checkResult=" + checkResult);

        return checkResult;
    }

    private void checkCamera(RtcEnvCheckParam param, RtcEnvCheckResult checkResult,
                             RtcEnvCheckListener listener) {
        if (!param.useCamera) {
            return;
        }

        // 检测摄像头权限
        if (!AppCommonUtility.hasPermission(mContext.getApplicationContext(), Manifest.permission.CAMERA)) {
            checkResult.camera = RtcEnvCheckResult.CameraResult.NO_PERMISSION;
            return;
        }

        checkResult.camera = RtcEnvCheckResult.CameraResult.OK;
    }

    private void checkMicrophone(RtcEnvCheckParam param, RtcEnvCheckResult checkResult,
                                 RtcEnvCheckListener listener) {
        if (!param.useMicrophone) {
            return;
        }

        Log.D(TAG, "checkMic");
        // Optimistic default: every later step can only downgrade this, so a probe that passes
        // every stage leaves OK.
        checkResult.microphone = RtcEnvCheckResult.MicResult.OK;

        boolean hasPermission = AppCommonUtility.hasPermission(mContext.getApplicationContext(), Manifest.permission.RECORD_AUDIO);

        if (!hasPermission) {// 检测麦克风权限
            checkResult.microphone = RtcEnvCheckResult.MicResult.NO_PERMISSION;
            return;
        }

        WebRtcAudioRecord audioRecord = adm.audioInput;
        // A recorder that is already recording is left alone, giving NOT_CHECK and reporting the
        // reason to the listener, so the probe does not stop that recording.
        if (audioRecord.getIsRecording()) {
            checkResult.microphone = RtcEnvCheckResult.MicResult.NOT_CHECK;
            checkResult.microphoneErrMsg = "audioRecord is recording,do not check";
            Log.W(TAG, "microphoneErrMsg:" + checkResult.microphoneErrMsg);
            listener.onCheckException(checkResult.microphoneErrMsg);
            return;
        }
        // Initialise only when no platform recorder exists yet; an existing one is reused as is.
        if (audioRecord.audioRecord == null) {
            int errId = audioRecord.initRecording(false, errorCallback, 48000, 1);
            // initRecording reports failure as a value of zero or below; stopRecording is still
            // called before returning.
            if (errId <= 0) { // 检测麦克风可否初始化
                checkResult.microphone = RtcEnvCheckResult.MicResult.INIT_ERROR;
                audioRecord.stopRecording(false);
                return;
            }
        }

        // Read after init, so a count of at least one becomes CONFLICT_WARNING, or CONFLICT_ERROR
        // if the start test also fails.
        boolean isConflict = audioRecord.getNumOfConflict() >= 1;//检测audiorecord是否冲突

        // Without the start test the recorder is stopped right after init; a conflict gives
        // CONFLICT_WARNING, otherwise the verdict stays OK.
        if (!param.eanbleStartMicForCheck) { // 不检测麦克风可否开启
            if (isConflict) {
                checkResult.microphone = RtcEnvCheckResult.MicResult.CONFLICT_WARNING;
            }

            audioRecord.stopRecording(false);
            return;
        }

        // 检测麦克风可否开启
        boolean errId = audioRecord.startRecording(false, errorCallback);
        // Stopped before the outcome is read, so the probe never leaves the microphone recording,
        // whatever startRecording returned.
        audioRecord.stopRecording(false); // 测试完成后停止录音
        // A false result means the start failed; a conflict seen earlier makes it CONFLICT_ERROR,
        // otherwise START_ERROR.
        if (!errId) {
            if (isConflict) {
                checkResult.microphone = RtcEnvCheckResult.MicResult.CONFLICT_ERROR;
            } else {
                checkResult.microphone = RtcEnvCheckResult.MicResult.START_ERROR;
            }
        }
    }

    private void checkPhoneState(RtcEnvCheckParam param, RtcEnvCheckResult checkResult,
                                 RtcEnvCheckListener listener) {
        // Phone-call state matters only when audio is captured or played; with both off,
        // phoneState is left untouched.
        if (!param.useMicrophone && !param.hasAudioPlay) {
            //未使用麦克风或者未播放音频
            return;
        }

        // 检测是否处于电话状态
        if (InterruptMonitor.isOnPhoneCall(mContext)) {
            checkResult.phoneState = RtcEnvCheckResult.PhoneStateResult.ERROR_PHONE_CALL;
        }
    }
}
