/*
 * Keeps one shared instance in the holder class Inner, which is created on the first getIns()
 * call. Its constructor registers configs through CloudConfig.registerAll(). getConfig forwards
 * the class lookup to CloudConfig.getConfig.
 */
package com.alipay.mobile.artvc.cloud;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class CloudManager {

    public CloudManager() {
        // Any Throwable is dropped, so a registration failure cannot escape from the static
        // initializer of Inner and break getIns().
        try {
            CloudConfig.registerAll();
        } catch (Throwable ignore) {
        }
    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static class Inner {
        private static final CloudManager mIns = new CloudManager();
    }

    public static CloudManager getIns() {
        return Inner.mIns;
    }

    public <T> T getConfig(Class<T> clazz) {
        return CloudConfig.getConfig(clazz);
    }
}
