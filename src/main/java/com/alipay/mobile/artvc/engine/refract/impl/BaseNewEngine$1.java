/*
 * Receives the outcome of an enter-room request (result code, message, room info) for the
 * BaseNewEngine it was built with. The constructor and onEnterRoomComplete both check the static
 * changeQuickRedirect hook first. Without a hook, construction only stores the engine and the
 * callback returns with no effect.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseNewEngine$1 implements RTCCSEngineDefine.EnterRoomCallback {

	/**
	 * Static, so a single hook set here applies to every instance; null means no patch is
	 * installed.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	final BaseNewEngine engine;

	public BaseNewEngine$1(BaseNewEngine engine) {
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
	public void onEnterRoomComplete(int resultCode, String message, RTCCSEngineDefine.RTCCSRoomInfo roomInfo) {
		// Only an installed hot patch does anything here
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// The three arguments come first, then their declared types in the same order, then
			// void.class for the return type.
			Object[] args = {resultCode, message, roomInfo, int.class, String.class, RTCCSEngineDefine.RTCCSRoomInfo.class, void.class};
			boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
		}
	}

}
