/*
 * Main-thread task that initNetMonitor posts when called from another thread. It repeats the same
 * steps: it creates and starts the network monitor and, where supported, a CPU monitor.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$6 implements java.lang.Runnable{
	
	final RTCCSDeviceManager deviceManager;
	
	public RTCCSDeviceManager$6(RTCCSDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	@Override
	public void run() {
		// Skips setup if destroy() ran before the post executed.
		if (deviceManager.destroyed.get()) {
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "initNetMonitor inner destroy~");
			return;
		}
		deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "initNetMonitor inner");
		Context context = deviceManager.getApplicationContext();
		// Without an application context neither monitor is created, so netMonitor stays null.
		if (context != null) {
			deviceManager.netMonitor = NetMonitor.create(deviceManager.mContext, deviceManager.netChangeListener);
			deviceManager.netMonitor.startMonitor(deviceManager.mContext);
			if (CpuMonitor.isSupported()) {
				deviceManager.cpuMonitor = new CpuMonitor(context);
			}
		}
	}
}
