/*
 * Subclass of AlipayRtcEngineAudioListener with no overrides, holding only its RTCCSAudioManager;
 * setDefaultAudioListener builds one, turns on sound-volume reporting on it and hands it to the
 * default engine audio listener.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.artvc.engine.AlipayRtcEngineAudioListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAudioManager$11 extends AlipayRtcEngineAudioListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RTCCSAudioManager this$0;

    public RTCCSAudioManager$11(RTCCSAudioManager arg0) {
        this$0 = arg0;
    }
}
