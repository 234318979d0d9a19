/*
 * Setup task that initLeaveHintMonitor posts to the engine handler. It first acquires a wake lock
 * if the lockWhenNear option is on and its config is enabled. It then builds the user leave hint
 * monitor, attaches both of the manager's listeners and shares the monitor with the service
 * foreground helper. It starts the monitor only when a process foreground/background watcher
 * exists.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.content.Context;

import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.config.LockWhenNearConfig;
import com.alipay.mobile.artvc.manager.MrtcWakeLock;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$4 implements java.lang.Runnable {
	
	final RTCCSDeviceManager deviceManager;
	
	public RTCCSDeviceManager$4(RTCCSDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	@Override
	public void run() {

		// Skips all setup if destroy() ran before this task reached the handler.
		if (deviceManager.destroyed.get()) {
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "initLeaveHintMonitor destroy~");
			return;
		}
		if (deviceManager.getInfoManager().getBool("lockWhenNear")) {
			LockWhenNearConfig config = new LockWhenNearConfig();
			// The config is registered with ConfigManager before config.enable is read.
			ConfigManager.getInstance().registerSubConfig(config);
			Context context = deviceManager.getApplicationContext();
			deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "mrtcWakeLock enable=" + config.enable + ",context=" + context);
			if (config.enable && context != null) {
				// The lock stays held until clean() releases it and clears the field.
				deviceManager.mrtcWakeLock = new MrtcWakeLock(context);
				deviceManager.mrtcWakeLock.acquire();
			}
		}

		deviceManager.userLeaveHintMonitor = new UserLeaveHintMonitor(deviceManager.mContext);
		deviceManager.userLeaveHintMonitor.setListener(deviceManager.userLeaveHintListener);
		deviceManager.userLeaveHintMonitor.setListener(deviceManager.userLeaveHintFloatingManagerListener);
		deviceManager.csEngine.getServiceForegroundHelper().setUserLeaveHintMonitor(deviceManager.userLeaveHintMonitor);
		if (ToolSet.isProcessFgBgWatcherExists()) {
			deviceManager.userLeaveHintMonitor.startMonitor(deviceManager.mContext);
		}
	}
}
