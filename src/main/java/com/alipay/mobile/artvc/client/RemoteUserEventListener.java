/*
 * Declares one callback that receives an integer event code, the id of the user it concerns and an
 * untyped map of event data.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/// com.alipay.mobile.artvc.client.RemoteUserEventListener
@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public interface RemoteUserEventListener {

    void onEvent(int event, String userId, Map eventDatas);
}
