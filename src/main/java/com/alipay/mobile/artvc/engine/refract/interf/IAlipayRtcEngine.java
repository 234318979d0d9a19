package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * IAlipayRtcEngine (RtcEngine)
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IAlipayRtcEngine extends IRtcEngine, ICloudRender {


}
