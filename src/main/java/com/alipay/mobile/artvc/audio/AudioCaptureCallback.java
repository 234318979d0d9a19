/*
 * Callback through which capture delivers PCM byte frames with their valid length, errors with a
 * type, return value and reason, and status codes.
 */
package com.alipay.mobile.artvc.audio;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface AudioCaptureCallback {

    void onAudioFrameAvailable(byte[] pcmData, int len);

    void onError(int errorType, int retval, String reason);

    void onAudioCaptureStatus(int status);
}
