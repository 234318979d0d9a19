/*
 * An abstract class with one method, so an implementer subclasses it instead of implementing it.
 * The other map is raw, so its keys and values are untyped.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.engine;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * Events about remote users, passed through from the engine unchanged.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class AlipayRtcEngineRemoteUserEventListener {
    public abstract void onEvent(int eventCode, String message, Map other);
}
