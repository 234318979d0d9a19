/*
 * Acts as an IMMessageSendCallback for a BaseNewEngine, taking the result code and message of a
 * send. Its constructor and onComplete each test the static changeQuickRedirect hook before
 * anything else. With no hook, the engine is just stored and onComplete has no effect.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseNewEngine$11 implements RTCCSEngineDefine.IMMessageSendCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	final BaseNewEngine engine;

	public BaseNewEngine$11(BaseNewEngine engine) {
		// An installed hot patch may supply the field values instead
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{engine});
			// A patch-built instance takes its engine from field slot 0 of the returned code, then
			// afterSuper runs with this object.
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
			Object[] args = {resultCode, message, int.class, String.class, void.class};
			boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
		}
	}

}
