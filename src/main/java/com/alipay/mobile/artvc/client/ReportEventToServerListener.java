/*
 * Declares a reporting callback in three overloads: two deprecated ones keyed by an int code and a
 * text description, one of them also taking an extra map, and a current one keyed by
 * ReportEventEnum with a boolean and a map.
 */
package com.alipay.mobile.artvc.client;

import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/// com.alipay.mobile.artvc.client.ReportEventToServerListener
@MpaasClassInfo(ExportJarName="api", BundleName="mobile-artvcs-arm", Level="base-component", Product="MRTC")
public interface ReportEventToServerListener {

    @Deprecated
    void reportEventToServer(int event, String eventDesc);

    @Deprecated
    void reportEventToServer(int event, String eventDesc, Map extInfo);

    void reportEventToServer(ReportEventEnum eventEnum, boolean extInfo, Map extDesc);
}
