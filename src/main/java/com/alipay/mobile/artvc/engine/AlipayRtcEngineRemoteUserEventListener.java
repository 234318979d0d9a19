/*
 * Abstract callback with a single onEvent hook that subclasses must implement. It receives an
 * event code, a message and a raw Map.
 */
package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 透传用户Msg回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Level = "base-component", Product = "MRTC")
public abstract class AlipayRtcEngineRemoteUserEventListener {

    public AlipayRtcEngineRemoteUserEventListener() {

    }

    public abstract void onEvent(int eventCode, String message, Map other);
}
