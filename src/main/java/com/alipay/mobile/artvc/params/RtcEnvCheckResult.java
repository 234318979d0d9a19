/*
 * Bundles the outcome of an environment check: camera, microphone with its error text, and
 * phone-call state, each as its own nested enum. The constructor gives the unchecked starting
 * values, and toString dumps all four for logs.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Result of an environment check. A fresh result is what a listener gets when no check ran:
 * camera and microphone NOT_CHECK, phoneState OK and an empty microphoneErrMsg, to which the
 * audio-record callbacks append their error text.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcEnvCheckResult {
    public CameraResult camera;
    public MicResult microphone;
    public String microphoneErrMsg;
    public PhoneStateResult phoneState;

    public RtcEnvCheckResult() {
        camera = CameraResult.NOT_CHECK;
        microphone = MicResult.NOT_CHECK;
        // Starts as an empty string rather than null, so text can be appended without a null
        // check.
        microphoneErrMsg = "";
        phoneState = PhoneStateResult.OK;
    }

    @Override
    public String toString() {
        return "RtcEnvCheckResult{" +
                "camera=" + camera +
                ", microphone=" + microphone +
                ", microphoneErrMsg='" + microphoneErrMsg + '\'' +
                ", phoneState=" + phoneState +
                '}';
    }

    /**
     * NOT_CHECK is the value of a camera left out of the check (useCamera off), like
     * MicResult.NOT_CHECK.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum CameraResult {
        NOT_CHECK,
        OK,
        NO_PERMISSION
    }

    /**
     * Besides OK and NOT_CHECK, the microphone has five separate failure outcomes: no permission,
     * init error, start error, and two conflict levels, a warning and an error.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum MicResult {
        NOT_CHECK,
        OK,
        NO_PERMISSION,
        INIT_ERROR,
        START_ERROR,
        CONFLICT_WARNING,
        CONFLICT_ERROR
    }

    /**
     * OK stands for "not in a phone call"; the checker only ever sets ERROR_PHONE_CALL.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public enum PhoneStateResult {
        OK,
        ERROR_PHONE_CALL
    }
}
