/*
 * Declares an empty user-information type that carries only bundle and export annotation metadata,
 * with no fields or methods.
 */
package com.alipay.mobile.artvc.params;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class UserInfo {

}
