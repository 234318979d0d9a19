/*
 * Main-thread task that releaseNetMonitor posts when called from another thread. It stops the
 * network monitor and clears the field, and does nothing if no monitor is set.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$7 implements java.lang.Runnable{
	
	final RTCCSDeviceManager deviceManager;
	
	public RTCCSDeviceManager$7(RTCCSDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	@Override
	public void run() {
		deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "releaseNetMonitor inner");
		if (deviceManager.netMonitor != null) {
			deviceManager.netMonitor.stopMonitor(deviceManager.mContext);
			deviceManager.netMonitor = null;
		}
	}
}
