/*
 * Declares a listener driven by string codes passed to Add and onFinish, plus a no-argument reset;
 * the interface itself sets no call order and no way of tracking codes.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

/// com.alipay.mobile.artvc.client.ResourceReleaseCompleteListener
@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public interface ResourceReleaseCompleteListener {

    void Add(String code);

    void onFinish(String code);

    void reset();
}
