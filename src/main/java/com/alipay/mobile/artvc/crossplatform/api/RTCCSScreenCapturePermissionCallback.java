/*
 * Receives the outcome of the ScreenCapturePermissionActivity route. A grant needs resultCode -1
 * (Activity.RESULT_OK) and a non-null Intent; the result is then stored in AlipayRtcClient's
 * static fields, the screen capturer is built, and the caller's callback receives 0. Any other
 * outcome gives the callback -1012.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ScreenCapturePermissionActivity;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSScreenCapturePermissionCallback implements ScreenCapturePermissionActivity.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's completion callback, passed in from activeScreenCapturePermissionFragment; each
     * onResult call answers it once.
     */
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    final RTCCSScreenCapture screenCapture;

    public RTCCSScreenCapturePermissionCallback(RTCCSScreenCapture rTCCSScreenCapture, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSScreenCapture, commonCompleteCallback});
            if (code != null) {
                this.screenCapture = (RTCCSScreenCapture) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CommonCompleteCallback) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.screenCapture = rTCCSScreenCapture;
        this.callback = commonCompleteCallback;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{resultCode, data, int.class, Intent.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            // A resultCode of -1 that arrives without an Intent counts as a refusal.
            if (resultCode == -1 && data != null) {
                // Stored before initScreenCapturer runs, so the static fields already hold this
                // grant when the capturer is built.
                AlipayRtcClient.mediaProjectionPermissionResultCode = resultCode;
                AlipayRtcClient.mediaProjectionPermissionResultData = data;
                Log.I("[Crossplatform] RTCCSScreenCapture", "requestPermissionViaActivity, createScreenCapture success");
                this.screenCapture.initScreenCapturer();
                // Success is reported only after the capturer exists, so a startScreenCapture call
                // made after receiving 0 reaches a capturer.
                this.callback.onComplete(0, "");
                return;
            }
            Log.I("[Crossplatform] RTCCSScreenCapture", "requestPermissionViaActivity, createScreenCapture failed, resultCode=" + resultCode);
            this.callback.onComplete(-1012, "Can not get Screen Capture Permission!");
        }
    }
}
