/*
 * Single-method callback that receives a Bundle on completion; the init_3a flag can be read from
 * it under EXTRA_KEY_INIT_3A.
 */
package com.alipay.mobile.artvc.engine;

import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "base-component", Product = "MRTC", BundleName = "mobile-artvcs-arm")
public interface IMediaServiceListener {

    /**
     * bundle里的 init_3a 标志
     */
    String EXTRA_KEY_INIT_3A = "init_3a";

    void onComplete(Bundle bundle);
}
