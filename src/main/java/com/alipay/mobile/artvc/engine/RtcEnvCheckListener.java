package com.alipay.mobile.artvc.engine;

import com.alipay.mobile.artvc.params.RtcEnvCheckResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * RTC环境监测
 */
@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public interface RtcEnvCheckListener {
    /**
     * 环境监测数据回调
     */
    void onCheckResult(RtcEnvCheckResult rtcEnvCheckResult);

    /**
     * 环境探测异常回调
     */
    void onCheckException(String errorMsg);
}
