/*
 * The contract each cloud config section meets: the key its JSON is found under, a parser that
 * reports success, and updateFromRoom.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public interface SubConfigInterface {
    String getAlipayConfigKey();

    boolean parseConfig(String str);

    boolean updateFromRoom();
}
