/*
 * Callback interface through which a caller receives an array of stats reports on completion.
 */
package org.elsavia;

import com.alipay.mobile.framework.MpaasClassInfo;

/** Java version of webrtc::StatsObserver. */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", BundleName = "mobile-artvcs-arm", Product = "MRTC")
public interface StatsObserver {
  public void onComplete(StatsReport[] reports);
}
