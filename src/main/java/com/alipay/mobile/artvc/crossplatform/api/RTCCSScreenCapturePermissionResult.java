/*
 * Receives the outcome of the PermissionFragment route. On a grant it stores the result in
 * AlipayRtcClient's static fields, builds the capturer through initScreenCapturer and reports 0;
 * otherwise it reports -1012. In both cases it then removes the permission fragment that
 * RTCCSScreenCapture recorded in its fragment field, using the FragmentManager that the fragment
 * was added with.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.app.FragmentManager;
import android.content.Intent;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.client.AlipayRtcClient;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.PermissionFragment;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSScreenCapturePermissionResult implements PermissionFragment.IResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSEngineDefine.CommonCompleteCallback callback;
    /**
     * The FragmentManager the permission fragment was added through; it is kept so the removal
     * runs on the same manager.
     */
    final FragmentManager fragmentManager;
    final RTCCSScreenCapture screenCapture;

    public RTCCSScreenCapturePermissionResult(RTCCSScreenCapture rTCCSScreenCapture, RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback, FragmentManager fragmentManager) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{rTCCSScreenCapture, commonCompleteCallback, fragmentManager});
            if (code != null) {
                this.screenCapture = (RTCCSScreenCapture) code.getFieldValue(0);
                this.callback = (RTCCSEngineDefine.CommonCompleteCallback) code.getFieldValue(1);
                this.fragmentManager = (FragmentManager) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.screenCapture = rTCCSScreenCapture;
        this.callback = commonCompleteCallback;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{requestCode, resultCode, data, int.class, int.class, Intent.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            this.screenCapture.printLog("[Crossplatform] RTCCSScreenCapture", "activeScreenCapturePermissionFragment onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
            // A grant needs request code 1027 and resultCode -1 (Activity.RESULT_OK); unlike the
            // activity route, data is not checked for null here. For example, request code 1027
            // with resultCode 0 reports -1012.
            if (1027 == requestCode && resultCode == -1) {
                AlipayRtcClient.mediaProjectionPermissionResultCode = resultCode;
                AlipayRtcClient.mediaProjectionPermissionResultData = data;
                Log.I("[Crossplatform] RTCCSScreenCapture", "onActivityResult, createScreenCapture success");
                this.screenCapture.initScreenCapturer();
                // The callback runs before the fragment is removed, so the caller gets the result
                // even if removal fails.
                this.callback.onComplete(0, "");
            } else {
                Log.I("[Crossplatform] RTCCSScreenCapture", "onActivityResult, createScreenCapture failed, requestCode=" + requestCode + ", resultCode=" + resultCode);
                this.callback.onComplete(-1012, "Can not get Screen Capture Permission!");
            }
            // Removal runs after grants and refusals alike, and targets screenCapture.fragment,
            // the field set when this route was chosen.
            try {
                this.fragmentManager.beginTransaction().remove(this.screenCapture.fragment).commitAllowingStateLoss();
                this.fragmentManager.executePendingTransactions();
            } catch (Throwable e) {
                this.screenCapture.printLog("[Crossplatform] RTCCSScreenCapture", "remove permission fragment failed, " + e.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults, int.class, String[].class, int[].class, void.class}, this, changeQuickRedirect, "2").isSupported) {
        }
    }
}
