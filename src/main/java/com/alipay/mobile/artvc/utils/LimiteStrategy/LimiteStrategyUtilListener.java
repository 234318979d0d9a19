/*
 * Callback that receives the mean of each full batch of values from LimiteStrategyUtil.
 */
package com.alipay.mobile.artvc.utils.LimiteStrategy;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", BundleName = "mobile-artvcs-arm", Product = "MRTC", Level = "base-component")
public interface LimiteStrategyUtilListener {
    /**
     *
     * @param aver average
     */
    void onAver(double aver);
}
