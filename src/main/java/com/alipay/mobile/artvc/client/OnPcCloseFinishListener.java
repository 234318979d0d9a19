/*
 * Single-method callback with no arguments, so it can be given as a lambda; onFinish reports
 * completion.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface OnPcCloseFinishListener {
      void onFinish();
}
