/*
 * Receives a snapshot result as a SnapshotCallback: a result code, a message and a Bitmap, tied to
 * the BaseNewEngine passed in. The constructor and onSnapShotComplete consult the static
 * changeQuickRedirect hook first. When it is null, the constructor simply keeps the engine and the
 * callback ends at once.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class BaseNewEngine$10 implements RTCCSEngineDefine.SnapshotCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	final BaseNewEngine engine;

	public BaseNewEngine$10(BaseNewEngine engine) {
		// An installed hot patch may supply the field values instead
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			// Id "0" marks the constructor route and "1" the callback; a null ConstructorCode
			// drops through to the plain assignment below.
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
	public void onSnapShotComplete(int resultCode, String message, Bitmap bitmap) {
		// Only an installed hot patch does anything here
		ChangeQuickRedirect redirect = changeQuickRedirect;
		if (redirect != null) {
			Object[] args = {resultCode, message, bitmap, int.class, String.class, Bitmap.class, void.class};
			boolean isSupported = PatchProxy.proxy(args, this, redirect, "1").isSupported;
		}
	}

}
