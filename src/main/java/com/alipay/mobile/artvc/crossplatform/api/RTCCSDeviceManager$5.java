/*
 * Network-change listener passed to NetMonitor.create. Each change is converted with
 * AppCommonUtility.adapteNetwork and pushed to the engine's callback manager. The result is also
 * stored in currentNetworkType, handed to the native layer and reported as event 383 with the type
 * as a string.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.utilities.AppCommonUtility;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager$5 implements NetMonitor.APNetChangeListener {

	final RTCCSDeviceManager deviceManager;
	
	public RTCCSDeviceManager$5(RTCCSDeviceManager deviceManager) {
		this.deviceManager = deviceManager;
	}
	
	@Override
	public void onNetWorkChanged(int networkMode) {
		deviceManager.printLog("[Crossplatform] RTCCSDeviceManager", "onNetWorkChanged, networkMode = " + networkMode);
		// With no engine, the change is only logged and currentNetworkType keeps its old value.
		if (deviceManager.csEngine != null) {
			RTCCSCallbackManager calbackManager = deviceManager.csEngine.getCalbackManager();
			int type = AppCommonUtility.adapteNetwork(networkMode);
			calbackManager.callbackOnCurrentNetworkType(type);
			
			deviceManager.currentNetworkType = type;
			
			Map<String, String> extra = new HashMap<String, String>();
			extra.put("networkType", "" + type);

			deviceManager.csEngine.getNativeAPI().setNetworkType(type);
			deviceManager.csEngine.getNativeAPI().reportEvent(383, extra);

		}
	}
}
