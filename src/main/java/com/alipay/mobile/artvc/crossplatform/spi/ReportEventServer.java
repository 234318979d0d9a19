/*
 * Connects report-event listener callbacks to an RTCCSEngine. The static register creates an
 * instance and records it in ListenerManager under the listener interface's class name for the
 * engine's RTC context. Each of the three callbacks passes an event type and parameter map on to
 * csEngine.reportEvent. unregister removes the entry under that same name.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.utilities.ListenerManager;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ReportEventServer implements ReportEventToServerListener {
	private RTCCSEngine csEngine ;

	public ReportEventServer(RTCCSEngine csEngine) {
		this.csEngine = csEngine ;
	}

	/**
	 * Builds the server and registers it in one step, so the returned instance is already
	 * receiving callbacks until unregister is called.
	 */
	public static ReportEventServer register(RTCCSEngine csEngine) {
		ReportEventServer eventServer = new ReportEventServer(csEngine) ;
		eventServer.register() ;
		return eventServer ;
	}

	private void register() {
		ListenerManager.registListenerByName(csEngine.getRtcContext(),
				ReportEventToServerListener.class.getName(), this) ;
	}

	@Override
	public void reportEventToServer(int type, String message) {
		// The message text is not forwarded; the engine gets the type with null parameters.
		this.csEngine.reportEvent(type,null);
	}

	@Override
	public void reportEventToServer(int type, String message, Map params) {
		this.csEngine.reportEvent(type,params);
	}

	@Override
	public void reportEventToServer(ReportEventEnum type, boolean enabled, Map params) {
		// The enum is reduced to its eventType number, and the enabled flag is ignored.
		this.csEngine.reportEvent(type.eventType,params);
	}

	public void unregister() {
		ListenerManager.unregistListenerByName(csEngine.getRtcContext(),
				ReportEventToServerListener.class.getName()) ;
	}
}
