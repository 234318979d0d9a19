/*
 * Bridges remote-log callbacks from RTCCSSignalRemoteLogSPIProviderImpl to the client's
 * reportEventToServerInner, flattening the two string maps it receives into one before reporting
 * under the same code.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.artvc.crossplatform.spi.RTCCSSignalRemoteLogSPIProviderImpl;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AlipayRtcClient$5 implements RTCCSSignalRemoteLogSPIProviderImpl.RemoteLogCallback {
    public static ChangeQuickRedirect 支;
    final AlipayRtcClient client;

    public AlipayRtcClient$5(final AlipayRtcClient alipayRtcClient) {
        if (支 != null) {
            ConstructorCode code = PatchProxy.proxy(支, "0", new Object[]{alipayRtcClient});
            if (code != null) {
                this.client = (AlipayRtcClient) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.client = alipayRtcClient;
    }

    @Override
    public void remoteLog(int remoteLogCode, Map<String, String> events, Map<String, String> argsMap) {
        if (支 == null || !PatchProxy.proxy(new Object[]{remoteLogCode, events, argsMap, int.class, Map.class, Map.class, void.class}, this, 支, "1").isSupported) {
            // A fresh HashMap leaves the caller's maps unmodified. argsMap is copied second, so on
            // a duplicate key its value wins: events {a=1} and argsMap {a=2} send a=2. A null map
            // makes putAll throw NullPointerException before anything is reported.
            final Map<String, String> hashMap = new HashMap<String, String>();
            hashMap.putAll(events);
            hashMap.putAll(argsMap);
            this.client.reportEventToServerInner(remoteLogCode, hashMap);
        }
    }
}
