/*
 * A second CancelSubscribeCallback for a BaseNewEngine, receiving the result code and message of a
 * cancel-subscribe request. Both the constructor and onComplete consult the static
 * changeQuickRedirect hook before anything else. Without a hook, the engine is stored as passed
 * and onComplete returns with no effect.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseNewEngine$9 implements RTCCSEngineDefine.CancelSubscribeCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	final BaseNewEngine engine;

	public BaseNewEngine$9(BaseNewEngine engine) {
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
	public void onComplete(int resultCode, String message) {
		// Only an installed hot patch does anything here
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Two values, their types int and String, then void.class for the return, passed along
			// with this under id "1".
			Object[] args = {resultCode, message, int.class, String.class, void.class};
			boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
		}
	}

}
