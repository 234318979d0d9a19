/*
 * Single-method callback that tells a listener an RtcType.Action has occurred on the
 * RtcType.Engine passed with it.
 */
package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcEngineActionListener {


    void onRtcEngineAction(RtcType.Engine engine, RtcType.Action action);

}
