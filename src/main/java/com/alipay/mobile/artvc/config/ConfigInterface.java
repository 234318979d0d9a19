/*
 * Callback contract that receives a key together with its new config value, both as strings.
 */
package com.alipay.mobile.artvc.config;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",Level="base-component",ExportJarName="api",Product="MRTC")
public interface ConfigInterface {
    void updateConfig(String key, String newConfig);
}
