/*
 * Forwards remote log events to ToolUtils.report at high report level and supplies common log
 * parameters, reached through a lazily created shared instance or static calls.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.android.multimedia.serverprovider.bean.ReportLevel;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSAlipayRemoteLogSPIProviderImpl {

    public RTCCSAlipayRemoteLogSPIProviderImpl () {

    }
    private static final String TAG = "[Crossplatform] RTCCSAlipayRemoteLogSPIProviderImpl";
    private static RTCCSAlipayRemoteLogSPIProviderImpl sharedInstance = null;


    /**
     * Checks again inside the class lock so concurrent first callers end up with one instance.
     */
    public static RTCCSAlipayRemoteLogSPIProviderImpl sharedInstance() {
        if (sharedInstance == null) {
            synchronized (RTCCSAlipayRemoteLogSPIProviderImpl.class) {
                if (sharedInstance == null) {
                    sharedInstance = new RTCCSAlipayRemoteLogSPIProviderImpl();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Ignores bizType; each call builds a fresh parameter snapshot.
     */
    public RTCCSLogCommonParams generateLogCommonParams(int bizType) {
        return RTCCSLogCommonParams.currentCommonParams();
    }

    /**
     * Drops bizType and reports without the immediate flag.
     */
    public void remoteLog(int bizType, String dataType, String eventId, Map<String, String> params) {
        remoteLog(dataType,eventId,params);
    }

    public static void remoteLog(String dataType, String eventId, Map<String, String> params) {
        remoteLog(dataType,eventId,params,false);
    }

    /**
     * Logs the event locally, then reports it with eventId passed before dataType, the reverse of
     * this method's own order.
     */
    public static void remoteLog(String dataType, String eventId, Map<String, String> params, boolean immediate) {
        Log.D(TAG, "reportDataToRemote: " + dataType + "," + eventId + "," + params);
        ToolUtils.report(eventId,dataType,params, ReportLevel.HIGH,immediate);
    }
}
