/*
 * Extends the IRtcEngine contract with queries that let a caller read back which kind of engine it
 * holds and inspect that engine's monitoring and diagnostic state.
 */
package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * IExtendRtcEngine
 * see {@link IAlipayRtcEngine}
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IExtendRtcEngine extends IRtcEngine {


    String getUploadUrl();

    /**
     * Returns the same RtcType.Engine kind that action and lifecycle listeners receive.
     */
    RtcType.Engine type();

    UserLeaveHintMonitor getUserLeaveHintMonitor();

    String getDebugInfo(String tag);

}
