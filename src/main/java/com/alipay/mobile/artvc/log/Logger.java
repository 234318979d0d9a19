/*
 * Logging sink with one method per level plus an error variant that takes a throwable; each
 * returns an int that the Log facade passes straight back to its callers.
 */
package com.alipay.mobile.artvc.log;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public interface Logger {

     int i(String tag, String msg);

     int d(String tag, String msg);

     int w(String tag, String msg);

     int e(String tag, String msg, Throwable be);

     int e(String tag, String msg);

     int v(String tag, String msg);

}
