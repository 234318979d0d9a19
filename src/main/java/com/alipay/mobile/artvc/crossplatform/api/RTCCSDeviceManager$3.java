/*
 * Callback for the floating manager's permission check, used by checkAndCreateFloatingManager.
 * When the check ends, it replays a pending leave through afterCheckFloatingPermission and then
 * forwards to the caller's callback.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$3 implements FloatingManager.OnFloatingPermissionCheckListener {
	
	final RTCCSDeviceManager deviceManager;
	final FloatingManager.OnFloatingPermissionCheckListener callback;
	
	public RTCCSDeviceManager$3(RTCCSDeviceManager deviceManager, FloatingManager.OnFloatingPermissionCheckListener callback) {
		this.deviceManager = deviceManager;
		this.callback = callback;
	}

	@Override
	public void onCheckEnd() {
		// After destroy(), neither step runs, so the caller's callback is not invoked.
		if (deviceManager.destroyed.get()) {
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "checkAndCreateFloatingManager destroy~");
			return;
		}
		deviceManager.afterCheckFloatingPermission();
		callback.onCheckEnd();
	}
}
