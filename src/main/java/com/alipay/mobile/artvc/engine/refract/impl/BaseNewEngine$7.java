/*
 * Receives the result of subscribing to a feed, as a SubscribeCallback bound to a BaseNewEngine: a
 * result code, a message and the RTCCSFeed. The constructor and onSubscribeComplete first read the
 * static changeQuickRedirect hook. With no hook, the engine is kept as given and the callback ends
 * immediately.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseNewEngine$7 implements RTCCSEngineDefine.SubscribeCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	final BaseNewEngine engine;

	public BaseNewEngine$7(BaseNewEngine engine) {
		// An installed hot patch may supply the field values instead
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
			if (code != null) {
				this.engine = (BaseNewEngine) code.getFieldValue(0);
				code.afterSuper(this);
				return;
			}
		}
		this.engine = engine;
	}

	@Override
	public void onSubscribeComplete(int resultCode, String message, RTCCSEngineDefine.RTCCSFeed feed) {
		// Only an installed hot patch does anything here
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// The feed and its RTCCSFeed.class type sit third in their halves, matching the
			// parameter order; void.class closes the array.
			Object[] args = {resultCode, message, feed, int.class, String.class, RTCCSEngineDefine.RTCCSFeed.class, void.class};
			boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
		}
	}

}
