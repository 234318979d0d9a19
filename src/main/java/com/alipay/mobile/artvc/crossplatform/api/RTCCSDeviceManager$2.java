/*
 * Opens the floating window when the user leaves and closes it when the user returns. It holds
 * back when the app's FloatingWindowEventListener asks to handle that itself while in a room. It
 * is registered on the leave hint monitor and is also called directly by
 * afterCheckFloatingPermission.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$2 implements UserLeaveHintMonitor.APUserLeaveHintListener {

	final RTCCSDeviceManager deviceManager;
	
	public RTCCSDeviceManager$2(RTCCSDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	@Override
	public void onUserLeaveOrReturn(UserLeaveConditionEnum ulce) {
		deviceManager.printLog("APMFloatingManager", "onUserLeaveOrReturn");
		
		if (deviceManager.floatingManager == null || deviceManager.destroyed.get() ) {
			return;
		}
		final boolean isInRoom = deviceManager.csEngine.isInRoom();
		// Both flags default to true, so with no listener, or if the listener throws, the window
		// follows both leave and return.
		boolean shouldOpenWindow = true;
		boolean shouldCloseWinodw = true;
		try {
			if(deviceManager.floatingWindowEventListener != null) {
				deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "isInRoom = " + isInRoom);
				// False only when the listener declines automatic opening and the engine is in a
				// room. For example, willOpenAutomaticly() false with isInRoom true gives false,
				// and any other pair gives true.
				shouldOpenWindow = !deviceManager.floatingWindowEventListener.willOpenAutomaticly() && isInRoom ? false : true;
				shouldCloseWinodw = !deviceManager.floatingWindowEventListener.willCloseAutomaticly() && isInRoom ? false : true;
			}
		} catch (Exception e) {
			Log.E("[Crossplatform] RTCCSDeviceManager", e.getMessage());
		}
		
		if (ulce == UserLeaveConditionEnum.USER_RETURN && shouldCloseWinodw) {
			deviceManager.floatingManager.onAppResume();
		}
		else if (ulce == UserLeaveConditionEnum.USER_LEAVE && shouldOpenWindow) {
			deviceManager.floatingManager.onAppPause(deviceManager.floatingWindowEventListener);
		}
	}

}
