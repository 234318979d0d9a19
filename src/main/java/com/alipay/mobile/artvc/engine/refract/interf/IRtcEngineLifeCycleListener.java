/*
 * Callback contract for an engine's creation, stop and destruction events, each passing the engine
 * type with a long joinTime value.
 */
package com.alipay.mobile.artvc.engine.refract.interf;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface IRtcEngineLifeCycleListener {


    void onCreated(final long joinTime, final RtcType.Engine engine);

    void onStopped(final long joinTime, final RtcType.Engine engine);

    void onDestroyed(final long joinTime, final RtcType.Engine engine);

}
