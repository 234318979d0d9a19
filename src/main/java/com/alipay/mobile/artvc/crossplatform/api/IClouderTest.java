/*
 * Declares two operations for a cloud test object: tearing it down, and starting a decode test in
 * offline or online mode.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
public interface IClouderTest {
    public void destory();

    public void startOfflineDecodeTest(boolean isOffline);
}
