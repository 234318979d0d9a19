/*
 * Wrapper that requesetPermission stores in place of the caller's callback. A result of
 * OTHER_PERMISSION_REQUESTING means the request was suspended behind another permission dialog, so
 * it issues the same permission and request code again. Any other result is logged and passed to
 * the caller's callback.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$8 implements RTCCSEngineDefine.CommonCompleteCallback {
	
	final RTCCSDeviceManager deviceManager;
	final String permission;
	final int requestCode;
	final RTCCSEngineDefine.CommonCompleteCallback callback;
	
	public RTCCSDeviceManager$8(RTCCSDeviceManager deviceManager, String permission, int requestCode, RTCCSEngineDefine.CommonCompleteCallback callback) {
		this.deviceManager = deviceManager;
		this.permission = permission;
		this.requestCode = requestCode;
		this.callback = callback;
	}

	@Override
	public void onComplete(int code, String errorMessage) {
		// Re-requesting stores a fresh wrapper under the same code, so the caller sees only the
		// final outcome.
		if (code == deviceManager.OTHER_PERMISSION_REQUESTING) {
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "requesetPermission due to suspended permission: " + permission + " requestCode: " + requestCode);
			deviceManager.requesetPermission(permission, requestCode, callback);
		} else {
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "requesetPermission onComplete: " + code + " errorMessage: " + errorMessage);
			callback.onComplete(code, errorMessage);	
		}
	}
}
